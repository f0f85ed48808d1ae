/*
 * Maps a recap feed's root element onto public fields, one child per field, plus the game id that
 * the caller passes in. Flags go through getBooleanChildWithName; every other child is stored as
 * text without conversion, so galleryCount and time stay strings. The video recap is always built,
 * from an empty videoRecap node when the child is absent. The social child is handed to
 * MediaItem.Social as found, so it may be null.
 */
package com.belravel.nba.mobile.gamestats.recap;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A game's recap: the LOADING_PATH_GAMESTATS_RECAP feed (base_url + path + game id). Root element
 * {@code <recap>} with the children available (true/false), headline, story, time (the date shown),
 * socialUrl, imageUrl, galleryId, galleryCount, firstStarName, firstStarDescription,
 * secondStarName, secondStarDescription, thirdStarName, thirdStarDescription, videoRecap
 * ({@link VideoRecap}) and social (text, url, facebook: what a share sends, a {@link MediaItem.Social}). Missing texts read as "".
 */
public class RecapData implements Serializable {

    /** The recap's video. Element children: available (true/false), id, title, url, imageUrl. */
    public static class VideoRecap implements Serializable {
        public boolean available;
        public String id;
        public String title;
        public String url;
        public String imageUrl;

        public VideoRecap(Node node) {
            available = node.getBooleanChildWithName("available");
            id = node.getTextForChild("id");
            title = node.getTextForChild("title");
            url = node.getTextForChild("url");
            imageUrl = node.getTextForChild("imageUrl");
        }
    }

    /**
     * Comes from the constructor's argument, not from the feed.
     */
    public String gameId;
    public boolean available;
    public String headline;
    public String story;
    public String time;
    public String socialUrl;
    public String imageUrl;
    public String galleryId;
    public String galleryCount;
    public String firstStarName;
    public String firstStarDescription;
    public String secondStarName;
    public String secondStarDescription;
    public String thirdStarName;
    public String thirdStarDescription;
    public VideoRecap videoRecap;
    public MediaItem.Social social;

    public RecapData(Node root, String gameId) {
        this.gameId = gameId;
        available = root.getBooleanChildWithName("available");
        headline = root.getTextForChild("headline");
        story = root.getTextForChild("story");
        time = root.getTextForChild("time");
        socialUrl = root.getTextForChild("socialUrl");
        imageUrl = root.getTextForChild("imageUrl");
        galleryId = root.getTextForChild("galleryId");
        galleryCount = root.getTextForChild("galleryCount");
        firstStarName = root.getTextForChild("firstStarName");
        firstStarDescription = root.getTextForChild("firstStarDescription");
        secondStarName = root.getTextForChild("secondStarName");
        secondStarDescription = root.getTextForChild("secondStarDescription");
        thirdStarName = root.getTextForChild("thirdStarName");
        thirdStarDescription = root.getTextForChild("thirdStarDescription");
        // child() keeps VideoRecap's constructor from receiving null when the feed has no
        // videoRecap element, so videoRecap is never null.
        videoRecap = new VideoRecap(child(root, "videoRecap"));
        // Unlike videoRecap, a missing social child is passed on as null. What follows then is
        // decided by MediaItem.Social's constructor.
        social = new MediaItem.Social(root.getChildWithName("social"));
    }

    /**
     * Returns a new empty node named like the absent child, so nested constructors always get a
     * node to read.
     */
    private static Node child(Node node, String name) {
        Node child = node.getChildWithName(name);
        return child == null ? new Node(name) : child;
    }
}
