/*
 * Forwards openAppOrShop to the host activity only while the fragment is attached.
 */
package com.lanmefen.fcc.utils.extensions

import androidx.fragment.app.Fragment

fun Fragment.openAppOrShop(packageId: String, openOnlyStore: Boolean = false) {
    activity?.let {
        it.openAppOrShop(packageId, openOnlyStore)
    }
}
