/*
 * menuId and subMenuList default to empty values rather than null, while the text and icon fields
 * start null.
 */
package com.alnovex.emvenue.model

/**
 * A top-level menu entry with its sub-menus.
 */
class EmVenueMenuList {
    var menuId: String = ""
    var value: String? = null
    var key: String? = null
    var icon: String? = null
    var selectedIcon: String? = null
    var subMenuList: List<EmVenueSubMenuList> = listOf()
}
