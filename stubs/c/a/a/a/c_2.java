package c.a.a.a;

/**
 * Stand-in for the billing service, which is not served here (see README): the connection
 * listener.
 */
public interface c_2 {

    void a(e billingResult);

    void a();
}
