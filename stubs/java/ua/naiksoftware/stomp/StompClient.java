// Replacement for the STOMP client library's StompClient (ua.naiksoftware.stomp), which no registry
// serves. It speaks STOMP 1.2 over an OkHttp websocket: connect() opens the socket and sends
// CONNECT; topic(path) sends SUBSCRIBE once the server answered CONNECTED (at once if it already
// has) and UNSUBSCRIBE when its last subscriber leaves; MESSAGE frames reach the topic whose
// destination (or subscription id) they name; disconnect() sends DISCONNECT and closes the socket.
// Socket state changes are published on lifecycle().
package ua.naiksoftware.stomp;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * This client can only receive, because it has no send, while the real StompClient has
 * send(destination, data) to post a SEND frame.
 */
public class StompClient {

    private final String uri;
    private final OkHttpClient okHttpClient;
    private final FlowableProcessor<LifecycleEvent> lifecycle = PublishProcessor.<LifecycleEvent>create().toSerialized();
    private final FlowableProcessor<StompMessage> messages = PublishProcessor.<StompMessage>create().toSerialized();
    private final Map<String, Flowable<StompMessage>> streams = new HashMap<>();
    /** Destination path to subscription id, for every topic that has subscribers. */
    private final Map<String, String> subscriptions = new LinkedHashMap<>();

    private WebSocket webSocket;
    private Connection connection;
    private boolean stompConnected;

    StompClient(String uri, OkHttpClient okHttpClient) {
        this.uri = uri;
        this.okHttpClient = okHttpClient;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle;
    }

    public void connect() {
        synchronized (this) {
            if (webSocket != null) {
                return;
            }
            connection = new Connection();
            stompConnected = false;
            webSocket = okHttpClient.newWebSocket(new Request.Builder().url(uri).build(), connection);
        }
    }

    public Flowable<StompMessage> topic(final String destPath) {
        if (destPath == null) {
            return Flowable.error(new IllegalArgumentException("Topic path cannot be null"));
        }
        synchronized (streams) {
            Flowable<StompMessage> stream = streams.get(destPath);
            if (stream == null) {
                stream = messages.onBackpressureBuffer()
                        .filter(message -> isFor(destPath, message))
                        .doOnSubscribe(subscription -> subscribePath(destPath))
                        .doFinally(() -> unsubscribePath(destPath))
                        .share();
                streams.put(destPath, stream);
            }
            return stream;
        }
    }

    public void disconnect() {
        WebSocket socket;
        Connection current;
        synchronized (this) {
            socket = webSocket;
            current = connection;
            if (socket == null) {
                return;
            }
            if (stompConnected) {
                socket.send(frame("DISCONNECT", header("receipt", UUID.randomUUID().toString())).compile());
            }
            webSocket = null;
            connection = null;
            stompConnected = false;
        }
        socket.close(1000, "disconnect");
        current.reportClosed();
    }

    private boolean isFor(String destPath, StompMessage message) {
        String subscriptionId;
        synchronized (this) {
            subscriptionId = subscriptions.get(destPath);
        }
        String subscription = message.findHeader("subscription");
        if (subscriptionId != null && subscription != null) {
            return subscriptionId.equals(subscription);
        }
        return destPath.equals(message.findHeader("destination"));
    }

    private synchronized void subscribePath(String destPath) {
        if (subscriptions.containsKey(destPath)) {
            return;
        }
        String id = UUID.randomUUID().toString();
        subscriptions.put(destPath, id);
        if (stompConnected && webSocket != null) {
            webSocket.send(subscribeFrame(id, destPath).compile());
        }
    }

    private synchronized void unsubscribePath(String destPath) {
        String id = subscriptions.remove(destPath);
        if (id != null && stompConnected && webSocket != null) {
            webSocket.send(frame("UNSUBSCRIBE", header("id", id)).compile());
        }
    }

    private synchronized void onStompConnected(Connection from) {
        if (from != connection || webSocket == null) {
            return;
        }
        stompConnected = true;
        for (Map.Entry<String, String> subscription : subscriptions.entrySet()) {
            webSocket.send(subscribeFrame(subscription.getValue(), subscription.getKey()).compile());
        }
    }

    private synchronized boolean isCurrent(Connection from) {
        return from == connection;
    }

    private synchronized void dropConnection(Connection from) {
        if (from == connection) {
            webSocket = null;
            connection = null;
            stompConnected = false;
        }
    }

    private static StompMessage subscribeFrame(String id, String destPath) {
        return frame("SUBSCRIBE", header("id", id), header("destination", destPath), header("ack", "auto"));
    }

    @SafeVarargs
    private static StompMessage frame(String command, Map.Entry<String, String>... headers) {
        List<Map.Entry<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> header : headers) {
            list.add(header);
        }
        return new StompMessage(command, list, null);
    }

    private static Map.Entry<String, String> header(String key, String value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    /** Listener of one websocket; events of a socket that was replaced or closed are dropped. */
    private final class Connection extends WebSocketListener {

        private final AtomicBoolean closed = new AtomicBoolean(false);

        @Override
        public void onOpen(WebSocket socket, Response response) {
            if (!isCurrent(this)) {
                return;
            }
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
            HttpUrl url = socket.request().url();
            socket.send(frame("CONNECT",
                    header("accept-version", "1.2,1.1,1.0"),
                    header("host", url.host()),
                    header("heart-beat", "0,0")).compile());
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (!isCurrent(this)) {
                return;
            }
            StompMessage message = StompMessage.from(text);
            if (message == null) {
                return;
            }
            switch (message.getStompCommand()) {
                case "CONNECTED":
                    onStompConnected(this);
                    break;
                case "MESSAGE":
                    messages.onNext(message);
                    break;
                case "ERROR":
                    String reason = message.findHeader("message");
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                            new Exception("STOMP ERROR: " + (reason != null ? reason : message.getPayload()))));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            onMessage(socket, bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            dropConnection(this);
            reportClosed();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            boolean current = isCurrent(this);
            dropConnection(this);
            if (current && !closed.get()) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                        t instanceof Exception ? (Exception) t : new Exception(t)));
            }
            reportClosed();
        }

        void reportClosed() {
            if (closed.compareAndSet(false, true)) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            }
        }
    }
}
