package c.a.a.a;

/**
 * Stand-in for the billing service, which is not served here (see README): the product details
 * query's time-out.
 */
public final class y implements Runnable {

    public final k listener;

    public y(k listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(s.n, null);
    }
}
