package c.a.a.a;

/**
 * Stand-in for the billing service, which is not served here (see README): the parameters of a
 * purchase flow; g is the product to buy.
 */
public final class d {

    public String a, b, c, d, e;
    public int f;
    public j g;
    public boolean h;
}
