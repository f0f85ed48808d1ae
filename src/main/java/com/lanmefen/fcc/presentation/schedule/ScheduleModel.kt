/*
 * Declares the parcelable game record that the schedule cells read. The calendar adapter uses
 * scheduleDate, and the game holders use the sponsor id, the ended flag, and the travel and ticket
 * text. Most text values may be null, while scheduleId, scheduleTrackName and the flags are always
 * set.
 */
package com.lanmefen.fcc.presentation.schedule

import android.os.Parcelable

interface ScheduleModel : Parcelable {
    val scheduleId: String
    val scheduleDate: String?
    val scheduleDateKey: String?
    val scheduleDisplayDate: String?
    val scheduleCalendarKey: String?
    val scheduleOpponent: String?
    val scheduleHomeLogo: String?
    val scheduleAwayLogo: String?
    val scheduleIsHomeGame: Boolean
    val scheduleGameHasEnded: Boolean
    val schedulePlace: String?
    val scheduleTime: String?
    val scheduleInfo: String?
    val scheduleTravel: String?
    val scheduleTicketUrl: String?
    val schedulePreview: String?
    val scheduleRecap: String?
    val scheduleTrackName: String
    val scheduleHomeScore: String?
    val scheduleAwayScore: String?
    val scheduleExtraLogoShow: Boolean
    /**
     * This is the only mutable property, so code holding a model can mark or clear it as the next
     * game after the model is built.
     */
    var scheduleNextGame: Boolean
    val scheduleSponsorId: Int
    val hidePreviewButton: Boolean
    val hideRecapButton: Boolean
    val hideRecapPreviewButton: Boolean

    fun tuneInShowAudioStream() : Boolean
    fun tuneInShowFCCWebStream() : Boolean
    fun tuneInShowFox() : Boolean
    fun tuneInShowEspn() : Boolean
    fun tuneInShowEspnPlus() : Boolean

}
