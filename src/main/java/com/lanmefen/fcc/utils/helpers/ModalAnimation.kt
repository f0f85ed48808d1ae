/*
 * Enters by sliding up from the bottom and pops by sliding back down, while the other screen stays
 * idle.
 */
package com.lanmefen.fcc.utils.helpers

import com.lanmefen.fcc.R

class ModalAnimation: NavigationAnimation(
    R.anim.slide_from_bottom,
    R.anim.idle,
    R.anim.idle
    ,R.anim.slide_to_bottom
)
