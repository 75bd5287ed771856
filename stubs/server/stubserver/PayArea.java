// Stands in for the backend's product and order service under /v2/pay: the VIP product list, the
// trial ("experience") product state, and transactions created, queried and verified for Alipay,
// WeChat Pay, PayPal and Google Play. No payment provider can be reached from here, so no payment
// is ever confirmed: every transaction stays unpaid (transaction_status 0) and no licence is granted.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class PayArea extends Area {
    /** This stand-in's merchant account with WeChat Pay (no real merchant). */
    private static final String MERCHANT_ID = "1900000000";
    private static final String MERCHANT_KEY = "stub-merchant-key-0000000000000000";

    /** One order: who made it, for what, through which provider, and whether it is paid. */
    public static final class Transaction {
        public final String id;
        public final String token;
        final String product;
        String provider;
        public int status;

        Transaction(String id, String token, String product, String provider) {
            this.id = id;
            this.token = token;
            this.product = product;
            this.provider = provider;
        }
    }

    /** The catalogue: product ids of trial products, and the products each language lists. */
    private final List<Map<String, Object>> products = new ArrayList<>();
    public final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);
    private String baseUrl = "";

    public PayArea() {
        products.add(product("Monthly", "monthly", "$9.99", "vip_monthly", "cn_vip_monthly", 1, 0));
        products.add(product("Yearly", "yearly", "$59.99", "vip_yearly", "cn_vip_yearly", 1, 0));
        products.add(product("7-day trial", "daily", "$0.99", "vip_trial", "cn_vip_trial", 0, 1));
    }

    private static Map<String, Object> product(String name, String period, String price, String sku, String cnId, int subs, int trial) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("short_name", name);
        p.put("product_desc", trial == 1 ? "Trial" : "");
        p.put("price_detail_desc", price + " / " + period);
        p.put("price_text", price);
        p.put("period_type", period);
        p.put("googleSku", sku);
        p.put("cnProductId", cnId);
        p.put("is_subscription", subs);
        Map<String, Object> id = new LinkedHashMap<>();
        id.put("product_id", cnId);
        id.put("is_experience", trial);
        p.put("product_ids", Collections.singletonList(id));
        return p;
    }

    @Override
    String prefix() {
        return "/v2/pay";
    }

    @Override
    void serve(Call call) throws IOException {
        baseUrl = "http://" + call.header("Host");
        String[] rest = call.rest(prefix()).split("/");
        String token = token(call);
        String route = call.method + " " + rest[0] + (rest.length > 1 ? "/" + (rest.length > 2 ? "*/" + rest[2] : "*") : "");
        switch (route) {
            case "GET products":
                call.reply(200, "ok", products);
                return;
            case "GET experience-products":
                if (token == null) { call.reply(401, "login required", null); return; }
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("status", usedTrial(token) ? 1 : 0);
                call.reply(200, "ok", state);
                return;
            case "POST transactions": {
                if (token == null) { call.reply(401, "login required", null); return; }
                Transaction t = create(token, call.bodyText(), "");
                call.reply(200, "ok", Collections.singletonMap("transactions", Collections.singletonList(brief(t))));
                return;
            }
            case "GET transactions/*":
            case "PUT transactions/*": {
                Transaction t = transactions.get(rest[1]);
                if (t == null || token == null || !token.equals(t.token)) { call.reply(404, "no such transaction", null); return; }
                if (call.method.equals("PUT")) t.provider = field(call.bodyText(), "provider");
                call.reply(200, "ok", Collections.singletonMap("transaction", brief(t)));
                return;
            }
            case "GET transactions/*/alipay":
            case "GET transactions/*/wechat": {
                Transaction t = transactions.get(rest[1]);
                if (t == null || token == null || !token.equals(t.token)) { call.reply(404, "no such transaction", null); return; }
                t.provider = rest[2];
                call.reply(200, "ok", Collections.singletonMap("pay_info", payInfo(t, call.params.get("custom"))));
                return;
            }
            case "POST alipay/*": {
                if (token == null) { call.reply(401, "login required", null); return; }
                Transaction t = create(token, call.bodyText(), "alipay");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("transactions", brief(t));
                data.put("sign_params", "agreement=" + t.id);
                call.reply(200, "ok", data);
                return;
            }
            case "POST paypal/*": {
                if (token == null) { call.reply(401, "login required", null); return; }
                Transaction t = create(token, call.bodyText(), "paypal");
                Map<String, Object> tx = brief(t);
                tx.put("pay_url", baseUrl + "/v2/pay/paypal/checkout?transaction_id=" + t.id);
                call.reply(200, "ok", Collections.singletonMap("transaction", tx));
                return;
            }
            case "GET paypal/*":
                // PayPal's checkout page cannot be had: the page goes straight back unpaid.
                call.exchange.getResponseHeaders().set("Location", baseUrl + "/providers/paypal/android/redirect?transaction_id="
                        + call.params.get("transaction_id") + "&status=0");
                call.replyHttp(302, "text/plain", "");
                return;
            case "POST google/*": {
                if (token == null) { call.reply(401, "login required", null); return; }
                // The purchase would be checked with Google Play, which cannot be reached: it stays unpaid.
                Transaction t = create(token, call.bodyText(), "google");
                call.reply(200, "ok", Collections.singletonMap("transaction", brief(t)));
                return;
            }
            case "GET google/*":
                // The account's current Google subscription: none, as none is ever paid.
                call.reply(200, "ok", null);
                return;
            default:
                call.notFound();
        }
    }

    private static String token(Call call) {
        String auth = call.header("Authorization");
        return auth != null && auth.startsWith("Bearer ") && auth.length() > 7 ? auth.substring(7) : null;
    }

    private Transaction create(String token, String product, String provider) {
        String id = String.valueOf(nextId.incrementAndGet());
        Transaction t = new Transaction(id, token, product, provider);
        transactions.put(id, t);
        return t;
    }

    private static Map<String, Object> brief(Transaction t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("transaction_id", t.id);
        m.put("transaction_status", t.status);
        return m;
    }

    /**
     * The provider's order parameters. WeChat's are signed as its pay API signs them (MD5 of the sorted
     * fields and the merchant key), with this stand-in's own merchant id and key.
     */
    private static Map<String, Object> payInfo(Transaction t, String custom) {
        Map<String, Object> m = new TreeMap<>();
        m.put("appid", custom == null ? "" : custom);
        m.put("partnerid", MERCHANT_ID);
        m.put("prepayid", t.id);
        m.put("noncestr", t.id);
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("package", "Sign=WXPay");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : m.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.append("key=").append(MERCHANT_KEY).toString().getBytes(StandardCharsets.UTF_8));
            m.put("sign", String.format("%032X", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        m.put("orderInfo", "out_trade_no=" + t.id);
        return m;
    }

    /** True when the account has a paid transaction for a trial product. */
    private boolean usedTrial(String token) {
        for (Transaction t : transactions.values()) {
            if (t.status == 1 && t.token.equals(token) && isTrial(t.product)) return true;
        }
        return false;
    }

    private boolean isTrial(String productJson) {
        for (Map<String, Object> p : products) {
            @SuppressWarnings("unchecked")
            Map<String, Object> id = ((List<Map<String, Object>>) p.get("product_ids")).get(0);
            if (((Integer) id.get("is_experience")) == 1 && productJson.contains("\"" + id.get("product_id") + "\"")) return true;
        }
        return false;
    }

    private static String field(String json, String key) {
        try {
            JsonElement e = JsonParser.parseString(json).getAsJsonObject().get(key);
            return e == null ? "" : e.getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
