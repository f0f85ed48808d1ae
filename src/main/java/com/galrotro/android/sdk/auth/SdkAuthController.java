/*
 * Adds to the shared AuthController a stored PKCE code verifier and a log-out that takes an
 * explicit flag; OAuthClient.logOut passes true.
 */
package com.galrotro.android.sdk.auth;

import com.galrotro.android.contract.AuthController;

/**
 * The SDK's auth state, with the PKCE code verifier of a sign-in in progress and log-out.
 */
public interface SdkAuthController extends AuthController {

    void setCodeVerifier(String codeVerifier);

    String getCodeVerifier();

    void logOut(boolean explicit);
}
