package c.a.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Stand-in for the billing service, which is not served here (see README): the owned purchases
 * query. Nothing is ever bought here, so it answers ok with none.
 */
public final class b0 implements Callable<Void> {

    public final i listener;

    public b0(b_2 client, String type, i listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(s.l, new ArrayList<f>());
        return null;
    }
}
