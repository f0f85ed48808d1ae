// Replacement for the STOMP client library's StompMessage (ua.naiksoftware.stomp.dto): one STOMP
// 1.2 frame (command, headers, body), with its wire form.
package ua.naiksoftware.stomp.dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StompMessage {

    private final String command;
    private final List<Map.Entry<String, String>> headers;
    private final String payload;

    public StompMessage(String command, List<Map.Entry<String, String>> headers, String payload) {
        this.command = command;
        this.headers = headers == null ? Collections.emptyList() : new ArrayList<>(headers);
        this.payload = payload;
    }

    public String getStompCommand() {
        return command;
    }

    public String getPayload() {
        return payload;
    }

    /** The first value of header {@code key} (STOMP 1.2: the first occurrence wins), or null. */
    public String findHeader(String key) {
        for (Map.Entry<String, String> header : headers) {
            if (header.getKey().equals(key)) {
                return header.getValue();
            }
        }
        return null;
    }

    /**
     * The frame as sent: command line, header lines, blank line, body, NUL. Header names and values
     * are escaped as STOMP 1.2 asks, except in CONNECT frames.
     */
    public String compile() {
        boolean escape = !"CONNECT".equals(command);
        StringBuilder sb = new StringBuilder();
        sb.append(command).append('\n');
        for (Map.Entry<String, String> header : headers) {
            sb.append(escape ? escapeHeader(header.getKey()) : header.getKey())
                    .append(':')
                    .append(escape ? escapeHeader(header.getValue()) : header.getValue())
                    .append('\n');
        }
        sb.append('\n');
        if (payload != null) {
            sb.append(payload);
        }
        sb.append('\u0000');
        return sb.toString();
    }

    /**
     * Reads one frame. Returns null for a heart-beat (only end-of-line characters) or text that is
     * no frame.
     */
    public static StompMessage from(String data) {
        if (data == null) {
            return null;
        }
        int start = 0;
        while (start < data.length() && (data.charAt(start) == '\n' || data.charAt(start) == '\r')) {
            start++;
        }
        if (start >= data.length()) {
            return null;
        }
        int headerEnd = data.indexOf("\n\n", start);
        int bodyStart;
        if (headerEnd >= 0) {
            bodyStart = headerEnd + 2;
        } else {
            headerEnd = data.indexOf("\r\n\r\n", start);
            if (headerEnd < 0) {
                return null;
            }
            bodyStart = headerEnd + 4;
        }
        String[] lines = data.substring(start, headerEnd).split("\r?\n");
        String command = lines[0].trim();
        if (command.isEmpty()) {
            return null;
        }
        boolean unescape = !"CONNECTED".equals(command);
        List<Map.Entry<String, String>> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String key = lines[i].substring(0, colon);
            String value = lines[i].substring(colon + 1);
            headers.add(new java.util.AbstractMap.SimpleImmutableEntry<>(
                    unescape ? unescapeHeader(key) : key, unescape ? unescapeHeader(value) : value));
        }
        String body = data.substring(Math.min(bodyStart, data.length()));
        String contentLength = null;
        for (Map.Entry<String, String> header : headers) {
            if (header.getKey().equals("content-length")) {
                contentLength = header.getValue();
                break;
            }
        }
        int nul = body.indexOf('\u0000');
        if (contentLength != null) {
            try {
                int length = Integer.parseInt(contentLength.trim());
                byte[] bytes = body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                if (length <= bytes.length) {
                    body = new String(bytes, 0, length, java.nio.charset.StandardCharsets.UTF_8);
                    nul = -1;
                }
            } catch (NumberFormatException ignored) {
                // fall back to the NUL terminator
            }
        }
        if (nul >= 0) {
            body = body.substring(0, nul);
        }
        return new StompMessage(command, headers, body);
    }

    private static String escapeHeader(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    private static String unescapeHeader(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(++i);
                switch (next) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 'c': sb.append(':'); break;
                    case '\\': sb.append('\\'); break;
                    default: sb.append('\\').append(next); break;
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "StompMessage{command='" + command + "', headers=" + headers + ", payload='" + payload + "'}";
    }
}
