package com.lanmefen.fcc.presentation.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lanmefen.fcc.utils.helpers.LiveSocketHelper

/**
 * This class has methods insides which has view to perform common operations.
 *
 */
abstract class FCCBaseActivity : AppCompatActivity() {
    var liveSocketHelper: LiveSocketHelper? = null
    open override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate (savedInstanceState)
        // Subclasses overriding onCreate must call super, or the helper stays null and onDestroy
        // disconnects nothing.
        liveSocketHelper = LiveSocketHelper()
    }

    override fun onDestroy() {
        super.onDestroy()
        liveSocketHelper?.disconnectSocket()
    }

}
