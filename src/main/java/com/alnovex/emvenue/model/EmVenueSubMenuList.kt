/*
 * Holds one sub-menu entry's labels, links, icons and sizing. menuId, width and height default to
 * empty strings, the sign-up flag to false and sortOrderId to 0.
 */
package com.alnovex.emvenue.model

class EmVenueSubMenuList {
    var menuId: String = ""
    var value: String? = null
    var key: String? = null
    var deepLink: String? = null
    var webUrl: String? = null
    var icon: String? = null
    var icon2X: String? = null
    var selectedIcon: String? = null
    var isSignUpRequired: Boolean = false
    var width: String = ""
    var height: String = ""
    var sortOrderId: Int = 0
}
