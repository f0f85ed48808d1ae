/*
 * Declares Retrofit calls for venue stories keyed by an API key in the path: a list whose query
 * parameters come wholly from the caller's map, and one story by id.
 */
package com.lanmefen.fcc.network.service

import com.lanmefen.fcc.model.StoryResponse
import com.lanmefen.fcc.model.VenueStory

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface StoryService {


    @GET("/VenueFwk/V2/story/{emkit_api_key}")
    suspend fun getMediaList(
        @Path("emkit_api_key") emkitApiKey: String,
        @QueryMap queryMap: HashMap<String, String>
    ): StoryResponse


    @GET("/VenueFwk/story/{emkit_api_key}/{story_id}")
    suspend fun getMediaDetail(
        @Path("emkit_api_key") emkitApiKey: String,
        @Path("story_id") storyId: String
    ): VenueStory
}
