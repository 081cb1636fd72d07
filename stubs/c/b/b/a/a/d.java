package c.b.b.a.a;

/**
 * Stand-in for the ads library, which is not served here (see README): an ad request and its
 * builder.
 */
public final class d {

    public d(a_2 builder, Object extra) {
    }

    public static final class a_2 {
    }
}
