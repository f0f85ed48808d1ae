/*
 * Holds one card that Gson builds from JSON, with data_type and style_type mapped to the raw
 * fields, and that Android can pass between components as a Parcelable. The CREATOR reads fields
 * back in exactly the order writeToParcel writes them, so any field added or reordered must change
 * in both places.
 */
package com.galrotro.android.dayofevent.mytickets.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.galrotro.android.buzzfeed.model.BuzzfeedContent

data class MyTicketsCard(
    override val id: String,
    override val type: String?,
    override var localMetadata: BuzzfeedContent.LocalMetadata?,
    override val meta: MetaDefault?,
    var data: MyTicketsCardPointerData,
    @SerializedName(value = "data_type")
    override val rawDataType: String? = null,
    @SerializedName(value = "style_type")
    override val rawStyleType: String? = null,
) : MyTicketsBuzzfeedContent(), Parcelable {
    companion object CREATOR : Parcelable.Creator<MyTicketsCard> {
        /**
         * Reads fields in write order; id is asserted non-null, matching its non-null property.
         */
        override fun createFromParcel(parcel: Parcel): MyTicketsCard = MyTicketsCard(
            id = parcel.readString()!!,
            type = parcel.readString(),
            localMetadata = parcel.readParcelable(MyTicketsCard::class.java.classLoader),
            meta = if (parcel.readInt() != 0) MetaDefault.CREATOR.createFromParcel(parcel) else null,
            data = MyTicketsCardPointerData.CREATOR.createFromParcel(parcel),
            rawDataType = parcel.readString(),
            rawStyleType = parcel.readString(),
        )

        override fun newArray(size: Int): Array<MyTicketsCard?> = arrayOfNulls(size)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeParcelable(localMetadata, flags)
        // A 1 or 0 flag precedes meta so the reader knows whether a MetaDefault follows; a null
        // meta writes only 0.
        meta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // data is non-null, so it is written without a presence flag.
        data.writeToParcel(parcel, 0)
        parcel.writeString(rawDataType)
        parcel.writeString(rawStyleType)
    }
}
