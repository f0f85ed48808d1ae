package com.lanmefen.fcc.model.user

/**
 * Both fields are nullable, and userProperties skips entries whose name is null.
 */
data class ProfileProperty(var propertyName: String?,var propertyValue: String?)
