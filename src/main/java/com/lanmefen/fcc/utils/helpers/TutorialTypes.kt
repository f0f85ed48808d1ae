/*
 * Names the three screens whose tutorial completion TutorialHelper tracks.
 */
package com.lanmefen.fcc.utils.helpers

enum class TutorialTypes {
    HOME,
    TICKETS,
    SETTINGS,
}
