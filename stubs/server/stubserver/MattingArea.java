// Stands in for the backend's AI matting service, with a per-user quota held in memory:
//   GET  /v2/matting/times (api_token)  {segmentation_remaining} of the token's user
//   POST /v2/matting/keying (image_url; header authorization: api token)  reads the uploaded picture
//        from the object storage, keys out its background (the colour of the picture's border: a
//        pixel far enough from it is foreground), stores the black/white mask as PNG in the object
//        storage and answers {state: 1, mask: url}; each keying uses one of the user's times.
package stubserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MattingArea extends Area {
    /** Free keying times of a new user. */
    public static final int FREE_TIMES = 3;
    /** Colour distance from the background above which a pixel is foreground. */
    static final int THRESHOLD = 60;

    private final AccountArea account;
    private final MaterialArea.OssArea oss;
    /** Remaining times by user id. */
    public final Map<String, Integer> remaining = new ConcurrentHashMap<>();

    MattingArea(AccountArea account, MaterialArea.OssArea oss) {
        this.account = account;
        this.oss = oss;
    }

    @Override
    String prefix() {
        return "/v2/matting";
    }

    @Override
    void serve(Call call) throws IOException {
        String rest = call.rest(prefix());
        boolean times = rest.equals("times") && call.method.equals("GET");
        if (!times && !(rest.equals("keying") && call.method.equals("POST"))) {
            call.notFound();
            return;
        }
        String user = account.userOf(times ? call.params.get("api_token") : call.header("authorization"));
        if (user == null) {
            call.reply(401, "unauthorized", null);
            return;
        }
        if (times) {
            call.reply(200, "ok", Map.of("segmentation_remaining", remaining.getOrDefault(user, FREE_TIMES)));
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        byte[] mask = keying(call.params.get("image_url"));
        if (mask == null) {
            data.put("state", -1);
        } else {
            String key = "masks/" + UUID.randomUUID() + ".png";
            oss.objects.put(key, mask);
            remaining.merge(user, FREE_TIMES - 1, (old, one) -> Math.max(0, old - 1));
            data.put("state", 1);
            data.put("mask", "http://" + call.header("Host") + oss.prefix() + "/" + key);
        }
        call.reply(200, "ok", data);
    }

    /** The mask PNG of the stored picture at [url], or null when it is not stored or not a picture. */
    private byte[] keying(String url) throws IOException {
        if (url == null || !url.contains(oss.prefix() + "/")) return null;
        String key = URI.create(url).getPath().substring(oss.prefix().length() + 1);
        byte[] bytes = oss.objects.get(key);
        BufferedImage img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        if (img == null) return null;
        int w = img.getWidth(), h = img.getHeight();
        long r = 0, g = 0, b = 0, n = 0;
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) {
            if (x != 0 && y != 0 && x != w - 1 && y != h - 1) continue;
            int p = img.getRGB(x, y);
            r += (p >> 16) & 255; g += (p >> 8) & 255; b += p & 255; n++;
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) {
            int p = img.getRGB(x, y);
            double dr = ((p >> 16) & 255) - r / (double) n, dg = ((p >> 8) & 255) - g / (double) n, db = (p & 255) - b / (double) n;
            out.setRGB(x, y, Math.sqrt(dr * dr + dg * dg + db * db) > THRESHOLD ? 0xFFFFFF : 0);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        return png.toByteArray();
    }
}
