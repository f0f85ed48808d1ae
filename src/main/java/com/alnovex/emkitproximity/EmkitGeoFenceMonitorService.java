/*
 * An Android started service that hands location setup to the EmkitGeoMaster singleton. On each
 * start it stores itself as a static context, shows a toast and has the master build and connect a
 * Google location client. It returns START_STICKY so the system recreates it after killing it. The
 * timer helpers log an incrementing counter once a second.
 */
package com.alnovex.emkitproximity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.emcards.emkit.geo.holder.EmkitGeoFence;
import com.emcards.emkit.geo.utils.Utility;
import com.lanmefen.utils.logs.Logger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EmkitGeoFenceMonitorService extends Service {

    private static String TAG = "Geofence monitor service";
    /**
     * Null until onStartCommand first runs; after that, getContext hands this service out as a
     * Context to other code.
     */
    private static Context context;
    public int counter = 0;
    private Timer timer;
    private TimerTask timerTask;
    long oldTime = 0;

    public EmkitGeoFenceMonitorService() {
    }


    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This must be set before the geo master is called, because getInstance creates the master
        // with this context if none exists yet.
        context = EmkitGeoFenceMonitorService.this;

        Logger.i(TAG, "started");

        Toast.makeText(this, "Service Started", Toast.LENGTH_LONG).show();

        EmkitGeoMaster.getInstance(context).initGoogleAPIClient();

        //We have to return START_STICKY so that our service will be restarted
        //if it is killed by the Android system
        return START_STICKY;
    }

    public static Context getContext() {
        return (context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("EXIT", "ondestroy!");
        Logger.i(TAG, "destroying");

        // Uses the static context captured in onStartCommand, which is this service instance.
        EmkitGeoMaster.getInstance(context).initGoogleAPIClient();

        Toast.makeText(this, "Service Destroyed", Toast.LENGTH_LONG).show();
    }

    public void startTimer() {

        // The saved geofence list is loaded only to log each fence name before the timer starts.
        List<EmkitGeoFence> sites = Utility.loadSharedPreferencesLogList(context);
        for (int i = 0; i < sites.size(); i++) {
            Logger.d("GEOFENCENAME", sites.get(i).getGeofenceName());
        }

        //set a new Timer
        timer = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();

        // The first run comes after 1000 ms and then every 1000 ms on the Timer's own thread.
        // Calling startTimer again without stoptimertask leaves the old timer running.
        timer.schedule(timerTask, 1000, 1000);
    }

    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                Log.i("in timer", "in timer ++++  " + (counter++));
            }
        };
    }

    public void stoptimertask() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
            // startTimer builds a new one.
            timer = null;
        }
    }
}
