package android.free.antivirus;

import android.app.Activity;

/**
 * Part of Antivirus 2017 Premium.
 * The infections screen, opened by the boot notification when infections are found.
 */

public class ST extends Activity {
}
