package android.free.antivirus;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.caldalin.antivirus2017premium.R;

import java.util.Calendar;

/**
 * Part of Antivirus 2017 Premium.
 * Reschedules the daily Wake_CFU alarm and shows a notification with the
 * current infection status.
 */

public class BTC extends BroadcastReceiver {
  /**
   * Stays empty until the infection count is read, so the first notification built below has empty
   * content text.
   */
  private String message = "";
  private H db;
  private Intent targetIntent;

  /**
   * Re-arms the daily alarm, flashes a short ticker, then posts the status notification under id
   * 5, replacing any earlier one.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
      // schedule the daily Wake_CFU alarm at 18:25 plus a random delay of 1-15 seconds
      Calendar updateTime = Calendar.getInstance();
      // Only hour and minute are set. Seconds and milliseconds come from the current time, and the
      // date stays today even when 18:25 has already passed.
      updateTime.set(Calendar.HOUR_OF_DAY, 18);
      updateTime.set(Calendar.MINUTE, 25);
      // Math.random() is in [0, 1), so this gives 1 to 15. For example, 0.5 gives 8, which is 8000
      // ms.
      int randomDelay = (int) (Math.random() * 15 + 1);
      int delayMillis = randomDelay * 1000;

      Intent downloader = new Intent(context, Wake_CFU.class);
      // Request code 0 with flags 0 gives the same PendingIntent that Splash.setRepeatingAlarm
      // builds for Wake_CFU.
      PendingIntent recurringDownload = PendingIntent.getBroadcast(context, 0, downloader, 0);
      // prevent having multiple repeating alarms
      AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      alarms.cancel(recurringDownload);
      alarms.setRepeating(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis() + delayMillis,
              AlarmManager.INTERVAL_DAY, recurringDownload);
      // all times are in milliseconds

      // short "protected by" ticker notification, cancelled right after it is shown
      targetIntent = new Intent(context, M.class);
      PendingIntent destIntent = PendingIntent.getActivity(context, 0, targetIntent, 0);
      long[] pattern = {0, 100};

      NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
              .setTicker(context.getResources().getString(R.string.btc_protectedby))
              .setSmallIcon(R.drawable.notification)
              .setContentTitle(context.getResources().getString(R.string.app_name))
              .setContentText(message)
              .setVibrate(pattern) // custom on & off times
              .setContentIntent(destIntent)
              .setAutoCancel(true);

      NotificationManager notificationManager =
              (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

      // Id 4 is used only for this ticker. It is cancelled 20 ms later, so it barely shows.
      notificationManager.notify(4, mBuilder.build());

      // Blocks the receiver thread for 20 ms before removing the ticker.
      SystemClock.sleep(20);
      notificationManager.cancel(4);

    db = new H(context); // open the database
    // get infections count
    int count = db.getInfectionsCount();


    // if there is at least 1 threat detected
    if (count > 0) {
        // For example, a count of 3 reads "3 " followed by the infections-found string.
        message = count + " " + context.getResources().getString(R.string.btc_infectionsfound);

        targetIntent = new Intent(context, ST.class);
        destIntent = PendingIntent.getActivity(context, 0, targetIntent, 0);

  NotificationCompat.Builder mBuilderInf = new NotificationCompat.Builder(context)
          .setTicker(context.getResources().getString(R.string.app_name))
          .setSmallIcon(R.drawable.notification)
          .setContentTitle(context.getResources().getString(R.string.app_name))
          .setContentText(message)
          .setVibrate(pattern) // custom on & off times
          .setContentIntent(destIntent)
          .setAutoCancel(true);


  // Id 5 is shared with the protected branch, so only one status notification is ever shown.
  notificationManager.notify(5,mBuilderInf.build());}



    else { message = context.getResources().getString(R.string.btc_isprotected);

        targetIntent = new Intent(context, M.class);
        destIntent = PendingIntent.getActivity(context, 0, targetIntent, 0);


        NotificationCompat.Builder mBuilderProt = new NotificationCompat.Builder(context)
                .setTicker(context.getResources().getString(R.string.app_name))
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(message)
                .setVibrate(pattern) // custom on & off times
                .setContentIntent(destIntent)
                .setAutoCancel(true);

        // Uses the same id 5 as the infection branch and replaces it.
        notificationManager.notify(5, mBuilderProt.build());
    }
    // CLOSE DATABASE
    db.close();
  }
}
