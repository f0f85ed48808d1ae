/*
 * Routes NavigationCommand values from an activity to one of several places: the activity's
 * top-level NavHostFragment, a NavHostFragment nested inside the first hosted fragment, an
 * external app or store page, a social link, a separate activity, or EmkitMaster for links that
 * neither graph declares. The lookup helpers find each controller by walking index 0 of each
 * fragment manager level. Every branch therefore depends on the first fragment at each level being
 * the expected host. Deep links try fixed hosts first, then the host graph, then the child graph,
 * and only then a fallback. The controller getters are called again at each step rather than
 * cached.
 */
package com.lanmefen.fcc.utils.extensions

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.initv2.holder.EmkitDeeplinkNotifier
import com.alnovex.initv2.model.EmkitErrorCode
import com.lanmefen.fcc.R
import com.lanmefen.fcc.presentation.FCCHostFragment
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.presentation.galrotro.TicketsActivity
import com.lanmefen.fcc.utils.Socials
import com.lanmefen.fcc.utils.helpers.NavigationCommand
import java.util.Locale

/**
 * Returns the first child of the activity's first fragment, or null when either fragment list is
 * empty.
 */
fun FragmentActivity.getCurrentFragment(): Fragment? {
    return supportFragmentManager.fragments.getOrNull(0)?.childFragmentManager?.fragments?.getOrNull(0)
}

/**
 * Yields null when the activity hosts no fragments or its first fragment is not a NavHostFragment,
 * which is why callers use safe calls throughout.
 */
fun FragmentActivity.getHostNavController(): NavController? {
    return if (supportFragmentManager.fragments.size > 0 && supportFragmentManager.fragments[0] is NavHostFragment) {
        (supportFragmentManager.fragments[0] as NavHostFragment).navController
    } else {
        null
    }
}

// The child NavHostFragment sits two levels below the activity's first fragment
fun FragmentActivity.getChildNavController(): NavController? {
    // Each level's list is checked as non-empty before it is indexed, so a missing level returns
    // null instead of throwing an index exception.
    return if (
        supportFragmentManager.fragments.size > 0
            && (supportFragmentManager.fragments[0] as Fragment).childFragmentManager.fragments.size > 0
            && ((supportFragmentManager.fragments[0] as Fragment).childFragmentManager.fragments[0] as Fragment).childFragmentManager.fragments.size > 0
            &&
            ((supportFragmentManager.fragments[0] as Fragment).childFragmentManager.fragments[0] as Fragment).childFragmentManager.fragments[0] is NavHostFragment
    ) {
        (
               (
                   (supportFragmentManager.fragments[0] as Fragment
                   ).childFragmentManager.fragments[0] as Fragment
               ).childFragmentManager.fragments[0] as NavHostFragment
               ).navController
    } else {
        null
    }
}

/**
 * Dispatches on the concrete NavigationCommand subtype; each branch stands alone, and a command
 * matching no branch is ignored.
 */
fun FragmentActivity.performNavigationCommand(command: NavigationCommand) {

    // Host Nav controller
    if (command is NavigationCommand.NavigateHostTo) {
        val startDest = getHostNavController()?.currentDestination?.id


        // Skips navigation when the action's target equals the current destination, so repeating
        // the same action does not push a duplicate entry. If the action id is absent from the
        // graph, null is compared with the current id and navigate is still called.
        if (startDest != getHostNavController()?.graph?.getAction(command.actionId)?.destinationId) {
            getHostNavController()?.navigate(command.actionId, command.args)
        }
    } else if (command is NavigationCommand.NavigateToDeeplink) {

        // Fixed hosts are checked before either graph, so a URI with one of these hosts never
        // reaches graph matching, even if a graph declares it.
        if (command.uri.host == "mlsapp")
            openAppOrShop("com.mlssoccer")
        else if (command.uri.host == "social") {
            // The type is lowercased with Locale.US, so "YT" and "yt" both open the YouTube entry;
            // a missing or unrecognised type does nothing.
            when (command.uri.getQueryParameter("type")?.lowercase(Locale.US)) {
                "youtube", "yt" -> {
                    Socials.YOUTUBE.open(this)
                }
                "facebook", "fb" -> {
                    Socials.FACEBOOK.open(this)
                }
                "instagram" -> {
                    Socials.INSTAGRAM.open(this)
                }
                "twitter" -> {
                    Socials.TWITTER.open(this)
                }
                "linkedin" -> {
                    Socials.LINKEDIN.open(this)
                }
            }
        }
        else if (command.uri.host == "accountmanager") {
            startActivity(Intent(this, TicketsActivity::class.java))
            // The slide transition is overridden right after startActivity so that it applies to
            // this launch.
            overridePendingTransition(
                R.anim.slide_from_right,
                R.anim.slide_to_left
            )
        }

        else if (getHostNavController()?.graph?.hasDeepLink(command.uri) == true) {
            val startDest = getHostNavController()?.currentDestination
            // Finds the direct graph node declaring the link, so the comparison below can suppress
            // reopening the screen already shown.
            val dest = getHostNavController()?.graph?.firstOrNull { it.hasDeepLink(command.uri) }

            if (startDest != dest) {

                getHostNavController()?.navigate(
                    command.uri,
                    navOptions {
                        anim {
                            enter = command.animation.enterAnimation
                            exit = command.animation.exitAnimation
                            popEnter = command.animation.popEnterAnimation
                            popExit = command.animation.popExitAnimation
                        }
                        // launchSingleTop keeps a second copy off the top of the stack when the
                        // equality check does not catch it.
                        launchSingleTop = true
                    }, FragmentNavigator.Extras.Builder().build()
                )
            }
        }
        else if (getChildNavController()?.graph?.hasDeepLink(command.uri) == true) {
            // Reached only when the host graph has no match; it mirrors the host branch on the
            // nested controller.
            val startDest = getChildNavController()?.currentDestination
            val dest = getChildNavController()?.graph?.firstOrNull { it.hasDeepLink(command.uri) }

            if (startDest != dest) {

                getChildNavController()?.navigate(
                    command.uri,
                    navOptions {
                        anim {
                            enter = command.animation.enterAnimation
                            exit = command.animation.exitAnimation
                            popEnter = command.animation.popEnterAnimation
                            popExit = command.animation.popExitAnimation
                        }
                        launchSingleTop = true
                    }, FragmentNavigator.Extras.Builder().build()
                )
            }
        }
        else {
            val currentFrag = this.getCurrentFragment()
            // Outside FCCHostFragment, the URI is handed to the system as an ACTION_VIEW intent
            // and nothing else is tried.
            if (currentFrag !is FCCHostFragment) {

                val intent = Intent(Intent.ACTION_VIEW, command.uri)
                startActivity(intent)
                return
            }

            // Only while FCCHostFragment is visible does EmkitMaster receive the link; its success
            // callback supplies a Fragment to show inside the child graph.
            EmkitMaster.getInstance(this).handleDeepLink( command.uri.toString(),

                object : EmkitDeeplinkNotifier {
                    override fun onSuccess(deepLink: String, fragment: Fragment?) {
                        if (fragment != null) {
                            // Builds a fresh fragment destination from the child controller's
                            // FragmentNavigator; without a child controller, dest stays null and
                            // the callback does nothing.
                            var dest = if (getChildNavController() != null
                                && getChildNavController()?.navigatorProvider != null
                                && getChildNavController()?.navigatorProvider?.getNavigator(FragmentNavigator::class.java) != null
                                && getChildNavController()?.navigatorProvider?.getNavigator(FragmentNavigator::class.java)!!.createDestination() != null
                            ) {
                                getChildNavController()?.navigatorProvider?.getNavigator(FragmentNavigator::class.java)!!.createDestination()
                            }
                            else {
                                null
                            }

                            if (dest != null) {
                                // Every such fragment reuses R.id.emkit_fragment, and
                                // addDestination replaces any node already holding that id, so the
                                // graph keeps one such entry whose class is the latest fragment's.
                                // FragmentNavigator instantiates by class name with
                                // fragment.arguments, so a new instance is shown rather than the
                                // callback's object.
                                dest.id = R.id.emkit_fragment
                                dest.className = fragment.javaClass.name
                                getChildNavController()?.graph?.addDestination(dest)

                                getChildNavController()?.navigate(
                                    R.id.emkit_fragment,
                                    fragment.arguments,
                                    navOptions {
                                        anim {
                                            enter = command.animation.enterAnimation
                                            exit = command.animation.exitAnimation
                                            popEnter = command.animation.popEnterAnimation
                                            popExit = command.animation.popExitAnimation
                                        }
                                        launchSingleTop = true
                                    }
                                )
                            }
                        }
                    }

                    override fun onFailure(errorCode: EmkitErrorCode) {
                    }
                }
            )
        }
    }else if(command is NavigationCommand.ClearStackAndNavigateHostTo) {
        val startDest = getHostNavController()?.currentDestination?.id


        // Applies the same duplicate guard as NavigateHostTo, but exits instead of navigating.
        if (startDest == getHostNavController()?.graph?.getAction(command.actionId)?.destinationId) {
            return
        } else {
            // The action is resolved from the current destination before the stack is popped,
            // because popping changes the current destination.
            val actionId = getHostNavController()?.currentDestination
            val action = actionId?.getAction(command.actionId)

            (getCurrentFragment() as? FCCBaseFragment)?.customExitAnim = (
                action?.navOptions?.exitAnim ?: 0
            )

            // The inclusive pop also removes popUpTargetFragmentId itself. If no action was found,
            // the stack is still cleared but nothing new is pushed.
            getHostNavController()?.popBackStack(command.popUpTargetFragmentId, true)

            if (action != null) {
                // Navigates by destination id using the action's own default arguments and
                // options, so the action's animations and pop behaviour still apply.
                getHostNavController()?.navigate(
                        action.destinationId,
                        action.defaultArguments,
                        action.navOptions,
                )
            }
        }
    } else if (command is NavigationCommand.BackToLandingPage) {
        // The original link travels as the deeplink query parameter, encoded twice because the
        // deep link match decodes query arguments twice. popUpTo landingFragment inclusive
        // replaces the existing landing entry instead of stacking a second one.
        getHostNavController()?.navigate(
                Uri.parse("fccapp://landing?deeplink=${Uri.encode(Uri.encode(command.deepLink.toString()))}"),
                NavOptions.Builder().setEnterAnim(R.anim.slide_from_right).setExitAnim(R.anim.slide_to_left).setPopUpTo(R.id.landingFragment, true).build()
        )


    }



    // Child Nav controller
    else if (command is NavigationCommand.NavigateChildTo) {
        // A null uri makes this command a no-op.
        command.uri?.let{uri->
            val startDest = getChildNavController()?.currentDestination

            // Navigates only when the current child destination differs from the first node
            // declaring the uri; launchSingleTop guards the top of the stack as well.
            if (startDest != getChildNavController()?.graph?.firstOrNull { it.hasDeepLink(uri) }) {
                getChildNavController()?.navigate(uri, navOptions {
                    anim {
                        enter = command.animation.enterAnimation
                        exit = command.animation.exitAnimation
                        popEnter = command.animation.popEnterAnimation
                        popExit = command.animation.popExitAnimation
                    }
                    launchSingleTop = true
                })
            }
        }
    }
    else if(command is NavigationCommand.ClearStackAndNavigateChildTo) {
        return
    }
}

fun Fragment.goBack() {
    // The isAdded check stops a detached fragment from forwarding the press; activity?. covers a
    // null activity besides.
    if (isAdded) {
        activity?.onBackPressed()
    }
}

fun Activity.openAppOrShop(packageId:String, openOnlyStore : Boolean = false) {
    try {
        // An installed app yields a launch intent that is started directly. With no launch intent,
        // or when openOnlyStore is true, the market details page for packageId opens instead.
        val intent = packageManager?.getLaunchIntentForPackage(packageId)
        if(intent!= null && !openOnlyStore){
            this.startActivity(intent)
        }else{
            this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageId")))
        }
    } catch (ex: PackageManager.NameNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageId")))
    }
}
