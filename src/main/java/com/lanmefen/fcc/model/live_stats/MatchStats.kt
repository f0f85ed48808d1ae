/*
 * Carries a set of match statistics that Gson reads from JSON and that Android can pass between
 * components as a Parcelable. Equality and hashing cover all ten fields, and a null field adds 0
 * to the hash. writeToParcel and CREATOR.createFromParcel must stay in lockstep. Each field is
 * stored as a presence flag followed by its value, in constructor order, so adding, removing or
 * reordering a field needs the same change in both.
 */
package com.lanmefen.fcc.model.live_stats

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Counts are Int and the two ratios are Double, and every field is nullable, so a missing value
 * stays distinct from zero.
 */
data class MatchStats(@SerializedName("corners") val corners: Int?,
                      @SerializedName("fouls") val fouls: Int?,
                      @SerializedName("offSides") val offSides: Int?,
                      @SerializedName("passingAccuracy") val passingAccuracy: Double?,
                      @SerializedName("possession") val possession: Double?,
                      @SerializedName("redCards") val redCards: Int?,
                      @SerializedName("saves") val saves: Int?,
                      @SerializedName("shots") val shots: Int?,
                      @SerializedName("shotsOnTarget") val shotsOnTarget: Int?,
                      @SerializedName("yellowCards")val yellowCards: Int?) : Parcelable {

    /**
     * Compares the fields one by one and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This check also rejects null, because other?.javaClass is then null and cannot match.
        if (javaClass != other?.javaClass) return false

        other as MatchStats

        if (corners != other.corners) return false
        if (fouls != other.fouls) return false
        if (offSides != other.offSides) return false
        if (passingAccuracy != other.passingAccuracy) return false
        if (possession != other.possession) return false
        if (redCards != other.redCards) return false
        if (saves != other.saves) return false
        if (shots != other.shots) return false
        if (shotsOnTarget != other.shotsOnTarget) return false
        if (yellowCards != other.yellowCards) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier hash in declaration order, where an Int adds its own value. For
     * example, corners=2 and fouls=null give 2, then 31*2+0=62 after two steps.
     */
    override fun hashCode(): Int {
        var result = corners ?: 0
        result = 31 * result + (fouls ?: 0)
        result = 31 * result + (offSides ?: 0)
        // A Double has no plain Int value, so its hashCode() is used and a null adds 0.
        result = 31 * result + (passingAccuracy?.hashCode() ?: 0)
        result = 31 * result + (possession?.hashCode() ?: 0)
        result = 31 * result + (redCards ?: 0)
        result = 31 * result + (saves ?: 0)
        result = 31 * result + (shots ?: 0)
        result = 31 * result + (shotsOnTarget ?: 0)
        result = 31 * result + (yellowCards ?: 0)
        return result
    }

    // Each nullable value is written as a presence flag (1 or 0) followed by the value when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With corners=5 the parcel gets 1 then 5, while with corners=null it gets only 0, so a
        // field's width in the parcel varies.
        if(corners != null) {
            parcel.writeInt(1)
            parcel.writeInt(corners)
        } else
            parcel.writeInt(0)

        if(fouls != null) {
            parcel.writeInt(1)
            parcel.writeInt(fouls)
        }
        else
            parcel.writeInt(0)

        if(offSides != null) {
            parcel.writeInt(1)
            parcel.writeInt(offSides)
        }
        else
            parcel.writeInt(0)

        // The two ratios follow their Int flag with writeDouble, so createFromParcel must read
        // them with readDouble at the same positions.
        if(passingAccuracy != null) {
            parcel.writeInt(1)
            parcel.writeDouble(passingAccuracy)
        }
        else
            parcel.writeInt(0)

        if(possession != null) {
            parcel.writeInt(1)
            parcel.writeDouble(possession)
        }
        else
            parcel.writeInt(0)

        if(redCards != null) {
            parcel.writeInt(1)
            parcel.writeInt(redCards)
        }
        else
            parcel.writeInt(0)

        if(saves != null) {
            parcel.writeInt(1)
            parcel.writeInt(saves)
        }
        else
            parcel.writeInt(0)

        if(shots != null) {
            parcel.writeInt(1)
            parcel.writeInt(shots)
        }
        else
            parcel.writeInt(0)

        if(shotsOnTarget != null) {
            parcel.writeInt(1)
            parcel.writeInt(shotsOnTarget)
        }
        else
            parcel.writeInt(0)

        if(yellowCards != null) {
            parcel.writeInt(1)
            parcel.writeInt(yellowCards)
        }
        else
            parcel.writeInt(0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR because Android looks up a static CREATOR field to rebuild Parcelable
     * objects.
     */
    companion object CREATOR : Parcelable.Creator<MatchStats> {
        override fun createFromParcel(parcel: Parcel): MatchStats {
            // Arguments are evaluated left to right, so each flag is read just before its value. A
            // flag of 0 yields null without reading a value.
            return MatchStats(
                    if(parcel.readInt() != 0) parcel.readInt() else null,
                    if(parcel.readInt() != 0) parcel.readInt() else null,
                    if(parcel.readInt() != 0) parcel.readInt() else null,
                    if(parcel.readInt() != 0) parcel.readDouble() else null,
                    if(parcel.readInt() != 0) parcel.readDouble() else null,
                    if(parcel.readInt() != 0) parcel.readInt() else null,
                    if(parcel.readInt() != 0) parcel.readInt() else null,
                    if(parcel.readInt() != 0) parcel.readInt() else null,
                    if(parcel.readInt() != 0) parcel.readInt() else null,
                    if(parcel.readInt() != 0) parcel.readInt() else null)
        }

        /**
         * Gives a null-filled array of the requested size for unmarshalling Parcelable arrays.
         */
        override fun newArray(size: Int): Array<MatchStats?> {
            return arrayOfNulls(size)
        }
    }
}
