/*
 * Parses the camera feed root into its list of angles, in feed order, plus the unavailable text.
 */
package com.belravel.nba.mobile.live.cameras.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The camera angles of the feed, in order: one angle element each under the root, and the text
 * shown when the cameras can't be watched here (unavailable_text).
 */
public class CameraData extends ArrayList<CameraAngle> {
    public String unavailable_text;

    public CameraData(Node root) {
        unavailable_text = root.getTextForChild("unavailable_text");
        // Only children named angle become entries. With none, the list is empty and only the text
        // remains.
        for (Node node : root.getChildrenWithName("angle")) {
            add(new CameraAngle(node));
        }
    }
}
