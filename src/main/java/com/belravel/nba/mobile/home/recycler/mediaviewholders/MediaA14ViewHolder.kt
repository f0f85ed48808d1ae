/*
 * Binds a feed card that shows up to two media items side by side. Each slot has its own title,
 * date, thumbnail, live badge, type icon, read overlay and share or bookmark button. bind reads
 * the card's media items and registers an impression callback when exactly two are present. It
 * then hands each slot's views to bindMediaItem, which fills them and attaches click handlers that
 * either resolve a link or start playback. The styling overrides apply colors and corner radius to
 * both slots together, and updateStyling runs after binding even when the card yields no media
 * items.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.lanmefen.fcc.R
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.IsItemReadTask
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.media.MediaActivity
import com.belravel.nba.mobile.media.MediaIconFactory
import com.belravel.nba.mobile.media.cache.SavedMediaCache
import com.belravel.nba.mobile.ui.YCShareButtonView
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import java.text.ParseException

class MediaA14ViewHolder(itemView: View, provider: MiscDataProvider?) :
    BaseMediaViewHolder(itemView, provider) {
    /**
     * Views of the first slot, looked up once per holder; the second slot below mirrors them with
     * the 2-suffixed ids.
     */
    private val card1Container = itemView.findViewById<ViewGroup>(R.id.card_media_container1)
    private val cardView1 = itemView.findViewById<CardView>(R.id.card_media_cardview1)
    private val card1mediaTitle = itemView.findViewById<TextView>(R.id.card_media_title1)
    private val card1mediaImage = itemView.findViewById<ImageView>(R.id.card_media_image1)
    private val card1LiveIndicator = itemView.findViewById<ImageView>(R.id.card_media_live_indicator1)
    private val card1mediaIconOverlay = itemView.findViewById<ImageView>(R.id.card_media_overlay_icon1)
    private val card1date = itemView.findViewById<TextView>(R.id.card_media_date1)
    private val card1ShareButton = itemView.findViewById<YCShareButtonView>(R.id.card_media_share_button1)
    private val card1mediaReadOverlay = itemView.findViewById<View>(R.id.card_media_read_overlay1)

    private val card2Container = itemView.findViewById<ViewGroup>(R.id.card_media_container2)
    private val cardView2 = itemView.findViewById<CardView>(R.id.card_media_cardview2)
    private val card2mediaTitle = itemView.findViewById<TextView>(R.id.card_media_title2)
    private val card2mediaImage = itemView.findViewById<ImageView>(R.id.card_media_image2)
    private val card2LiveIndicator = itemView.findViewById<ImageView>(R.id.card_media_live_indicator2)
    private val card2mediaIconOverlay = itemView.findViewById<ImageView>(R.id.card_media_overlay_icon2)
    private val card2date = itemView.findViewById<TextView>(R.id.card_media_date2)
    private val card2ShareButton = itemView.findViewById<YCShareButtonView>(R.id.card_media_share_button2)
    private val card2mediaReadOverlay = itemView.findViewById<View>(R.id.card_media_read_overlay2)

    override fun bind(card: ShadowCard) {
        val mediaItems = Card.getMediaItems(card)
        if (mediaItems != null) {
            // The impression action is registered only for exactly two items, since it reports
            // both ids; a one-item card registers no custom impression here.
            if (mediaItems.size == 2) {
                cardView.setCardImpCustomAction {
                    cardView.redesignAnalyticsReporter.reportA14CardImpressionEvent(
                        cardView.major,
                        cardView.minor,
                        mediaItems[0].id,
                        mediaItems[1].id,
                        Config.APP_ID,
                        card.analyticsId
                    )
                }
            }

            // Each slot is bound only if its item exists. A card with one item hides the second
            // slot.
            if(mediaItems.size > 0) {
                val mediaItem = mediaItems[0]
                bindMediaItem(
                    mediaItem,
                    card1mediaTitle,
                    card1date,
                    card1mediaImage,
                    card1ShareButton,
                    card1Container,
                    card.analyticsId,
                    card1mediaIconOverlay,
                    card1LiveIndicator,
                    card1mediaReadOverlay,
                    card.style
                )
            }

            if(mediaItems.size > 1) {
                // The second slot is shown again explicitly because this holder can be reused
                // after binding a one-item card, which hid it in the else branch below.
                cardView2.show()
                card2Container.show()
                val mediaItem = mediaItems[1]
                bindMediaItem(
                    mediaItem,
                    card2mediaTitle,
                    card2date,
                    card2mediaImage,
                    card2ShareButton,
                    card2Container,
                    card.analyticsId,
                    card2mediaIconOverlay,
                    card2LiveIndicator,
                    card2mediaReadOverlay,
                    card.style
                )
            } else {
                cardView2.hide()
                card2Container.hide()
            }
        }
        updateStyling(card.style)

    }

    private fun bindMediaItem (
        mediaItem: MediaItem,
        titleView: TextView,
        dateView: TextView,
        mediaImage: ImageView,
        shareButton: YCShareButtonView,
        container: View,
        analyticsId: String,
        mediaOverlay: ImageView?,
        liveIndicator: ImageView,
        mediaReadOverlay: View,
        style: Style
    ) {
        // Stamps the item with this card's major so the click analytics and share data set later
        // read it back through resourceMajor.
        mediaItem.resourceMajor = cardView.major

        titleView.text = mediaItem.title

        try {
            // If formatting throws ParseException, the raw date_string is shown instead, so the
            // date view always gets some text.
            dateView.text = DateFormatter.formatDate(mediaItem.dateObject,
                DateFormatter.DATE_FORMATTER_MONTH_SHORT)
        } catch (e: ParseException) {
            dateView.text = mediaItem.date_string
        }

        // The date text is filled before visibility is decided, so a style that hides the date
        // still leaves the formatted text in the view.
        if (style.showDate) {
            dateView.show()
        } else {
            dateView.hide()
        }

        // The live badge needs all three: the item is live now, the style enables the badge, and
        // the config flag allows live media cards.
        if (mediaItem.live_now && style.liveIndicatorEnabled
            && Config.USE_LIVE_ASSET_MEDIA_CARDS
        ) {
            liveIndicator.show()
        } else {
            liveIndicator.hide()
        }

        // Show the media type icon as the image for now b/c the media has not been fetched from the network yet
        mediaImage.setImageBitmap(
            MediaIconFactory.getGenericBitmap(
                getContext(),
                mediaItem.type
            )
        )
        // Load the media's thumbnail image in the background
        if (mediaItem.fullImageUrl.trim().isNotEmpty()) {
            // The URL is trimmed before both the check and the load; a blank or whitespace-only
            // URL leaves the generic type icon as the final image.
            Glide.with(getContext()).load(mediaItem.fullImageUrl.trim()).into(mediaImage)
        }
        // Read state is handled only for items that are not live events; for live events the
        // overlay keeps whatever visibility it had.
        if (!mediaItem.live_event && null != mediaReadOverlay) {
            // The id falls back in order: item id if non-empty, else groupId if non-empty, else
            // null. For example, id "" with groupId "g7" yields "g7".
            val id: String? = if (TextUtils.isEmpty(mediaItem.id)) {
                if (TextUtils.isEmpty(mediaItem.groupId)) null else mediaItem.groupId
            } else {
                mediaItem.id
            }
            if(id != null) {
                // Hands the overlay and the chosen id to IsItemReadTask; with no usable id the
                // overlay is simply hidden instead.
                IsItemReadTask(mediaReadOverlay, context).execute(id)
            } else {
                mediaReadOverlay.hide()
            }
        }

        // mediaOverlay is nullable, and when it is null no type icon is touched. Only AUDIO and
        // VIDEO get an icon; every other type hides it.
        mediaOverlay?.run {
            when(mediaItem.type) {
                MediaItem.Type.AUDIO -> {
                    setImageResource(R.drawable.audio_button_alt)
                    show()
                }
                MediaItem.Type.VIDEO -> {
                    setImageResource(R.drawable.video_play_button_alt)
                    show()
                }
                else -> {
                    hide()
                }
            }
        }


        // play the media
        container.setOnClickListener {

            // Every click first reports a card click, built with content type Media, the card's
            // analytics id, position -1 and the item id, whichever path follows.
            val redesignAnalyticsReporter = cardView.redesignAnalyticsReporter
            redesignAnalyticsReporter.reportCardClickEvent(
                cardView.major,
                cardView.minor,
                redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                    Card.ContentType.Media,
                    analyticsId,
                    -1,
                    mediaItem.id
                ), Config.APP_ID
            )

            // A non-empty clickthrough URL takes priority over playback. The resolver is reached
            // through a safe call, so if get() returns null the click does nothing beyond the
            // analytics above.
            if (!TextUtils.isEmpty(mediaItem.cardData.clickthroughURL)) {
                YCUrlResolver.get()?.resolveUrl(
                    mediaItem.cardData.clickthroughURL,
                    context
                )
            } else {
                // Without a clickthrough URL, the item click is registered with the major stamped
                // at bind time, then playback starts, passing "VOD" for video items and null
                // otherwise.
                AnalyticsManager.registerMediaItemClickEvent(
                    mediaItem.resourceMajor,
                    mediaItem.resourceMinor,
                    mediaItem.id,
                    null
                )
                // play the media
                MediaActivity.playMediaItem(
                    getContext(),
                    mediaItem, if (mediaItem.type == MediaItem.Type.VIDEO) "VOD" else null, null
                )


            }
            // After either path, a non-live-event item's read overlay is made visible at once, so
            // the slot looks read without waiting for a new bind.
            if (!mediaItem.live_event) mediaReadOverlay.visibility =
                View.VISIBLE
        }

        // The button ends up in one of several states: hidden by style, a more menu, a bookmark
        // toggle, a share icon, or hidden because the item is not shareable.
        if (style.showShareButton){
            if(Config.USE_CARDS_MEDIA_OPTIONS) {
                // With media options on, shareable items open the provider's action sheet; if
                // provider is null the click does nothing.
                if(mediaItem.social.isShareable) {
                    shareButton.setImageResource(R.drawable.icon_more_vertical)
                    shareButton.setOnClickListener {
                        provider?.showCardMediaActionSheet(mediaItem, style)
                    }
                } else {
                    // Non-shareable items turn the button into a bookmark, and the icon reflects
                    // the saved state at bind time.
                    val iconResId:Int = if( SavedMediaCache.getInstance(context).isMediaItemSaved(mediaItem.id)) {
                        R.drawable.icon_bookmark_fill
                    } else {
                        R.drawable.icon_bookmark
                    }
                    shareButton.setImageResource(iconResId)
                    shareButton.setOnClickListener {
                        // Each click re-reads the cache rather than the icon shown, so the toggle
                        // follows the cache's current state and flips the icon to match the action
                        // taken.
                        if( SavedMediaCache.getInstance(context).isMediaItemSaved(mediaItem.id)) {
                            shareButton.setImageResource(R.drawable.icon_bookmark)
                            SavedMediaCache.getInstance(context).removeMediaItem(mediaItem.id,context)
                        } else {
                            shareButton.setImageResource(R.drawable.icon_bookmark_fill)
                            SavedMediaCache.getInstance(context).storeSelectedMedia(mediaItem, context)
                        }
                     }
                }
                shareButton.show()
            } else {
                // With media options off, only shareable items show the button, loaded with the
                // item and its stamped major and minor for sharing.
                if( mediaItem.social.isShareable) {
                    shareButton.setImageResource(R.drawable.icon_share)
                    shareButton.setShareData(mediaItem, mediaItem.resourceMajor, mediaItem.resourceMinor)
                    shareButton.show()
                } else {
                    shareButton.hide()
                }
            }
        } else {
            shareButton.hide()
        }

    }

    /**
     * The primary color tints both titles and both share buttons, so the button icon always
     * matches the title color.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        card1mediaTitle.setTextColor(color)
        card2mediaTitle.setTextColor(color)
        card1ShareButton.setColorFilter(color)
        card2ShareButton.setColorFilter(color)
    }

    /**
     * The secondary color applies only to the two date views.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        card1date.setTextColor(color)
        card2date.setTextColor(color)
    }

    /**
     * The card views get the radius converted from dp to pixels, while getStyledRectangleDrawable
     * receives the unconverted borderRadius and a border width of 1. The same drawable instance
     * becomes the background of both containers.
     */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        borderRadius: Int
    ) {
        cardView1.radius = UiUtils.dpToPixels(borderRadius)
        cardView2.radius = UiUtils.dpToPixels(borderRadius)
        val drawable = GradientDrawable().getStyledRectangleDrawable(
            cardBGColor,
            cardBorderColor,
            1,
            borderRadius
        )
        card1Container.background = drawable
        card2Container.background = drawable
    }
}
