/*
 * Builds a fragment screen that wraps a subclass's content view inside a shared toolbar layout.
 * onCreateView inflates the toolbar layout, asks the subclass for its view through
 * createFragmentView and puts that view in the container. It then shows either the text title or
 * the logo group, depending on showToolbarLogo. onViewCreated fills in the title from
 * getToolbarTitle and sends back-button taps to the host activity's back handling.
 */
package com.lanmefen.fcc.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group

import com.lanmefen.fcc.R

/**
 * This class has menthods to implement screen customize toolbar title.
 *
 */
abstract class FCCBaseToolbarTitleFragment : FCCBaseFragment() {

    /**
     * Subclasses inflate only their own content here; a null result leaves the container empty
     * while the toolbar is still shown.
     */
    abstract fun createFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    abstract fun showToolbarLogo() : Boolean;

    abstract fun getToolbarTitle() : String?;


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.toolbar_title_layout, container, false)
        val fragmentView: View? = createFragmentView(inflater, container, savedInstanceState)
        if (fragmentView != null) {
            view.findViewById<FrameLayout>(R.id.view_container).addView(fragmentView)
        }
        // The title and the logo group never show together: true shows only the logo, false shows
        // only the title.
        view.findViewById<AppCompatTextView>(R.id.toolbar_title).visibility =
            if (!showToolbarLogo()) View.VISIBLE else View.GONE
        view.findViewById<Group>(R.id.logo_group).visibility =
            if (!showToolbarLogo()) View.GONE else View.VISIBLE
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.toolbar_title)?.text =
            getToolbarTitle();
        requireView().findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener {
            activity?.onBackPressed();
        }
    }

}
