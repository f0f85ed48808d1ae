/*
 * Keeps the access token and auth user in memory only, each as the latest Option in a behavior
 * relay, and signals expiry through a publish relay. The constructor seeds both behavior relays,
 * so their getValue calls return a value from then on. Setters push new Options, the Single
 * methods read the value current at subscription, and the update streams skip repeated values.
 * untilLoggedIn waits for a present token and then a present user.
 */
package com.galrotro.android.sdk.auth;

import arrow.core.Option;
import arrow.core.OptionKt;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.galrotro.android.contract.AuthController;
import com.galrotro.api.model.AuthUser;
import com.galrotro.api.model.auth.AccessToken;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Unit;

public class InMemoryAuthController implements AuthController {

    private BehaviorRelay<Option<AccessToken>> accessTokenRelay = BehaviorRelay.create();
    private BehaviorRelay<Option<AuthUser>> authUserRelay = BehaviorRelay.create();
    /**
     * A publish relay keeps no value, so subscribers see only the expirations sent after they
     * subscribe.
     */
    private PublishRelay<Unit> authExpirationRelay = PublishRelay.create();

    public InMemoryAuthController(Option<AccessToken> accessToken, Option<AuthUser> authUser) {
        this.accessTokenRelay.accept(accessToken);
        this.authUserRelay.accept(authUser);
    }

    @Override
    public AccessToken getAccessToken() {
        // Returns null when the stored Option is empty.
        return accessTokenRelay.getValue().orNull();
    }

    @Override
    public void setAuthCredentials(AccessToken accessToken, AuthUser authUser) {
        // toOption maps a null argument to an empty Option, so the relay holds none rather than
        // null.
        accessTokenRelay.accept(OptionKt.toOption(accessToken));
        authUserRelay.accept(OptionKt.toOption(authUser));
    }

    @Override
    public void setUpdatedUser(AuthUser authUser) {
        authUserRelay.accept(OptionKt.toOption(authUser));
    }

    @Override
    public Single<Option<AccessToken>> accessToken() {
        // Emits the value held at subscription time and then completes.
        return accessTokenRelay.first(OptionKt.none());
    }

    @Override
    public Observable<Option<AccessToken>> accessTokenUpdates() {
        // Setting an equal token again produces no new emission, because Options are compared by
        // equality.
        return accessTokenRelay.distinctUntilChanged();
    }

    @Override
    public Single<Option<AuthUser>> authUser() {
        return authUserRelay.first(OptionKt.none());
    }

    @Override
    public Observable<Option<AuthUser>> authUserUpdates() {
        return authUserRelay.distinctUntilChanged();
    }

    @Override
    public Single<Option<Integer>> sgUserId() {
        // Empty when no user is set.
        return authUser().map(authUser -> authUser.map(it -> it.id));
    }

    @Override
    public boolean isLoggedIn() {
        // Checks only the token; a missing user does not make this false.
        return accessTokenRelay.getValue().nonEmpty();
    }

    @Override
    public Single<AuthUser> untilLoggedIn() {
        // Waits for the first token that is present. If one is already set, the behavior relay
        // replays it. It then waits for the first user that is present, so a user set after the
        // token is still seen.
        return accessTokenRelay.filter(Option::isDefined)
                .switchMap(_ignore -> authUserRelay.filter(Option::isDefined))
                .map(Option::orNull)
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
}
