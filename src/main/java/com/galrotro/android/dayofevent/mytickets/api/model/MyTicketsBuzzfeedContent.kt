/*
 * Models a My Tickets feed item as an abstract base. Subclasses supply the id, type, meta and the
 * raw data and style strings. styleType matches the raw style against MyTicketsBuzzfeedStyleType
 * on each read: "list_vertical" gives LIST_VERTICAL, while null or "grid" gives null. Meta and
 * MetaDefault are Parcelable. MetaDefault writes a cache int, then a list flag, a count and each
 * Experiment, and its CREATOR reads them back in that same order.
 */
package com.galrotro.android.dayofevent.mytickets.api.model

import android.os.Parcel
import android.os.Parcelable
import com.galrotro.android.buzzfeed.model.BuzzfeedContent

/**
 * One item of the My Tickets feed: a default item, a list, a notice, a card or a pointer to an
 * event's tickets. "data_type" and "style_type" are kept as the feed sent them.
 */
abstract class MyTicketsBuzzfeedContent : BuzzfeedContent {
    /**
     * Redeclared as non-null, so every item must have an id.
     */
    abstract override val id: String
    abstract val type: String?
    abstract override var localMetadata: BuzzfeedContent.LocalMetadata?
    abstract val meta: Meta?
    abstract val rawDataType: String?
    abstract val rawStyleType: String?

    /** The "style_type" as a known style (matched by name, case ignored); null for none or another. */
    val styleType: MyTicketsBuzzfeedStyleType?
        get() = MyTicketsBuzzfeedStyleType.values().firstOrNull { it.name.equals(rawStyleType, ignoreCase = true) }

    /**
     * Parcelable, so any Meta can be written into a Parcel next to its item.
     */
    abstract class Meta : Parcelable {
        abstract val cache: Boolean
        abstract val experiments: List<Experiment>?

        /** An experiment the item takes part in. */
        class Experiment : Parcelable {
            // 0 means no file descriptors are written.
            override fun describeContents(): Int = 0

            // Writes nothing, which matches the CREATOR reading nothing, so an Experiment takes no
            // bytes in a Parcel.
            override fun writeToParcel(parcel: Parcel, flags: Int) {}

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Experiment> = object : Parcelable.Creator<Experiment> {
                    // Reads nothing, so every restored Experiment is a new empty instance.
                    override fun createFromParcel(parcel: Parcel): Experiment = Experiment()

                    override fun newArray(size: Int): Array<Experiment?> = arrayOfNulls(size)
                }
            }
        }
    }

    /** The meta of an item that is no list: the list's meta without its page urls. */
    data class MetaDefault(
        override val cache: Boolean = false,
        override val experiments: List<Meta.Experiment>? = emptyList(),
    ) : Meta(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Booleans go as an int: 1 for true, 0 for false.
            parcel.writeInt(if (cache) 1 else 0)
            // As in the list's meta: a 1/0 flag keeps a null list apart from an empty one.
            val experimentsCopy = experiments
            if (experimentsCopy != null) {
                parcel.writeInt(1)
                parcel.writeInt(experimentsCopy.size)
                for (experiment in experimentsCopy) {
                    // Each experiment writes itself inline with flags 0, in list order.
                    experiment.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MetaDefault> = object : Parcelable.Creator<MetaDefault> {
                override fun createFromParcel(parcel: Parcel): MetaDefault {
                    // Reads the ints in the order writeToParcel wrote them. Example: cache true
                    // with two experiments writes 1, 1, 2 and no item bytes. That reads back as
                    // MetaDefault(true, a list of two Experiments).
                    return MetaDefault(
                        parcel.readInt() != 0,
                        if (parcel.readInt() != 0) {
                            val experimentsSize = parcel.readInt()
                            // Sized to the read count, so adding the items needs no regrowth.
                            val experiments = ArrayList<Meta.Experiment>(experimentsSize)
                            for (i in 0 until experimentsSize) {
                                experiments.add(Meta.Experiment.CREATOR.createFromParcel(parcel))
                            }
                            experiments
                        } else {
                            null
                        },
                    )
                }

                // Used by Parcel when reading arrays; the slots start null.
                override fun newArray(size: Int): Array<MetaDefault?> = arrayOfNulls(size)
            }
        }
    }
}
