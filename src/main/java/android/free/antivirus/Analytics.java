package android.free.antivirus;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

/**
 * Part of Antivirus 2017 Premium.
 * This class extend the default Application Class for calling MultiDex.
 */

public class Analytics extends Application {

    /**
     * MultiDex.install runs after super so the base context is attached before the extra dex files
     * are loaded.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
