/*
 * Binds one media card (video, audio or other media) into a recycled list item and manages inline
 * playback inside it. `bind` reads the card's media item and style, fills or hides each optional
 * view, and restores the inline audio controller if this item is the one playing. It then installs
 * click listeners. These choose between the inline video player (the Brightcove or IMA player
 * class), the shared inline audio manager from `MiscDataProvider`, and a generic path that opens a
 * URL or `MediaActivity`. `onDetachedFromWindow` stops playback tied to this item and ends its
 * inline page view. The application-wide `inlineVideosViewed` map, keyed by media id, links the
 * page view started on click to the one ended on detach.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.bumptech.glide.Glide
import com.lanmefen.fcc.R
import com.belravel.common.android.analytics.AdobeManager
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.toTitleCase
import com.belravel.common.android.ui.ProgressSpinner
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.application.NBAMobileApplication
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.ui.RoundedCardImageView
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.IsItemReadTask
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.PresetItemViewResolver
import com.belravel.nba.mobile.home.recycler.inlineaudioplayer.InlineAudioPlayer
import com.belravel.nba.mobile.home.recycler.inlinevideoplayer.ImaInlineVideoPlayer
import com.belravel.nba.mobile.media.MediaActivity
import com.belravel.nba.mobile.media.MediaIconFactory
import com.belravel.nba.mobile.media.cache.SavedMediaCache
import com.belravel.nba.mobile.ui.YCShareButtonView
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.video.BrightcoveInlineVideoPlayer
import com.belravel.nba.mobile.video.ima.FullScreenImaVideoPlayerActivity
import com.belravel.nba.mobile.video.ima.ImaVideoView
import java.io.Serializable
import java.util.Locale

/**
 * Every view is looked up once per holder and may be null when the layout lacks that id, so each
 * use in `bind` checks for null and the same class serves several card layouts. `provider`
 * supplies the inline audio manager, the parent activity and the action sheet; when it is null,
 * audio restore and inline audio are skipped.
 */
open class BaseMediaViewHolder(itemView: View,
                               protected val provider: MiscDataProvider?) : BaseViewHolder(itemView) {

    /**
     * Holds the id of the item last bound. Detach and the click handlers use it to match the
     * playing inline item and to key the page-view map; it stays "" until the first `bind`.
     */
    var mMediaItemId: String = ""
    /**
     * Hosts the inline player or audio controller. Each play path clears it with `removeAllViews`
     * and refills it.
     */
    val inlineMediaViewContainer: ViewGroup? = itemView.findViewById(R.id.card_media_inline_video_player_container)
    val progressSpinner: ProgressSpinner? = itemView.findViewById(R.id.video_spinner)
    /**
     * Frame around the spinner. The play paths add it to the container after the player view, so
     * it draws above the player.
     */
    val spinnerContainer: ViewGroup? = itemView.findViewById(R.id.video_spinner_frame)
    protected val mediaTitle: TextView? = itemView.findViewById(R.id.card_media_title)
    protected val mediaDate: TextView? = itemView.findViewById(R.id.card_media_date)
    protected val mediaDescription: TextView? = itemView.findViewById(R.id.card_media_desc)
    protected val mediaImage: ImageView? = itemView.findViewById(R.id.card_media_image)
    protected val mediaReadOverlay: View? = itemView.findViewById(R.id.card_media_read_overlay)
    protected val mediaDuration: TextView? = itemView.findViewById(R.id.card_media_duration)
    protected val mediaLabel: TextView? = itemView.findViewById(R.id.card_media_label)
    protected val mediaOverlayIcon: ImageView? = itemView.findViewById(R.id.card_media_overlay_icon)
    /**
     * Only wired in `bind` for VIDEO items on cards with inline video enabled. The IMA path also
     * places it in the player container, and the player's callbacks show or hide it.
     */
    protected val mediaFullScreenVideoToggle: ImageView? = itemView.findViewById(R.id.card_media_full_screen_toggle)
    protected val shareButton: YCShareButtonView? = itemView.findViewById(R.id.card_media_share_button)
    protected val mediaTitleContainer: ViewGroup? = itemView.findViewById(R.id.card_media_title_container)
    protected val mediaTitleDivider: View? = itemView.findViewById(R.id.card_media_title_divider)
    protected val mediaAuthor: TextView? = itemView.findViewById(R.id.card_media_author)
    protected val mediaSponsorImage: ImageView? = itemView.findViewById(R.id.card_media_sponsor_logo)
    protected val mediaLiveIndicator: ImageView? = itemView.findViewById(R.id.card_media_live_indicator)
    protected val roundedCardImageView: RoundedCardImageView? = itemView.findViewById(R.id.card_media_rounded_image_container)

    /**
     * Set only when a new inline video page view starts, and stored in `inlineVideosViewed` under
     * `mMediaItemId`.
     */
    lateinit var inlineAnalyticsKey: String
    /**
     * Must be assigned before `bind` restores audio or any inline click runs, or the `lateinit`
     * read throws. Every play path calls it before clearing the container.
     */
    lateinit var inlineMediaPlaybackPreAction:() -> Unit
    /**
     * Handed to each inline player and the audio manager as their on-pause callback.
     */
    lateinit var inlineMediaPlaybackPauseAction:() -> Unit
    /**
     * Assigned later in `bind` than the card click listener that calls it. This works because that
     * listener only reads the property when clicked.
     */
    lateinit var inlineVideoAction: View.OnClickListener
    lateinit var inlineAudioAction: View.OnClickListener
    /**
     * `bind` sets this to true when it shows a duration for a VIDEO or AUDIO item.
     */
    var durationTextEnabled: Boolean = false
    /**
     * When true, the live label uses the lower-case resource and the type label is lowercased and
     * then passed through `toTitleCase`. When false, the upper-case live resource and the raw card
     * label are used.
     */
    var isMediaLabelTitleCase: Boolean = false
    var liveIndicatorEnabled: Boolean = false

    /**
     * The full-screen toggle sets this to false before calling `onDetachedFromWindow`, so the
     * inline page view is not ended on that hand-off. Detach always resets it to true.
     */
    var shouldEndPageView = true


    /**
     * Fills the views in a fixed order: title, image, read overlay, texts, labels, icons and
     * sponsor logo. It then restores audio, installs the click listeners, sets up share or
     * bookmark, applies typefaces and ends with `updateStyling`.
     */
    override fun bind(card: ShadowCard) {
        // Without a media item the holder is left as it was; no view is reset.
        val mediaItem = Card.getMediaItem(card) ?: return
        // Stamps the item with the card's major resource, which later click events report as
        // `mediaItem.resourceMajor`.
        mediaItem.setResourceMajor(cardView.major)

        mMediaItemId = mediaItem.id

        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, mediaItem.id))

        // Uses the device's default locale, so "Game Recap" becomes "GAME RECAP".
        if(card.style.showTitleUppercase) {
            mediaTitle?.text = mediaItem.title.uppercase(Locale.getDefault())
        } else {
            mediaTitle?.text = mediaItem.title
        }

        // We'll replace this with the actual img, if we can, in the `fullImageUrl.notBlank` block below, if needed:
        mediaImage?.let { imageView ->
            imageView.setImageBitmap(MediaIconFactory.getGenericBitmap(context, mediaItem.type))

            // The generic icon set just above shows until Glide delivers the image. A URL of "  "
            // trims to blank and loads nothing, so the icon stays.
            mediaItem.fullImageUrl?.trim()?.takeIf { it.isNotBlank() }?.let { url ->
                Glide.with(context).load(url)
                    .into(imageView)
            }
        }

        // While any inline audio plays, or for a live event, the overlay is left untouched.
        if (mediaReadOverlay != null) {
            val isInlineAudioPlaying = provider?.inlineAudioManager?.isPlaying ?: false
            if (!isInlineAudioPlaying && !mediaItem.live_event) {
                // Falls back to the group id when the item id is empty. Id "" with groupId "g1"
                // checks "g1"; id "" with groupId null or "" hides the overlay.
                val mediaId: String? = when {
                    mediaItem.id.isEmpty() -> {
                        if (mediaItem.groupId.isNullOrEmpty()) null
                        else mediaItem.groupId
                    }
                    else -> mediaItem.id
                }

                if (mediaId != null) {
                    // The task receives the overlay view and decides its visibility from the read
                    // state of `mediaId`.
                    IsItemReadTask(mediaReadOverlay, context).execute(mediaId)
                } else {
                    mediaReadOverlay.hide()
                }
            }
        }

        if (mediaAuthor != null) {
            if (card.style.showMediaAuthor && !TextUtils.isEmpty(mediaItem.author)) {
                mediaAuthor.text = mediaItem.author
                mediaAuthor.show()
            } else
                mediaAuthor.hide()
        }
        if (mediaDescription != null) {
            if (card.style.showMediaDescription) {
                mediaDescription.text = mediaItem.description
                mediaDescription.show()
            } else mediaDescription.hide()

            // Carousel and grid cards copy the description's max lines into min lines, so the view
            // keeps that many lines even for short text. A max of -1 means the height was set in
            // pixels, and nothing is copied.
            if (card.cardType == Card.CardType.Carousel || card.cardType == Card.CardType.Grid) {
                val lineCount = mediaDescription.maxLines
                if (lineCount != -1) {
                    mediaDescription.minLines = lineCount
                }
            }

        }

        if (mediaDuration != null) {
            // Only VIDEO and AUDIO with a nonzero duration show it. For example, a VIDEO with
            // `durationMillis` 0 hides the text.
            if ((mediaItem.type != MediaItem.Type.VIDEO && mediaItem.type != MediaItem.Type.AUDIO) || mediaItem.durationMillis == 0L) {
                mediaDuration.hide()
            } else {
                mediaDuration.text = mediaItem.formattedMediaDuration
                mediaDuration.show()
                durationTextEnabled = true
            }
        }

        if (mediaLabel != null) {
            // The label text is chosen in this order: a non-blank style label first; then the live
            // text when the item is live now, the style allows live indicators and
            // `USE_LIVE_ASSET_MEDIA_CARDS` is off; otherwise the type label.
            if (card.style.showMediaTypeLabel) {
                if (card.style.mediaTypeIndicatorLabel.isNotBlank()) {
                    mediaLabel.text = card.style.mediaTypeIndicatorLabel
                } else if (mediaItem.live_now && card.style.liveIndicatorEnabled && !Config.USE_LIVE_ASSET_MEDIA_CARDS) {
                    if (isMediaLabelTitleCase) {
                        mediaLabel.text = context.resources.getString(R.string.card_base_live_lower)
                    } else {
                        mediaLabel.text = context.resources.getString(R.string.card_base_live_upper)
                    }
                } else {
                    if (isMediaLabelTitleCase) {
                        mediaLabel.text = MediaItem.Type.toCardLabel(mediaItem.type).lowercase(Locale.getDefault()).toTitleCase()
                    } else {
                        mediaLabel.text = MediaItem.Type.toCardLabel(mediaItem.type)
                    }
                }

                mediaLabel.show()
            } else {
                mediaLabel.hide()
            }
        }

        if (mediaDate != null) {
            if (card.style.showDate) {
                mediaDate.show()
            } else {
                mediaDate.hide()
            }
        }

        if (mediaLiveIndicator != null) {
            // This icon needs `USE_LIVE_ASSET_MEDIA_CARDS` on, while the live label text above
            // needs it off. The live state therefore never picks both.
            if (mediaItem.live_now && card.style.liveIndicatorEnabled && Config.USE_LIVE_ASSET_MEDIA_CARDS) {
                mediaLiveIndicator.show()
                liveIndicatorEnabled = true
            } else {
                mediaLiveIndicator.hide()
            }
        }

        if (mediaOverlayIcon != null) {
            // Only VIDEO and AUDIO get a play-style overlay icon; every other type hides it.
            when (mediaItem.type) {
                MediaItem.Type.VIDEO -> {
                    mediaOverlayIcon.setImageResource(R.drawable.video_play_button_alt)
                    mediaOverlayIcon.show()
                }
                MediaItem.Type.AUDIO -> {
                    mediaOverlayIcon.setImageResource(R.drawable.audio_button_alt)
                    mediaOverlayIcon.show()
                }
                else -> mediaOverlayIcon.hide()
            }
        }

        // The logo is shown when the style has a sponsor URL, and hidden otherwise.
        if (mediaSponsorImage != null && card.style.sponsorLogoUrl.trim().isNotEmpty()){
            // Loads the trimmed URL through the sponsor view's own context.
            Glide.with(mediaSponsorImage.context)
                    .load(card.style.sponsorLogoUrl.trim())
                    .into(mediaSponsorImage)
            mediaSponsorImage.show()
        } else {
            mediaSponsorImage?.hide()
        }

        // Restore the inline audio controller if this item is the one currently playing
        if (provider?.inlineAudioManager?.isPlaying == true && mMediaItemId.isNotEmpty() && provider.inlineAudioManager.playingMediaItemId.equals(mediaItem.id) && inlineMediaViewContainer != null && progressSpinner != null && spinnerContainer != null) {
            // Runs only when the audio manager is playing this exact item and all three inline
            // views exist. It rebuilds the controller in a recycled holder and hands playback back
            // to it instead of restarting it.
            inlineMediaPlaybackPreAction()

            inlineMediaViewContainer.removeAllViews()
            inlineMediaViewContainer.addView(provider.inlineAudioManager.inflateAudioControllerView(inflater, inlineMediaViewContainer))
            // Added after the controller so the spinner frame draws above it.
            inlineMediaViewContainer.addView(spinnerContainer)

            // Keeps the current audio session and rewires its spinner, activity and pause
            // callbacks to this holder.
            provider.inlineAudioManager.maintainVHInlinePlayingState(context, mediaItem)
                .setShowSpinnerAction {
                    showSpinner()
                }
                .setHideSpinnerAction {
                    hideSpinner()
                }
                .setParentActivity(provider.activityRef)
                .setOnPauseBehavior {
                    inlineMediaPlaybackPauseAction()
                }
                .continueInlineAudioPlayBack()
        }

        // A VIDEO click plays inline only for the MLS league and an AUDIO click only for NFL or
        // MLS, each needing the style flag and a container. Every other case takes the generic
        // path.
        val onClickAction = View.OnClickListener {
            if (mediaItem.type === MediaItem.Type.VIDEO && card.style.inlineVideoEnabled && inlineMediaViewContainer != null &&
                    PresetItemViewResolver.League.getLeague() === PresetItemViewResolver.League.MLS) {
                // Passes the image as the clicked view; the inline action ignores its argument.
                inlineVideoAction.onClick(mediaImage)
            } else if (mediaItem.type === MediaItem.Type.AUDIO &&
                    card.style.inlineAudioEnabled && inlineMediaViewContainer != null &&
                    (PresetItemViewResolver.League.getLeague() === PresetItemViewResolver.League.NFL || PresetItemViewResolver.League.getLeague() === PresetItemViewResolver.League.MLS)) {
                inlineAudioAction.onClick(mediaImage)
            } else {
                handleGenericOnClickAction(mediaItem)
            }
        }

        // The same listener goes to the card itself, the image and the rounded image.
        cardOnClickAction = onClickAction
        mediaImage?.setOnClickListener(onClickAction)
        roundedCardImageView?.setOnClickListener(onClickAction)

        cardView.isInlineVideo = card.style.inlineVideoEnabled

        // Plays video inside the card for NFL and MLS and falls back to the generic path for other
        // leagues. Clicking the item already playing in the matching player is ignored.
        inlineVideoAction = View.OnClickListener {
            if (PresetItemViewResolver.League.getLeague() === PresetItemViewResolver.League.NFL ||
                    PresetItemViewResolver.League.getLeague() === PresetItemViewResolver.League.MLS) {
                if (mediaItem.video_type == MediaItem.VideoType.BRIGHTCOVE) {
                    if (BrightcoveInlineVideoPlayer.isPlaying() && (BrightcoveInlineVideoPlayer.getPlayingMediaItemId().equals(mediaItem.id))) {
                        return@OnClickListener
                    }
                } else {
                    if (ImaInlineVideoPlayer.isPlaying() && (ImaInlineVideoPlayer.getPlayingMediaItemId().equals(mediaItem.id))) {
                        return@OnClickListener
                    }
                }

                // Does nothing unless the container, spinner and spinner frame all exist.
                if (inlineMediaViewContainer != null && progressSpinner != null && spinnerContainer != null) {

                    MediaActivity.markItemAsRead(mediaItem, context)

                    // Only one inline medium plays at a time, so any audio is stopped before video
                    // starts.
                    provider?.inlineAudioManager?.stopCurrentAudioPlayBackIfExists()

                    // The map must already be non-null here. A page view starts only the first
                    // time this id is played; first the page views for every id already in the map
                    // are ended. A second play of the same id registers no click events.
                    if (!NBAMobileApplication.inlineVideosViewed!!.containsKey(mMediaItemId)) {
                        for ((key) in NBAMobileApplication.inlineVideosViewed!!) {
                            AnalyticsManager.endPageView(NBAMobileApplication.inlineVideosViewed!![key])
                            DLog.v("INLINE_VIDEO", "Pageview ended")
                        }

                        AnalyticsManager.registerCardViewClickEvent(cardView.major, cardView.minor, cardView.typeMinor, Config.APP_ID)
                        AnalyticsManager.registerMediaItemClickEvent(mediaItem.resourceMajor, mediaItem.resourceMinor, mediaItem.id, null)
                        inlineAnalyticsKey = AnalyticsManager.startPageView(context.resources.getString(R.string.analytics_res_major_inline_video), mMediaItemId, null, null)
                        NBAMobileApplication.inlineVideosViewed!![mMediaItemId] = inlineAnalyticsKey
                        if (AdobeManager.ADOBE_ENABLED)
                            AdobeManager.trackPageView(context.resources.getString(R.string.analytics_res_major_inline_video), null , null)
                        DLog.v("INLINE_VIDEO", "Pageview started")
                    }
                    // Called before the container is cleared, as in every play path.
                    inlineMediaPlaybackPreAction()

                    inlineMediaViewContainer.removeAllViews()

                    // Brightcove items get an ExoPlayer-based view, which must be added to the
                    // container before `finishInitialization`.
                    if (mediaItem.video_type == MediaItem.VideoType.BRIGHTCOVE) {
                        val videoView = BrightcoveExoPlayerVideoView(context)
                        // Makes the player fill the container on every side.
                        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                        videoView.layoutParams = lp
                        inlineMediaViewContainer.addView(videoView)
                        videoView.finishInitialization()
                        inlineMediaViewContainer.addView(spinnerContainer)

                        // `provider` must be non-null on this path. The player is only started
                        // when an activity reference exists; otherwise the empty video view and
                        // spinner stay.
                        provider!!.activityRef?.let {
                            BrightcoveInlineVideoPlayer.init(mediaItem, context)
                                .setShowSpinnerBehavior {
                                    showSpinner()
                                }
                                .setHideSpinnerBehavior {
                                    hideSpinner()
                                }
                                .setParentActivity(it)
                                .setOnPauseBehavior {
                                    inlineMediaPlaybackPauseAction()
                                }
                                .setUpVideoViewAndPlay(videoView)
                        }
                    } else {
                        // Every other video type uses the IMA view. The full-screen toggle is
                        // added last, above the spinner, and the player shows or hides it through
                        // the callbacks below.
                        val videoView = ImaVideoView(context)
                        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                        videoView.layoutParams = lp
                        inlineMediaViewContainer.addView(videoView)
                        inlineMediaViewContainer.addView(spinnerContainer)
                        mediaFullScreenVideoToggle?.let { inlineMediaViewContainer.addView(it) }

                        // `initImaController` runs before `loadPrerollConfigAndPlay`, so playback
                        // starts only after the controller is set up.
                        ImaInlineVideoPlayer.init(mediaItem, context)
                            .setShowSpinnerBehavior {
                                showSpinner()
                            }
                            .setHideSpinnerBehavior {
                                hideSpinner()
                            }
                            .setHideFullScreenToggleBehavior {
                                mediaFullScreenVideoToggle?.hide()
                            }
                            .setShowFullScreenToggleBehavior {
                                mediaFullScreenVideoToggle?.show()
                            }
                            .setOnPauseBehavior {
                                inlineMediaPlaybackPauseAction()
                            }
                            .setVideoView(videoView)
                            .setVideoViewContainer(inlineMediaViewContainer)
                            .initImaController()
                            .loadPrerollConfigAndPlay()
                    }
                }
            } else {
                handleGenericOnClickAction(mediaItem)
            }
        }

        // Clicking the item already playing is ignored. Otherwise inline video is stopped, the
        // clicks are registered on every play (no page-view map is used), the container is rebuilt
        // with the audio controller and playback starts.
        inlineAudioAction = View.OnClickListener {

            if (InlineAudioPlayer.isPlaying() && InlineAudioPlayer.getPlayingMediaItemId().equals(mediaItem.id)) {
                return@OnClickListener
            }

            if (inlineMediaViewContainer != null && progressSpinner != null && spinnerContainer != null) {

                MediaActivity.markItemAsRead(mediaItem, context)
                if (ImaInlineVideoPlayer.isPlaying()) {
                    ImaInlineVideoPlayer.stopVideoPlayBackAndReleaseResources(false)
                }
                if (BrightcoveInlineVideoPlayer.isPlaying()) {
                    BrightcoveInlineVideoPlayer.stopVideoPlayBackAndReleaseResources(false)
                }

                AnalyticsManager.registerCardViewClickEvent(cardView.major, cardView.minor, cardView.typeMinor, Config.APP_ID)
                AnalyticsManager.registerMediaItemClickEvent(mediaItem.resourceMajor, mediaItem.resourceMinor, mediaItem.id, null)
                inlineMediaPlaybackPreAction()

                inlineMediaViewContainer.removeAllViews()

                provider?.let{
                    // Stops any other item's audio before the manager is reinitialised for this
                    // one.
                    it.inlineAudioManager.stopCurrentAudioPlayBackIfExists()

                    val inlineAudioControlView = it.inlineAudioManager.inflateAudioControllerView(inflater, inlineMediaViewContainer)
                    inlineMediaViewContainer.addView(inlineAudioControlView)

                    inlineMediaViewContainer.addView(spinnerContainer)

                    it.inlineAudioManager.init(context, mediaItem)
                        .setShowSpinnerAction {
                            showSpinner()
                        }
                        .setHideSpinnerAction {
                            hideSpinner()
                        }
                        .setParentActivity(it.activityRef)
                        .setOnPauseBehavior {
                            inlineMediaPlaybackPauseAction()
                        }
                        .play()
                }
            }
        }

        // Only VIDEO cards with inline video enabled get a full-screen handler.
        if (mediaFullScreenVideoToggle != null && mediaItem.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
            mediaFullScreenVideoToggle.setOnClickListener {
                shouldEndPageView = false
                // With `shouldEndPageView` false, detaching stops inline playback but keeps the
                // inline page view running for the full-screen activity.
                onDetachedFromWindow()
                val intent = Intent(context, FullScreenImaVideoPlayerActivity::class.java)
                // The full-screen activity receives the item, the inline analytics resources and a
                // flag that the call came from the inline player. The extras keys are string
                // literals that the receiver must match.
                intent.putExtra("Video player activity extra media item", mediaItem as Serializable)
                intent.putExtra("Video player activity extra analytics major res", context.resources.getString(R.string.analytics_res_major_inline_video))
                intent.putExtra("Video player activity extra analytics minor res", mediaItem.id)
                intent.putExtra("Is called from Inline Player", true)
                context.startActivity(intent)
            }
        }

        // With `USE_CARDS_MEDIA_OPTIONS` on, a shareable item gets a menu icon that opens the
        // action sheet, and an unshareable one gets a bookmark toggle. With it off, only shareable
        // items show a share button.
        if (card.style.showShareButton) {
            val cardMediaFavoritesFlag = Config.USE_CARDS_MEDIA_OPTIONS
            if (cardMediaFavoritesFlag) {
                if (mediaItem.social.isShareable) {
                    shareButton?.setImageResource(R.drawable.icon_more_vertical)
                    shareButton?.setOnClickListener {
                        provider?.showCardMediaActionSheet(mediaItem, card.style)
                    }
                } else {
                    // The icon shows the saved state at bind time. The click reads the cache
                    // again, so repeated taps alternate between saving and removing.
                    val res = if (SavedMediaCache.getInstance(context).isMediaItemSaved(mediaItem.id)) R.drawable.icon_bookmark_fill else R.drawable.icon_bookmark
                    shareButton?.setImageResource(res)
                    shareButton?.setOnClickListener {
                        if (SavedMediaCache.getInstance(context).isMediaItemSaved(mediaItem.id)) {
                            shareButton?.setImageResource(R.drawable.icon_bookmark)
                            SavedMediaCache.getInstance(context).removeMediaItem(mediaItem.id, context)
                        } else {
                            shareButton?.setImageResource(R.drawable.icon_bookmark_fill)
                            SavedMediaCache.getInstance(context).storeSelectedMedia(mediaItem, context)
                        }
                    }
                }
                shareButton?.show()
            } else {
                if (mediaItem.social.isShareable) {
                    shareButton?.setImageResource(R.drawable.icon_share)
                    shareButton?.setShareData(mediaItem, mediaItem.resourceMajor, mediaItem.resourceMinor)
                    shareButton?.show()
                } else
                    shareButton?.hide()
            }
        } else{
            shareButton?.hide()
        }

        // Same min-lines rule as the description; the null check is needed because `maxLines`
        // comes through a safe call.
        if (card.cardType == Card.CardType.Carousel || card.cardType == Card.CardType.Grid) {
            val lineCount = mediaTitle?.maxLines
            if (lineCount != -1 && lineCount != null) {
                mediaTitle?.minLines = lineCount
            }
        }

        // The style is applied on every bind, so a recycled view takes its weight from this card's
        // style.
        if(card.style.mediaBoldDateLabel) {
            mediaDate?.setTypeface(mediaDate.typeface, Typeface.BOLD)
        } else {
            mediaDate?.setTypeface(mediaDate.typeface, Typeface.NORMAL)
        }

        if(card.style.mediaBoldTypeIndicator) {
            mediaLabel?.setTypeface(mediaLabel.typeface, Typeface.BOLD)
        } else {
            mediaLabel?.setTypeface(mediaLabel.typeface, Typeface.NORMAL)
        }

        // Same generic-icon-then-load order as `mediaImage`. The corner radius is converted from
        // dp by `UiUtils.dpToPixels`.
        roundedCardImageView?.let{
            it.imageView.setImageBitmap(MediaIconFactory.getGenericBitmap(context, mediaItem.type))
            mediaItem.fullImageUrl?.trim()?.takeIf{ url -> url.isNotBlank()}?.let{ url ->
                Glide.with(context).load(url).into(it.imageView)
            }
            it.radius = UiUtils.dpToPixels(card.style.cardMediaThumbRadius.radiusInDp).toFloat()
        }

        // Runs last, after every view has its content and visibility.
        updateStyling(card.style)
    }

    /**
     * The primary color also tints the share icon through a color filter.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        mediaTitle?.setTextColor(color)
        shareButton?.setColorFilter(color)
        mediaAuthor?.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        mediaDescription?.setTextColor(color)
    }

    override fun updateCardTertiaryTextColor(color: Int) {
        mediaDate?.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        mediaLabel?.setTextColor(color)
    }

    /**
     * `GradientDrawable` defaults to a top-to-bottom orientation, so the title background fades
     * from transparent to opaque black.
     */
    fun applyGradient() {
        val grad = GradientDrawable()
        grad.shape = GradientDrawable.RECTANGLE
        grad.colors = intArrayOf(START_GRAD_COLOR, END_GRAD_COLOR)
        mediaTitleContainer?.background = grad
    }

    /**
     * `textSize` takes scaled pixels, so the label is 17sp or 14sp.
     */
    fun updateMediaLabels(useLarge: Boolean) {
        if (mediaLabel != null) {

            if(useLarge) {
                mediaLabel.textSize = MEDIA_LABEL_TEXT_SIZE_LARGE
            } else {
                mediaLabel.textSize = MEDIA_LABEL_TEXT_SIZE_SMALL
            }
        }
    }

    /**
     * Passed to the players and the audio manager as spinner callbacks.
     */
    private fun showSpinner() {
        spinnerContainer?.show()
        progressSpinner?.startAnimation()
    }

    private fun hideSpinner() {
        spinnerContainer?.hide()
        progressSpinner?.stopAnimation()
    }

    /**
     * Registers the click, stops any inline video, then opens the card's clickthrough URL if it
     * has one, or else plays the item. A video is played with "VOD" and other types with null.
     */
    private fun handleGenericOnClickAction(mediaItem: MediaItem) {
        AnalyticsManager.registerMediaItemClickEvent(mediaItem.resourceMajor, mediaItem.resourceMinor, mediaItem.id, null)
        if (ImaInlineVideoPlayer.isPlaying()) {
            ImaInlineVideoPlayer.stopVideoPlayBackAndReleaseResources(false)
        }
        if (BrightcoveInlineVideoPlayer.isPlaying()) {
            BrightcoveInlineVideoPlayer.stopVideoPlayBackAndReleaseResources(false)
        }
        // If `YCUrlResolver.get()` returns null, the click does nothing further.
        if (!mediaItem.cardData.clickthroughURL.isNullOrEmpty()) {
            // Check if href for card is set
            YCUrlResolver.get()?.resolveUrl(mediaItem.cardData.clickthroughURL, context)
        } else {
            // Otherwise play the media item
            MediaActivity.playMediaItem(context, mediaItem, if (mediaItem.type == MediaItem.Type.VIDEO) "VOD" else null, null)
        }

        // Shows the read overlay at once, except for live events, without waiting for the read
        // task.
        if (!mediaItem.live_event) {
            mediaReadOverlay?.visibility = View.VISIBLE
        }
    }

    /**
     * The IMA player is stopped only when it is playing this holder's item. The Brightcove player
     * is stopped whenever it is playing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (ImaInlineVideoPlayer.isPlaying() && mMediaItemId.isNotEmpty() && ImaInlineVideoPlayer.getPlayingMediaItemId().equals(mMediaItemId)) {
            ImaInlineVideoPlayer.stopVideoPlayBackAndReleaseResources(false)
        }

        if (BrightcoveInlineVideoPlayer.isPlaying()) {
            BrightcoveInlineVideoPlayer.stopVideoPlayBackAndReleaseResources(false)
        }

        // The audio manager decides from the id whether this holder's audio must stop.
        provider?.inlineAudioManager?.handleViewHolderDetachedAction(mMediaItemId)

        // Ends the page view and removes its entry only when the container exists, the flag is not
        // cleared by the full-screen hand-off, and the map exists.
        if (inlineMediaViewContainer != null && shouldEndPageView && NBAMobileApplication.inlineVideosViewed != null) {
            if (NBAMobileApplication.inlineVideosViewed!!.containsKey(mMediaItemId)) {
                AnalyticsManager.endPageView(NBAMobileApplication.inlineVideosViewed!![mMediaItemId])
                NBAMobileApplication.inlineVideosViewed!!.remove(mMediaItemId)
                DLog.v("INLINE_VIDEO", "Pageview ended")
            }
        }

        // Resetting here means the flag stays false only for the detach that the full-screen
        // toggle triggers.
        shouldEndPageView = true

        DLog.v("ViewHolder detached, clearing InlineImaVideoPlayer state")
    }

    /**
     * The label sizes are public constants used by `updateMediaLabels`; the gradient colors are
     * private.
     */
    companion object {
        /**
         * These are ARGB ints: fully transparent black, and opaque black written as a negative
         * int.
         */
        private const val START_GRAD_COLOR = 0x00000000
        private const val END_GRAD_COLOR = -0x1000000
        const val MEDIA_LABEL_TEXT_SIZE_LARGE: Float = 17f
        const val MEDIA_LABEL_TEXT_SIZE_SMALL: Float = 14f
    }
}
