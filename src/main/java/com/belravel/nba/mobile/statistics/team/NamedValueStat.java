/*
 * Reads a stat element's child texts into string fields. statName and statValue are copied from
 * name and value once, at construction. Later changes to name or value do not reach them, so a
 * change to either pair must be made to both.
 */
package com.belravel.nba.mobile.statistics.team;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A named team stat. Element stat with children name, shortName, nameSingular, namePlural,
 * value and detail. statName and statValue are the same name and value, as the fixtures screen
 * reads them.
 */
public class NamedValueStat implements Serializable {
    public String name;
    public String shortName;
    public String nameSingular;
    public String namePlural;
    public String value;
    public String detail;
    public String statName;
    public String statValue;

    public NamedValueStat(Node node) {
        name = node.getTextForChild("name");
        shortName = node.getTextForChild("shortName");
        nameSingular = node.getTextForChild("nameSingular");
        namePlural = node.getTextForChild("namePlural");
        value = node.getTextForChild("value");
        detail = node.getTextForChild("detail");
        // Copies, not links: the two pairs only start out equal.
        statName = name;
        statValue = value;
    }
}
