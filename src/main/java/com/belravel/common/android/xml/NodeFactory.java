/*
 * Turns UTF-8 bytes, strings or raw resources into a Reader and runs a single pull-parser pass
 * that builds the Node tree with a stack of open elements. Parser and I/O errors are rethrown as
 * IllegalArgumentException, so callers catch one unchecked type, and a document without any
 * element fails the same way.
 */
package com.belravel.common.android.xml;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

/** Parses XML documents into {@link Node} trees; the returned node is the document element. */
public final class NodeFactory {
    private NodeFactory() {
    }

    /** Parses UTF-8 bytes; a malformed document throws IllegalArgumentException. */
    public static Node nodeFromBytes(byte[] bytes) {
        return parse(new InputStreamReader(new ByteArrayInputStream(bytes), StandardCharsets.UTF_8));
    }

    public static Node nodeFromString(String xml) {
        return parse(new StringReader(xml));
    }

    /** Parses a raw resource; a missing one throws Resources.NotFoundException. */
    public static Node nodeFromRawXmlResource(Context context, int rawRes) {
        // openRawResource throws before the try is entered, so in that case there is no stream to
        // close.
        InputStream input = context.getResources().openRawResource(rawRes);
        try {
            return parse(new InputStreamReader(input, StandardCharsets.UTF_8));
        } finally {
            // Closed in finally so that a parse failure does not leave the resource stream open.
            try {
                input.close();
            } catch (IOException ignored) {
                // nothing left to read
            }
        }
    }

    private static Node parse(Reader reader) {
        try {
            return parseOrThrow(reader);
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Unreadable XML document", e);
        }
    }

    private static Node parseOrThrow(Reader reader) throws XmlPullParserException, IOException {
        // A new factory and parser on each call, so no parser state is carried from one document
        // to the next.
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(reader);
        Deque<Node> open = new ArrayDeque<>();
        Node root = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                Node node = new Node(parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    node.setAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                // The first start tag becomes the root, and every later one is attached to the
                // innermost open element: in <a><b/><c/></a>, both b and c become children of a.
                if (open.isEmpty()) {
                    root = node;
                } else {
                    open.peek().addChild(node);
                }
                open.push(node);
            } else if (event == XmlPullParser.END_TAG) {
                // Closes the innermost element, so the content that follows attaches to its
                // parent.
                open.pop();
            } else if ((event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) && !open.isEmpty()) {
                open.peek().appendText(parser.getText());
            }
        }
        if (root == null) {
            throw new IllegalArgumentException("No XML element in document");
        }
        return root;
    }
}
