// Stands in for the product's web pages the app opens (UrlConfig): GET /pages/{name} answers a plain
// HTML page for each page the app links to.
package stubserver;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PagesArea extends Area {
    private final Map<String, String> titles = new LinkedHashMap<>();

    PagesArea() {
        titles.put("tutorial", "Tutorial");
        titles.put("terms", "Terms of Service");
        titles.put("privacy", "Privacy Policy");
        titles.put("purchase-agreement", "Purchase Agreement");
        titles.put("subscription-agreement", "Subscription Agreement");
    }

    @Override
    String prefix() {
        return "/pages";
    }

    @Override
    void serve(Call call) throws IOException {
        String title = titles.get(call.rest(prefix()));
        if (title == null || !call.method.equals("GET")) {
            call.notFound();
            return;
        }
        call.replyHttp(200, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                        + "<body><h1>" + title + "</h1></body></html>");
    }
}
