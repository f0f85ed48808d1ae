/*
 * A list of leader rows read in document order, together with the category's title attribute,
 * which is empty when absent; other children are ignored.
 */
package com.belravel.lfp.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The leaders of one stat before a match: {@code <leaderCategory title="Goals">} with its {@code <leaderRow>}s. */
public class LFPLeaderCategory extends ArrayList<LFPLeaderRow> {
    public String title;

    public LFPLeaderCategory(Node node) {
        title = node.getAttributeWithName("title");
        for (Node row : node.getChildrenWithName("leaderRow")) {
            add(new LFPLeaderRow(row));
        }
    }
}
