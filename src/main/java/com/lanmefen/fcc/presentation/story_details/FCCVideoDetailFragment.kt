/*
 * Shows one venue story: a video played through the Brightcove player, its title, an HTML
 * description, an optional sponsor logo and a share button. onCreate reads the story from the
 * arguments, and onCreateView sizes the player from the screen width. onViewCreated wires the
 * share button, then calls setup before populate, because populate loads the description into the
 * web view that setup has styled. Links tapped in the description open in an in-app browser
 * fragment pushed on the back stack. Fullscreen events from the player switch the screen
 * orientation and the back button's visibility, and a back press first leaves fullscreen.
 */
package com.lanmefen.fcc.presentation.story_details

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible

import com.brightcove.player.appcompat.BrightcovePlayerFragment
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventType
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.syrato.archiva.typewebview.Margin
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.VenueStory
import com.lanmefen.fcc.presentation.FCCInternetBrowserFragment
import com.lanmefen.fcc.utils.OnBackPressedListener
import com.lanmefen.fcc.widgets.TypeFaceWebview

import java.net.URI

import kotlin.math.roundToInt

import timber.log.Timber

/**
 * Extends the Brightcove fragment, so baseVideoView and its event emitter come from the base
 * class, and implements the back listener so the host can route back presses here.
 */
class FCCVideoDetailFragment : BrightcovePlayerFragment(), OnBackPressedListener  {

    /**
     * Null when the arguments carry no VenueStory under "venueStory"; populate then skips all
     * story content but still shows the share button and hooks the fullscreen events.
     */
    private var venueStory: VenueStory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The safe cast leaves the field null rather than throwing if the value has another
            // type.
            venueStory = (it["venueStory"] as? VenueStory)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_fcc_video_detail, container, false)
        // Player spans the full screen width, height is a fixed fraction of the width
        val brightCovePlayer : BrightcoveExoPlayerVideoView = view.findViewById(R.id.player)
        val widthInPixels = view.resources.displayMetrics.widthPixels
        // Example: a 1080 px wide screen gives 1080 × 0.562037037037037 ≈ 607 px of height,
        // rounded to the nearest pixel.
        val heightInPixels = (view.resources.displayMetrics.widthPixels * 0.562037037037037).roundToInt()
        brightCovePlayer.layoutParams = ConstraintLayout.LayoutParams(widthInPixels, heightInPixels)
        baseVideoView = view.findViewById(R.id.player);
        // baseVideoView is set before the base call, and the base call's return value is dropped
        // so that the inflated layout is what gets returned.
        super.onCreateView(inflater,container,savedInstanceState)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageView>(R.id.share_button)?.setOnClickListener {
            // The story link, else the web link (all that club media feed stories carry), else the
            // fixed news URL.
            shareContent(venueStory?.storyLink?.takeUnless { it.isEmpty() }
                ?: venueStory?.weblinkUrl?.takeUnless { it.isEmpty() } ?: "https://club.example/news")
        }

        setup()
        populate()
    }

    /**
     * The fullscreen flag is read again after asking to exit, so the result is the negation of
     * whatever state the player reports at that moment.
     */
    override fun onBackPressed(): Boolean {
        if(baseVideoView.isFullScreen){
            exitFullScreen();
        }
        return !baseVideoView.isFullScreen
    }
    private fun setup(){
        // Delegates to the activity's back handling, which may in turn reach onBackPressed above.
        requireView().findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener { activity?.onBackPressed() }
        // These font and colour settings take effect when loadDataWithCustomStyles renders the
        // description in populate.
        requireView().findViewById<TypeFaceWebview>(R.id.description).addFontStyle(R.font.lato, "body", 14f, -1f, -1f, "left", "#041E42", Margin(0f))
        requireView().findViewById<TypeFaceWebview>(R.id.description).cssStyles.put("a", """a {
                text-decoration: none;
                color: #022F87;
                }""")
        // Every link the user taps in the description is intercepted here instead of navigating
        // inside the web view.
        requireView().findViewById<TypeFaceWebview>(R.id.description).webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
                    R.anim.slide_from_right, // enter
                    R.anim.slide_to_left, // exit
                    R.anim.slide_from_left, // popEnter
                    R.anim.slide_to_right // popExit
                )?.addToBackStack(null)?.replace(R.id.container, FCCInternetBrowserFragment().apply {
                    // A null request yields an empty url argument rather than a missing one.
                    arguments = Bundle().apply { putString("url", request?.url?.toString() ?: "") } })?.commit()
                // Returning true tells the WebView the load was handled, so the description page
                // stays in place.
                return true
            }
        }
    }
    private fun populate() {
        venueStory?.let { story ->
            Video.createVideo(story.videoUrl ?:"", DeliveryType.HLS).also {
                it.properties.put(Video.Fields.STILL_IMAGE_URI, URI(story.picture ?: ""))
            }
            // The story's videoUrl is passed as the catalog video ID, with the account and policy
            // strings taken from resources; an absent videoUrl becomes an empty ID.
            Catalog(baseVideoView.eventEmitter, getString(R.string.account), getString(R.string.policy)).findVideoByID(story.videoUrl ?:"", object : VideoListener() {
                override fun onVideo(video: Video?) {
                    // Playback starts as soon as the catalog answers.
                    baseVideoView.add(video)
                    baseVideoView.start()
                }

                override fun onError(error: String?) {
                    // The error is only logged and passed to the base listener; the title and
                    // description below still appear.
                    Timber.d(error)
                    super.onError(error)
                }
            })
            requireView().findViewById<AppCompatTextView>(R.id.title).text = story.title
            requireView().findViewById<TypeFaceWebview>(R.id.description).loadDataWithCustomStyles(story.description ?: "")
            try {
                // Only a non-empty author string leads to a sponsor lookup; null or empty leaves
                // the sponsor group untouched.
                if(story.story_author?.isNotEmpty() == true)
                {
                    requireView().findViewById<AppCompatImageView>(R.id.sponsor_image).setImageResource(
                        when(story.story_author?.toInt() ?: -1){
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
                            else ->android.R.color.transparent
                        })
                    requireView().findViewById<Group>(R.id.sponsor_group).visibility = View.VISIBLE
                }
            }catch (e : Exception){
                Timber.d(e)
            }
        }
        // Runs even without a story, so sharing then falls back to the fixed news URL.
        requireView().findViewById<AppCompatImageView>(R.id.share_button)?.isVisible = true
        // Entering fullscreen frees the orientation so the device can rotate, and hides the back
        // button while the player covers the screen.
        baseVideoView.eventEmitter.on(EventType.ENTER_FULL_SCREEN){
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            requireView().findViewById<AppCompatImageView>(R.id.back_button).visibility = View.GONE
        }
        baseVideoView.eventEmitter.on(EventType.EXIT_FULL_SCREEN){
            // Leaving fullscreen pins the activity back to portrait and restores the back button.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            requireView().findViewById<AppCompatImageView>(R.id.back_button).visibility = View.VISIBLE
        }
    }
    /**
     * Wraps the text in a plain-text ACTION_SEND intent and shows the system chooser; nothing
     * starts if the fragment has no activity.
     */
    private fun shareContent(content: String){
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, content)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share content using")
        activity?.startActivity(shareIntent)
    }
}
