// Stands in for the backend's usage-report service: POST /v2/client/collections takes a report
// encrypted by the app's crypto.Encryptor (AES-CBC, key = IV = api_crypt_key, Base64) and signed in
// header X-Encrypt (hex HMAC-SHA256 of "POST\n<url>\n<body>"); it keeps the reports and answers
// encrypted the same way (the app's DecodingRequest decodes it).
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CollectionArea extends Area {
    /** Same value as the app's string resource api_crypt_key (res/values/config_net.xml). */
    static final String KEY = "pelnemex-stub-16";

    private final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());

    @Override
    String prefix() {
        return "/v2/client/collections";
    }

    @Override
    void serve(Call call) throws IOException {
        if (!call.method.equals("POST") || !call.rest(prefix()).isEmpty()) {
            call.notFound();
            return;
        }
        String url = "http://" + call.header("Host") + call.path;
        String signature = call.header("X-Encrypt");
        try {
            byte[] expected = HexFormat.of().formatHex(hmac("POST\n" + url + "\n" + call.bodyText())).getBytes(StandardCharsets.UTF_8);
            if (signature == null || !MessageDigest.isEqual(expected, signature.getBytes(StandardCharsets.UTF_8))) {
                answer(call, 401, "bad signature");
                return;
            }
            String report = crypt(Cipher.DECRYPT_MODE, call.bodyText());
            reports.add(Call.GSON.fromJson(report, new TypeToken<Map<String, Object>>() {}.getType()));
            answer(call, 200, "ok");
        } catch (GeneralSecurityException | IllegalArgumentException | com.google.gson.JsonParseException e) {
            answer(call, 400, "unreadable report: " + e.getMessage());
        }
    }

    private void answer(Call call, int status, String message) throws IOException {
        try {
            call.replyHttp(200, "text/plain; charset=utf-8", crypt(Cipher.ENCRYPT_MODE, Call.envelope(status, message, null)));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static byte[] hmac(String text) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    /** AES-CBC (PKCS#7 padding), key and IV both the key bytes, text Base64. */
    static String crypt(int mode, String text) throws GeneralSecurityException {
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    public int count() {
        return reports.size();
    }

    public List<Map<String, Object>> all() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }
}
