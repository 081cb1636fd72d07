package c.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for the billing service, which is not served here (see README): the client. Connecting
 * always succeeds; the work handed to a(Callable, long, Runnable) runs at once on the caller's
 * thread, so its answers reach the listeners there.
 */
public class b_2 extends a_2 {

    /** Sent with a buy intent as the library version. */
    public final String b;
    /** Holds the purchases listener as d.b.a. */
    public final Relay d;
    public final int f, g;
    /** What the connected store supports: subscriptions, their update, extra buy params, API 9. */
    public boolean j, k, l, n;
    /** Whether pending purchases are enabled. */
    public final boolean r;
    public String t;
    /** Carries the purchase screen's answer to the purchases listener. */
    public final ResultReceiver u = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            e.a_2 builder = e.a();
            builder.a = resultCode;
            builder.b = c.a.a.b.a_2.a(resultData, "BillingClient");
            a(builder.a());
        }
    };
    private boolean ready;

    public b_2(String version, boolean enablePendingPurchases, int childDirected, Context context,
               i purchasesListener, int underAgeOfConsent) {
        this.b = version;
        this.r = enablePendingPurchases;
        this.f = childDirected;
        this.g = underAgeOfConsent;
        this.d = new Relay(purchasesListener);
    }

    @Override
    public void a(c_2 listener) {
        ready = true;
        j = k = l = n = true;
        listener.a(s.l);
    }

    public boolean a() {
        return ready;
    }

    /** Runs the work and returns its Future, or null when the client is not connected. */
    public Future<?> a(Callable<?> work, long timeoutMillis, Runnable onTimeout) {
        if (!ready) {
            return null;
        }
        FutureTask<?> task = new FutureTask<>(work);
        task.run();
        return task;
    }

    /** The result for work that could not run. */
    public e b() {
        return s.m;
    }

    /** Hands a result to the purchases listener. */
    public void a(e result) {
        d.b.a.a(result, null);
    }

    public static final class Relay {

        public final Holder b;

        Relay(i listener) {
            b = new Holder(listener);
        }
    }

    public static final class Holder {

        public final i a;

        Holder(i listener) {
            a = listener;
        }
    }
}
