/*
 * Data binding adapters that put images into ImageView targets from URLs, bundled drawables or
 * lookup tables keyed by attribute values. Each adapter is a static function bound to one XML
 * attribute and runs whenever the bound value changes. URL adapters hand loading to Glide, while
 * blank input either clears the view or shows a local drawable.
 */
package com.lanmefen.fcc.utils.binding.adapters

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alnovex.emkitmanager.holder.SearchResultItem
import com.lanmefen.fcc.R
import jp.wasabeef.glide.transformations.CropTransformation
import java.util.Locale

object ImageBindingAdapter {

    /**
     * A null, empty or whitespace-only URL clears the drawable, so a reused view does not keep
     * showing an earlier image.
     */
    @BindingAdapter("src_url")
    @JvmStatic fun loadURL(imageView: ImageView, url: String?) {
        when {
            url.isNullOrBlank() -> imageView.setImageDrawable(null)
            else -> Glide.with(imageView).load(url).into(imageView)
        }
    }

    /**
     * The same placeholder is shown while loading, on failure and for a blank URL. Loaded images
     * are cropped to 500 by 500 from the top edge, so a tall image keeps its upper region.
     */
    @BindingAdapter("player_src")
    @JvmStatic fun loadPlayerURL(imageView: ImageView, url: String?) {
        when {
            url.isNullOrBlank() -> imageView.setImageResource(R.drawable.person_place_holder)
            else -> Glide.with(imageView).load(url)
                .apply(
                    RequestOptions()
                        .error(R.drawable.person_place_holder)
                        .placeholder(R.drawable.person_place_holder)
                        .transform(CropTransformation(500, 500, CropTransformation.CropType.TOP))
                )
                .into(imageView)
        }
    }

    /**
     * Handles blank URLs the same way as loadURL, but ties the Glide request to the view's Context
     * rather than to the view itself.
     */
    @BindingAdapter("src_logo")
    @JvmStatic fun loadLogoURL(imageView: ImageView, url: String?) {
        when {
            url.isNullOrBlank() -> imageView.setImageDrawable(null)
            else -> Glide.with(imageView.context).load(url).into(imageView)
        }
    }

    @BindingAdapter("story_type")
    @JvmStatic fun loadStroryIcon(imageView: ImageView, type: String?) {
        // Lowercasing with Locale.US lets VIDEO or Article match; a null or any other type leaves
        // the current image unchanged.
        when (type?.lowercase(Locale.US)) {
            "video" -> imageView.setImageResource(R.drawable.ic_video)
            "article" -> imageView.setImageResource(R.drawable.ic_news)
        }
    }

    /**
     * Maps a numeric sponsor id to a bundled logo. Numbers outside the table, such as 0 or 36, get
     * a transparent color resource instead; 3060 is a separate entry outside the 1 to 35 run.
     */
    @BindingAdapter("story_sponsor")
    @JvmStatic fun getSponsorLogo(imageView: ImageView, sponsorId: String) {
        try {
            // toInt throws NumberFormatException for text such as "abc" or " 12 " with spaces,
            // which skips setImageResource below.
            val logo = when (sponsorId.toInt()) {
                1 -> R.drawable.sponsor_allegiant_air
                2 -> R.drawable.sponsor_bodyarmor
                3 -> R.drawable.sponsor_braxton_brewing
                4 -> R.drawable.sponsor_buffalo
                5 -> R.drawable.sponsor_cintas
                6 -> R.drawable.sponsor_frisch
                7 -> R.drawable.sponsor_health_carousel
                8 -> R.drawable.sponsor_kellogs
                9 -> R.drawable.sponsor_lifecenter
                10 -> R.drawable.sponsor_medical_mutual
                11 -> R.drawable.sponsor_motz
                12 -> R.drawable.sponsor_senco
                13 -> R.drawable.sponsor_toyota
                14 -> R.drawable.sponsor_first_financial_bank
                15 -> R.drawable.sponsor_flofc
                16 -> R.drawable.sponsor_mercy_health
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
                27 -> R.drawable.sponsor_heineken_color
                28 -> R.drawable.sponsor_homeice
                29 -> R.drawable.sponsor_klosterman_color
                30 -> R.drawable.sponsor_larosas
                31 -> R.drawable.sponsor_mikes_carwash
                32 -> R.drawable.sponsor_galrotro
                33 -> R.drawable.sponsor_signature_hardware_1
                34 -> R.drawable.sponsor_skyline
                35 -> R.drawable.sponsor_tempoe
                3060 -> R.drawable.sponsor_pg_oldspice
                else -> android.R.color.transparent
            }
            imageView.setImageResource(logo)
        } catch (e: Exception) {
            // non-numeric sponsor ids leave the image untouched
        }
    }

    @BindingAdapter("searchItemIcon")
    @JvmStatic fun setSearchItemIcon(view: ImageView, item: SearchResultItem?) {
        when {
            // A poi result without an image URL gets the bundled poi drawable; every other case,
            // including a null item, goes to Glide.
            item?.entityType == "poi" && item.imageUrl.isNullOrEmpty() -> {
                Glide.with(view).load(R.drawable.poi).into(view)
            }
            else -> {
                // The thumbnail is used only when imageUrl is null, not when it is empty; if both
                // are null, Glide is given null.
                Glide.with(view)
                    .load(item?.imageUrl ?: item?.thumbnail)
                    .into(view)
            }
        }
    }
}
