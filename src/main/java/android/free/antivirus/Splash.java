/*
 * Shows the splash layout for two seconds, then starts M and finishes itself, so Back does not
 * return to the splash. During onCreate it reschedules the daily Wake_CFU alarm. It also stores
 * under "isplay" in the "VX" preferences whether the installer package is com.android.vending.
 */
package android.free.antivirus;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;

import com.caldalin.antivirus2017premium.R;

import java.util.Calendar;

/**
 * Part of Antivirus 2017 Premium
 * Splash screen shown for two seconds before the main activity is started.
 */
public class Splash extends Activity {

    private static final String PREFS_NAME = "VX";

    private SharedPreferences settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        setRepeatingAlarm(this);

        //check if installed in PlayStore or not
        boolean isPlay = false;
        PackageManager manager = getPackageManager();
        // This can be null, for example for an app installed outside a store, and a null value
        // leaves isPlay false.
        String installed = manager.getInstallerPackageName(getPackageName());

        Log.i("log", "installed: " + installed);

        if (installed != null && installed.equalsIgnoreCase("com.android.vending")) isPlay = true;

        // We need an Editor object to make preference changes.
        settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isplay", isPlay);
        // commit writes synchronously, so the flag is saved before the timer starts.
        editor.commit();

         // The timer runs for 2000 ms in 1000 ms ticks; onTick does nothing, so only onFinish has
         // any effect.
         new CountDownTimer (2000,1000) {

             @Override
             public void onTick(long millisUntilFinished) {
             }

             @Override
             public void onFinish() {

                             Intent i = new Intent(Splash.this,M.class);

                             startActivity(i);
                             finish();
                         }
                     }.start();
     }

    private void setRepeatingAlarm(Context context) {
        // schedule the daily Wake_CFU alarm at 18:25 plus a random delay of 1-15 seconds
        Calendar updateTime = Calendar.getInstance();
        // Only the hour and minute are set, so the seconds keep their current value; if 18:25 has
        // already passed today, the trigger time lies in the past and AlarmManager fires at once.
        updateTime.set(Calendar.HOUR_OF_DAY, 18);
        updateTime.set(Calendar.MINUTE, 25);
        // Math.random() lies in [0, 1), so the expression lies in [1, 16) and the cast gives 1 to
        // 15; for example, 0.5 becomes 8, which gives 8000 ms.
        int randomDelay = (int) (Math.random() * 15 + 1);
        int delayMillis = randomDelay * 1000;

        Intent downloader = new Intent(getApplicationContext(), Wake_CFU.class);
        // Request code 0 with flags 0 and a Wake_CFU intent match the PendingIntent that BTC
        // builds, so the two code paths share one alarm.
        PendingIntent recurringDownload = PendingIntent.getBroadcast(getApplicationContext(), 0, downloader, 0);
        // prevent having multiple repeating alarms
        AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Cancelling first means that repeated launches leave a single repeating alarm.
        alarms.cancel(recurringDownload);
        // RTC_WAKEUP wakes the device at the wall-clock time, and INTERVAL_DAY repeats the alarm
        // every 24 hours.
        alarms.setRepeating(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis() + delayMillis,
                AlarmManager.INTERVAL_DAY, recurringDownload);
        // all times are in milliseconds
    }
}
