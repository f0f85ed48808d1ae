/*
 * Brings new screens in from the right and reverses that direction on pop.
 */
package com.lanmefen.fcc.utils.helpers

import com.lanmefen.fcc.R

class SlideAnimation: NavigationAnimation(
    R.anim.slide_from_right,
    R.anim.slide_to_left,
    R.anim.slide_from_left,
    R.anim.slide_to_right
)
