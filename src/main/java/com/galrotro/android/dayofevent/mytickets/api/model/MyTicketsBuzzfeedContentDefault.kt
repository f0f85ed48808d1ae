/*
 * Holds one content item read from a JSON payload and carries it across Android Parcel boundaries.
 * Gson fills the fields, with the two raw strings mapped from the data_type and style_type keys.
 * writeToParcel and CREATOR.createFromParcel form a pair that must agree field for field: id,
 * type, localMetadata, a presence flag followed by meta when set, then rawDataType and
 * rawStyleType.
 */
package com.galrotro.android.dayofevent.mytickets.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.galrotro.android.buzzfeed.model.BuzzfeedContent

data class MyTicketsBuzzfeedContentDefault(
  override val id: String,
  override val type: String?,
  override var localMetadata: BuzzfeedContent.LocalMetadata?,
  override val meta: MyTicketsBuzzfeedContent.MetaDefault?,
  @SerializedName("data_type")
  override val rawDataType: String? = null,
  @SerializedName("style_type")
  override val rawStyleType: String? = null,
) : MyTicketsBuzzfeedContent(), Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(type)
    parcel.writeParcelable(localMetadata, flags)
    // meta is written inline rather than through writeParcelable, so a 1 or 0 flag tells the
    // reader whether meta fields follow.
    if (meta != null) {
      parcel.writeInt(1)
      meta.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(rawDataType)
    parcel.writeString(rawStyleType)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MyTicketsBuzzfeedContentDefault> = object : Parcelable.Creator<MyTicketsBuzzfeedContentDefault> {
      override fun createFromParcel(parcel: Parcel): MyTicketsBuzzfeedContentDefault {
        return MyTicketsBuzzfeedContentDefault(
          parcel.readString()!!,
          parcel.readString(),
          parcel.readParcelable(MyTicketsBuzzfeedContentDefault::class.java.classLoader),
          if (parcel.readInt() != 0) MyTicketsBuzzfeedContent.MetaDefault.CREATOR.createFromParcel(parcel) else null,
          parcel.readString(),
          parcel.readString(),
        )
      }

      override fun newArray(size: Int): Array<MyTicketsBuzzfeedContentDefault?> {
        return arrayOfNulls(size)
      }
    }
  }
}
