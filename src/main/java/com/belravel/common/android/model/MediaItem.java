/*
 * Holds one media entry built in one of three ways: from a feed element, where the Node
 * constructor reads every field, from a game recap video, or from just an id and a type. Every
 * String field starts as "", and social and cardData start as empty objects, so items from the
 * shorter constructors have no null fields except dateObject. Unknown type names fall back to LINK
 * and STREAM, and bad numbers and dates fall back to 0 and null. compareTo orders items by the
 * parsed date.
 */
package com.belravel.common.android.model;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.recap.RecapData;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * One piece of media in a league feed (a video, an audio stream, a gallery, an article). Read from
 * a media element whose children carry the fields under the same names ({@code <title>},
 * {@code <type>}, {@code <durationMillis>}, {@code <date>}, ...); newest first in natural order.
 */
public class MediaItem implements Serializable, Comparable<MediaItem> {
    public enum Type {
        VIDEO, AUDIO, PHOTOS, ARTICLE, LINK;

        /** The type named in a feed (any case); LINK for an unknown or missing name. */
        public static Type fromString(String name) {
            // Matching ignores case, so "video" and "Video" both give VIDEO; equalsIgnoreCase is
            // false for null, so a null name falls through to LINK.
            for (Type type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return LINK;
        }

        /** The label a media card shows for this type. */
        public static String toCardLabel(Type type) {
            if (type == null) {
                return "";
            }
            switch (type) {
                case VIDEO: return "VIDEO";
                case AUDIO: return "AUDIO";
                // Photo items show as "GALLERY", not "PHOTOS".
                case PHOTOS: return "GALLERY";
                case ARTICLE: return "ARTICLE";
                default: return "LINK";
            }
        }
    }

    /** Which player a video plays in. */
    public enum VideoType {
        STREAM, BRIGHTCOVE, TURNER;

        public static VideoType fromString(String name) {
            for (VideoType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            // An unknown, empty or null name gives STREAM.
            return STREAM;
        }
    }

    /** How an item may be shared: the text and link a share carries. */
    public static class Social implements Serializable {
        public boolean isShareable;
        public String text = "";
        public String url = "";
        public String facebook = "";

        /**
         * Not shareable, with all strings "".
         */
        public Social() {
        }

        public Social(Node node) {
            if (node != null) {
                text = node.getTextForChild("text");
                url = node.getTextForChild("url");
                facebook = node.getTextForChild("facebook");
                // Shareable only when there is a link; text alone does not make an item shareable.
                isShareable = !TextUtils.isEmpty(url);
            }
        }
    }

    /**
     * The trailing Z takes a numeric offset such as -0500; text in any other layout does not parse
     * and leaves the date null.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

    public String id = "";
    public String groupId = "";
    public String title = "";
    public String author = "";
    public String description = "";
    public Type type = Type.LINK;
    public VideoType video_type = VideoType.STREAM;
    public String url = "";
    public String imageURL = "";
    public String fullImageUrl = "";
    public String featureImageUrl = "";
    public String thumbUrl = "";
    public boolean live_event;
    public boolean live_now;
    public long durationMillis;
    public String date_string = "";
    /**
     * Parsed from date_string; null when the date is missing or unreadable.
     */
    public Date dateObject;
    public String video_id = "";
    public String accountId = "";
    public String policyKey = "";
    /** The feed path of the list this item came from. */
    public String sourceListPath = "";
    public String resourceMajor = "";
    public String resourceMinor = "";
    public Social social = new Social();
    /**
     * Empty settings: a CardData made from no node has an empty link.
     */
    public CardData cardData = new CardData(null);

    public MediaItem(String id, Type type) {
        this.id = id;
        this.type = type;
    }

    /** A game recap's video, to be played as a video item. */
    public MediaItem(RecapData.VideoRecap video) {
        // Only title, url and imageURL come from the recap; the date stays null, so recap items
        // sort after dated ones.
        this(video.id, Type.VIDEO);
        title = video.title;
        url = video.url;
        imageURL = video.imageUrl;
    }

    public MediaItem(Node node) {
        id = node.getTextForChild("id");
        groupId = node.getTextForChild("groupId");
        title = node.getTextForChild("title");
        author = node.getTextForChild("author");
        description = node.getTextForChild("description");
        type = Type.fromString(node.getTextForChild("type"));
        video_type = VideoType.fromString(node.getTextForChild("videoType"));
        url = node.getTextForChild("url");
        imageURL = node.getTextForChild("imageUrl");
        fullImageUrl = node.getTextForChild("fullImageUrl");
        featureImageUrl = node.getTextForChild("featureImageUrl");
        thumbUrl = node.getTextForChild("thumbUrl");
        live_event = node.getBooleanChildWithName("liveEvent");
        live_now = node.getBooleanChildWithName("liveNow");
        String duration = node.getTextForChild("durationMillis");
        // An empty duration gives 0, and a non-numeric one also gives 0 instead of failing the
        // whole item.
        try {
            durationMillis = TextUtils.isEmpty(duration) ? 0L : Long.parseLong(duration);
        } catch (NumberFormatException e) {
            durationMillis = 0L;
        }
        date_string = node.getTextForChild("date");
        // Parsed once here, so compareTo never has to parse.
        dateObject = parseDate(date_string);
        video_id = node.getTextForChild("videoId");
        accountId = node.getTextForChild("accountId");
        policyKey = node.getTextForChild("policyKey");
        social = new Social(node.getChildWithName("social"));
        cardData = new CardData(node.getChildWithName("CardData"));
    }

    private static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // A new format is made for each call because SimpleDateFormat is not thread-safe, and
        // items can be built on background threads.
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public void setResourceMajor(String resourceMajor) {
        this.resourceMajor = resourceMajor;
    }

    /** The running time as "m:ss", or "h:mm:ss" from an hour on. */
    public String getFormattedMediaDuration() {
        // For example, 3725000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 3725 % 60 = 5, so
        // "1:02:05"; 95000 ms gives "1:35".
        long hours = TimeUnit.MILLISECONDS.toHours(durationMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /** Newest first; items without a date come last. */
    @Override
    public int compareTo(MediaItem other) {
        // Undated items rank after dated ones and equal to each other.
        if (dateObject == null) {
            return other.dateObject == null ? 0 : 1;
        }
        if (other.dateObject == null) {
            return -1;
        }
        // The operands are swapped to put the newest first: if this item is newer, the other's
        // date compares lower, the result is negative, and this item comes first.
        return other.dateObject.compareTo(dateObject);
    }
}
