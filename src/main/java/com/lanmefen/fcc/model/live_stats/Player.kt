/*
 * Describes one player as parsed from JSON, plus two mutable card-minute fields, and passes it
 * through a Parcel as five strings. equals and hashCode both cover every field, including the
 * mutable ones.
 */
package com.lanmefen.fcc.model.live_stats

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Player(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("position")
    val position: String?,
    var yellowCardMin: String?,
    var redCardMin: String?
) : Parcelable {

    /**
     * Equality compares all five fields, so two entries with the same id are unequal once their
     * card minutes differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Player

        if (id != other.id) return false
        if (name != other.name) return false
        if (position != other.position) return false
        if (yellowCardMin != other.yellowCardMin) return false
        if (redCardMin != other.redCardMin) return false

        return true
    }

    /**
     * Each field is folded in with multiplier 31, and a null field counts as 0. For example, id
     * "a" with all other fields null gives 97 times 31^4, which is 89581537. Reassigning a card
     * minute changes the hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (yellowCardMin?.hashCode() ?: 0)
        result = 31 * result + (redCardMin?.hashCode() ?: 0)
        return result
    }

    /**
     * Writes the strings in constructor order, and createFromParcel reads them back positionally;
     * a null field comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(position)
        parcel.writeString(yellowCardMin)
        parcel.writeString(redCardMin)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Player> {
        override fun createFromParcel(parcel: Parcel): Player {
            return Player(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Player?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Player> = Creator()
    }
}
