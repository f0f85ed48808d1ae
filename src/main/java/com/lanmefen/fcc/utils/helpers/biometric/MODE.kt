/*
 * Selects whether the helper's prompt saves credentials or loads them.
 */
package com.lanmefen.fcc.utils.helpers.biometric

internal enum class MODE {
    STORING, LISTENING
}
