/*
 * Each constant carries the address of one social page. open hands that address to the system as a
 * view request started from the given activity.
 */
package com.lanmefen.fcc.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

/**
 * The club's pages on the social networks. open shows the page in whatever app handles the link
 * (the network's app or a browser).
 */
enum class Socials(val url: String) {
    YOUTUBE("https://www.youtube.example/fccincinnati"),
    FACEBOOK("https://www.facebook.example/fccincinnati"),
    INSTAGRAM("https://www.instagram.example/fccincinnati"),
    TWITTER("https://twitter.example/fccincinnati"),
    LINKEDIN("https://www.linkedin.example/company/fccincinnati");

    fun open(activity: FragmentActivity) {
        try {
            // If no installed app can handle the link, the exception is swallowed, so the tap does
            // nothing instead of crashing.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // no app on the device can show the link
        }
    }
}
