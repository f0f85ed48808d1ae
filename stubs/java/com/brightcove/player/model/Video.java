// Stand-in for the Brightcove player's Video model: a source URL, its delivery type and properties.
package com.brightcove.player.model;

import java.util.HashMap;
import java.util.Map;

public class Video {

    public static final class Fields {
        public static final String STILL_IMAGE_URI = "stillImageUri";

        private Fields() {
        }
    }

    /**
     * This stub keeps the URL and delivery type but never returns them, unlike Brightcove's Video,
     * which exposes its sources.
     */
    private final String url;
    private final DeliveryType deliveryType;
    private final Map<String, Object> properties = new HashMap<>();

    private Video(String url, DeliveryType deliveryType) {
        this.url = url;
        this.deliveryType = deliveryType;
    }

    public static Video createVideo(String url, DeliveryType deliveryType) {
        return new Video(url, deliveryType);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
