/*
 * Implements StoryCore with a Retrofit StoryService that is built once in the constructor using
 * OkHttp, Gson and a coroutine call adapter. Both methods send the same app id string to the
 * service. Each replaces a null result with an empty value, so callers never receive null.
 */
package com.lanmefen.fcc.network.story

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.lanmefen.fcc.model.VenueStory
import com.lanmefen.fcc.network.Backend
import com.lanmefen.fcc.network.service.StoryService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class StoryManager : StoryCore {
    private val retrofit: Retrofit
    private val mediaService: StoryService

    init {

        val builder: Retrofit.Builder =
            Retrofit.Builder().baseUrl(Backend.url("https://content-hub.example"))
        val okHttpClientBuilder: OkHttpClient.Builder =
            OkHttpClient.Builder()

        val httpLoggingInterceptor = HttpLoggingInterceptor()

        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor)


        retrofit =
            builder
                .client(okHttpClientBuilder.build())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .build()

        mediaService = retrofit.create(StoryService::class.java)
    }

    override suspend fun getStoryList(page: Int): List<VenueStory> {
        // Builds the query map with the page as a string (page 2 becomes "2"), a fixed size of 20
        // and empty publish-date bounds. A null contentList becomes an empty list.
        return mediaService.getMediaList("YOUR_APP_ID", hashMapOf(
            "page" to page.toString(),
            "size" to "20",
            "start_publish_date" to "",
            "end_publish_date" to ""
        )
        ).contentList ?: listOf()
    }

    override suspend fun getStoryDetail(storyId: String): VenueStory {
        // A null detail becomes a default-constructed VenueStory, so callers must check its fields
        // rather than test for null.
        return mediaService.getMediaDetail("YOUR_APP_ID", storyId) ?: VenueStory()
    }

}
