/*
 * Map-order callback whose success, unlike EmkitDeeplinkNotifier, requires a non-null Fragment
 * alongside the deep link.
 */
package com.alnovex.initv2.holder

import androidx.fragment.app.Fragment
import com.alnovex.initv2.model.EmkitErrorCode

interface EmkitMapOrderNotifier {
    fun onSuccess(deepLink: String,fragment:Fragment)
    fun onFailure(errorCode: EmkitErrorCode)
    /**
     * Receives a tenant ID and returns nothing.
     */
    fun getTenantId(tenantId:String)
}
