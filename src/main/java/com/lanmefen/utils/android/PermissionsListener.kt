/*
 * Callback that gets all requested permissions' results together, in one map keyed by permission
 * name.
 */
package com.lanmefen.utils.android

/**
 * Receives the state of each permission asked for (permission name to
 * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED).
 */
interface PermissionsListener {
    fun onResult(results: Map<String, Int>)
}
