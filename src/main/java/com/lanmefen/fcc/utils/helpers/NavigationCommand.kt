/*
 * Models navigation requests as a closed set of commands, each carrying an action id, Uri or deep
 * link string, most with optional Bundle arguments. Commands that move by Uri default to
 * SlideAnimation, and the clear-stack variants also name the fragment id to pop up to.
 */
package com.lanmefen.fcc.utils.helpers

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes

sealed class NavigationCommand {
    data class NavigateHostTo(@IdRes val actionId: Int, val args: Bundle? = null) : NavigationCommand()
    data class NavigateToDeeplink(var uri: Uri, val animation: NavigationAnimation = SlideAnimation()) : NavigationCommand()
    data class ClearStackAndNavigateHostTo(@IdRes val actionId: Int, @IdRes val popUpTargetFragmentId: Int, val args: Bundle? = null) : NavigationCommand()
    /**
     * Unlike NavigateToDeeplink, this Uri may be null.
     */
    data class NavigateChildTo(val uri: Uri?, val args: Bundle? = null, val animation: NavigationAnimation = SlideAnimation()) : NavigationCommand()
    data class ClearStackAndNavigateChildTo(@IdRes val actionId: Int, @IdRes val popUpTargetFragmentId: Int, val args: Bundle? = null) : NavigationCommand()
    data class BackToLandingPage(val deepLink: String?) : NavigationCommand()
}
