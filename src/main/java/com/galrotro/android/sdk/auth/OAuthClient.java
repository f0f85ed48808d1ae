/*
 * Starts OAuth sign-in in the browser and relays changes of the signed-in user to registered
 * callbacks. The public constructor builds the auth controller over a credentials store on the
 * application context, while the package-private one accepts any controller. At construction the
 * client subscribes to the controller's user updates and fans each change out to a callback list
 * that registration and unregistration edit. beginOAuth launches an authorization URI built from
 * the client id, redirect URI and instance name; logOut delegates to the controller, whose update
 * then reaches the callbacks.
 */
package com.galrotro.android.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrotro.api.model.AuthUser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GalroTro OAuth sign-in. {@link #beginOAuth(Activity)} opens the GalroTro authorization page for a
 * result; the page answers the calling activity's onActivityResult with {@link #REQUEST_OAUTH},
 * {@link #RESULT_OK} and the token as a {@code com.galrotro.api.model.auth.AccessToken} extra under
 * {@link #EXTRA_AUTH_ACCESS_TOKEN}. The signed-in state lives in the SDK's auth controller;
 * {@link #logOut()} clears it, and registered callbacks hear each change of the signed-in user.
 */
public class OAuthClient {

    public static final int REQUEST_OAUTH = 7401;
    public static final int RESULT_OK = Activity.RESULT_OK;
    public static final String EXTRA_AUTH_ACCESS_TOKEN = "com.galrotro.android.sdk.auth.EXTRA_AUTH_ACCESS_TOKEN";

    static final String AUTHORIZE_URL = "https://galrotro.example/oauth/authorize";

    /** Told when the signed-in user changes; null means signed out. */
    public interface AuthStatusChangeCallback {
        void onAuthStatusChange(@Nullable AuthUser newUser);
    }

    private final String clientId;
    private final String instanceName;
    private final Uri redirectUri;
    private final SdkAuthController authController;
    /**
     * A copy-on-write list, so dispatch iterates a snapshot. A callback that registers or
     * unregisters during onAuthStatusChange causes no ConcurrentModificationException, and the
     * change applies from the next update.
     */
    private final List<AuthStatusChangeCallback> callbacks = new CopyOnWriteArrayList<>();

    public OAuthClient(Context context, String clientId, String instanceName, Uri redirectUri) {
        // Takes the application context so the store does not hold on to the passed activity or
        // any other short-lived context.
        this(clientId, instanceName, redirectUri,
                new SdkAuthControllerImpl(new SdkAuthCredentialsStoreImpl(context.getApplicationContext())));
    }

    OAuthClient(String clientId, String instanceName, Uri redirectUri, SdkAuthController authController) {
        this.clientId = clientId;
        this.instanceName = instanceName;
        this.redirectUri = redirectUri;
        this.authController = authController;
        // The relay replays the current user first; only later values are changes.
        authController.authUserUpdates()
                .skip(1)
                .subscribe(user -> {
                    // An absent user becomes null, the value callbacks receive for signed out.
                    AuthUser newUser = user.orNull();
                    for (AuthStatusChangeCallback callback : callbacks) {
                        callback.onAuthStatusChange(newUser);
                    }
                });
    }

    /**
     * Opens the authorization page; its answer comes to {@code activity.onActivityResult} with
     * request code {@link #REQUEST_OAUTH}.
     */
    public void beginOAuth(@NonNull Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, authorizationUri()), REQUEST_OAUTH);
    }

    /**
     * Example: client id abc, no redirect URI and instance name x give the authorize page with
     * client_id=abc, response_type=token and instance=x. Uri.Builder encodes each value.
     */
    Uri authorizationUri() {
        Uri.Builder builder = Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("response_type", "token");
        if (redirectUri != null) {
            builder.appendQueryParameter("redirect_uri", redirectUri.toString());
        }
        if (instanceName != null) {
            builder.appendQueryParameter("instance", instanceName);
        }
        return builder.build();
    }

    /** Signs the GalroTro user out of the SDK: the stored user and token are cleared. */
    public void logOut() {
        authController.logOut(true);
    }

    public void registerAuthStatusChangeCallback(@NonNull AuthStatusChangeCallback callback) {
        // Duplicates are ignored, so a callback registered twice is still told only once per
        // change.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterAuthStatusChangeCallback(@NonNull AuthStatusChangeCallback callback) {
        callbacks.remove(callback);
    }
}
