package c.a.a.a;

import org.json.JSONObject;

/**
 * Stand-in for the billing service, which is not served here (see README): a product's details; b
 * is its JSON.
 */
public final class j {

    public final JSONObject b;

    public j(JSONObject b) {
        this.b = b;
    }

    public String a() {
        return b.optString("packageName");
    }
}
