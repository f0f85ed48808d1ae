/*
 * Implements EosStoryCore over Retrofit. The constructor builds one OkHttp client, a Gson
 * converter and a coroutine call adapter, then creates an EosStoryService proxy that is kept for
 * the object's whole life. Each getEosStoriesById call passes the id to that proxy's getMediaList
 * and returns the result unchanged, so a null or an exception reaches the caller directly.
 */
package com.lanmefen.fcc.network.story

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.lanmefen.fcc.model.eos_story.EosStoryList
import com.lanmefen.fcc.network.Backend
import com.lanmefen.fcc.network.service.EosStoryService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EosStoryManager : EosStoryCore {
    private val retrofit: Retrofit
    private val eosStoryService: EosStoryService

    init {

        val builder: Retrofit.Builder =
            Retrofit.Builder().baseUrl(Backend.url("https://media-feed.example"))
        val okHttpClientBuilder: OkHttpClient.Builder =
            OkHttpClient.Builder()

        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Level NONE keeps the interceptor in the chain but logs nothing; raise it here to see
        // request and response traffic.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor)


        retrofit =
            builder
                .client(okHttpClientBuilder.build())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .build()

        eosStoryService = retrofit.create(EosStoryService::class.java)
    }

    override suspend fun getEosStoriesById(storyId: String): EosStoryList? {
        return eosStoryService.getMediaList(
            storyId
        )
    }

}
