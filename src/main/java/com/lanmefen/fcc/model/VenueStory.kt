/*
 * Models a story that Gson parses from snake_case JSON keys and that Android passes between
 * components through Parcelable. The private Parcel constructor and writeToParcel must handle the
 * ten string fields in the same order, because Parcel reads are positional. CREATOR is the hook
 * Android uses to rebuild instances.
 */
package com.lanmefen.fcc.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Single story item; implements "IListItem" so it can be shown in item lists.
 */
data class VenueStory(
    @SerializedName("story_id")
    val id: String? = null,
    @SerializedName("story_title")
    var title: String? = null,
    @SerializedName("story_htmldescription")
    var description: String? = null,
    @SerializedName("photo_url")
    val photo: String? = null,
    @SerializedName("story_link")
    val storyLink: String? = null,
    @SerializedName("story_author")
    val story_author: String? = null,
    @SerializedName("content_type")
    var contentType: String? = null,
    @SerializedName("story_picture_url")
    var picture: String? = null,
    @SerializedName("video_content_url")
    var videoUrl: String? = null,
    @SerializedName("weblink_url")
    var weblinkUrl: String? = null,
    ) : Parcelable, IListItem {

    /**
     * Falls back to an empty string so the non-null itemId still has a value when story_id is
     * missing.
     */
    override val itemId: String get() {
        return id ?: ""
    }

    /**
     * The reads follow the write order exactly. Swapping any two on either side would silently
     * shift values, so title would receive the description text.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so every nullable field round-trips as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(photo)
        parcel.writeString(storyLink)
        parcel.writeString(story_author)
        parcel.writeString(contentType)
        parcel.writeString(picture)
        parcel.writeString(videoUrl)
        parcel.writeString(weblinkUrl)
    }

    /**
     * The companion is named CREATOR because Android looks for a static field with that name.
     */
    companion object CREATOR : Parcelable.Creator<VenueStory> {
        override fun createFromParcel(parcel: Parcel): VenueStory {
            return VenueStory(parcel)
        }

        /**
         * Returns an array of the requested size holding only nulls, for Android to fill.
         */
        override fun newArray(size: Int): Array<VenueStory?> {
            return arrayOfNulls(size)
        }
    }
}
