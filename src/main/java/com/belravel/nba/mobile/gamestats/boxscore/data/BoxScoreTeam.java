/*
 * Reads one team's texts as given and collects its recent results into two lists filled side by
 * side.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A team of a box score. Element children: id, name, full_name, record, triCode, logoId,
 * logoUrl, score, and lastResult (repeated, most recent first) whose attribute value is the
 * result letter (W, D or L) and whose text is the result's description.
 */
public class BoxScoreTeam implements Serializable {
    public String id;
    public String name;
    public String full_name;
    public String record;
    public String triCode;
    public String logoId;
    public String logoUrl;
    public String score;
    public List<String> lastResultValues = new ArrayList<>();
    public List<String> lastResultTexts = new ArrayList<>();

    public BoxScoreTeam(Node node) {
        id = node.getTextForChild("id");
        name = node.getTextForChild("name");
        full_name = node.getTextForChild("full_name");
        record = node.getTextForChild("record");
        triCode = node.getTextForChild("triCode");
        logoId = node.getTextForChild("logoId");
        logoUrl = node.getTextForChild("logoUrl");
        score = node.getTextForChild("score");
        // Both lists get one entry per lastResult element in the same loop. Index i of
        // lastResultValues (the letter) and of lastResultTexts (the description) therefore
        // describe the same result, and the two lists always have equal length.
        for (Node result : node.getChildrenWithName("lastResult")) {
            lastResultValues.add(result.getAttributeWithName("value"));
            lastResultTexts.add(result.getText());
        }
    }
}
