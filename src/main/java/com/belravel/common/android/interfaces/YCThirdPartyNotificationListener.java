/*
 * Delivers the whole list of the service's messages in one call rather than one message at a time.
 */
package com.belravel.common.android.interfaces;

import com.belravel.common.android.data.Message;

import java.util.List;

/** Told the messages a third-party messaging service holds for the user. */
public interface YCThirdPartyNotificationListener {
    void thirdPartyMessagesAvailable(List<Message> messages);
}
