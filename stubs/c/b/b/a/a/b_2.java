package c.b.b.a.a;

/**
 * Stand-in for the ads library, which is not served here (see README): the ad listener. The stand-
 * in loads nothing, so it calls none of these.
 */
public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
