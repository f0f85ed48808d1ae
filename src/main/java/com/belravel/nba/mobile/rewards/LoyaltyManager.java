/*
 * Keeps every reported user action in one static list for the whole process. reportAction logs the
 * action's type and appends it, and getReportedActions returns a copy. Both methods are
 * synchronized on the class, so reports from different threads are kept in a single order.
 */
package com.belravel.nba.mobile.rewards;

import android.content.Context;

import com.belravel.common.android.util.DLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the league's loyalty rewards service (no such service here): the actions the
 * screens report are logged and kept in order, nothing is sent.
 */
public final class LoyaltyManager {
    public enum UserActionType {
        TWEET,
        SHARE_CONTENT
    }

    public static class UserAction {
        public final UserActionType type;

        public UserAction(UserActionType type) {
            this.type = type;
        }
    }

    /**
     * Entries are only ever appended, never removed, so the list holds every action since the
     * process started.
     */
    private static final List<UserAction> reported = new ArrayList<>();

    private LoyaltyManager() {
    }

    /**
     * The action must not be null, because its type is read for the log line before it is stored.
     */
    public static synchronized void reportAction(Context context, UserAction action) {
        DLog.v("Loyalty", "action " + action.type);
        reported.add(action);
    }

    /** The actions reported so far in this process, in order. */
    public static synchronized List<UserAction> getReportedActions() {
        // Returns a copy, so callers can iterate or change it without holding the lock or touching
        // the shared list.
        return new ArrayList<>(reported);
    }
}
