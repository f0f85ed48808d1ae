/*
 * Successful only for 2xx codes: a 304 and the default -1 both count as failures.
 */
package com.belravel.common.android.network;

/** The result of one request made through {@link ConnectionFactory}: the status code and the body. */
public class Connection {
    /** The HTTP status, or -1 when no response came back. */
    public int code = -1;
    /** The response body; empty when there was none. */
    public byte[] data = new byte[0];

    public boolean successfulResponse() {
        return code >= 200 && code < 300;
    }
}
