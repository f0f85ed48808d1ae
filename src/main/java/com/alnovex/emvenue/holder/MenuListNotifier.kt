/*
 * A menu fetch ends in one of two callbacks: a response that may be null, or a bare failure.
 */
package com.alnovex.emvenue.holder

import com.alnovex.emvenue.model.EmVenueMenuResponse

interface MenuListNotifier {
    fun onMenuListSuccess(menuResponse: EmVenueMenuResponse?)
    fun onMenuListFailure()
}
