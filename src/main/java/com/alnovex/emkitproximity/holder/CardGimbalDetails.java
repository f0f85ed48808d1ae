/*
 * A mutable holder with one getter and setter pair per private field and no logic; every field
 * starts null.
 */
package com.alnovex.emkitproximity.holder;

/**
 * A proximity card that a beacon sighting triggered: its title, message, card URL and the
 * campaign it belongs to.
 */
public class CardGimbalDetails {
    /**
     * The field names keep their underscores, so a serializer that maps by field name expects keys
     * such as "emkit_URL" and "instantpush_id".
     */
    private String emkit_URL;
    private String title;
    private String message;
    /**
     * campaign_id and campaignId are separate fields with separate accessors; setting one leaves
     * the other unchanged.
     */
    private String campaign_id;
    private String campaignId;
    private String instantpush_id;

    public String getEmkit_URL() { return emkit_URL; }
    public void setEmkit_URL(String emkit_URL) { this.emkit_URL = emkit_URL; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getCampaign_id() { return campaign_id; }
    public void setCampaign_id(String campaign_id) { this.campaign_id = campaign_id; }
    public String getCampaignId() { return campaignId; }
    public void setCampaignId(String campaignId) { this.campaignId = campaignId; }
    public String getInstantpush_id() { return instantpush_id; }
    public void setInstantpush_id(String instantpush_id) { this.instantpush_id = instantpush_id; }
}
