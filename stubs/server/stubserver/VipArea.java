// Stands in for the backend's VIP service: GET /v2/vips/info (user_id, device_id, product_id) answers
// the VIPInfo of the licences the server holds. Billing is never paid here, so none is ever granted
// and every answer is "not VIP" (is_activated 0, remain_days 0, expired_at 0).
package stubserver;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VipArea extends Area {
    /** Licences by user id (or device id when logged out): the VIPInfo fields. */
    private final Map<String, Map<String, Object>> licences = new ConcurrentHashMap<>();

    @Override
    String prefix() {
        return "/v2/vips";
    }

    @Override
    void serve(Call call) throws IOException {
        if (!call.method.equals("GET") || !call.rest(prefix()).equals("info")) {
            call.notFound();
            return;
        }
        String productId = call.params.get("product_id");
        String owner = call.params.containsKey("user_id") ? call.params.get("user_id") : call.params.get("device_id");
        if (productId == null || owner == null) {
            call.reply(400, "product_id and user_id or device_id are required", null);
            return;
        }
        Map<String, Object> info = licences.get(productId + "/" + owner);
        call.reply(200, "ok", info != null ? info : notVip(productId));
    }

    /** Records a licence (VIPInfo fields) for [owner], as a confirmed payment would. */
    public void grant(String productId, String owner, Map<String, Object> info) {
        licences.put(productId + "/" + owner, info);
    }

    private static Map<String, Object> notVip(String productId) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("license_type", "");
        info.put("period_type", "");
        info.put("is_activated", 0);
        info.put("remain_days", 0);
        info.put("is_lifetime", 0);
        info.put("expired_at", 0L);
        info.put("product_id", Integer.parseInt(productId));
        return info;
    }
}
