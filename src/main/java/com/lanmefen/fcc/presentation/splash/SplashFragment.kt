/*
 * Shows the splash layout and tries an automatic sign-in once the view exists, going to the host
 * screen on success or the landing screen on error. A pause flag makes the attempt run again when
 * the fragment resumes after a pause.
 */
package com.lanmefen.fcc.presentation.splash

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lanmefen.fcc.R
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.extensions.performNavigationCommand
import com.lanmefen.fcc.utils.helpers.NavigationCommand
import kotlinx.coroutines.launch

class SplashFragment : FCCBaseFragment(){

    override fun tag(): String = SplashFragment::class.java.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)


        // The flag goes on the host activity's window rather than this fragment's view, so it lets
        // that whole window lay out beyond the screen limits.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tryAutoLogin()
    }

    /**
     * Starts false, so the first onResume, which follows onViewCreated, does not start a second
     * attempt. Once onPause sets it, each later resume retries.
     */
    private var abortedLogin = false

    override fun onPause() {
        super.onPause()
        abortedLogin = true


    }

    override fun onResume() {
        super.onResume()
        if(abortedLogin){
            tryAutoLogin()
        }
    }

    /**
     * A null identityCore gives a null result, which falls to the else branch, so the splash stays
     * without navigating.
     */
    private fun tryAutoLogin() {
        launch {
            when (CoreConfig.identityCore?.callAutoSignIn()) {
                is SuccessResponse -> activity?.performNavigationCommand(NavigationCommand.NavigateHostTo(R.id.action_splashFragment_to_hostFragment))
                is ErrorResponse -> activity?.performNavigationCommand(NavigationCommand.NavigateHostTo(R.id.action_splashFragment_to_landingFragment))
                else -> {}
            }
        }
    }
}
