/*
 * Extension helpers for Android views: blank-text checks on EditText, Glide URL loading and
 * sponsor-logo lookup on ImageView, and a one-shot callback after a view's first layout with
 * non-zero height.
 */
package com.lanmefen.fcc.utils.extensions

import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.lanmefen.fcc.R

/**
 * Text made only of whitespace counts as empty, so this and isEmpty always return opposite results
 * for the same field.
 */
fun EditText.isNotEmpty(): Boolean {
    return !text.isNullOrBlank()
}

fun EditText.isEmpty(): Boolean {
    return text.isNullOrBlank()
}

/**
 * A null or empty url skips Glide entirely, so the view keeps whatever image it already showed.
 */
fun ImageView.loadImage(url: String?) {
    if (!url.isNullOrEmpty())
        Glide.with(this)
            .load(url)
            .into(this)
}

// Runs f once, after the first layout pass that gives the view a non-zero height.
inline fun View.waitForLayout(crossinline f: () -> Unit) = with(viewTreeObserver) {
    addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes that still measure zero height leave the listener registered, so f
            // never runs if the view never gets a height.
            if (measuredHeight > 0) {
                // Removal goes through the view's current observer rather than the one captured by
                // with, because a captured observer can stop being alive.
                this@waitForLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}

/**
 * Maps a sponsor id to a drawable; useWhiteLogo matters only for ids 1, 9, 14, 16, 27, 29 and 32,
 * so (9, true) gives the lifecenter white logo while (3, true) still gives Braxton Brewing.
 */
fun ImageView.loadSponsorFromId(sponsorId: Int, useWhiteLogo: Boolean = false) {
    val resource = when (sponsorId) {
        1 -> if (useWhiteLogo) R.drawable.sponsor_allegiant_white else R.drawable.sponsor_allegiant_air
        2 -> R.drawable.sponsor_bodyarmor
        3 -> R.drawable.sponsor_braxton_brewing
        4 -> R.drawable.sponsor_buffalo
        5 -> R.drawable.sponsor_cintas
        6 -> R.drawable.sponsor_frisch
        7 -> R.drawable.sponsor_health_carousel
        8 -> R.drawable.sponsor_kellogs
        9 -> if (useWhiteLogo) R.drawable.sponsor_lifecenter_white else R.drawable.sponsor_lifecenter
        10 -> R.drawable.sponsor_medical_mutual
        11 -> R.drawable.sponsor_motz
        12 -> R.drawable.sponsor_senco
        13 -> R.drawable.sponsor_toyota
        14 -> if (useWhiteLogo) R.drawable.sponsor_first_financial_bank_white else R.drawable.sponsor_first_financial_bank
        15 -> R.drawable.sponsor_flofc
        16 -> if (useWhiteLogo) R.drawable.logo_toolbar_sponsor else R.drawable.sponsor_mercy_health
        17 -> R.drawable.sponsor_mercy_health_training_center_color
        18 -> R.drawable.sponsor_procter_gamble
        19 -> R.drawable.sponsor_kroger
        20 -> R.drawable.sponsor_star64
        21 -> R.drawable.sponsor_wdjo
        22 -> R.drawable.sponsor_adidas
        23 -> R.drawable.sponsor_anheuser_busch
        24 -> R.drawable.sponosr_cincinnati_bell
        25 -> R.drawable.sponsor_duhnkin
        26 -> R.drawable.sponsor_el_jimador
        27 -> if (useWhiteLogo) R.drawable.sponsor_heineken_white else R.drawable.sponsor_heineken_color
        28 -> R.drawable.sponsor_homeice
        29 -> if (useWhiteLogo) R.drawable.sponsor_klosterman_white else R.drawable.sponsor_klosterman_color
        30 -> R.drawable.sponsor_larosas
        31 -> R.drawable.sponsor_mikes_carwash
        32 -> if (useWhiteLogo) R.drawable.sponsor_galrotro_white else R.drawable.sponsor_galrotro
        33 -> R.drawable.sponsor_signature_hardware_1
        34 -> R.drawable.sponsor_skyline
        35 -> R.drawable.sponsor_tempoe
        3060 -> R.drawable.sponsor_pg_oldspice
        else -> android.R.color.transparent
    }

    // Runs for every id, so an unknown id such as 0 sets a transparent color and replaces any logo
    // shown before.
    setImageResource(resource)
}
