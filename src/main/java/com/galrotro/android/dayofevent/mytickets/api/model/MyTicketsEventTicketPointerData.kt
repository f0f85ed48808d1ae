/*
 * A Parcelable with no fields. writeToParcel adds no bytes, and the CREATOR makes a fresh instance
 * without reading. It can sit inside another Parcelable's data without shifting what that
 * Parcelable reads after it.
 */
package com.galrotro.android.dayofevent.mytickets.api.model

import android.os.Parcel
import android.os.Parcelable

/** What a My Tickets item gives to point at an event's tickets. */
class MyTicketsEventTicketPointerData : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTicketsEventTicketPointerData> = object : Parcelable.Creator<MyTicketsEventTicketPointerData> {
            // Reads nothing, matching the empty write.
            override fun createFromParcel(parcel: Parcel): MyTicketsEventTicketPointerData = MyTicketsEventTicketPointerData()

            override fun newArray(size: Int): Array<MyTicketsEventTicketPointerData?> = arrayOfNulls(size)
        }
    }
}
