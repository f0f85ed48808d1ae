/*
 * Copies one camera angle's child texts from its node. thumb is not set here, so it stays null
 * until something assigns the fetched bitmap.
 */
package com.belravel.nba.mobile.live.cameras.data;

import android.graphics.Bitmap;

import com.belravel.common.android.xml.Node;

/**
 * One camera angle: element children id, title, thumbUrl and url (the stream, http or rtmp). The
 * thumbnail bitmap is kept here once it has been fetched.
 */
public class CameraAngle {
    public String id;
    public String title;
    public String thumbUrl;
    public String url;
    public Bitmap thumb;

    public CameraAngle(Node node) {
        id = node.getTextForChild("id");
        title = node.getTextForChild("title");
        thumbUrl = node.getTextForChild("thumbUrl");
        url = node.getTextForChild("url");
    }
}
