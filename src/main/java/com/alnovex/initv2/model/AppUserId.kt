/*
 * Gson-mapped holder for a user's external ids and profile list; each field stays null when its
 * JSON key is absent.
 */
package com.alnovex.initv2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppUserId {

    @SerializedName("externalUserIds")
    @Expose
    var externalUserIds: ExternalUserIds? = null

    @SerializedName("userProfile")
    @Expose
    private var userProfile: ArrayList<UserProfile>? = null

    /**
     * Hands back the stored list itself as a read-only view, so later setter calls replace it.
     */
    fun getUserProfile(): List<UserProfile>? = userProfile

    fun setUserProfile(userProfile: ArrayList<UserProfile>) {
        this.userProfile = userProfile
    }

}
