package c.b.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the ads library, which is not served here (see README): starting the library. There
 * is nothing to start: no address is called.
 */
public final class nb2 {

    private static final nb2 INSTANCE = new nb2();

    public static nb2 a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object listener) {
    }
}
