package com.alnovex.initv2.model

/**
 * A category choice to save.
 */
class NotificationCategory(val key: String?, val enabled: Boolean)
