/*
 * The contract for the sign-in state. It offers direct getters and setters beside Rx streams,
 * where Option stands for a token, user or id that may be absent.
 */
package com.galrotro.android.contract;

import arrow.core.Option;

import com.galrotro.api.model.AuthUser;
import com.galrotro.api.model.auth.AccessToken;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Unit;

/**
 * The SDK's view of who is signed in: the access token and the user, with their updates.
 */
public interface AuthController {

    AccessToken getAccessToken();

    void setAuthCredentials(AccessToken accessToken, AuthUser authUser);

    void setUpdatedUser(AuthUser authUser);

    /**
     * The Single answers once with the current value, while the matching Observable keeps emitting
     * updates.
     */
    Single<Option<AccessToken>> accessToken();

    Observable<Option<AccessToken>> accessTokenUpdates();

    Single<Option<AuthUser>> authUser();

    Observable<Option<AuthUser>> authUserUpdates();

    Single<Option<Integer>> sgUserId();

    boolean isLoggedIn();

    Single<AuthUser> untilLoggedIn();

    /**
     * Emits Unit, a bare event with no payload.
     */
    Observable<Unit> authExpiration();

    void notifyAuthExpiration();
}
