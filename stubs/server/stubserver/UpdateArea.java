// Stands in for the backend's update service: /v2/client/updates/{proId} (GET or POST, field
// version_code) answers from the release table the server holds per product.
package stubserver;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class UpdateArea extends Area {
    private static final class Release {
        final int versionCode;
        final String versionName;
        final String downloadUrl;
        final String description;

        Release(int versionCode, String versionName, String downloadUrl, String description) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.downloadUrl = downloadUrl;
            this.description = description;
        }
    }

    private final Map<String, TreeMap<Integer, Release>> releases = new ConcurrentHashMap<>();

    /** Adds a release of product [proId] to the table. */
    public void publish(String proId, int versionCode, String versionName, String downloadUrl, String description) {
        TreeMap<Integer, Release> table = releases.computeIfAbsent(proId, k -> new TreeMap<>());
        synchronized (table) {
            table.put(versionCode, new Release(versionCode, versionName, downloadUrl, description));
        }
    }

    @Override
    String prefix() {
        return "/v2/client/updates";
    }

    @Override
    void serve(Call call) throws IOException {
        String proId = call.rest(prefix());
        TreeMap<Integer, Release> table = releases.get(proId);
        if (proId.isEmpty() || proId.contains("/") || table == null || table.isEmpty()) {
            call.reply(404, "unknown product: " + proId, null);
            return;
        }
        int current;
        try {
            current = Integer.parseInt(call.params.getOrDefault("version_code", "0"));
        } catch (NumberFormatException e) {
            call.reply(400, "bad version_code", null);
            return;
        }
        Release latest;
        synchronized (table) {
            latest = table.lastEntry().getValue();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("has_update", latest.versionCode > current ? 1 : 0);
        data.put("version_code", latest.versionCode);
        data.put("version_name", latest.versionName);
        data.put("download_url", latest.downloadUrl);
        data.put("description", latest.description);
        call.reply(200, "ok", data);
    }
}
