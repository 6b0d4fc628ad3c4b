/*
 * Follows the reminder from scheduling to notification. scheduleDailyAlarm registers an alarm,
 * Robolectric's AlarmManager fires it, and AlarmReceiver runs once the main looper idles. The test
 * then checks that exactly one notification was posted, with the app name as its title and a tap
 * intent for MainActivity.
 */
package com.learn.language.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import app.MainActivity;
import app.core.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void alarmPostsTheReminderThatOpensTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        AppUtils.scheduleDailyAlarm(context, 60);
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        // idle() runs the work that firing queued on the main looper, which includes the
        // receiver's onReceive.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        // The receiver takes the title from the app_name string, which this test expects to read
        // Learn Finnish.
        assertEquals("Learn Finnish", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
