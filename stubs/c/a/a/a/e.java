package c.a.a.a;

/**
 * Stand-in for the billing service, which is not served here (see README): a result: a is its code
 * (0 ok, 1 cancelled by the user), b its message.
 */
public final class e {

    public int a;
    public String b;

    public static a_2 a() {
        return new a_2();
    }

    public static final class a_2 {

        public int a;
        public String b;

        public e a() {
            e result = new e();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
