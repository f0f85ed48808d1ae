/*
 * Sets all four transition resource ids to 0, so no animation resource is named.
 */
package com.lanmefen.fcc.utils.helpers

class NoneAnimation: NavigationAnimation(
    0,
    0,
    0,
    0
)
