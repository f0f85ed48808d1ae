/*
 * Holds one story video record as parsed by Gson, with each property bound by @SerializedName to a
 * snake_case JSON key. Every property is nullable, so a key missing from the payload or sent as
 * JSON null simply leaves that property null.
 */
package com.lanmefen.fcc.model.eos_story

import com.google.gson.annotations.SerializedName

/**
 * duration, heliosId, publishDate and updatedDate are Int?, so the JSON numbers for them must fit
 * in a 32-bit Int for Gson to bind them.
 */
data class Video(
    @SerializedName("appletv_asset")
    val appletvAsset: String?,
    @SerializedName("body")
    val body: String?,
    @SerializedName("brightcove_account_id")
    val brightcoveAccountId: String?,
    @SerializedName("brightcove_ad_set_app_url")
    val brightcoveAdSetAppUrl: String?,
    @SerializedName("brightcove_ad_set_url")
    val brightcoveAdSetUrl: String?,
    @SerializedName("brightcove_asset_id")
    val brightcoveAssetId: String?,
    @SerializedName("brightcove_player_id")
    val brightcovePlayerId: String?,
    @SerializedName("brightcove_policy_key")
    val brightcovePolicyKey: String?,
    @SerializedName("distribution_asset")
    val distributionAsset: String?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("full_title")
    val fullTitle: String?,
    @SerializedName("helios_id")
    val heliosId: Int?,
    @SerializedName("image")
    val image: Image?,
    @SerializedName("ios_asset")
    val iosAsset: String?,
    @SerializedName("publish_date")
    val publishDate: Int?,
    @SerializedName("updated_date")
    val updatedDate: Int?,
    @SerializedName("webpage_url")
    val webpageUrl: String?
)
