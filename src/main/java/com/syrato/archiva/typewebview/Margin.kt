package com.syrato.archiva.typewebview

/**
 * CSS margin of a styled tag, in px, in the shorthand order top, right, bottom, left.
 */
data class Margin(val top: Float, val right: Float, val bottom: Float, val left: Float) {

    /** The same margin on all four sides. */
    constructor(all: Float) : this(all, all, all, all)
}
