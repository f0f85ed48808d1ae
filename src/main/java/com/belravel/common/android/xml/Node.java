/*
 * Stores one XML element as a name, attributes in insertion order, a raw text buffer and ordered
 * children. NodeFactory fills it through the package-private setAttribute and appendText. Readers
 * use the lookup methods, which return empty strings instead of null where they can.
 * toNetworkString walks the tree recursively and writes it back out as escaped XML.
 */
package com.belravel.common.android.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One element of a parsed XML document: its name, attributes, text and child elements. */
public class Node implements Serializable {
    private final String name;
    /**
     * A LinkedHashMap, so toNetworkString writes attributes in the order they were set; setting a
     * key again keeps its first position but takes the new value.
     */
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final List<Node> children = new ArrayList<>();
    /**
     * This holds raw text, including whitespace between child elements, so readers should go
     * through getText, which trims it.
     */
    public String text = "";

    /** An empty node, for data built without a document. */
    public Node() {
        this("");
    }

    public Node(String name) {
        this.name = name;
    }

    /** An element holding only text, for documents built to be sent. */
    public Node(String name, String text) {
        this(name);
        this.text = text == null ? "" : text;
    }

    public String getName() {
        return name;
    }

    void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void addChild(Node child) {
        children.add(child);
    }

    void appendText(String more) {
        // Text split around child elements arrives in several events, and appending joins them, so
        // <a>x<b/>y</a> holds "xy".
        text = text + more;
    }

    public String getText() {
        return text.trim();
    }

    public List<Node> getChildren() {
        return children;
    }

    /** The attribute's value, or "" when the element has no such attribute. */
    public String getAttributeWithName(String key) {
        String value = attributes.get(key);
        return value == null ? "" : value;
    }

    public boolean hasChildWithName(String childName) {
        return getChildWithName(childName) != null;
    }

    /** The first child with this name, or null. */
    public Node getChildWithName(String childName) {
        for (Node child : children) {
            if (child.name.equals(childName)) {
                return child;
            }
        }
        return null;
    }

    public ArrayList<Node> getChildrenWithName(String childName) {
        ArrayList<Node> found = new ArrayList<>();
        for (Node child : children) {
            if (child.name.equals(childName)) {
                found.add(child);
            }
        }
        return found;
    }

    /** The text of the first child with this name, or "" when there is none. */
    public String getTextForChild(String childName) {
        Node child = getChildWithName(childName);
        return child == null ? "" : child.getText();
    }

    /** True when the named child's text reads "true" (any case). */
    public boolean getBooleanChildWithName(String childName) {
        // The child's text is trimmed first, so " TRUE " reads true, while "1", "yes" or a missing
        // child read false.
        return "true".equalsIgnoreCase(getTextForChild(childName));
    }

    /** This element as an XML document to send: attributes and text escaped, children in order. */
    public String toNetworkString() {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        write(out);
        return out.toString();
    }

    private void write(StringBuilder out) {
        out.append('<').append(name);
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            out.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue())).append('"');
        }
        // Text is written before the children, so mixed content such as <a>x<b/>y</a> comes back
        // as <a>xy<b></b></a>.
        out.append('>').append(escape(text));
        for (Node child : children) {
            child.write(out);
        }
        out.append("</").append(name).append('>');
    }

    private static String escape(String value) {
        // & is replaced first so that the entities added by the later replacements are not escaped
        // twice: "a<b" becomes "a&lt;b", not "a&amp;lt;b".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
