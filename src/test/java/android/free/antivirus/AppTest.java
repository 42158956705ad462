package android.free.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import com.caldalin.antivirus2017premium.R;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms =
            shadowOf(app.getSystemService(AlarmManager.class));
    private final ShadowNotificationManager notifications =
            shadowOf(app.getSystemService(NotificationManager.class));

    @Test
    public void launchArmsTheDailyAlarmStoresIsplayAndOpensM() throws Exception {
        assertTrue(app instanceof Analytics);
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // Splash keeps the current seconds; starting it well inside a minute bounds them.
        while (Calendar.getInstance().get(Calendar.SECOND) > 55) Thread.sleep(100);
        long before = todayAt1825();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        long after = todayAt1825();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(Wake_CFU.class.getName(), opened(alarm.operation));
        alarm.operation.send();
        assertTrue(alarm.getTriggerAtMs() - before >= 1000 && alarm.getTriggerAtMs() - after <= 15000);
        assertTrue(app.getSharedPreferences("VX", 0).getBoolean("isplay", false));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(M.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        app.getPackageManager().setInstallerPackageName(app.getPackageName(), null);
        Robolectric.buildActivity(Splash.class).setup();
        assertFalse(app.getSharedPreferences("VX", 0).getBoolean("isplay", true));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void dailyAlarmWakesCfuWhichPostsTheUpdateNotification() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        alarms.peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CFU.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(CFU.class, started).create().handleIntent();

        Notification update = notifications.getNotification(1);
        assertEquals(app.getString(R.string.notifyticker), title(update));
        assertEquals(app.getString(R.string.notifytext), text(update));
        assertEquals(M.class.getName(), opened(update.contentIntent));
    }

    @Test
    public void bootPostsTheProtectedStatusThenTheInfectionCount() {
        new BTC().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(notifications.getNotification(4));
        Notification status = notifications.getNotification(5);
        assertEquals(app.getString(R.string.btc_isprotected), text(status));
        assertEquals(M.class.getName(), opened(status.contentIntent));

        H store = new H(app);
        for (String name : new String[] {"Trojan.A", "Worm.B"}) {
            ContentValues row = new ContentValues();
            row.put("name", name);
            store.getWritableDatabase().insert(H.TABLE_INFECTIONS, null, row);
        }
        store.close();
        new BTC().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        status = notifications.getNotification(5);
        assertEquals("2 " + app.getString(R.string.btc_infectionsfound), text(status));
        assertEquals(ST.class.getName(), opened(status.contentIntent));
        assertEquals(1, notifications.getAllNotifications().size());
    }

    @Test
    public void scanCompletedPostsNotificationSix() {
        Robolectric.buildIntentService(SST.class, new Intent(app, SST.class)).create().handleIntent();
        Notification done = notifications.getNotification(6);
        assertEquals(app.getString(R.string.sst_completed), done.tickerText.toString());
        assertEquals(app.getString(R.string.sst_view), text(done));
        assertEquals(M.class.getName(), opened(done.contentIntent));
    }

    private static long todayAt1825() {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 18);
        time.set(Calendar.MINUTE, 25);
        return time.getTimeInMillis();
    }

    private static String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static String opened(PendingIntent pendingIntent) {
        return shadowOf(pendingIntent).getSavedIntent().getComponent().getClassName();
    }
}
