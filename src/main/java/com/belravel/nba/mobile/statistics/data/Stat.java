/*
 * Wraps one statistic taken from an XML node's Name and Value attributes; the constructor reads
 * both once, and the public fields and getters expose those same strings.
 */
package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Stat implements Serializable {

    public String name;
    public String value;

    private static final String ATTR_VALUE = "Value";
    private static final String ATTR_NAME = "Name";

    public Stat(Node n)
    {
        this.name = n.getAttributeWithName(ATTR_NAME);
        this.value=n.getAttributeWithName(ATTR_VALUE);
    }

    public String getName(){
        return name;
    }

    public String getValue(){
        return value;
    }
}
