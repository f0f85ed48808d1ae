/*
 * Flattens the sub menus of all menus, in order, into one list, wrapping each in a local MenuItem.
 */
package com.lanmefen.fcc.utils.extensions

import com.alnovex.emvenue.model.EmVenueMenuResponse
import com.alnovex.emvenue.model.EmVenueSubMenuList
import com.lanmefen.fcc.model.MenuItem

fun EmVenueMenuResponse.getMenuItems() = menuList.map { it.subMenuList.map { subMenu -> subMenu.toLocalVenueMenuItem() } }.flatten()

fun EmVenueSubMenuList.toLocalVenueMenuItem() = MenuItem(this)
