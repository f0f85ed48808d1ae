/*
 * A Parcelable type with no fields. writeToParcel writes nothing and the CREATOR returns a new
 * instance without reading. Any instance therefore passes through a Parcel as an empty one and
 * takes up no bytes.
 */
package com.galrotro.android.dayofevent.mytickets.api.model

import android.os.Parcel
import android.os.Parcelable

/** The items of a My Tickets list item. */
class MyTicketsBuzzfeedList : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTicketsBuzzfeedList> = object : Parcelable.Creator<MyTicketsBuzzfeedList> {
            override fun createFromParcel(parcel: Parcel): MyTicketsBuzzfeedList = MyTicketsBuzzfeedList()

            override fun newArray(size: Int): Array<MyTicketsBuzzfeedList?> = arrayOfNulls(size)
        }
    }
}
