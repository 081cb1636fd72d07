package c.a.a.a;

/**
 * Stand-in for the billing service, which is not served here (see README): the results that the
 * client and the app name.
 */
public final class s {

    public static final e l = result(0, "");
    public static final e m = result(-1, "Service not connected.");
    public static final e n = result(-3, "Timed out.");
    public static final e f = result(5, "SKU type can't be empty.");
    public static final e j = result(5, "SKU can't be null.");
    public static final e k = result(5, "SKU type can't be null.");
    public static final e g = result(-2, "Extra params for the buy intent are not supported.");
    public static final e o = result(-2, "Subscriptions are not supported.");
    public static final e p = result(-2, "Subscription updates are not supported.");

    private static e result(int code, String message) {
        e.a_2 builder = e.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
