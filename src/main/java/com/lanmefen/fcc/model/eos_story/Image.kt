/*
 * Gson-mapped image fields of a story; EosStoryList reads only original, as the picture.
 */
package com.lanmefen.fcc.model.eos_story

import com.google.gson.annotations.SerializedName

data class Image (
	@SerializedName("original") val original : String?,
	@SerializedName("raw") val raw : String?,
	@SerializedName("token") val token : String?
)
