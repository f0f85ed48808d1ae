/*
 * Copies the text of each child element of one article node into a public field, one to one, with
 * no parsing. date, date_formatted and time stay strings exactly as the feed writes them. The
 * class is Serializable, so an article can go whole into an intent extra or bundle.
 */
package com.belravel.nba.mobile.media.news;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One news or blog article. Element children of the root: id, date, date_formatted, time, author,
 * headline, story, disclaimer, imageUrl, storyUrl (the article on the web).
 */
public class NewsData implements Serializable {
    public String id;
    public String date;
    public String date_formatted;
    public String time;
    public String author;
    public String headline;
    public String story;
    public String disclaimer;
    public String imageUrl;
    public String storyUrl;

    public NewsData(Node node) {
        id = node.getTextForChild("id");
        date = node.getTextForChild("date");
        date_formatted = node.getTextForChild("date_formatted");
        time = node.getTextForChild("time");
        author = node.getTextForChild("author");
        headline = node.getTextForChild("headline");
        story = node.getTextForChild("story");
        disclaimer = node.getTextForChild("disclaimer");
        imageUrl = node.getTextForChild("imageUrl");
        storyUrl = node.getTextForChild("storyUrl");
    }
}
