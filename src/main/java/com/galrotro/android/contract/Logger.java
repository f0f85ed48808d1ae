/*
 * The contract for reporting an error with a tag, a message and the throwable, all in one method.
 */
package com.galrotro.android.contract;

/** The SDK's log sink. */
public interface Logger {

    void e(String tag, String message, Throwable throwable);
}
