package android.free.antivirus;

import android.app.Activity;

/**
 * Part of Antivirus 2017 Premium.
 * The main screen, opened by the splash and the notifications.
 */

public class M extends Activity {
}
