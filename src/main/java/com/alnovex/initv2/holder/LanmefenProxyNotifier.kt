/*
 * Proxy result callback; success passes an untyped result that the receiver must cast.
 */
package com.alnovex.initv2.holder

interface LanmefenProxyNotifier {
    fun onProxyResultSuccess(response:Any)
    fun onProxyResultError()
}
