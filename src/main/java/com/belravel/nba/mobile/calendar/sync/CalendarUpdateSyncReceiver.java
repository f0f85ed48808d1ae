/*
 * Drives the periodic calendar refresh. An inexact daily RTC alarm broadcasts ACTION_UPDATE to
 * this receiver. The receiver asks the sync framework for a manual sync of every account of the
 * sync account type, under the authority formed from the package name plus .provider.
 */
package com.belravel.nba.mobile.calendar.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanmefen.fcc.R;

/**
 * Runs the calendar updates once a subscription exists: the screens enable this receiver after
 * the first successful update and call {@link #scheduleCalendarUpdates}; each alarm asks for a
 * sync of the sync account's calendar.
 */
public class CalendarUpdateSyncReceiver extends BroadcastReceiver {
    static final String ACTION_UPDATE = "com.belravel.nba.mobile.calendar.sync.UPDATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        AccountManager accounts = AccountManager.get(context);
        // With no account of that type the loop does nothing, and the alarm fires without effect.
        for (Account account : accounts.getAccountsByType(context.getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE))) {
            Bundle extras = new Bundle();
            // SYNC_EXTRAS_MANUAL lets the request run even when the user has turned automatic sync
            // off, and skips backoff.
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            ContentResolver.requestSync(account, context.getPackageName() + ".provider", extras);
        }
    }

    /** Sets a daily alarm that sends ACTION_UPDATE to this receiver (replacing an earlier one). */
    public static void scheduleCalendarUpdates(Context context) {
        Intent intent = new Intent(context, CalendarUpdateSyncReceiver.class).setAction(ACTION_UPDATE);
        // Request code 0 and the same explicit intent and action match any earlier PendingIntent.
        // FLAG_UPDATE_CURRENT reuses that PendingIntent, so the alarm manager replaces the old
        // alarm instead of adding a second one.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so a due alarm waits until the device is awake; the first
        // run comes one day from now, not at once.
        alarms.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pending);
    }
}
