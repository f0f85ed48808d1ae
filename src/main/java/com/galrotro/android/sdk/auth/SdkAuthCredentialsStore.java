/*
 * Persistence for the SDK's sign-in. The user and access token are written and read together as
 * one pair, and the code verifier is kept separately.
 */
package com.galrotro.android.sdk.auth;

import com.galrotro.api.model.AuthUser;
import com.galrotro.api.model.auth.AccessToken;

import kotlin.Pair;

/**
 * Where the signed-in user and token (and the PKCE code verifier) are kept between runs.
 */
public interface SdkAuthCredentialsStore {

    void setAuthCredentials(AuthUser authUser, AccessToken token);

    Pair<AuthUser, AccessToken> getAuthCredentials();

    void setCodeVerifier(String codeVerifier);

    String getCodeVerifier();
}
