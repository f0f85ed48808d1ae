/*
 * Declares one suspend Retrofit call that returns an EosStoryList of posts filtered by the given
 * post_id.
 */
package com.lanmefen.fcc.network.service

import com.lanmefen.fcc.model.eos_story.EosStoryList

import retrofit2.http.GET
import retrofit2.http.Query

interface EosStoryService {

    @GET("/v1/www.club-site.example/posts?token=YOUR_EOS_TOKEN")
    suspend fun getMediaList(
        @Query("post_id") eosStoryId: String,
    ): EosStoryList

}
