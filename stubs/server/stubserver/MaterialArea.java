// Stands in for the backend's "my materials" service and its object storage:
//   GET    /v2/resources?page=&mime_type=image|video  the user's materials, 20 a page, newest first
//   POST   /v2/resources (resource_id, oss_bucket, oss_object, original_name, mime_type)  registers an
//          uploaded object as a material, answers {id}
//   DELETE /v2/resources?ids=1,2  deletes them; status 10030 when one of them does not exist
//   GET    /v2/oss/config  the upload config (bucket, endpoint, cdn_domain, resource_id, path)
//   PUT    /v2/oss/<bucket>/<object>  stores the body;  GET the same path reads it back
// All state is in memory.
package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MaterialArea extends Area {
    static final int PAGE_SIZE = 20;

    /** One stored material: the MyServerMaterialBean fields plus its mime type. */
    public static final class Material {
        public final int id;
        public final String originalName;
        public final String mimeType;
        public final long updatedAt;
        public final String url;

        public Material(int id, String originalName, String mimeType, long updatedAt, String url) {
            this.id = id;
            this.originalName = originalName;
            this.mimeType = mimeType;
            this.updatedAt = updatedAt;
            this.url = url;
        }
    }

    public final Map<Integer, Material> materials = new ConcurrentHashMap<>();
    public final OssArea oss = new OssArea();
    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override
    String prefix() {
        return "/v2/resources";
    }

    @Override
    void serve(Call call) throws IOException {
        if (!call.rest(prefix()).isEmpty()) {
            call.notFound();
            return;
        }
        switch (call.method) {
            case "GET": list(call); break;
            case "POST": register(call); break;
            case "DELETE": delete(call); break;
            default: call.notFound();
        }
    }

    private void list(Call call) throws IOException {
        String kind = call.params.getOrDefault("mime_type", "image") + "/";
        int page = Math.max(1, Integer.parseInt(call.params.getOrDefault("page", "1")));
        List<Material> all = new ArrayList<>();
        for (Material m : materials.values()) if (m.mimeType.startsWith(kind)) all.add(m);
        all.sort((a, b) -> Long.compare(b.updatedAt, a.updatedAt));
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            Material m = all.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", m.id);
            item.put("original_name", m.originalName);
            item.put("updated_at", m.updatedAt);
            item.put("url", Map.of("original", m.url, "thumbnail", m.url));
            result.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", all.size());
        data.put("result", result);
        call.reply(200, "ok", data);
    }

    private void register(Call call) throws IOException {
        String key = call.params.get("oss_bucket") + "/" + call.params.get("oss_object");
        String mime = call.params.get("mime_type");
        if (!oss.objects.containsKey(key) || mime == null) {
            call.reply(400, "object not uploaded: " + key, null);
            return;
        }
        int id = nextId.getAndIncrement();
        String base = "http://" + call.header("Host") + oss.prefix() + "/";
        materials.put(id, new Material(id, call.params.get("original_name"), mime, System.currentTimeMillis(), base + key));
        call.reply(200, "ok", Map.of("id", id));
    }

    private void delete(Call call) throws IOException {
        boolean missing = false;
        for (String id : call.params.getOrDefault("ids", "").split(",")) {
            try {
                missing |= materials.remove(Integer.parseInt(id.trim())) == null;
            } catch (NumberFormatException e) {
                missing = true;
            }
        }
        if (missing) call.reply(10030, "material not exist", null);
        else call.reply(200, "ok", null);
    }

    /** The object storage the app uploads material files to. */
    public static final class OssArea extends Area {
        /** Object bytes by "bucket/object". */
        public final Map<String, byte[]> objects = new ConcurrentHashMap<>();

        @Override
        String prefix() {
            return "/v2/oss";
        }

        @Override
        void serve(Call call) throws IOException {
            String rest = call.rest(prefix());
            if (rest.equals("config") && call.method.equals("GET")) {
                String base = "http://" + call.header("Host") + prefix();
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("bucket", "materials");
                data.put("endpoint", base);
                data.put("cdn_domain", base);
                data.put("resource_id", UUID.randomUUID().toString());
                data.put("path", Map.of("resources", "resources/", "images", "images/", "videos", "videos/"));
                call.reply(200, "ok", data);
            } else if (call.method.equals("PUT") && rest.contains("/")) {
                objects.put(rest, call.body);
                call.replyHttp(200, "text/plain", "");
            } else if (call.method.equals("GET") && objects.containsKey(rest)) {
                byte[] bytes = objects.get(rest);
                call.exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                call.exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = call.exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } else {
                call.notFound();
            }
        }
    }
}
