/*
 * Parses one schedule game element into public fields that the screens read directly. Most
 * children are copied as text. type becomes an enum, three flags go through
 * getBooleanChildWithName, and the nested team, itemButton, media and CardData children become
 * their own model objects. team is always present, itemButton is null when absent, and mediaList
 * is empty rather than null when there is no media.
 */
package com.belravel.nba.mobile.gamestats.schedule.data;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.scores.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One game of the club's schedule, as the club's schedule, calendar and team feeds give it:
 * element {@code <game>} with the children
 * id, type (SCHEDULED, LIVE, FINAL, POSTPONED or CANCELLED), home (true when the club is at home),
 * opponent, opponentTriCode, opponentLogoId, opponentLogoUrl, homeLogoUrl, opponentRecord,
 * result (e.g. "W 2-1"), homeScore, awayScore, date_formatted, time_formatted, gameStateString,
 * broadcasts, has_tickets_link (true/false), tickets_label, tickets_url, disable_boxscore
 * (true/false), team (the club, a {@link Team}) and itemButton (a
 * {@link BoxScoreData.HeadlineButton}, absent when the game has none), and the game's media
 * (highlights) as {@code <media>} elements ({@link MediaItem}) and its card settings ({@code CardData}).
 */
public class ScheduleGame implements Serializable {
    public enum Type {
        SCHEDULED,
        LIVE,
        FINAL,
        POSTPONED,
        CANCELLED;

        /**
         * Matches the enum name case-insensitively, so "live" or "Live" give LIVE. Unknown, empty
         * or null text falls back to SCHEDULED, because equalsIgnoreCase(null) is false for every
         * name.
         */
        static Type from(String text) {
            for (Type t : values()) {
                if (t.name().equalsIgnoreCase(text)) return t;
            }
            return SCHEDULED;
        }
    }

    public String id;
    public Type type;
    public boolean home;
    public String opponent;
    public String opponentTriCode;
    public String opponentLogoId;
    public String opponentLogoUrl;
    public String homeLogoUrl;
    public String opponentRecord;
    public String result;
    public String homeScore;
    public String awayScore;
    public String date_formatted;
    public String time_formatted;
    public String gameStateString;
    public String broadcasts;
    public boolean has_tickets_link;
    public String tickets_label;
    public String tickets_url;
    public boolean disable_boxscore;
    public Team team;
    public BoxScoreData.HeadlineButton itemButton;
    /**
     * Initialised at declaration so the constructor can append to it. It stays empty when the
     * element has no media children.
     */
    public List<MediaItem> mediaList = new ArrayList<>();
    public CardData cardData;

    public ScheduleGame(Node node) {
        id = node.getTextForChild("id");
        type = Type.from(node.getTextForChild("type"));
        home = node.getBooleanChildWithName("home");
        opponent = node.getTextForChild("opponent");
        opponentTriCode = node.getTextForChild("opponentTriCode");
        opponentLogoId = node.getTextForChild("opponentLogoId");
        opponentLogoUrl = node.getTextForChild("opponentLogoUrl");
        homeLogoUrl = node.getTextForChild("homeLogoUrl");
        opponentRecord = node.getTextForChild("opponentRecord");
        result = node.getTextForChild("result");
        homeScore = node.getTextForChild("homeScore");
        awayScore = node.getTextForChild("awayScore");
        date_formatted = node.getTextForChild("date_formatted");
        time_formatted = node.getTextForChild("time_formatted");
        gameStateString = node.getTextForChild("gameStateString");
        broadcasts = node.getTextForChild("broadcasts");
        has_tickets_link = node.getBooleanChildWithName("has_tickets_link");
        tickets_label = node.getTextForChild("tickets_label");
        tickets_url = node.getTextForChild("tickets_url");
        disable_boxscore = node.getBooleanChildWithName("disable_boxscore");
        Node teamNode = node.getChildWithName("team");
        // An absent team child is replaced by an empty node named team, so team is never null.
        team = new Team(teamNode == null ? new Node("team") : teamNode);
        Node button = node.getChildWithName("itemButton");
        // Null, not an empty button, when the element has no itemButton. Readers must check for
        // null before using it.
        itemButton = button == null ? null : new BoxScoreData.HeadlineButton(button);
        // Every media child is read, in feed order.
        for (Node media : node.getChildrenWithName("media")) {
            mediaList.add(new MediaItem(media));
        }
        // Unlike team, a missing CardData child is passed to CardData's constructor as null.
        cardData = new CardData(node.getChildWithName("CardData"));
    }

    public CardData getCardData() {
        return cardData;
    }
}
