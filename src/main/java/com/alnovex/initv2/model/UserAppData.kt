/*
 * Gson model of the profile answer: externalUserIds and the list of stored profile properties,
 * each null when the JSON lacks it.
 */
package com.alnovex.initv2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The user's app data as the user service returns it after a profile update or read.
 */
class UserAppData {
    @SerializedName("externalUserIds")
    @Expose
    var externalUserIds: ExternalUserIds? = null
    @SerializedName("userProfile")
    @Expose
    var userProfile: ArrayList<UserProfile>? = null
}
