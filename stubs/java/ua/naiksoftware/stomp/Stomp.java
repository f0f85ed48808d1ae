// Replacement for the STOMP client library's entry point (ua.naiksoftware.stomp.Stomp), which no
// registry serves: makes a StompClient that speaks STOMP 1.2 over an OkHttp websocket.
package ua.naiksoftware.stomp;

import okhttp3.OkHttpClient;

public class Stomp {

    /**
     * There is only OKHTTP here, while the real library also offers a JWS provider.
     */
    public enum ConnectionProvider {
        OKHTTP
    }

    private Stomp() {
    }

    public static StompClient over(ConnectionProvider connectionProvider, String uri) {
        if (connectionProvider != ConnectionProvider.OKHTTP) {
            throw new IllegalArgumentException("Unsupported connection provider: " + connectionProvider);
        }
        return new StompClient(uri, new OkHttpClient());
    }
}
