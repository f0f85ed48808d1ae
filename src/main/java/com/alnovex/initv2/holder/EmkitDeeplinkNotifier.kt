package com.alnovex.initv2.holder

import androidx.fragment.app.Fragment
import com.alnovex.initv2.model.EmkitErrorCode

/**
 * Success hands back the deep link together with the Fragment that shows it, if any.
 */
interface EmkitDeeplinkNotifier {
    fun onSuccess(deepLink: String,fragment:Fragment?)
    fun onFailure(errorCode: EmkitErrorCode)
}
