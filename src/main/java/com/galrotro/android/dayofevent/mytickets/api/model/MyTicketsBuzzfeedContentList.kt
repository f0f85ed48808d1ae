/*
 * Holds a list-style content block parsed from JSON by Gson, where data_type and style_type fill
 * the raw string fields, and carries it across Android parcels. writeToParcel and the CREATOR must
 * handle fields in the same order: id, type, the nested list, a presence int and then Meta,
 * localMetadata, rawDataType and rawStyleType. Each nullable nested object is preceded by a 1 or 0
 * flag, so the reader knows whether to call that object's creator. Meta uses the same scheme for
 * its cache flag, its experiments and its paging URLs.
 */
package com.galrotro.android.dayofevent.mytickets.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.galrotro.android.buzzfeed.model.BuzzfeedContent
import com.galrotro.android.buzzfeed.model.BuzzfeedContentList

data class MyTicketsBuzzfeedContentList(
    override val id: String,
    override val type: String?,
    override val data: MyTicketsBuzzfeedList,
    override val meta: Meta?,
    override var localMetadata: BuzzfeedContent.LocalMetadata?,
    @SerializedName("data_type")
    override val rawDataType: String? = null,
    @SerializedName("style_type")
    override val rawStyleType: String? = null,
) : MyTicketsBuzzfeedContent(), BuzzfeedContentList<MyTicketsBuzzfeedDataType, MyTicketsBuzzfeedStyleType>, Parcelable {

    /**
     * Automatic paging is tied to layout, so only a list whose styleType is LIST_VERTICAL returns
     * true.
     */
    override fun shouldAutoPaginate(): Boolean {
        return isVerticalList()
    }

    override fun isVerticalList(): Boolean {
        return styleType == MyTicketsBuzzfeedStyleType.LIST_VERTICAL
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // The nested list is written inline with no flag because data is non-null, so the reader
        // calls MyTicketsBuzzfeedList.CREATOR at this same position every time.
        data.writeToParcel(parcel, 0)
        // A 1 means a Meta body follows and a 0 means none does; createFromParcel reads this int
        // before deciding whether to parse Meta.
        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // writeParcelable records the concrete class, so readParcelable can rebuild the
        // LocalMetadata with this class's loader.
        parcel.writeParcelable(localMetadata, flags)
        parcel.writeString(rawDataType)
        parcel.writeString(rawStyleType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTicketsBuzzfeedContentList> = object : Parcelable.Creator<MyTicketsBuzzfeedContentList> {
            override fun createFromParcel(parcel: Parcel): MyTicketsBuzzfeedContentList {
                // Arguments are read in exactly the write order, and changing the order on either
                // side shifts every later field. The !! on the first string throws if the parcel
                // holds a null id.
                return MyTicketsBuzzfeedContentList(
                    parcel.readString()!!,
                    parcel.readString(),
                    MyTicketsBuzzfeedList.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) {
                        Meta.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    parcel.readParcelable(MyTicketsBuzzfeedContentList::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<MyTicketsBuzzfeedContentList?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Meta(
        override val cache: Boolean = false,
        override val experiments: List<MyTicketsBuzzfeedContent.Meta.Experiment>? = emptyList(),
        @SerializedName("head_url")
        var headUrl: String? = null,
        @SerializedName("next_url")
        var nextUrl: String? = null,
    ) : MyTicketsBuzzfeedContent.Meta(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The boolean is stored as an int because the read side compares it with 0.
            parcel.writeInt(if (cache) 1 else 0)
            val experimentsCopy = experiments
            // The layout is flag 1, then the size, then each experiment, so two experiments write
            // 1, 2, exp1, exp2. An empty list writes 1, 0 and reads back as an empty list, while
            // null writes only 0 and reads back as null.
            if (experimentsCopy != null) {
                parcel.writeInt(1)
                parcel.writeInt(experimentsCopy.size)
                for (experiment in experimentsCopy) {
                    experiment.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(headUrl)
            parcel.writeString(nextUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    return Meta(
                        parcel.readInt() != 0,
                        if (parcel.readInt() != 0) {
                            val experimentsSize = parcel.readInt()
                            // The list is presized to the count read from the parcel, and each
                            // experiment consumes its own bytes in sequence.
                            val experiments = ArrayList<MyTicketsBuzzfeedContent.Meta.Experiment>(experimentsSize)
                            for (i in 0 until experimentsSize) {
                                experiments.add(MyTicketsBuzzfeedContent.Meta.Experiment.CREATOR.createFromParcel(parcel))
                            }
                            experiments
                        } else {
                            null
                        },
                        parcel.readString(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
