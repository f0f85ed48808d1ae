/*
 * Declares a back-press hook whose Boolean result says whether the press was consumed.
 */
package com.lanmefen.fcc.utils

interface OnBackPressedListener {

    /**
     * Run when the user presses the back button
     *
     * @return True if this method call is handled, false otherwise
     */
    fun onBackPressed(): Boolean
}
