package com.belravel.nba.mobile.statistics.team;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One named stat value, read from the attributes {@code Name}, {@code ShortName}, {@code Value},
 * {@code Detail}, {@code NamePlural} and {@code NameSingular} of a {@code Stat} element.
 */
public class NamedValueStat implements Serializable {
    public final String name;
    public final String shortName;
    public final String value;
    public final String detail;
    public final String namePlural;
    public final String nameSingular;

    public NamedValueStat(Node node) {
        name = node.getAttributeWithName("Name");
        shortName = node.getAttributeWithName("ShortName");
        value = node.getAttributeWithName("Value");
        detail = node.getAttributeWithName("Detail");
        namePlural = node.getAttributeWithName("NamePlural");
        nameSingular = node.getAttributeWithName("NameSingular");
    }
}
