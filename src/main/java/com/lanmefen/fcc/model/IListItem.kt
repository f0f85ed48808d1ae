/*
 * Gives unrelated model types one shared string id so they can sit in one list.
 */
package com.lanmefen.fcc.model

interface IListItem {
    val itemId: String
}
