package com.lanmefen.utils.android

/**
 * Text of the dialog AndroidPermissions shows before asking for a permission. Null button texts
 * keep the defaults.
 */
data class PermissionRationale @JvmOverloads constructor(
    val title: String,
    val text: String,
    val okButton: String? = null,
    val noButton: String? = null
)
