// Stands in for the backend's feedback service: POST /v2/feedbacks (multipart: the feedback fields and
// "files" parts), kept in memory.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackArea extends Area {
    /** One feedback as received: its fields and its files (name to size in bytes). */
    public static final class Feedback {
        public final Map<String, String> fields;
        public final Map<String, Integer> files;

        Feedback(Map<String, String> fields, Map<String, Integer> files) {
            this.fields = fields;
            this.files = files;
        }
    }

    private final List<Feedback> feedbacks = Collections.synchronizedList(new ArrayList<>());

    @Override
    String prefix() {
        return "/v2/feedbacks";
    }

    @Override
    void serve(Call call) throws IOException {
        if (!call.method.equals("POST") || !call.rest(prefix()).isEmpty()) {
            call.notFound();
            return;
        }
        String content = call.params.get("content");
        if (content == null || content.trim().isEmpty()) {
            call.reply(400, "content is required", null);
            return;
        }
        Map<String, Integer> files = new LinkedHashMap<>();
        for (Call.Part part : call.parts) {
            if (part.filename != null) files.put(part.filename, part.content.length);
        }
        feedbacks.add(new Feedback(new LinkedHashMap<>(call.params), files));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", count());
        call.reply(200, "ok", data);
    }

    public int count() {
        return feedbacks.size();
    }

    public List<Feedback> all() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }
}
