/*
 * Shows one venue story passed in through the fragment arguments: its header image, title, styled
 * HTML description and an optional sponsor logo, plus back and share buttons. The story is read
 * once in onCreate and kept in venueStory. onViewCreated wires the share button, then calls setup
 * to style the description WebView and route its links, then populate to fill the views. Tapping a
 * link in the description opens it in an in-app browser fragment and tracks the tap. Share and
 * link taps are tracked with the story title.
 */
package com.lanmefen.fcc.presentation.story_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.syrato.archiva.typewebview.Margin
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.VenueStory
import com.lanmefen.fcc.presentation.FCCInternetBrowserFragment
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents
import com.lanmefen.fcc.utils.extensions.goBack
import com.lanmefen.fcc.widgets.TypeFaceWebview
import timber.log.Timber

class FCCStoryDetailFragment : FCCBaseFragment() {

    /**
     * Stays null when the arguments lack "venueStory" or hold another type; populate then fills no
     * story views.
     */
    private var venueStory: VenueStory? = null

    override fun tag(): String = FCCStoryDetailFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The safe cast yields null instead of throwing when the stored value is not a
            // VenueStory.
            venueStory = it.get("venueStory") as? VenueStory
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fcc_story_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The share event is tracked only when the story has a title, but sharing happens either
        // way.
        requireView().findViewById<AppCompatImageView>(R.id.share_button)?.setOnClickListener {
            venueStory?.title?.let { lanmefenStory ->
                Tracker.track(TrackerEvents.FCCHomeNewsShareEvent(lanmefenStory))
            }

            // Shares the story's own weblinkUrl when it is non-empty, otherwise a fixed news page
            // link; the inner elvis only guards the nullable read.
            shareContent(
                if (venueStory?.weblinkUrl.isNullOrEmpty().not()) {
                    venueStory?.weblinkUrl ?: "https://www.soccer-club.example/news"
                } else {
                    "https://www.soccer-club.example/news"
                }
            )
        }

        // setup must run before populate, because populate loads the description into the WebView
        // using the font, CSS and client registered in setup.
        setup()
        populate()
    }



    private fun setup() {

        requireView().findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener {
            goBack()
        }

        requireView().findViewById<TypeFaceWebview>(R.id.description).apply {

            addFontStyle(
                R.font.lato,
                "body",
                14f,
                -1f,
                -1f,
                "left",
                "#041E42",
                Margin(0f)
            )

            // Stored under the key "a", so this rule replaces any earlier rule for anchors in this
            // WebView's style map.
            cssStyles["a"] = """a {
                text-decoration: none;
                color: #022F87;
                }""".trimIndent()

        }

        // Links in the description open in the in-app browser
        requireView().findViewById<TypeFaceWebview>(R.id.description).webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the URL itself; the link is handed to
            // a browser fragment instead, and a null request passes an empty string as the url.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                venueStory?.title?.let {
                    Tracker.track(
                        TrackerEvents.FCCHomeNewsHyperLinkEvent(
                            it,
                            request?.url?.toString().orEmpty()
                        )
                    )
                }

                // Safe calls mean nothing is shown if the fragment is detached from its activity,
                // though the load is still cancelled; addToBackStack lets Back return to this
                // story.
                activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
                    R.anim.slide_from_right,
                    R.anim.slide_to_left,
                    R.anim.slide_from_left,
                    R.anim.slide_to_right,
                )?.addToBackStack(null)?.replace(R.id.container, FCCInternetBrowserFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "url",
                            request?.url?.toString().orEmpty()
                        )
                    }
                })?.commit()

                return true
            }
        }
    }

    private fun populate() {

        // The share button is shown and progress hidden after this block even when no story was
        // passed.
        venueStory?.let { venueStory ->
            Glide.with(requireView().findViewById<ImageView>(R.id.top_image)).load(
                venueStory.picture ?: venueStory.photo
            ).into(requireView().findViewById<ImageView>(R.id.top_image))

            requireView().findViewById<AppCompatTextView>(R.id.title).apply {
                text = venueStory.title
            }

            requireView().findViewById<TypeFaceWebview>(R.id.description).apply {
                // A null description loads as an empty string, so stale content is not left in the
                // WebView.
                loadDataWithCustomStyles(venueStory.description ?: "")
            }

            // toInt throws on non-numeric text such as "abc"; the exception is logged and the
            // sponsor views keep their layout state. For "3" the third branch's drawable is set
            // and the group is shown.
            try {
                // story_author holds a numeric sponsor id that selects the sponsor logo
                if (venueStory.story_author.isNullOrEmpty().not()) {
                    requireView().findViewById<ImageView>(R.id.sponsor_image).setImageResource(
                        when (venueStory.story_author!!.toInt()) {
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
                            3060 -> R.drawable.sponsor_pg_oldspice
                            34 -> R.drawable.sponsor_skyline
                            35 -> R.drawable.sponsor_tempoe
                            else -> android.R.color.transparent
                        }
                    )
                    // This is the only place the sponsor group is made visible, and it runs only
                    // after an image resource was set without an exception.
                    requireView().findViewById<Group>(R.id.sponsor_group).visibility = View.VISIBLE
                }
            } catch (e: Exception) { Timber.d(e) }

        }


        // Revealed only once populate has run, after the click listener was attached in
        // onViewCreated.
        requireView().findViewById<AppCompatImageView>(R.id.share_button)?.isVisible = true
        hideProgress()
    }
}
