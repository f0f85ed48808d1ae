package com.galrotro.android.sdk

import com.galrotro.android.sdk.auth.OAuthClient

/**
 * The configured GalroTro SDK, made by GalroTroBuilder.
 */
class GalroTro internal constructor(val oAuthClient: OAuthClient)
