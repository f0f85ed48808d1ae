/*
 * Receives the actions the rating cell reports when the user accepts a prompt.
 */
package com.lanmefen.fcc.presentation.home.rating

interface RatingActionListener {

    fun onFeedbackClicked()
    fun onStoreReviewClicked()
    fun markAsDone()

}
