package c.a.a.a;

import java.util.List;

/**
 * Stand-in for the billing service, which is not served here (see README): the product details
 * listener.
 */
public interface k {

    void a(e billingResult, List<j> details);
}
