/*
 * Delivers notification categories as a mutable list the receiver may change, or a failure
 * message.
 */
package com.alnovex.initv2.holder

import com.alnovex.initv2.model.NotificationCategoryObject

interface NotificationCategoriesNotifier {
    fun onSuccess(categories: MutableList<NotificationCategoryObject>)
    fun onFailure(message: String)
}
