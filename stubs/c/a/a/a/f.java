package c.a.a.a;

import org.json.JSONObject;

/**
 * Stand-in for the billing service, which is not served here (see README): a purchase; c is its
 * JSON.
 */
public final class f {

    public final JSONObject c;

    public f(JSONObject c) {
        this.c = c;
    }
}
