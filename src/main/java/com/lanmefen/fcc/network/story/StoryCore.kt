/*
 * Suspend contract for paged story lists and for single story details looked up by id.
 */
package com.lanmefen.fcc.network.story

import com.lanmefen.fcc.model.VenueStory

interface StoryCore {
    suspend fun getStoryList(page: Int): List<VenueStory>
    suspend fun getStoryDetail(storyId: String): VenueStory
}
