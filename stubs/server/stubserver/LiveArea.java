// Stands in for the backend's live-platform service (/v2/live), per platform and device: GET auth answers
// "needLogin" with the URL of this server's sign-in page for the device until the device has signed in
// there (opening GET signin signs it in), then "success"; GET push-streams answers a signed-in device
// its RTMP address with a stream key made from the device, and status 401 to a device not signed in.
package stubserver;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LiveArea extends Area {
    /** The RTMP ingest the addresses point at; null: this server's host on RTMP's port (1935). */
    public volatile String ingest;
    private final Set<String> signedIn = ConcurrentHashMap.newKeySet();

    @Override
    String prefix() {
        return "/v2/live";
    }

    @Override
    void serve(Call call) throws IOException {
        String rest = call.rest(prefix());
        String platform = call.params.get("platform");
        String device = call.params.get("device_id");
        if (!call.method.equals("GET") || !(rest.equals("auth") || rest.equals("signin") || rest.equals("push-streams"))) {
            call.notFound();
            return;
        }
        if (platform == null || device == null) {
            call.reply(400, "platform and device_id are required", null);
            return;
        }
        String key = platform + "/" + device;
        if (rest.equals("signin")) {
            signedIn.add(key);
            call.replyHttp(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Signed in</title>"
                    + "</head><body><h1>Signed in to " + platform + "</h1><p>Go back to the app.</p></body></html>");
        } else if (rest.equals("auth")) {
            Map<String, Object> data = new LinkedHashMap<>();
            boolean in = signedIn.contains(key);
            data.put("status", in ? "success" : "needLogin");
            data.put("url", in ? "" : "http://" + call.header("Host") + prefix() + "/signin?platform="
                    + URLEncoder.encode(platform, StandardCharsets.UTF_8) + "&device_id=" + URLEncoder.encode(device, StandardCharsets.UTF_8));
            call.reply(200, "ok", data);
        } else if (!signedIn.contains(key)) {
            call.reply(401, "not signed in to " + platform, null);
        } else {
            String base = ingest != null ? ingest : "rtmp://" + call.header("Host").replaceFirst(":\\d+$", "") + "/app";
            call.reply(200, "ok", Collections.singletonMap("url", base + "/live_" + device));
        }
    }
}
