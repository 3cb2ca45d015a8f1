/*
 * Runs as a bound Android service that moves itself into the foreground as soon as it is created,
 * showing a low-priority ongoing notification, and removes that notification when it is destroyed.
 * onCreate first calls ensureForeground, which on API 26 and above registers the channel before
 * building the notification, and only then hands the service to d. Clients that bind receive the
 * binder field.
 */
package com.google.android.play.core.assetpacks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class AssetPackExtractionService extends Service {

    private static final String CHANNEL_ID = "asset_pack_channel";
    private static final int NOTIFICATION_ID = 9876;
    /**
     * Static, so it is shared by every instance in the process and never reset: the first
     * ensureForeground call uses id 9876, the next 9877, and so on.
     */
    private static int TASK_ID = 0;

    b binder;

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ensureForeground();
        d.a(getApplicationContext()).c(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // STOP_FOREGROUND_REMOVE both leaves the foreground state and dismisses the
            // notification; any exception is only printed, so onDestroy does not throw.
            stopForeground(STOP_FOREGROUND_REMOVE);
            Log.i("AssetPackService", "Foreground notification removed on destroy.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ensureForeground() {
        Log.i("AssetPackService", "Calling startForeground explicitly...");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannelIfNeeded();
        }

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Extracting game resources…")
                .setContentText("Preparing level resources, please wait.")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build();

        try {
            // each instance gets its own notification id
            int instanceId = NOTIFICATION_ID + TASK_ID++;
            // With the counter at 2, the id is 9878; an exception here is printed and the service
            // keeps running without foreground state.
            startForeground(instanceId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createNotificationChannelIfNeeded() {
        // The helper repeats the API check itself, since NotificationChannel exists only from API
        // 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "Asset Pack Channel",
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription("Foreground service for asset extraction");
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // Registering an id that already exists does not create a second channel, so this runs
            // safely on every onCreate.
            nm.createNotificationChannel(channel);
        }
    }
}
