/*
 * Maps font resource IDs to asset file names for the TypefaceWebView base class; lato_bold gets
 * its own file and every other ID yields "lato.ttf".
 */
package com.lanmefen.fcc.widgets

import android.content.Context
import android.util.AttributeSet

import com.syrato.archiva.typewebview.TypefaceWebView
import com.lanmefen.fcc.R

class TypeFaceWebview(context: Context, attr : AttributeSet? = null) : TypefaceWebView(context, attr) {
    override fun getFontNameFromRes(res: Int): String {
        return when (res) {
            R.font.lato -> {
                "lato.ttf"
            }
            R.font.lato_bold -> {
                "lato_bold.ttf"
            }
            else -> {
                "lato.ttf"
            }
        }
    }
}
