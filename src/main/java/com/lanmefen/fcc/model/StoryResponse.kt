/*
 * Holds the story list Gson parses from contentList, which may be null.
 */
package com.lanmefen.fcc.model

import com.google.gson.annotations.SerializedName

data class StoryResponse(
    @SerializedName("contentList")
    val contentList: List<VenueStory>?
)
