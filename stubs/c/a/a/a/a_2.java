package c.a.a.a;

/**
 * Stand-in for the billing service, which is not served here (see README): the client type; a(c_2)
 * connects.
 */
public abstract class a_2 {

    public abstract void a(c_2 listener);
}
