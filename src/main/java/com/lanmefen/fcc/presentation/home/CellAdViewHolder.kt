/*
 * Holds a list row with a banner ad view and starts loading an ad as soon as the holder is
 * created, so each new holder makes one ad request. A failed load is only logged, with the error
 * code turned into a short message.
 */
package com.lanmefen.fcc.presentation.home

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.lanmefen.fcc.R

import timber.log.Timber

class CellAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {

            val mAdView = view.findViewById<AdView>(R.id.adView)
            mAdView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    // Any code not listed here gives an empty message, so the log line ends right
                    // after the prefix.
                    val msg = when (errorCode) {
                        AdRequest.ERROR_CODE_INTERNAL_ERROR -> "Internal error"
                        AdRequest.ERROR_CODE_NO_FILL -> "NO Fill"
                        AdRequest.ERROR_CODE_NETWORK_ERROR -> "Network error"
                        AdRequest.ERROR_CODE_INVALID_REQUEST -> "Invalid request"
                        else -> ""
                    }
                    Timber.e("Ad: Error: $msg")
                }
            }
            view.findViewById<AdView>(R.id.adView)
                    .loadAd(AdRequest.Builder().build())
        }

}
