/*
 * Gson model of one name-value pair; both fields default to "", so a missing key never leaves
 * null.
 */
package com.alnovex.initv2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One stored profile property of a user.
 */
class UserProfile {
    @SerializedName("propertyName")
    @Expose
    var propertyName: String = ""
    @SerializedName("propertyValue")
    @Expose
    var propertyValue: String = ""
}
