/*
 * A Parcelable with no state of its own. Nothing is written, and the CREATOR builds a new instance
 * without reading. Two instances restored from a Parcel are therefore indistinguishable, and
 * writing one leaves the Parcel unchanged.
 */
package com.galrotro.android.dayofevent.mytickets.api.model

import android.os.Parcel
import android.os.Parcelable

/** What a My Tickets card points at. */
class MyTicketsCardPointerData : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTicketsCardPointerData> = object : Parcelable.Creator<MyTicketsCardPointerData> {
            override fun createFromParcel(parcel: Parcel): MyTicketsCardPointerData = MyTicketsCardPointerData()

            override fun newArray(size: Int): Array<MyTicketsCardPointerData?> = arrayOfNulls(size)
        }
    }
}
