/*
 * Suspend contract for loading an EosStoryList by story id; the result may be null.
 */
package com.lanmefen.fcc.network.story

import com.lanmefen.fcc.model.eos_story.EosStoryList

interface EosStoryCore {
    suspend fun getEosStoriesById(storyId: String): EosStoryList?
}
