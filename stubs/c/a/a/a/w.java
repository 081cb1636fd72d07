package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for the billing service, which is not served here (see README): the product details
 * query. It answers with the products asked for, by id and type; the stand-in knows no price.
 */
public final class w implements Callable<Void> {

    public final String type;
    public final List<String> products;
    public final k listener;

    public w(b_2 client, String type, List<String> products, Object extra, k listener) {
        this.type = type;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        List<j> details = new ArrayList<>();
        for (String product : products) {
            details.add(new j(new JSONObject().put("productId", product).put("type", type)));
        }
        listener.a(s.l, details);
        return null;
    }
}
