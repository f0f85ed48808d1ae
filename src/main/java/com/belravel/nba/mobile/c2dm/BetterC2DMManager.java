/*
 * Keeps a set of per-player tag strings in private shared preferences. Both the add and the remove
 * calls go through updateTags. It reads the stored set as a copy, adds or removes one tag, writes
 * the set back with apply, and then posts the listener's success callback to the main looper. The
 * listener also serves as the Context for the preferences, so callers must pass a listener that is
 * a Context; otherwise nothing is stored and only the error callback is posted.
 */
package com.belravel.nba.mobile.c2dm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.belravel.nba.mobile.personalization.data.FavoritePlayer;

import java.util.HashSet;
import java.util.Set;

/**
 * The push registration's tags. Following a player adds the tag {@code player_<id>} to the
 * device's push tags, unfollowing removes it; the tags are kept in private preferences (the push
 * service the tags would go to is the retired C2DM/GCM one, which answers nothing here). The
 * listener hears that the settings were updated, on the main thread.
 */
public final class BetterC2DMManager {
    public static final String PREFS_FILE_NAME = "push registration preferences";
    public static final String PREF_TAGS = "push registration tags";
    /**
     * Shared by every call, so each listener callback runs on the main thread whatever thread the
     * update was made on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** What a registration step answered. */
    public enum C2DMCode {
        SUCCESS, SERVICE_NOT_AVAILABLE, ACCOUNT_MISSING
    }

    /** Hears the outcome of registrations and tag updates. */
    public interface RegistrationListener {
        void onRegistrationSuccess(C2DMCode code);

        void onRegistrationError(C2DMCode code);

        void onSettingsUpdateSuccess();

        void onSettingsUpdateError();
    }

    private BetterC2DMManager() {
    }

    public static String tagFor(FavoritePlayer player) {
        // For a player whose playerID is 23, the tag is player_23.
        return "player_" + player.playerID;
    }

    public static void addFavoritePlayer(FavoritePlayer player, RegistrationListener listener) {
        updateTags(player, true, listener);
    }

    public static void removeFavoritePlayer(FavoritePlayer player, RegistrationListener listener) {
        updateTags(player, false, listener);
    }

    /** The push tags now registered on this device. */
    public static Set<String> getTags(Context context) {
        // The set returned by getStringSet must not be changed in place, so it is copied here;
        // updateTags edits this copy before writing it back. A missing key gives an empty set.
        return new HashSet<>(prefs(context).getStringSet(PREF_TAGS, new HashSet<>()));
    }

    private static void updateTags(FavoritePlayer player, boolean add, RegistrationListener listener) {
        if (!(listener instanceof Context)) {
            MAIN.post(listener::onSettingsUpdateError);
            return;
        }
        Context context = (Context) listener;
        Set<String> tags = getTags(context);
        if (add) {
            // Because this is a set, following the same player twice stores one tag; the set is
            // still rewritten and success is still posted.
            tags.add(tagFor(player));
        } else {
            tags.remove(tagFor(player));
        }
        prefs(context).edit().putStringSet(PREF_TAGS, tags).apply();
        MAIN.post(listener::onSettingsUpdateSuccess);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }
}
