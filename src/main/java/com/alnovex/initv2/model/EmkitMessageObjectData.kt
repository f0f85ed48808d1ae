/*
 * content stays null until set, so a page can have no list at all.
 */
package com.alnovex.initv2.model

/**
 * One inbox page.
 */
class EmkitMessageObjectData {
    var content: ArrayList<EmkitMessageObject>? = null
}
