/*
 * Posts the scan completed notification, with id 6, each time the service handles an intent; the
 * intent itself is ignored. The notification vibrates briefly, opens M when tapped and is removed
 * by auto-cancel.
 */
package android.free.antivirus;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.caldalin.antivirus2017premium.R;

/**
 * Part of Antivirus 2017 Premium.
 * This class extends IntentService and shows the scan completed notification.
 */

public class SST extends IntentService {

    public SST() {
        super("SST");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Intent targetIntent = new Intent(this, M.class);
        PendingIntent destIntent = PendingIntent.getActivity(this, 0, targetIntent, 0);


        // The pattern {0, 100} starts with no delay and then vibrates for 100 ms.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setTicker(getResources().getString(R.string.sst_completed))
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.sst_view))
                .setVibrate(new long[]{0, 100}) // custom on & off times
                .setContentIntent(destIntent).setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 6 differs from the ids 1, 4 and 5 used by CFU and BTC, so a new scan result replaces
        // only the previous scan notification.
        notificationManager.notify(6, builder.build());
    }

}
