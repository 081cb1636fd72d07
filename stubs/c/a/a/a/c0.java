package c.a.a.a;

/**
 * Stand-in for the billing service, which is not served here (see README): the owned purchases
 * query's time-out.
 */
public final class c0 implements Runnable {

    public final i listener;

    public c0(i listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(s.n, null);
    }
}
