package com.alnovex.initv2.holder

import androidx.fragment.app.Fragment
import com.alnovex.initv2.model.EmkitErrorCode

/**
 * Notifies about the result of handling an action
 */
interface EmkitHandleActionNotifier {

    /**
     * Called when the action has been handled successfully
     *
     * @param fragment A [Fragment] which will contain the information
     * (Can be set as null if not necessary)
     */
    fun success(fragment: Fragment?)

    /**
     * Called when there is an error while running the action
     * @param error Error object
     */
    fun failure(error: EmkitErrorCode)
}
