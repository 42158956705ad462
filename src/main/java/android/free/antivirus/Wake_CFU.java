package android.free.antivirus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Part of Antivirus 2017 Premium.
 * Receives the daily alarm and starts the update check CFU.
 */

public class Wake_CFU extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, CFU.class));
    }
}
