/*
 * Hosts the app's bottom navigation and a search overlay on top of it, and turns a tapped search
 * result into a deep link. onCreate builds the result adapter, whose click listener closes the
 * overlay and routes by entity type. onViewCreated wires the navigation bar, the QR button and the
 * search views. Each query change stores searchQuery and reschedules one delayed runnable, which
 * fetches results on the IO dispatcher and hands them to the adapter on Main. showSearch and
 * hideSearch fade search_layout in and out and move focus and the keyboard with it.
 */
package com.lanmefen.fcc.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanmefen.fcc.R
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.presentation.home.search.SearchAdapter
import com.lanmefen.fcc.utils.extensions.getChildNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FCCHostFragment : FCCBaseFragment() {

    /**
     * Created in onCreate only when an activity is present; it stays null otherwise, and because
     * every use goes through ?. the search list then shows nothing.
     */
    private var searchAdapter: SearchAdapter? = null
    /**
     * Holds the latest query text. A delayed searchRunnable reads it when it runs, not when it was
     * scheduled, so it always searches the newest text.
     */
    private var searchQuery = ""

    override fun tag() = FCCHostFragment::class.java.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Clearing no-limits and adding system bar backgrounds makes the window draw the status
        // bar itself, so the orange colour set here is shown.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        setStatusBarColor(ContextCompat.getColor(context, R.color.orange))
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            searchAdapter =
                SearchAdapter(
                    typeface = ResourcesCompat.getFont(it, R.font.lato_bold),
                    colorInt = ContextCompat.getColor(it, R.color.orange),
                    listener = {
                        launch {
                            hideSearch()
                            hideKeyboard()
                            when (it?.entityType) {
                                "story" -> {
                                    handleDeepLink("fccapp://story?id=${it.entityId}")
                                }
                                "player" -> {
                                    handleDeepLink(
                                        "fccapp://team?deeplink=fccapp://player/${it.entityId}"
                                    )
                                }
                            }
                        }
                    }
                )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fcc_host, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs after onCreateView, so requireView returns the layout just inflated.
        val navBar = requireView().findViewById<BottomNavigationView>(R.id.navigation)
        setUpNavigation(navBar)

        requireView().findViewById<AppCompatImageView>(R.id.qr_button).setOnClickListener {
            handleDeepLink("fccapp://tickets")
        }

        configureSearch()
    }

    /**
     * Returns true only when the overlay was visible and a fade-out started. It returns false when
     * the layout is missing or already hidden. Visibility turns GONE only after the 200 ms fade,
     * so a second call during it sees VISIBLE and starts another fade.
     */
    fun hideSearch(): Boolean {
        val layout = requireView().findViewById<LinearLayout>(R.id.search_layout)
        if (layout != null) {
            // Making the field unfocusable drops focus from it.
            requireView().findViewById<SearchView>(R.id.search_view)?.isFocusable = false
            if (layout.visibility == VISIBLE) {
                layout
                    .animate()
                    .setDuration(200L)
                    .alpha(0f)
                    .setListener(
                        object : AnimatorListenerAdapter() {
                            // Both show and hide install their own listener on the same view
                            // animator, so each replaces the other's end action.
                            override fun onAnimationEnd(animation: Animator) {
                                layout.visibility = GONE
                            }
                        }
                    )
                return true
            }
        }
        return false
    }

    @Suppress("DEPRECATION")
    private fun showSearch() {
        val layout = requireView().findViewById<LinearLayout>(R.id.search_layout)

        // Results and highlight text are reset so a reopened overlay starts empty.
        searchAdapter?.data = null
        searchAdapter?.searchText = ""
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens over
        // the overlay.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        requireView().findViewById<SearchView>(R.id.search_view)?.isFocusable = true
        requireView().findViewById<SearchView>(R.id.search_view)?.setQuery("", false)

        // After a fade-out, alpha stays at 0. Resetting it together with VISIBLE makes each
        // opening fade from fully transparent.
        layout.alpha = 0f
        layout.visibility = VISIBLE
        layout
            .animate()
            .setDuration(200L)
            .alpha(1f)
            .setListener(
                object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        layout.visibility = VISIBLE
                        // Focus and keyboard wait until the fade-in ends.
                        requireView().findViewById<SearchView>(R.id.search_view)?.requestFocus()
                        showKeyboard()
                    }
                }
            )
    }

    private fun setUpNavigation(navigationView: BottomNavigationView) {
        activity?.let {
            // If the activity yields no child nav controller, the bar is left unwired.
            val navController = it.getChildNavController()
            if (navController != null) {
                NavigationUI.setupWithNavController(navigationView, navController)
            }
        }
    }

    // Runs the search for the current query and shows the results
    private val searchRunnable by lazy {
        // Lazy gives a single Runnable instance, so removeCallbacks in onQueryTextChange matches
        // the one posted. A null venueCore yields an empty list.
        Runnable {
            launch(Dispatchers.IO) {
                (CoreConfig.venueCore?.getSearchResults(searchQuery) ?: emptyList()).also {
                    withContext(Dispatchers.Main) {
                        searchAdapter?.searchText = searchQuery
                        // If the field was cleared while the fetch ran, the stale results are not
                        // shown. searchText is still set to the empty query.
                        if (searchQuery.isNotEmpty()) {
                            searchAdapter?.data = it.toMutableList()
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs the view to exist, since every lookup uses requireView.
     */
    private fun configureSearch() {
        context?.let {
            // search_src_text and search_close_btn are the SearchView's own inner text field and
            // close icon, restyled here.
            val searchTextView =
                requireView()
                    .findViewById<SearchView>(R.id.search_view)
                    .findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
            val closeButton =
                requireView()
                    .findViewById<SearchView>(R.id.search_view)
                    .findViewById<ImageView>(R.id.search_close_btn)

            closeButton.setImageResource(R.drawable.icon_close_search)
            closeButton.setColorFilter(ContextCompat.getColor(it, R.color.dark_blue))
            searchTextView.setHintTextColor(Color.BLACK)
            searchTextView.setTextColor(Color.BLACK)
            searchTextView.typeface = ResourcesCompat.getFont(it, R.font.lato)
        }

        requireView().findViewById<AppCompatImageView>(R.id.search_button).setOnClickListener {
            val layout = requireView().findViewById<LinearLayout>(R.id.search_layout)

            if (layout.visibility == VISIBLE) {
                hideSearch()
            } else {
                showSearch()
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.search_back)?.setOnClickListener {
            val layout = requireView().findViewById<LinearLayout>(R.id.search_layout)
            if (layout.visibility == VISIBLE) {
                hideSearch()
            }
        }

        // If the adapter is null here, the list stays empty for this view.
        requireView().findViewById<RecyclerView>(R.id.search_list)?.apply { adapter = searchAdapter }

        requireView().findViewById<SearchView>(R.id.search_view).apply {
            isSubmitButtonEnabled = false
            setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {

                    // Returning false leaves submit to SearchView's default handling. Results come
                    // only from text changes.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        searchQuery = newText ?: ""
                        // handler is the SearchView's own handler and is null while it is
                        // detached, so nothing is posted then. Typing "a" then "b" within 300 ms
                        // cancels the "a" run, and only one search for "ab" happens.
                        handler?.removeCallbacks(searchRunnable)
                        // Run the search 300ms after the last change
                        if (newText.isNullOrEmpty()) {
                            // search is blank, don't wait,
                            // clear now
                            searchAdapter?.data = null
                            // Clearing happens at once. A fetch still in flight finds searchQuery
                            // empty and skips its results.
                            searchAdapter?.searchText = ""
                        } else {
                            handler?.postDelayed(searchRunnable, 300)
                        }
                        // Returning true marks the change as handled.
                        return true
                    }
                }
            )
        }
    }
}
