/*
 * Persists the whole message list as one Gson JSON string under a single SharedPreferences key.
 * Each write sorts the list newest first before storing it. Each read returns a new mutable list,
 * which is empty when nothing is stored, the key was cleared or the JSON fails to parse.
 * addMessage and markAsRead are read-modify-write cycles over that stored string; only addMessage
 * posts a MessageCacheChangedEvent on RxBus.
 */
package com.belravel.nba.mobile.messagecenternew;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belravel.common.android.util.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MessageCache {

    private static final String PREF_FILE = "message_prefs";
    private static final String KEY_LIST_MESSAGES = "key_list_messages";

    static void sortAndStoreMessageList(Context context, List<Message> messages) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Sorts the caller's list in place, so the caller sees the new order too.
        Collections.sort(messages);
        prefs.edit().putString(KEY_LIST_MESSAGES, new Gson().toJson(messages)).apply();
    }

    static List<Message> retrieveMessageList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String storedMessages = prefs.getString(KEY_LIST_MESSAGES, null);
        Message[] arr = null;
        try {
            arr = new Gson().fromJson(storedMessages, Message[].class);
        } catch (JsonSyntaxException jse) {
            Log.e("MessageCache", "Error retrieving messages!");
            jse.printStackTrace();
        }

        if (arr == null) {
            return new ArrayList<>();
        }

        // The array is copied into an ArrayList because Arrays.asList is fixed-size, and callers
        // add and remove items.
        List<Message> list = new ArrayList<>(Arrays.asList(arr));
        return list;
    }

    static void clearMessageList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_LIST_MESSAGES, null).apply();
    }

    public static void addMessage(Context context, Message message) {
        List<Message> messages = retrieveMessageList(context);
        messages.add(message);
        sortAndStoreMessageList(context, messages);
        RxBus.getInstance().post(new MessageCacheChangedEvent());
    }

    static void markAsRead(Context context, Message message) {
        message.setSeen(true);
        List<Message> messages = retrieveMessageList(context);
        for (Message m : messages) {
            // Matching goes by receive time, since the loaded objects are new instances built by
            // Gson.
            if (m.equals(message)) {
                m.setSeen(true);
            }
        }
        sortAndStoreMessageList(context, messages);
    }
}
