/*
 * Posts the update notification, with id 1, whenever the service handles an intent; the intent's
 * contents are never read. Tapping the notification opens M, and auto-cancel removes it.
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
 * This class extends IntentService and shows the update notification.
 */

public class CFU extends IntentService {
    /**
     * Both fields are reassigned on every onHandleIntent call, so they only ever hold the objects
     * from the latest call.
     */
    NotificationManager notificationManager;
    NotificationCompat.Builder builder;
    public CFU() {
        super("CFU");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        Intent shortcutIntent = new Intent(this, M.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, shortcutIntent, 0);

        builder = new NotificationCompat.Builder(this);

        // The title and ticker use the same string resource, and setWhen stamps the notification
        // with the current time.
        builder
                .setContentTitle(getResources().getText(R.string.notifyticker).toString())
                .setContentText(getResources().getText(R.string.notifytext).toString())
                .setTicker(getResources().getText(R.string.notifyticker).toString())
                .setSmallIcon(R.drawable.warnning)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        // Reusing id 1 replaces an earlier update notification instead of adding another one.
        notificationManager.notify(1, builder.build());
    }
}
