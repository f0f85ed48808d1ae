/*
 * Holds one push message as read by Gson from the JSON keys named in the annotations, plus local
 * flags for selection and seen state. Equality, hash code and sort order all depend on the receive
 * time alone, and the natural order puts the newest message first. compatMessageFrom builds a
 * message from separate fields. It packs the action and attachment URL into a JSON payload string,
 * which getAttachedMediaURL later parses back.
 */
package com.belravel.nba.mobile.messagecenternew;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Message implements Comparable<Message> {

    @SerializedName("alert")
    private String mAlert;

    @SerializedName("tag")
    private String mTag;

    @SerializedName("sound")
    private String mSound;

    @SerializedName("badge")
    private String mBadge;

    @SerializedName("app_id")
    private String mAppId;

    @SerializedName("tags")
    private List<String> mTags;

    @SerializedName("payload")
    private String mPayload;

    @SerializedName("receive_time")
    private long mReceiveTime;

    /**
     * These flags carry no annotation, yet Gson still writes and reads them under their field
     * names, so seen state survives a round trip through MessageCache.
     */
    private boolean isSelected = false;
    private boolean isSeen = false;
    private String attachmentURL;


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public String getAlert() {
        return mAlert;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getBadge() {
        return mBadge;
    }

    public String getPayload() {
        return mPayload;
    }

    long getReceiveTime() {
        return mReceiveTime;
    }

    public String getSound() {
        return mSound;
    }

    public String getTag() {
        return mTag;
    }

    /**
     * The payload is parsed on every call. If the key is absent, getString throws, the error is
     * printed, and the value kept from an earlier call (null at first) is returned.
     */
    String getAttachedMediaURL() {
        try {
            if (getPayload() != null) {
                JSONObject jsonObject = new JSONObject(getPayload());
                attachmentURL = jsonObject.getString("ycAttachmentUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attachmentURL;
    }

    public List<String> getTags() {
        if (mTags != null) {
            return mTags;
        }

        return null;
    }

    public static Message compatMessageFrom(String alert, String tag, String action, String attachmentUrl, String appId) {
        Message result = new Message();
        result.mAlert = alert;
        result.mAppId = appId;
        // Because identity rests on the receive time, two messages built in the same millisecond
        // count as equal.
        result.mReceiveTime = System.currentTimeMillis();
        result.mTags = Collections.singletonList(tag);
        result.mTag = tag;

        JSONObject payloadObject = new JSONObject();

        try {
            payloadObject.put("action", action);
            payloadObject.put("ycAttachmentUrl", attachmentUrl);
        } catch (JSONException e) {
            //noop
        }

        result.mPayload = payloadObject.toString();

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) { return true; }
        if (!(obj instanceof Message)) { return false; }
        Message that = (Message) obj;
        return this.mReceiveTime == that.mReceiveTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mReceiveTime);
    }

    @Override
    public int compareTo(Message message) {
        // The arguments are reversed for descending order: with times 100 and 200, the message at
        // 100 compares greater, so the one at 200 sorts first.
        return Long.compare(message.mReceiveTime, this.mReceiveTime);
    }


}
