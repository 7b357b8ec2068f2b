package l.a;

import android.util.Log;

/**
 * The plugin's logger: writes each message at error level.
 */
public class b
{
    public static void e(String tag, String msg)
    {
        Log.e(tag, msg);
    }
}
