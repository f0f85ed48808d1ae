/*
 * Reads one photo destination from its node into public fields. The type text becomes an enum
 * value, and the two flags become booleans through the node's boolean reading of those children.
 * All other fields are copied as plain child text.
 */
package com.belravel.nba.mobile.media.photos.submit;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Where a fan photo goes. Element children: id, title, description, titlebar, type (EMAIL hands the
 * photo to an e-mail app; UPLOAD, the default, posts it), showInputFields, email_address,
 * email_subject, email_body, disclaimer_enabled, disclaimer.
 */
public class Destination implements Serializable {
    public enum Type { UPLOAD, EMAIL }

    public String id;
    public String title;
    public String description;
    public String titlebar;
    public Type type;
    public boolean showInputFields;
    public String email_address;
    public String email_subject;
    public String email_body;
    public boolean disclaimer_enabled;
    public String disclaimer;

    public Destination(Node node) {
        id = node.getTextForChild("id");
        title = node.getTextForChild("title");
        description = node.getTextForChild("description");
        titlebar = node.getTextForChild("titlebar");
        // The comparison ignores case, and any other value means UPLOAD, including a missing type,
        // since equalsIgnoreCase(null) is false. For example, "email" gives EMAIL, while "upload"
        // or "ftp" gives UPLOAD.
        type = "EMAIL".equalsIgnoreCase(node.getTextForChild("type")) ? Type.EMAIL : Type.UPLOAD;
        showInputFields = node.getBooleanChildWithName("showInputFields");
        email_address = node.getTextForChild("email_address");
        email_subject = node.getTextForChild("email_subject");
        email_body = node.getTextForChild("email_body");
        // The disclaimer text below is read whatever this flag says.
        disclaimer_enabled = node.getBooleanChildWithName("disclaimer_enabled");
        disclaimer = node.getTextForChild("disclaimer");
    }
}
