/*
 * Pairs external ids with a property list. userProperties rebuilds a name-to-value map on each
 * read, dropping unnamed entries and keeping the last duplicate.
 */
package com.lanmefen.fcc.model.user

import com.alnovex.initv2.model.ExternalUserIds

data class ProfileHolder(var externalUserIds: ExternalUserIds, var userProfile: MutableList<ProfileProperty>) {

    val userProperties: Map<String, String?> get() {
        return userProfile.filter { it.propertyName != null }.map {  property ->
            property.propertyName!! to property.propertyValue
        }.toMap()
    }
}
