/*
 * Persists the auth user as Gson JSON, the access token as its plain string, and a code verifier
 * in one private SharedPreferences file, writing with apply(). Reads rebuild the objects. Reading
 * the token when none is stored also deletes any stored user, so a user saved without a token is
 * removed on the next token read. The constructor runs that read once at start to do this cleanup.
 */
package com.galrotro.android.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrotro.android.gson.GalroTroGson;
import com.galrotro.api.gson.ProtectedString;
import com.galrotro.api.model.AuthUser;
import com.galrotro.api.model.auth.AccessToken;
import com.galrotro.java.util.SgTextUtils;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.Pair;

public class SdkAuthCredentialsStoreImpl implements SdkAuthCredentialsStore {
    /**
     * Renaming these keys would leave values saved under the old names unread.
     */
    static final String KEY_CURRENT_USER = "currentUser";
    static final String KEY_CURRENT_USER_TOKEN = "currentUserToken";
    static final String KEY_CODE_VERIFIER = "codeVerifier";

    private SharedPreferences sharedPreferences;

    @Inject
    SdkAuthCredentialsStoreImpl(@Named("application_context") Context context) {
        sharedPreferences = context.getSharedPreferences("sge_android_sdk_auth_prefs", Context.MODE_PRIVATE);
        getAccessToken(); // drops a stored user without a token right away
    }

    @Override
    public void setAuthCredentials(AuthUser authUser, AccessToken token) {
        // User and token are written in two separate apply() edits.
        setAuthUser(authUser);
        setAccessToken(token);
    }

    private void setAuthUser(AuthUser authUser) {
        // Passing null to putString removes the key, so clearing the user deletes its entry.
        String json = authUser != null ? GalroTroGson.INSTANCE.getStandardGson().toJson(authUser) : null;
        sharedPreferences.edit()
                .putString(KEY_CURRENT_USER, json)
                .apply();
    }

    private void setAccessToken(AccessToken token) {
        // A null token removes the stored token the same way.
        sharedPreferences.edit().putString(KEY_CURRENT_USER_TOKEN, token == null ? null : token.getValue().getValue()).apply();
    }

    @Override
    public Pair<AuthUser, AccessToken> getAuthCredentials() {
        // getAuthUser runs first, so a user stored without a token is still returned here with a
        // null token, and is only then removed by getAccessToken.
        return new Pair<>(getAuthUser(), getAccessToken());
    }

    @Override
    public void setCodeVerifier(final String codeVerifier) {
        sharedPreferences.edit().putString(KEY_CODE_VERIFIER, codeVerifier).apply();
    }

    @Override
    public String getCodeVerifier() {
        return sharedPreferences.getString(KEY_CODE_VERIFIER, null);
    }

    private AccessToken getAccessToken() {
        final String string = sharedPreferences.getString(KEY_CURRENT_USER_TOKEN, null);
        // An empty string counts the same as a missing token.
        if (SgTextUtils.isEmpty(string)) {
            // no token, so a stored user is no longer valid
            sharedPreferences.edit().remove(KEY_CURRENT_USER).apply();

            return null;
        }

        return new AccessToken(new ProtectedString(string));
    }

    /**
     * Best effort to read the stored auth user; an unreadable one is removed
     *
     * @return auth user (or null)
     */
    private AuthUser getAuthUser() {
        AuthUser authUser = null;
        String string = sharedPreferences.getString(KEY_CURRENT_USER, null);

        try {

            if (!SgTextUtils.isEmpty(string)) {
                authUser = GalroTroGson.INSTANCE.getStandardGson().fromJson(string, AuthUser.class);
            }
        } catch (Throwable e) {
            // A parse failure deletes the stored user; authUser stays null because the assignment
            // never completed.
            sharedPreferences.edit().remove(KEY_CURRENT_USER).apply();
        }

        return authUser;
    }
}
