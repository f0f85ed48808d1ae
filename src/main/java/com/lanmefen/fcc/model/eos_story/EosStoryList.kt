/*
 * Builds one VenueStory from the first item of a parsed story list.
 */
package com.lanmefen.fcc.model.eos_story

import com.lanmefen.fcc.model.VenueStory

class EosStoryList : ArrayList<EosStoryListItem>(){
    fun toVenueStory(): VenueStory {
        val item = VenueStory()
        // An empty list returns a VenueStory with no fields set here.
        getOrNull(0)?.let{ eosItem ->
            item.title = eosItem.fullTitle
            item.description = eosItem.body
            item.picture = eosItem.image?.original
            item.weblinkUrl = eosItem.webpageUrl
            item.videoUrl = eosItem.video?.brightcoveAssetId
            // A null or empty video id gives "article"; any other length gives "video".
            item.contentType = when(item.videoUrl?.length){
                (null) -> "article"
                (0) -> "article"
                else -> "video"
            }
        }
        return item
    }
}
