/*
 * Share actions a screen offers: Facebook, email, text message and the system share.
 */
package com.belravel.common.android.social.twitter;

/** A screen whose content can be shared through the share buttons of its titlebar. */
public interface Shareable {
    void shareOnFacebook();

    void shareInEmail();

    void shareInTextMessage();

    void systemShare();
}
