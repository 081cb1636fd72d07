package c.a.a.b;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the billing service, which is not served here (see README): its log lines, and the
 * response code and message that a Bundle carries.
 */
public final class a_2 {

    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    public static int b(Bundle bundle, String tag) {
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String a(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }
}
