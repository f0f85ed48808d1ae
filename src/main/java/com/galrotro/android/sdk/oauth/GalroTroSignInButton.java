/*
 * Shows a sign-in button with fixed padding, white text and a leading logo. When clicked, it finds
 * the hosting Activity from its context and hands it to the OAuth client to start sign-in.
 * Construction first takes the client from the application object, then applies the look, then
 * sets the label and the click handler.
 */
package com.galrotro.android.sdk.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;

import com.galrotro.android.sdk.api.R;
import com.galrotro.android.sdk.auth.OAuthClient;
import com.galrotro.android.ui.utilities.ViewUtils;
import com.lanmefen.fcc.FCCincinnatiApplication;

/**
 * Button that starts the OAuth sign-in flow through the app's OAuthClient. Constructing it
 * requires the app's GalroTro SDK to be built already.
 */
public class GalroTroSignInButton extends AppCompatButton {

    /**
     * Assigned once during construction and read later by the click listener, so it stays non-null
     * for the life of the view unless the SDK returns null.
     */
    OAuthClient oAuthClient;

    public GalroTroSignInButton(Context context) {
        this(context, null, R.style.SgeGalroTroSignInButton);
    }

    public GalroTroSignInButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.SgeGalroTroSignInButton);
    }

    public GalroTroSignInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The client has to be taken first: the click listener set in initClick dereferences
        // oAuthClient. If the SDK is not built yet, construction throws before any styling is
        // applied.
        initButton();
        initStyle();
        initClick();
    }

    private void initButton() {
        oAuthClient = FCCincinnatiApplication.Companion.getGalroTro().getOAuthClient();
    }

    private void initStyle() {
        // p is 4dp converted to pixels, so padding is 16dp left and right, 12dp top and bottom,
        // and the logo sits 12dp from the text; at density 2, p = 8 and the padding is 32 by 24
        // px.
        int p = (int) ViewUtils.dpToPx(getContext(), 4);
        setPadding(p * 4, p * 3, p * 4, p * 3);
        setBackground(
            AppCompatResources.getDrawable(getContext(), R.drawable.sge_sign_in_background)
        );
        setTextColor(Color.WHITE);
        setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(getContext(), R.drawable.sge_ic_sg_logo), null, null, null
        );
        setCompoundDrawablePadding(p * 3);
    }

    private void initClick() {
        setText(R.string.sge_sign_in_button_text);
        setOnClickListener(v -> {
            // A view's context is often a wrapper such as a themed context rather than the
            // Activity itself, so unwrap walks the wrapper chain to find it.
            Activity activity = unwrap(getContext());
            // Failing loudly here reports a button created with a non-Activity context, for
            // example the application context, at the moment it is used.
            if (activity == null) {
                throw new IllegalStateException(
                    GalroTroSignInButton.class.getSimpleName() + " must be added to an Activity, context was: " + getContext()
                );
            }

            oAuthClient.beginOAuth(activity);
        });
    }

    /**
     * Returns the context itself if it is an Activity; otherwise follows getBaseContext through
     * each ContextWrapper layer and returns the first Activity found. Returns null when the chain
     * reaches a context that is not a wrapper, or when the input is null.
     */
    private static Activity unwrap(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }

        while (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }

        return null;
    }
}
