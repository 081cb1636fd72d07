package c.a.a.a;

import java.util.List;

/**
 * Stand-in for the billing service, which is not served here (see README): the purchases listener.
 */
public interface i {

    void a(e billingResult, List<f> purchases);
}
