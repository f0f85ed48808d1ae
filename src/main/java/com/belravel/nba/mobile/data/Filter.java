/*
 * Parses a filter element into its two attributes and a list of FilterItem objects, one per
 * FilterItem child, in document order.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A filter of a feed: the query parameter it sets, the item selected now and its items.
 * <pre>
 * &lt;Filter queryParam="compId" current="2"&gt;
 *   &lt;FilterItem id="1" name="League"/&gt; &lt;FilterItem id="2" name="Cup"/&gt;
 * &lt;/Filter&gt;
 * </pre>
 */
public class Filter {
    public String queryParam;
    public String current;
    /**
     * Initialised at the declaration, so filterItems is never null even when the element has no
     * FilterItem children.
     */
    public ArrayList<FilterItem> filterItems = new ArrayList<>();

    public Filter(Node node) {
        queryParam = node.getAttributeWithName("queryParam");
        current = node.getAttributeWithName("current");
        // Items are added in document order, the order a list of choices would show them in.
        for (Node item : node.getChildrenWithName("FilterItem")) {
            filterItems.add(new FilterItem(item));
        }
    }
}
