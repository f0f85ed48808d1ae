/*
 * A notice item for the tickets content feed. It carries an id, a type, local metadata, optional
 * meta, and a Data body holding a description and a two-part title. Gson fills the object, mapping
 * the snake_case keys to the two raw string fields. Parcelable support lets it pass between
 * Android components. Each level's writeToParcel and CREATOR must handle fields in exactly the
 * same order, with the outer class delegating to Data and Data delegating to Title.
 */
package com.galrotro.android.dayofevent.mytickets.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.galrotro.android.buzzfeed.model.BuzzfeedContent

data class MyTicketsBuzzfeedContentNotice(
    override val id: String,
    override val type: String?,
    override var localMetadata: BuzzfeedContent.LocalMetadata?,
    override val meta: MetaDefault?,
    val data: Data,
    @SerializedName(value = "data_type") override val rawDataType: String? = null,
    @SerializedName(value = "style_type") override val rawStyleType: String? = null,
) : MyTicketsBuzzfeedContent(), Parcelable {
    data class Data(
        val description: String,
        val title: Title
    ) : Parcelable {

        data class Title(
            val primary: String,
            val secondary: String
        ) : Parcelable {
            override fun describeContents(): Int = 0
            /**
             * Writes primary then secondary, the order createFromParcel reads them back in. The
             * readString()!! calls throw if either slot is null.
             */
            override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
                parcel.writeString(primary)
                parcel.writeString(secondary)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Title> = object : Parcelable.Creator<Title> {
                    override fun createFromParcel(parcel: android.os.Parcel): Title {
                        return Title(
                            parcel.readString()!!,
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<Title?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeString(description)
            // Title is written inline rather than through writeParcelable, so no class name is
            // stored. That is why Data.CREATOR calls Title.CREATOR directly at this same position.
            title.writeToParcel(parcel, 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: android.os.Parcel): Data {
                    return Data(
                        parcel.readString()!!,
                        Title.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(type)
            // writeParcelable stores the class name ahead of the fields, so readParcelable with
            // this class's loader can rebuild it; a null value is also handled.
            writeParcelable(localMetadata, flags)
            // meta is written inline, so an int flag marks whether its fields follow: 1 means
            // present and 0 means absent. The reader treats any nonzero value as present.
            if (meta != null) {
                writeInt(1) // Indicate non-null
                meta.writeToParcel(this, 0)
            } else {
                writeInt(0) // Indicate null
            }
            data.writeToParcel(this, 0)
            writeString(rawDataType)
            writeString(rawStyleType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTicketsBuzzfeedContentNotice> = object : Parcelable.Creator<MyTicketsBuzzfeedContentNotice> {
            override fun createFromParcel(parcel: android.os.Parcel): MyTicketsBuzzfeedContentNotice {
                // Reads follow the write order: id, type, localMetadata, the meta flag and body,
                // data, rawDataType, rawStyleType. Reordering any step shifts every later field.
                return MyTicketsBuzzfeedContentNotice(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readParcelable(MyTicketsBuzzfeedContentNotice::class.java.classLoader),
                    if (parcel.readInt() != 0) MetaDefault.CREATOR.createFromParcel(parcel) else null,
                    Data.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Gives an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<MyTicketsBuzzfeedContentNotice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
