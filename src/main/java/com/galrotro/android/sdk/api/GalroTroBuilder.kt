/*
 * Collects SDK settings through chained setters and turns them into a GalroTro that wraps a new
 * OAuthClient bound to the application.
 */
package com.galrotro.android.sdk.api

import android.app.Application
import android.net.Uri

import com.galrotro.android.sdk.GalroTro
import com.galrotro.android.sdk.auth.OAuthClient

/**
 * Configures the GalroTro SDK for one app: its OAuth client id, its GalroTro instance and the
 * redirect URI the sign-in returns to.
 */
class GalroTroBuilder(private val application: Application) {

    private var clientId: String? = null
    private var instanceName: String? = null
    private var redirectUri: Uri? = null

    fun setClientId(clientId: String): GalroTroBuilder {
        this.clientId = clientId
        return this
    }

    fun setInstanceName(instanceName: String): GalroTroBuilder {
        this.instanceName = instanceName
        return this
    }

    fun setRedirectUri(redirectUri: Uri): GalroTroBuilder {
        this.redirectUri = redirectUri
        return this
    }

    fun build(): GalroTro {
        // Only the client id is required, and build throws IllegalStateException without it. A
        // missing instance name or redirect URI is passed on as null and left out of the
        // authorization URI.
        val id = clientId ?: throw IllegalStateException("GalroTroBuilder: setClientId is required")
        return GalroTro(OAuthClient(application, id, instanceName, redirectUri))
    }
}
