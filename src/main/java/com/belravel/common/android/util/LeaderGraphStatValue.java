/*
 * Copies a leaders-table XML element into plain final strings at construction. The category title
 * goes on the outer object, and one Leader is built for each side. No Node is kept, so the object
 * can be serialized and passed along on its own.
 */
package com.belravel.common.android.util;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One stat category of a leaders table, with the leading player of each side. Read from a
 * {@code Leader[@Title]} element holding {@code Home} and {@code Away} children, each with the
 * attributes {@code Id}, {@code Name}, {@code Stat0}, {@code Stat1} and {@code ImageUrl}.
 */
public class LeaderGraphStatValue implements Serializable {
    public final String title;
    public final Leader homeLeader;
    public final Leader awayLeader;

    /**
     * A missing Home or Away child arrives as null, and Leader handles that case.
     */
    public LeaderGraphStatValue(Node node) {
        title = node.getAttributeWithName("Title");
        homeLeader = new Leader(node.getChildWithName("Home"));
        awayLeader = new Leader(node.getChildWithName("Away"));
    }

    /** A side's leader in the category; an absent side gives empty fields. */
    public static class Leader implements Serializable {
        public final String id;
        public final String name;
        public final String stat0Text;
        public final String stat1Text;
        public final String imageUrl;

        public Leader(Node node) {
            // Reading from a blank Node lets the five reads below run the same way whether the
            // side was present or not.
            Node n = node == null ? new Node() : node;
            id = n.getAttributeWithName("Id");
            name = n.getAttributeWithName("Name");
            stat0Text = n.getAttributeWithName("Stat0");
            stat1Text = n.getAttributeWithName("Stat1");
            imageUrl = n.getAttributeWithName("ImageUrl");
        }
    }
}
