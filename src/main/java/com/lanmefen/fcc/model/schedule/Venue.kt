/*
 * Describes a match venue and lets Android pass it between components through a Parcel.
 * writeToParcel and createFromParcel must keep the same field order and the same null markers.
 */
package com.lanmefen.fcc.model.schedule

import android.os.Parcel
import android.os.Parcelable

data class Venue(
    val id: Int?,
    val name: String?,
    val capacity: Int?,
    val address: String?,
    val city: String?,
    val state: String?,
    val website: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable int is written as a presence flag: 1 followed by the value, or 0 alone,
        // because a plain int cannot carry null.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(name)

        capacity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(website)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Venue> {
        override fun createFromParcel(parcel: Parcel): Venue {
            // Arguments are read in the exact order they were written. The first readInt of each
            // pair is the flag, so an absent id consumes one int, not two.
            return Venue(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Venue?> = arrayOfNulls(size)
    }
}
