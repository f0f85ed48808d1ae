/*
 * Keeps a stat's name and value as the feed's text, unparsed, so "3" or "45%" show as written;
 * missing attributes read as empty strings.
 */
package com.belravel.lfp.data;

import com.belravel.common.android.xml.Node;

/** One stat of a player: {@code <stat name="Shots" value="3"/>}. */
public class LFPStatData implements java.io.Serializable {
    public String statName;
    public String statValue;

    public LFPStatData(Node node) {
        statName = node.getAttributeWithName("name");
        statValue = node.getAttributeWithName("value");
    }
}
