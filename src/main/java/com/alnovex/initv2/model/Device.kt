/*
 * Gson-mapped pair of device identifiers, each left null when missing from the JSON.
 */
package com.alnovex.initv2.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Device {
   @SerializedName("deviceKey")
   @Expose
   var deviceKey: String? = null

   @SerializedName("androidId")
   @Expose
   var androidId: String? = null
}
