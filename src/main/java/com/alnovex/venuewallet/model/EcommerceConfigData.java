/*
 * Passed between the wallet fragments through Bundle.putSerializable, so it and every nested class
 * implement Serializable; a member that isn't serializable would make writing the Bundle fail.
 */
package com.alnovex.venuewallet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet's configuration: {configDict:{appSpecificAPI:[{apiPath}], event:{eventStartOffsetTime}}}.
 * apiPath is the events feed's URL (with its query); eventStartOffsetTime is in seconds.
 */
public class EcommerceConfigData implements Serializable {
    private ConfigDict configDict;

    public ConfigDict getConfigDict() {
        return configDict;
    }

    public static class ConfigDict implements Serializable {
        private List<AppSpecificAPI> appSpecificAPI;
        private EventConfig event;

        /**
         * The list is null when the config lacks it; callers check it and its size before reading
         * entry 0.
         */
        public List<AppSpecificAPI> getAppSpecificAPI() {
            return appSpecificAPI;
        }

        public EventConfig getEvent() {
            return event;
        }
    }

    public static class AppSpecificAPI implements Serializable {
        private String apiPath;

        public String getApiPath() {
            return apiPath;
        }
    }

    public static class EventConfig implements Serializable {
        /**
         * 0 when the config gives no offset.
         */
        private int eventStartOffsetTime;

        public int getEventStartOffsetTime() {
            return eventStartOffsetTime;
        }
    }
}
