/*
 * Fades a view fully in or fully out over a given duration in milliseconds, first forcing the
 * start alpha so each fade begins from fully hidden or fully shown whatever state the view was in.
 */
package com.lanmefen.fcc.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

object AnimationUtils {

    fun fadeIn(view: View, duration: Long) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setListener(object:AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator?) {
                // The view is re-enabled only after the fade-in completes.
                view.visibility = View.VISIBLE
                view.isEnabled = true
            }
        }).duration = duration
    }

    fun fadeOut(view: View, duration: Long) {
        view.alpha = 1f
        // The view stays visible while fading out; at the end it becomes INVISIBLE rather than
        // GONE, so it keeps its layout space, and it is disabled.
        view.visibility = View.VISIBLE
        view.animate().alpha(0f).setListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                view.visibility = View.INVISIBLE
                view.isEnabled = false
            }
        }).duration = duration
    }
}
