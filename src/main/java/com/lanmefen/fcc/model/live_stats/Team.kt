/*
 * Models one side's lineup in live match stats and serializes it as a Parcelable. The two connect
 * methods copy card minutes from a card list onto the Player objects in the starting or bench list
 * by matching player ids. The Parcel format writes each nullable list as a presence flag, then a
 * size, then every player, interleaved with the string fields. The reader must consume them in
 * exactly that order.
 */
package com.lanmefen.fcc.model.live_stats

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Team(
    @SerializedName("bench")
    val bench: List<Player>?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("starting")
    val starting: List<Player>?,
    @SerializedName("teamAbbrev")
    val teamAbbrev: String?): Parcelable {

    /**
     * Mutates the existing starting players in place and returns the same list. findLast keeps the
     * latest matching card, so yellow cards at "23" and "67" for one player give yellowCardMin
     * "67". A card with a null type becomes an empty string, which matches neither colour. A null
     * cards list sets both minutes to null, clearing any earlier values.
     */
    fun connectCardsToStarting(cards: List<Card>?): List<Player>? {
        starting?.forEach { player ->
            var yellowCardMin = cards?.findLast { card ->
                (card.type ?: "").equals("yellow", ignoreCase = true) && card.playerId == player.id
            }?.time
            player.yellowCardMin = yellowCardMin

            var redCardMin = cards?.findLast { card ->
                (card.type ?: "").equals("red", ignoreCase = true) && card.playerId == player.id
            }?.time
            player.redCardMin = redCardMin
        }

        return starting
    }

    /**
     * Applies the same card matching as connectCardsToStarting, but to the bench list.
     */
    fun connectCardsToBench(cards: List<Card>?): List<Player>? {
        bench?.forEach { player ->
            var yellowCardMin = cards?.findLast { card ->
                (card.type ?: "").equals("yellow", ignoreCase = true) && card.playerId == player.id
            }?.time
            player.yellowCardMin = yellowCardMin

            var redCardMin = cards?.findLast { card ->
                (card.type ?: "").equals("red", ignoreCase = true) && card.playerId == player.id
            }?.time
            player.redCardMin = redCardMin
        }

        return bench
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 flag followed by the size marks a present list, while a lone 0 marks null, so a null
        // list stays distinct from an empty one.
        if (bench != null) {
            parcel.writeInt(1)
            parcel.writeInt(bench.size)
            for (player in bench) {
                player.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(color)
        parcel.writeString(logo)

        if (starting != null) {
            parcel.writeInt(1)
            parcel.writeInt(starting.size)
            for (player in starting) {
                player.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(teamAbbrev)
    }

    companion object CREATOR : Parcelable.Creator<Team> {
        override fun createFromParcel(parcel: Parcel): Team {
            // A non-zero flag means a count follows. The loop from count down to 1 runs count
            // times, so a count of 3 reads three players in written order.
            val bench: List<Player>? = if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                val bench = ArrayList<Player>(count)
                for (n in count downTo 1)
                    bench.add(Player.CREATOR.createFromParcel(parcel))
                bench
            } else {
                null
            }

            val color = parcel.readString()
            val logo = parcel.readString()

            // Decodes the starting list with the same flag, count and player layout used for the
            // bench.
            val starting: List<Player>? = if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                val starting = ArrayList<Player>(count)
                for (n in count downTo 1)
                    starting.add(Player.CREATOR.createFromParcel(parcel))
                starting
            } else {
                null
            }

            val teamAbbrev = parcel.readString()
            return Team(bench, color, logo, starting, teamAbbrev)
        }

        override fun newArray(size: Int): Array<Team?> {
            return arrayOfNulls(size)
        }
    }

}
