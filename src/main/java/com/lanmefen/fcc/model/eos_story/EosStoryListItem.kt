/*
 * Holds one story record as Gson maps it from JSON, with each property bound to its snake_case key
 * by @SerializedName.
 */
package com.lanmefen.fcc.model.eos_story

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null; EosStoryList reads only
 * fullTitle, body, image, webpageUrl and video.
 */
data class EosStoryListItem (
	@SerializedName("body") val body : String?,
	@SerializedName("full_title") val fullTitle : String?,
	@SerializedName("hide_native") val hideNative : Boolean?,
	@SerializedName("hide_primary_image") val hidePrimaryImage : Boolean?,
	@SerializedName("hide_web") val hideWeb : Boolean?,
	@SerializedName("id") val id : Int?,
	@SerializedName("image") val image : Image?,
	@SerializedName("language") val language : String?,
	@SerializedName("live_content") val liveContent : Boolean?,
	@SerializedName("mobile_alert_enabled") val mobileAlertEnabled : Boolean?,
	@SerializedName("mobile_alert_title") val mobileAlertTitle : Any?,
	@SerializedName("publish_date") val publishDate : Int?,
	@SerializedName("topics") val topics : List<String>?,
	@SerializedName("type") val type : String?,
	@SerializedName("updated_date") val updatedDate : Int?,
	@SerializedName("video") val video : Video?,
	@SerializedName("webpage_url") val webpageUrl : String?
)
