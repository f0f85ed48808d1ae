/*
 * Holds a content item that also carries ticket pointer data; Gson reads it from JSON and it
 * travels between components as a Parcelable. It follows the default content type but adds a
 * required data field, written between meta and the raw strings. The write order in writeToParcel
 * is the read order in CREATOR.createFromParcel, so adding or moving a field means changing both
 * together.
 */
package com.galrotro.android.dayofevent.mytickets.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.galrotro.android.buzzfeed.model.BuzzfeedContent
import com.galrotro.android.dayofevent.api.model.core.EventTicketContentProvider

data class MyTicketsBuzzfeedContentEventTicketsPointer(
  override val id: String,
  override val type: String?,
  override var localMetadata: BuzzfeedContent.LocalMetadata?,
  override val meta: MyTicketsBuzzfeedContent.MetaDefault?,
  override var data: MyTicketsEventTicketPointerData,
  @SerializedName("data_type")
  override val rawDataType: String? = null,
  @SerializedName("style_type")
  override val rawStyleType: String? = null,
) : MyTicketsBuzzfeedContent(), Parcelable,
  EventTicketContentProvider {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(type)
    parcel.writeParcelable(localMetadata, flags)
    // Presence flag: 1 means meta fields follow inline, and 0 means the reader builds the item
    // with null meta.
    if (meta != null) {
      parcel.writeInt(1)
      meta.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    // data is non-null, so it goes inline with no flag, and the reader always calls the pointer
    // data CREATOR at this point.
    data.writeToParcel(parcel, 0)
    parcel.writeString(rawDataType)
    parcel.writeString(rawStyleType)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MyTicketsBuzzfeedContentEventTicketsPointer> =
      object : Parcelable.Creator<MyTicketsBuzzfeedContentEventTicketsPointer> {
        override fun createFromParcel(parcel: Parcel): MyTicketsBuzzfeedContentEventTicketsPointer {
          return MyTicketsBuzzfeedContentEventTicketsPointer(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readParcelable(MyTicketsBuzzfeedContentEventTicketsPointer::class.java.classLoader),
            if (parcel.readInt() != 0) MyTicketsBuzzfeedContent.MetaDefault.CREATOR.createFromParcel(
              parcel,
            ) else null,
            MyTicketsEventTicketPointerData.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
          )
        }

        override fun newArray(size: Int): Array<MyTicketsBuzzfeedContentEventTicketsPointer?> {
          return arrayOfNulls(size)
        }
      }
  }
}
