/*
 * Holds the user and access token together as one (user, token) pair in a behavior relay and
 * mirrors every change into an SdkAuthCredentialsStore so it survives restarts. The constructor
 * loads the stored pair and clears it when the token is missing. Later writes go through
 * updateCredentials, which saves to the store and then pushes the new pair. Read methods map one
 * side of the pair to an Option, and each write path keeps the rule that no user is held without a
 * token.
 */
package com.galrotro.android.sdk.auth;

import arrow.core.Option;
import arrow.core.OptionKt;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.galrotro.api.model.AuthUser;
import com.galrotro.api.model.auth.AccessToken;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Pair;
import kotlin.Unit;

@Singleton
public class SdkAuthControllerImpl implements SdkAuthController {

    /**
     * Either side of the pair may be null; the constructor always seeds one pair, so getValue is
     * non-null afterwards.
     */
    private final BehaviorRelay<Pair<AuthUser, AccessToken>> authCredentialsRelay = BehaviorRelay.create();
    private final PublishRelay<Unit> authExpirationRelay = PublishRelay.create();
    private final SdkAuthCredentialsStore authCredentialsStore;

    @Inject
    SdkAuthControllerImpl(final SdkAuthCredentialsStore authCredentialsStore) {
        this.authCredentialsStore = authCredentialsStore;

        final Pair<AuthUser, AccessToken> authCredentials = authCredentialsStore.getAuthCredentials();

        AuthUser authUser = authCredentials.getFirst();
        final AccessToken accessToken = authCredentials.getSecond();

        // if the token is null, just ensure both are unset
        if (accessToken == null) {
            authCredentialsStore.setAuthCredentials(null, null);
            authUser = null;
        }

        // Even with nothing stored, a (null, null) pair is pushed, so subscribers always get a
        // first value.
        authCredentialsRelay.accept(new Pair<>(authUser, accessToken));
    }

    @Override
    public void setAuthCredentials(final AccessToken accessToken, AuthUser authUser) {
        // If we don't have a token, we can't accept any user so we explicitly set it to null
        updateCredentials(accessToken, accessToken == null ? null : authUser);
    }

    @Override
    public void setUpdatedUser(final AuthUser authUser) {
        final Pair<AuthUser, AccessToken> current = authCredentialsRelay.getValue();
        // Only the relay is reset here; the store is not written.
        if (current == null || current.getSecond() == null) {
            // we are now logged out
            authCredentialsRelay.accept(new Pair<>(null, null));
        } else {
            // Keeps the current token and replaces the user; passing null keeps the token but
            // drops the user, so isLoggedIn turns false.
            updateCredentials(current.getSecond(), authUser);
        }
    }

    private void updateCredentials(AccessToken accessToken, AuthUser authUser) {
        // The store is written first, then subscribers receive the new pair.
        authCredentialsStore.setAuthCredentials(authUser, accessToken);
        authCredentialsRelay.accept(new Pair<>(authUser, accessToken));
    }

    @Override
    public Single<Option<AccessToken>> accessToken() {
        return authCredentialsRelay
                .map(tuple -> OptionKt.toOption(tuple.getSecond()))
                .first(OptionKt.none());
    }

    @Override
    public Observable<Option<AccessToken>> accessTokenUpdates() {
        // Only the token side is compared, so a change of user alone emits nothing here.
        return authCredentialsRelay
                .map(tuple -> OptionKt.toOption(tuple.getSecond()))
                .distinctUntilChanged();
    }

    @Override
    public Single<Option<AuthUser>> authUser() {
        return authCredentialsRelay
                .map(tuple -> OptionKt.toOption(tuple.getFirst()))
                .first(OptionKt.none());
    }

    @Override
    public Observable<Option<AuthUser>> authUserUpdates() {
        // Likewise, a token change that keeps the same user emits nothing here.
        return authCredentialsRelay
                .map(tuple -> OptionKt.toOption(tuple.getFirst()))
                .distinctUntilChanged();
    }

    @Override
    public Single<Option<Integer>> sgUserId() {
        return authUser().map(authUser -> authUser.map(it -> it.id));
    }

    @Override
    public boolean isLoggedIn() {
        Pair<AuthUser, AccessToken> current = authCredentialsRelay.getValue();
        // Requires both sides to be non-null; a token with no user counts as logged out.
        return current != null && current.getFirst() != null && current.getSecond() != null;
    }

    @Override
    public Single<AuthUser> untilLoggedIn() {
        // Only a pair holding both a user and a token passes this filter, as in isLoggedIn.
        // The first such pair gives the user.
        return authCredentialsRelay.filter(tuple -> tuple.getFirst() != null && tuple.getSecond() != null)
                .map(Pair::getFirst)
                .take(1)
                .singleOrError();
    }

    @Override
    public Observable<Unit> authExpiration() {
        return authExpirationRelay;
    }

    @Override
    public void notifyAuthExpiration() {
        authExpirationRelay.accept(Unit.INSTANCE);
    }

    @Override
    public void setCodeVerifier(final String codeVerifier) {
        // The verifier goes only to the store and never passes through the relay.
        authCredentialsStore.setCodeVerifier(codeVerifier);
    }

    @Override
    public String getCodeVerifier() {
        return authCredentialsStore.getCodeVerifier();
    }

    @Override
    public void logOut(boolean explicit) {
        // Clears both sides in the store and the relay, then sends an expiry event to current
        // authExpiration subscribers.
        updateCredentials(null, null);
        notifyAuthExpiration();
    }

    @Override
    public AccessToken getAccessToken() {
        // Null when logged out.
        return authCredentialsRelay.getValue().getSecond();
    }
}
