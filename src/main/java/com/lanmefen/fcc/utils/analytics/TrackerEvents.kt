/*
 * Declares every analytics event the app reports, each as a subclass that fixes a category,
 * action, label and screen name, which Tracker.track copies into a LogEvent. Subclasses without
 * parameters carry constant strings. The others build their label from constructor arguments with
 * string templates, mostly joining two values with " - ". The class is sealed, so code outside its
 * package and module cannot add event types. Tracker.track keeps only the first 100 characters of
 * the label, so the end of a long title or URL can be lost.
 */
package com.lanmefen.fcc.utils.analytics

/**
 * screenName defaults to null, but every subclass declared here passes one.
 */
sealed class TrackerEvents(val category: String, val action: String, val label: String, val screenName: String? = null) {

    /**
     * Sign-in and sign-up events take no arguments, so every instance of one class sends identical
     * strings.
     */
    class SignInEvent : TrackerEvents("Sign In", "Member Login", "Login", "Sign In")
    class SignInWithFBEvent : TrackerEvents("Sign In", "Sign in with Facebook", "Facebook", "Sign In")
    class SignInWithGalroTroEvent :
        TrackerEvents("Sign In", "Sign In with GalroTro", "GalroTro", "Sign In")

    class SignInAnonymousEvent : TrackerEvents("Sign In", "Continue Without Signing In", "Anonymous ", "Sign In")
    class SignInTermsEvent : TrackerEvents("Sign In", "Go To Terms of Service", "Terms of Service ", "Sign In")
    class SignInPrivacyEvent : TrackerEvents("Sign In", "Go To Privacy Policy", "Privacy Policy ", "Sign In")
    class SignUpEvent : TrackerEvents("Sign Up", "Sign Up", "Sign Up", "Sign Up")
    /**
     * The label joins both arguments; for example, menuId "3" and bannerName "Promo" give "3 -
     * Promo".
     */
    class FCCHomeAdBannerEvent(menuId: String, bannerName: String) :
        TrackerEvents("Content", "FCC_AB_Clicked", "$menuId - $bannerName", "FC FCCincinnati - Home 365")
    /**
     * The search term becomes the whole label with no prefix, so an empty search sends an empty
     * label.
     */
    class FCCHomeSearchEvent(searchTerm: String) :
        TrackerEvents("Content", "search_Icon_Clicked", searchTerm, "FC FCCincinnati - Home 365")
    class FCCHomeGoogleAdsEvent(adId: String, adTitle: String) :
        TrackerEvents("Google Ad", "Google_Ad_Clicked", "$adId - $adTitle", "FC FCCincinnati - Home 365")
    /**
     * A long URL can push this label past the cap. An 80-character title plus a 40-character URL
     * gives 123 characters, and Tracker.track keeps 100, so the URL's last 23 characters are
     * dropped.
     */
    class FCCHomeNewsHyperLinkEvent(title: String, url: String) :
        TrackerEvents("Content Block", "Hyperlink_Icon_Clicked", "$title - $url", "FC FCCincinnati - News Full Bleed")
    /**
     * The share and social events below use the title followed by a fixed suffix as their label,
     * for example "Match Report" becomes "Match Report Shared".
     */
    class FCCHomeNewsShareEvent(title: String) :
        TrackerEvents("Content Block", "Share_Icon_Clicked", "$title Shared", "FC FCCincinnati - News Full Bleed")
    class FCCHomeNewsENewsEvent(title: String) :
        TrackerEvents("Content Block", "eNews_Clicked", "$title eNews", "FC FCCincinnati - News Full Bleed")
    class FCCHomeNewsFacebookEvent(title: String) :
        TrackerEvents("Content Block", "Facebook_Clicked", "$title Facebook", "FC FCCincinnati - News Full Bleed")
    class FCCHomeNewsTwitterEvent(title: String) :
        TrackerEvents("Content Block", "Twitter_Clicked", "$title Twitter", "FC FCCincinnati - News Full Bleed")
    class FCCHomeNewsInstagramEvent(title: String) :
        TrackerEvents("Content Block", "Instagram_Clicked", "$title Instagram", "FC FCCincinnati - News Full Bleed")
    /**
     * Game-day banner events put a fixed prefix before the game name, for example "Tickets - Game
     * 1". The schedule list and calendar events build their labels the same way, so only the
     * category, action and screen name tell them apart.
     */
    class FCCHomeGameDayTicketEvent(gameName: String) :
        TrackerEvents("GameDay Banner", "Tickets_Button_Clicked", "Tickets - $gameName", "FCC - Home - Gameday - Live")
    class FCCHomeGameDayTuneInEvent(gameName: String) :
        TrackerEvents("GameDay Banner", "TuneIn_Button_Clicked", "TuneIn Page - $gameName", "FCC - Home - Gameday - Live")
    class FCCHomeGameDayPreviewEvent(gameName: String) :
        TrackerEvents("GameDay Banner", "Preview_Button_Clicked", "Preview - $gameName", "FCC - Home - Gameday - Live")
    /**
     * This is the only game-day event without a parameter, and its label is fixed.
     */
    class FCCHomeGameDayFloatingTicketEvent :
        TrackerEvents("Floating Ticket Bug", "Floating_Ticket_Bug_Clicked", "Floating Ticket Bug", "FCC - Home - Gameday - Live")

    class FCCHomeHomeGameDayLiveStatsEvent(gameName: String) :
        TrackerEvents("GameDay Banner", "Live_Stats_Button_Clicked", "Live Stats - $gameName", "FCC - Home - Gameday - Live")

    class FCCHomeHomeGameDayMatchCenterEvent(gameName: String) :
        TrackerEvents("GameDay Banner", "Match_Center_Button_Clicked", "Match Center - $gameName", "FCC - Home - Gameday - Live")

    /**
     * Unlike the banner's live stats event above, this one uses the bare game name as its label
     * and has its own category.
     */
    class FCCHomeLiveStatsEvent(gameName: String) :
        TrackerEvents("Live Stats", "Live_Stats_clicked", gameName, "FCC - Home - Gameday - Live")

    /**
     * Each bottom-navigation event uses the tab's name as a constant label and shares one screen
     * name with the other four.
     */
    class FCCBottomNavigationHomeEvent :
        TrackerEvents("Bottom Nav", "Home_Button_Clicked", "Home", "FCC  Bottom Navigation")

    class FCCBottomNavigationScheduleEvent :
        TrackerEvents("Bottom Nav", "Schedule_Button_Clicked", "Schedule", "FCC  Bottom Navigation")

    class FCCBottomNavigationStadiumEvent :
        TrackerEvents("Bottom Nav", "Stadium_Button_Clicked", "Stadium", "FCC  Bottom Navigation")

    class FCCBottomNavigationTicketsEvent :
        TrackerEvents("Bottom Nav", "Tickets_Button_Clicked", "Tickets", "FCC  Bottom Navigation")

    class FCCBottomNavigationMoreEvent :
        TrackerEvents("Bottom Nav", "More_Button_Clicked", "More", "FCC  Bottom Navigation")

    /**
     * Schedule list-view events follow the prefix and game-name label pattern, for example "Recap
     * - Game 1".
     */
    class FCCScheduleListRecapEvent(gameName: String) :
        TrackerEvents("Schedule", "ListView_Recap_Clicked", "Recap - $gameName", "FCC - Schedule - List View")

    class FCCScheduleListTicketsEvent(gameName: String) :
        TrackerEvents("Schedule", "ListView_Tickets_Clicked", "Tickets - $gameName", "FCC - Schedule - List View")

    class FCCScheduleListPreviewEvent(gameName: String) :
        TrackerEvents("Schedule", "ListView_Preview_Clicked", "Preview - $gameName", "FCC - Schedule - List View")

    class FCCScheduleListTuneInEvent(gameName: String) :
        TrackerEvents("Schedule", "ListView_TuneIn_Clicked", "TuneIn Page - $gameName", "FCC - Schedule - List View")

    class FCCScheduleListTravelEvent(gameName: String) :
        TrackerEvents("Schedule", "ListView_Travel_Clicked", "Travel Page - $gameName", "FCC - Schedule - List View")

    /**
     * The selector sends the bare game name as its label, with no prefix.
     */
    class FCCScheduleCalendarGameSelectorEvent(gameName: String) :
        TrackerEvents(
            "Schedule",
            "Calendar_View_Game_Selector_Clicked",
            gameName,
            "FCC - Schedule - Calendar View"
        )

    class FCCScheduleCalendarTuneInEvent(gameName: String) :
        TrackerEvents("Schedule", "Calendar_View_TuneIn_Clicked", "TuneIn Page - $gameName", "FCC - Schedule - Calendar View")

    class FCCScheduleCalendarTicketsEvent(gameName: String) :
        TrackerEvents("Schedule", "Calendar_View_Tickets_Clicked", "Tickets - $gameName", "FCC - Schedule - Calendar View")

    class FCCScheduleCalendarRecapEvent(gameName: String) :
        TrackerEvents("Schedule", "Calendar_View_Recap_Clicked", "Recap - $gameName", "FCC - Schedule - Calendar View")

    class FCCScheduleTuneInAudioEvent(audioStream: String, url: String) :
        TrackerEvents("Schedule", "Hyperlink_Icon_Clicked", "$audioStream - $url", "FCC - Schedule - Tune-In")

    class FCCScheduleTuneInVideoEvent(videoStream: String, url: String) :
        TrackerEvents("Schedule", "Hyperlink_Icon_Clicked", "$videoStream - $url", "FCC - Schedule - Tune-In")

    /**
     * Tile events label with "id - name", for example tileId "7" and tileName "Parking" give "7 -
     * Parking".
     */
    class FCCStadiumEvent(tileId: String, tileName: String) :
        TrackerEvents("StadiumTiles", "StadiumTile_Clicked", "$tileId - $tileName", "FCC - Stadium")

    class FCCTicketsHome(tileId: String, tileName: String) :
        TrackerEvents("TicketsHome Tiles", "TicketsHomeTile_Clicked", "$tileId - $tileName", "FCC - Tickets")

    /**
     * Each "More" tile event has its own category and action, but all of them report the same "FCC
     * - More" screen.
     */
    class FCCMoreFCC(tileId: String, tileName: String) :
        TrackerEvents("FCCMoreFC CincinnatiTiles", "FCCMoreFC CincinnatiTiles_Clicked", "$tileId - $tileName", "FCC - More")

    class FCCMoreMatchDay(tileId: String, tileName: String) :
        TrackerEvents("FCCMoreMatchDayTiles", "FCCMoreMatchDayTiles_Clicked", "$tileId - $tileName", "FCC - More")

    class FCCMoreWestEndStadium(tileId: String, tileName: String) :
        TrackerEvents("FCCMoreWestEndStadiumTiles", "FCCMoreWestEndStadiumTiles_Clicked", "$tileId - $tileName", "FCC - More")

    class FCCMoreProfile(tileId: String, tileName: String) :
        TrackerEvents("FCCMoreProfileTiles", "FCCMoreProfileTiles_Clicked", "$tileId - $tileName", "FCC - More")

    class FCCMoreCommunity(tileId: String, tileName: String) :
        TrackerEvents("FCCMoreCommunityTiles", "FCCMoreCommunityTiles_Clicked", "$tileId - $tileName", "FCC - More")

    class FCCMoreAcademy(tileId: String, tileName: String) :
        TrackerEvents("FCCMoreAcademyTiles", "FCCMoreAcademyTiles_Clicked", "$tileId - $tileName", "FCC - More")

    class FCCMoreFollow(tileId: String, tileName: String) :
        TrackerEvents(
            "FCCMoreFollowFCCincinnatiTiles",
            "FCCMoreFollowFCCincinnatiTiles_Clicked",
            "$tileId - $tileName",
            "FCC - More"
        )

    class FCCMoreMajorLeague(tileId: String, tileName: String) :
        TrackerEvents(
            "MajorLeagueSoccerTiles",
            "MajorLeagueSoccerTiles_Clicked",
            "$tileId - $tileName",
            "FCC - More"
        )

    /**
     * The tab name is sent unchanged as the label.
     */
    class FCCTeamTab(tabName: String) :
        TrackerEvents("Team Tab Menu", "Team_Tab_Clicked", tabName, "FCC Team")

    /**
     * The profile event labels "Player - Name", and the statistics event below appends " Stats
     * Clicked" to the same text.
     */
    class FCCTeamPlayer(playerName: String) :
        TrackerEvents("Players", "Player_Profile_Clicked", "Player - $playerName", "FCC Team")

    class FCCTeamStatistic(playerName: String) :
        TrackerEvents("Statistics", "Player_Stats_Icon_Clicked", "Player - $playerName Stats Clicked", "FCC Team")

    /**
     * The toggle value passed in becomes the label without any change.
     */
    class FCCTeamStanding(standingToggle: String) :
        TrackerEvents("Team Standings", "Team_Standings_Toggle_Clicked", standingToggle, "FCC Team")

    /**
     * name may be null, and a string template writes null as the text "null", so a null name with
     * value "on" gives "null - on".
     */
    class FCCSettingsNotification(name: String?, value: String) :
        TrackerEvents("Notifications", "Notification_Toggle_Clicked", "$name - $value", "FCC - Settings - Notifications")

    /**
     * The option name goes between fixed text, for example "Privacy" becomes "FCC - Privacy -
     * Clicked".
     */
    class FCCSettingsOption(name: String) :
        TrackerEvents("Settings", "Settings_Option_Clicked", "FCC - $name - Clicked", "FCC - Settings")

    class FCCSettingsSignOut :
        TrackerEvents("Sign Out", "SignOut_Button_Clicked", "Sign Out", "FCC - Settings")

    /**
     * The chosen option follows a fixed prefix, for example "Sign Out Confirmation - Yes".
     */
    class FCCSettingsSignOutConf(option: String) :
        TrackerEvents("Sign Out", "SignOut_Confirmation", "Sign Out Confirmation - $option", "FCC - Settings")

    class FCCProfileInbox :
        TrackerEvents("My Messages", "My_Messages_inbox_Clicked", "Inbox", "FCC - Profile - My Messages")

    /**
     * A null title is written as "null", which gives the label "null Clicked". The delete event
     * below does the same and gives "null Deleted".
     */
    class FCCProfileInboxItem(title: String?) :
        TrackerEvents("My Messages", "My_Messages_inbox_item_Clicked", "$title Clicked", "FCC - Profile - My Messages")

    class FCCProfileInboxItemDelete(title: String?) :
        TrackerEvents("My Messages", "My_Messages_inbox_item_Deleted", "$title Deleted", "FCC - Profile - My Messages")

}
