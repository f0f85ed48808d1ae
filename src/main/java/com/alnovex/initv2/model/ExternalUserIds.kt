package com.alnovex.initv2.model

/**
 * The user's ids in other systems, a flat JSON object of names to ids.
 */
class ExternalUserIds : HashMap<String, String>()
