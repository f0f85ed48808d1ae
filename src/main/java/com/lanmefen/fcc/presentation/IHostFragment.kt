/*
 * Contract for a fragment exposing hideSearch with a Boolean result.
 */
package com.lanmefen.fcc.presentation

interface IHostFragment {
    fun hideSearch(): Boolean
}
