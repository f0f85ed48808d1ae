/*
 * Builds one player row for a statistics list from an XML node. It copies the node's attributes
 * and child texts into string fields, wraps its CardData child, and collects each Stat child under
 * Stats into playerStats. The first two constructors parse the same way; the second also takes a
 * heading and a section order. The third makes a header placeholder from an empty Node and marks
 * it with isHeader. Most parsed fields are final, while the selection and header flags stay
 * mutable for list code.
 */
package com.belravel.nba.mobile.statistics.data;

import android.text.TextUtils;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class StatisticsPlayer extends StatsGroups implements CardData.CardDataProvider, Serializable{

    private static final long serialVersionUID = 8573488237708912232L;
    public String id;
    /**
     * Set only by the constructors that take a section order; the first constructor leaves it at
     * 0.
     */
    public int sectionOrder;
    public final String age;
    public final String experience;
    public final String name;
    public String fullName;
    public final String firstName;
    public final String lastName;
    public final String number;
    public final String position;
    public final String positionLong;
    public final String college;
    public final String height;
    public final String weight;
    public final String year;
    public final String statLine;
    public final String heading;
    public final String imageUrl;
    public final String heroImageUrl;
    public String name_rank;
    public final String number_rank;
    public ArrayList<Stat> playerStats;
    /**
     * Set true only by the header constructor or setHeader; it is separate from isHeading(), which
     * looks at id instead.
     */
    public boolean isHeader=false;
    public final String shortName;
    private boolean isSelected=false;


    private CardData data;

    public StatisticsPlayer(Node statsGroupsNode)
    {
        super(statsGroupsNode);

        id = statsGroupsNode.getAttributeWithName("Id");

        age = statsGroupsNode.getAttributeWithName("Age");
        experience = statsGroupsNode.getAttributeWithName("Experience");
        name = statsGroupsNode.getAttributeWithName("Name");

        fullName = statsGroupsNode.getAttributeWithName("FullName");
        // TextUtils.isEmpty is true for both null and "", so an empty or null FullName falls back
        // to the short Name; e.g. Name "J. Smith" with FullName "" gives fullName "J. Smith".
        if(TextUtils.isEmpty(fullName)){
            fullName = name;
        }
        firstName = statsGroupsNode.getAttributeWithName("FirstName");
        lastName = statsGroupsNode.getAttributeWithName("LastName");
        number = statsGroupsNode.getAttributeWithName("Number");
        position = statsGroupsNode.getAttributeWithName("Position");
        positionLong = statsGroupsNode.getAttributeWithName("PositionLong");
        name_rank = statsGroupsNode.getAttributeWithName("NameRank");
        number_rank = statsGroupsNode.getAttributeWithName("NumberRank");
        college = statsGroupsNode.getAttributeWithName("College");
        height = statsGroupsNode.getAttributeWithName("Height");
        weight = statsGroupsNode.getAttributeWithName("Weight");
        year = statsGroupsNode.getAttributeWithName("Class");
        statLine=statsGroupsNode.getAttributeWithName("StatLine");
        imageUrl = statsGroupsNode.getTextForChild("ImageUrl");
        heroImageUrl = statsGroupsNode.getTextForChild("HeroImageUrl");
        // This constructor has no heading argument, so heading is fixed at an empty string rather
        // than left null.
        heading = "";
        data = new CardData(statsGroupsNode.getChildWithName("CardData"));
        shortName = statsGroupsNode.getAttributeWithName("ShortName");


        playerStats = new ArrayList<>();
        // Checking hasChildWithName first means a node without Stats still leaves an empty list
        // after construction, not null, so callers of getPlayerStats can iterate it directly.
        if (statsGroupsNode.hasChildWithName("Stats")){
            Node stats_node = statsGroupsNode.getChildWithName("Stats");
            for (Node n : stats_node.getChildrenWithName("Stat"))
            { playerStats.add(new Stat(n));}
        }
    }

    public StatisticsPlayer(Node statsGroupsNode, String heading, int sectionOrder)
    {
        super(statsGroupsNode);
        this.sectionOrder=sectionOrder;

        id = statsGroupsNode.getAttributeWithName("Id");

        age = statsGroupsNode.getAttributeWithName("Age");
        experience = statsGroupsNode.getAttributeWithName("Experience");
        name = statsGroupsNode.getAttributeWithName("Name");
        fullName = statsGroupsNode.getAttributeWithName("FullName");
        if(TextUtils.isEmpty(fullName)){
            fullName = name;
        }

        firstName = statsGroupsNode.getAttributeWithName("FirstName");
        lastName = statsGroupsNode.getAttributeWithName("LastName");
        number = statsGroupsNode.getAttributeWithName("Number");
        position = statsGroupsNode.getAttributeWithName("Position");
        positionLong = statsGroupsNode.getAttributeWithName("PositionLong");
        name_rank = statsGroupsNode.getAttributeWithName("NameRank");
        number_rank = statsGroupsNode.getAttributeWithName("NumberRank");
        college = statsGroupsNode.getAttributeWithName("College");
        height = statsGroupsNode.getAttributeWithName("Height");
        weight = statsGroupsNode.getAttributeWithName("Weight");
        year = statsGroupsNode.getAttributeWithName("Class");
        statLine=statsGroupsNode.getAttributeWithName("StatLine");
        shortName = statsGroupsNode.getAttributeWithName("ShortName");
        this.heading = heading;
        Node data_node = statsGroupsNode.getChildWithName("CardData");
        data = new CardData(data_node);
        imageUrl = statsGroupsNode.getTextForChild("ImageUrl");
        heroImageUrl = statsGroupsNode.getTextForChild("HeroImageUrl");
        playerStats = new ArrayList<>();

        if (statsGroupsNode.hasChildWithName("Stats")){
            Node stats_node = statsGroupsNode.getChildWithName("Stats");
            for (Node n : stats_node.getChildrenWithName("Stat"))
            { playerStats.add(new Stat(n));}
        }
    }

    public StatisticsPlayer(String heading, int sectionOrder)
    {
        // Delegates all parsing to the heading constructor with an empty Node, so the final fields
        // get whatever the lookups return for a node with no attributes; isHeader can only be set
        // after this call, since this(...) must come first.
        this(new Node(),heading,sectionOrder);
        isHeader=true;
    }

    /**
     * Treats a row as a heading when id is null or empty, which need not agree with the isHeader
     * flag.
     */
    public boolean isHeading(){
        if(TextUtils.isEmpty(id)){
            return true;
        }
        return false;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public ArrayList<Stat> getPlayerStats()
    {
        return playerStats;
    }
    @Override
    public CardData getCardData() {
        return data;
    }
}
