/*
 * On each broadcast, makes sure the reminder channel exists where channels are required, then
 * posts one notification. Tapping the notification opens MainActivity and dismisses it.
 */
package com.learn.language.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.MainActivity;

import com.language.learnfinnish.R;

/**
 * Posts the daily reminder each time the alarm set by AppUtils.scheduleDailyAlarm fires.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The channel and the notification share this ID; from Android 8 on, a notification posted to
     * a channel that does not exist is not shown.
     */
    private static final String CHANNEL_ID = "daily_reminder";
    /**
     * With a fixed ID, a new reminder replaces one still showing instead of stacking up as a
     * second one.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Creating a channel whose ID already exists does not
        // add a duplicate, so doing it on every alarm is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Recent Android versions require a mutability flag on a PendingIntent. Request code 0
        // with the same intent means repeated alarms reuse one PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
