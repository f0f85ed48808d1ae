/*
 * Holds the two attributes of one FilterItem element as plain strings, with no check for missing
 * values.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

/** One value of a {@link Filter}: the id sent as the filter's parameter and the name shown. */
public class FilterItem {
    public String id;
    public String name;

    public FilterItem(Node node) {
        id = node.getAttributeWithName("id");
        name = node.getAttributeWithName("name");
    }
}
