/*
 * Builds the home feed: a one-time load fills a shared cache of stories and ads, reads the current
 * game from the activity's live socket helper, and turns all of it into the adapter's list of
 * items. Clicks from the adapter, the floating button and ad or story tiles become deep links
 * passed to handleDeepLink, except tune-in, which opens a stream-picker dialog. More story pages
 * are fetched when scrolling reaches the end, one page at a time, guarded by loadingMore. Live
 * score updates arrive only between onResume and onPause, while the socket listener is registered,
 * and are applied to the adapter on the main thread.
 */
package com.lanmefen.fcc.presentation.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.GameScore
import com.lanmefen.fcc.model.IListItem
import com.lanmefen.fcc.model.LiveStatsWrapper
import com.lanmefen.fcc.model.MenuItem
import com.lanmefen.fcc.model.VenueStory
import com.lanmefen.fcc.model.live_stats.MatchStatsResponse
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.fcc.presentation.FCCMainActivity
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.presentation.home.rating.RatingActionListener
import com.lanmefen.fcc.presentation.home.rating.RatingTile
import com.lanmefen.fcc.presentation.schedule.tune_in.TuneInDialog
import com.lanmefen.fcc.utils.DataCache
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents
import com.lanmefen.fcc.utils.extensions.name
import com.lanmefen.fcc.utils.extensions.openAppOrShop
import com.lanmefen.fcc.utils.extensions.showEspnButton
import com.lanmefen.fcc.utils.extensions.showEspnPlusButton
import com.lanmefen.fcc.utils.extensions.showFoxButton
import com.lanmefen.fcc.utils.extensions.showTuneInButton
import com.lanmefen.fcc.utils.extensions.tuneInShowFCCWebStream
import com.lanmefen.fcc.utils.helpers.TutorialHelper
import com.lanmefen.fcc.utils.helpers.TutorialTypes
import com.lanmefen.fcc.utils.helpers.addAdItemToList
import com.lanmefen.fcc.utils.helpers.biometric.PreferenceHelper
import com.lanmefen.fcc.widgets.TutorialView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : FCCBaseFragment(), IHome {

    /**
     * The adapter is given this fragment as its IHome, whose onTopAdClicked and onStoryClicked
     * overrides below handle ad and story clicks.
     */
    private val homeAdapter: HomeAdapter = HomeAdapter(this)
    /**
     * Set during the initial load from the socket helper's current live data. prepareList adds its
     * tile and shows the floating button only when its success flag is true, and dismissing the
     * tutorial restores the button to that same state.
     */
    var game: LiveStatsWrapper? = null
    // Pages already in DataCache (stories come 20 a page, StoryManager) count as loaded.
    private var currentPage: Int = maxOf(1, (DataCache.homeStoryList.size + 19) / 20)
    /**
     * Set by loadMoreItems before a page request and cleared when that coroutine completes,
     * whether it finished, failed or was cancelled, so a later end-of-list scroll can ask for the
     * next page.
     */
    private var loadingMore = false

    override fun tag(): String = javaClass.simpleName

    override fun onResume() {
        (activity as? FCCMainActivity)?.liveSocketHelper?.addListener(liveSocketListener)
        super.onResume()
    }

    override fun onPause() {
        (activity as? FCCMainActivity)?.liveSocketHelper?.removeListener(liveSocketListener)
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? FCCMainActivity)?.let {
            // A pending initial deep link is handled as soon as the fragment attaches, with the
            // second argument false, and then cleared so a later attach does not open it again.
            // A null or empty link is skipped.
            if ((it.initialDeeplink?.length ?: 0) > 0) {
                handleDeepLink(it.initialDeeplink, false)
                it.initialDeeplink = null
            }
        }
    }

    /**
     * Built on first use, when onViewCreated hands it to the adapter; its three callbacks cover
     * the rating tile's actions.
     */
    private val ratingActionListener: RatingActionListener by lazy {
        object : RatingActionListener {
            override fun onFeedbackClicked() {
                // ACTION_SEND with the message/rfc822 type limits the chooser to apps that handle
                // email messages, prefilled with the feedback address and subject.
                val selectorIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@club.example"))
                    putExtra(Intent.EXTRA_SUBJECT, "App Feedback")
                    type = "message/rfc822"
                }
                startActivity(Intent.createChooser(selectorIntent, "Choose an Email client :"))
            }

            override fun onStoreReviewClicked() = openAppOrShop("com.lanmefen.fcc", true)
            /**
             * Records the rating as done; prepareList leaves out the rating tile whenever
             * PreferenceHelper.didUserDoRating returns true.
             */
            override fun markAsDone() = PreferenceHelper.markRatingAsDone(context)
        }
    }

    /**
     * Non-null only while a tune-in dialog is showing. The dismiss listener clears it, and the
     * tune-in click handler opens no second dialog while it is set.
     */
    private var tuneInDialog: TuneInDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button's tag is the MenuItem stored by prepareQBButton; with no tag, or a tag of
        // another type, a click does nothing.
        requireView().findViewById<ImageButton>(R.id.qb_button)?.setOnClickListener { v ->
            (v.tag as? MenuItem)?.let {
                Tracker.track(TrackerEvents.FCCHomeGameDayFloatingTicketEvent())
                handleDeepLink(it.getCheckedDeepLink())
            }
        }

        Tracker.track(TrackerEvents.FCCBottomNavigationHomeEvent())

        // If the recycler is missing, the adapter is neither configured nor attached, but the data
        // load below still runs.
        requireView().findViewById<RecyclerView>(R.id.recycler)?.let {
            homeAdapter.apply {
                ratingActionListener = this@HomeFragment.ratingActionListener
                onLiveStatsClickListener = {
                    handleDeepLink("fccapp://livestats")
                }
                // A null isPreviewOrRecap is treated as false.
                onDeepLinkListener = { deepLink, isPreviewOrRecap ->
                    handleDeepLink(deepLink, isPreviewOrRecap ?: false)
                }
                // The preview id is read only when the score is a LiveStatsWrapper, and the link
                // marks the story as a preview or recap.
                onPreviewClickListener = { gameScore ->
                    handleDeepLink("fccapp://story?id=${(gameScore as? LiveStatsWrapper)?.previewArticleId}&isPreviewOrRecap=true")
                }
                onTicketClickListener = {
                    handleDeepLink(it)
                }
                onTuneInClickListener = { gameScore ->
                    if (tuneInDialog == null && gameScore != null) {
                        activity?.let { activity ->
                            Tracker.track(
                                TrackerEvents.FCCHomeGameDayTuneInEvent(
                                    gameScore.name
                                )
                            )

                            tuneInDialog =
                                TuneInDialog(
                                    gameScore.gameId,
                                    activity,
                                    gameScore.showEspnButton(),
                                    gameScore.showEspnPlusButton(),
                                    gameScore.showFoxButton(),
                                    gameScore.showTuneInButton(),
                                    gameScore.tuneInShowFCCWebStream()
                                ).apply {
                                    // Tracking depends only on experienceName: two names count as
                                    // audio, four as video, and any other name is not tracked. The
                                    // URL is opened in every case.
                                    onStreamClick = { url, experienceName ->
                                        when (experienceName) {
                                            "WDJO", "TuneIn" -> Tracker.track(
                                                TrackerEvents.FCCScheduleTuneInAudioEvent(
                                                    experienceName,
                                                    url
                                                )
                                            )

                                            "ESPN", "ESPN+", "FLOFC", "FOX Go Sports" -> Tracker.track(
                                                TrackerEvents.FCCScheduleTuneInVideoEvent(
                                                    experienceName,
                                                    url
                                                )
                                            )
                                        }

                                        when {
                                            // The branches are checked in order, so a URL
                                            // containing "sportscenter" goes to the first app
                                            // package even if it also contains "fsgoauth". Any
                                            // other URL goes to an ACTION_VIEW intent started from
                                            // the activity.
                                            url.contains("sportscenter") -> {
                                                openAppOrShop("com.espn.score_center")
                                            }

                                            url.contains("fsgoauth") -> {
                                                openAppOrShop("com.foxsports.videogo")
                                            }

                                            else -> {
                                                val webIntent = Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse(url)
                                                )
                                                activity.startActivity(webIntent)
                                            }
                                        }
                                    }
                                    setOnDismissListener {
                                        tuneInDialog = null
                                    }
                                }
                            tuneInDialog?.show()
                        }
                    }
                }

                // The adapter is attached only after all its listeners are set; its data stays
                // unset until the background load below posts a list.
                it.adapter = this
            }
        }

        showProgress()
        // Progress stays visible for the whole load. The load runs on IO, the network calls switch
        // to Default, and the adapter is fed on Main.
        launch(Dispatchers.IO) {

            // Runs first and switches to the main thread itself, since it touches the button view.
            prepareQBButton()
            // DataCache outlives this fragment, so a return visit fetches only a list that is
            // still empty. Fetched results are appended with addAll.
            if (DataCache.homeStoryList.isEmpty()) {
                DataCache.homeStoryList.addAll(
                    withContext(Dispatchers.Default) {
                        CoreConfig.storyCore?.getStoryList(
                            1
                        )
                    } ?: arrayListOf()
                )
            }
            // Only a SuccessResponse fills the ad cache; any other result leaves it empty, so the
            // next visit asks again.
            if (DataCache.homeAdList.isEmpty()) {
                when (val response =
                    withContext(Dispatchers.Default) { CoreConfig.menuCore?.getHomeAd() }) {
                    is SuccessResponse -> DataCache.homeAdList.addAll(response.responseData)
                    else -> {}
                }
            }
            // Unlike stories and ads, the game is not cached: it is read fresh from the socket
            // helper on each view creation. Its game-day menu items are refetched each time and
            // default to an empty list when the call does not succeed.
            game = (activity as? FCCMainActivity)?.liveSocketHelper?.getLiveStatsData()?.first
            game?.let { liveStatsWrapper ->
                liveStatsWrapper.gameDayMenuItem = (
                    (CoreConfig.menuCore?.getGameBannerMenuItems() as? SuccessResponse)?.responseData
                        ?: listOf()
                )
            }

            // The tutorial runs after prepareList because it may override the floating button's
            // visibility that prepareList has just set.
            withContext(Dispatchers.Main) {
                homeAdapter.data = prepareList()
                hideProgress()
                showTutorial()
            }
        }

        // Loads the next page once the list has been scrolled to its end
        requireView().findViewById<RecyclerView>(R.id.recycler)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val visibleItemCount =
                    requireView().findViewById<RecyclerView>(R.id.recycler)?.layoutManager?.childCount
                        ?: -1
                val totalItemCount =
                    requireView().findViewById<RecyclerView>(R.id.recycler)?.layoutManager?.itemCount
                        ?: -1
                val firstVisibleItem =
                    (requireView().findViewById<RecyclerView>(R.id.recycler)?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                        ?: -1
                // With 8 children shown from position 12 and 20 items in total, 8 + 12 = 20
                // reaches the total and the next page is requested. A firstVisibleItem of -1, from
                // an empty list or no LinearLayoutManager, requests nothing. The check runs on
                // each change of scroll state, not on every scrolled pixel.
                if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                    if (firstVisibleItem >= 0) {
                        loadMoreItems()
                    }
                }
            }
        })
    }

    /**
     * Only a present game score updates the adapter; the pair's MatchStatsResponse is ignored. The
     * update is always dispatched to Main, whatever thread calls the listener.
     */
    private val liveSocketListener: (Pair<GameScore?, MatchStatsResponse?>?) -> Unit = {
        if (it?.first != null) launch(Dispatchers.Main) { homeAdapter.updateScore(it.first!!) }
    }

    private fun loadMoreItems() {
        // One page at a time: scroll-state changes while a page loads ask for nothing more.
        if (loadingMore) return
        loadingMore = true
        // The page is advanced before the request, so from a currentPage of 1 the first call asks
        // for page 2.
        currentPage++
        showProgress()
        launch {
            DataCache.homeStoryList.addAll(
                withContext(Dispatchers.Default) {
                    CoreConfig.storyCore?.getStoryList(
                        currentPage
                    )
                } ?: arrayListOf()
            )
            // The whole list is rebuilt from the caches rather than appended to, so the game tile,
            // ads and rating tile keep their places ahead of the stories.
            homeAdapter.data = prepareList()
            hideProgress()
        }.invokeOnCompletion { loadingMore = false }
    }

    /**
     * The banner is tracked with an empty title when the item has none.
     */
    override fun onTopAdClicked(item: MenuItem) {
        handleDeepLink(item?.getCheckedDeepLink())
        item?.let {
            Tracker.track(TrackerEvents.FCCHomeAdBannerEvent(it.subMenuId, it.title ?: ""))
        }
    }

    /**
     * A story click becomes a story deep link carrying only the id, unlike previews, which also
     * set isPreviewOrRecap.
     */
    override fun onStoryClicked(story: VenueStory) {
        story?.let {
            handleDeepLink("fccapp://story?id=${it.id}")
        }
    }

    /**
     * The list is built in order: the game tile when its success flag is true, then every cached
     * ad, then the cached stories passed through addAdItemToList with 4, then the rating tile if
     * the user has not rated. The game tile and the button's visibility are set only inside the
     * qb_button lookup, so without that button there is no game tile either.
     */
    private fun prepareList(): ArrayList<IListItem> {
        val list = ArrayList<IListItem>()
        requireView().findViewById<ImageButton>(R.id.qb_button)?.let { qbButton ->
            val success = game?.success == true
            if (success) {
                list.add(game!!)
            }
            qbButton.isVisible = success
        }
        list.addAll(DataCache.homeAdList)
        list.addAll(addAdItemToList(DataCache.homeStoryList, 4))
        if (!PreferenceHelper.didUserDoRating(context)) {
            // The game tile at the top shifts the rating tile down by one
            val position = if (game?.isSuccess == true) 7 else 6
            // Without a game tile and with 10 items, the tile goes in at index 6. With exactly 6
            // items, the size is not greater than 6 and no tile is added.
            if (list.size > position) {
                list.add(position, RatingTile)
            }
        }
        return list
    }

    /**
     * Called from the IO coroutine before the feed is built. Only the first returned menu item is
     * used: its icon is loaded into the button and the item is kept as the tag the click handler
     * reads. An empty list leaves a null tag, and a non-success response leaves the button as it
     * was.
     */
    private suspend fun prepareQBButton() {
        withContext(Dispatchers.Main) {
            when (val response = withContext(Dispatchers.Default) {
                CoreConfig.menuCore?.getQBButton()
            }) {
                is SuccessResponse -> {
                    val menuItem = response.responseData.firstOrNull()
                    requireView().findViewById<ImageButton>(R.id.qb_button)
                        ?.let {
                            Picasso.get().load(menuItem?.icon2XUrl).into(it)
                            it.tag = menuItem
                        }
                }
                else -> {}
            }
        }

    }

    private fun showTutorial() {
        activity?.let { activity ->
            val tutorialView: TutorialView? = activity.findViewById(R.id.home_tutorial)

            // When checkTutorial returns false, this branch forces the floating button visible so
            // the tutorial has a target to point at.
            if (!TutorialHelper.checkTutorial(activity, TutorialTypes.HOME)) {
                (requireView().findViewById<ImageButton>(R.id.qb_button))?.isVisible = true

                (requireView().findViewById<ImageButton>(R.id.qb_button))?.let { qbButton ->
                    val vto = qbButton.viewTreeObserver
                    // The tutorial is shown only once the button has been measured with a non-zero
                    // height; the listener then removes itself so the tutorial is shown only once.
                    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (qbButton.measuredHeight > 0) {
                                vto.removeOnGlobalLayoutListener(this)
                                (requireView().findViewById<ImageButton>(R.id.qb_button))?.let {
                                    tutorialView?.show(it)
                                }

                            }
                        }
                    })
                }

                // Tapping the tutorial hides it, sets the button back to what the game state
                // gives, as prepareList does, and saves the tutorial under TutorialTypes.HOME.
                tutorialView?.setOnClickListener {
                    tutorialView.visibility = View.GONE
                    (requireView().findViewById<ImageButton>(R.id.qb_button))?.isVisible =
                        game?.success ?: false

                    TutorialHelper.saveTutorial(activity, TutorialTypes.HOME)
                }
            } else {
                // Otherwise the tutorial view is hidden and the button keeps the visibility
                // prepareList gave it.
                tutorialView?.isVisible = false
            }
        }
    }
}
