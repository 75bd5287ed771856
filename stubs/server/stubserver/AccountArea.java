// Stands in for the backend's account service (/v1/api): password, SMS-code and third-party login,
// phone and email registration, verification codes, password reset, contact binding and account
// deletion, with users, tokens and codes held in memory. Codes are not sent anywhere: the last code
// per scene and address is kept (and printed) so a test or a person can type it.
package stubserver;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AccountArea extends Area {
    static final int OK = 200;
    static final int EXISTS = -202;
    static final int WRONG_PASSWORD = -205;
    static final int NOT_REGISTERED = -206;
    static final int PASSWORD_REQUIRED = -228;
    static final int WRONG_CAPTCHA = -303;

    /** One account: its fields are the JSON keys of the app's BaseUser. */
    public static final class User {
        public String user_id, nickname, avatar = "", country_code, telephone, language = "", email;
        long created_at, last_login_time;
        transient String password;
        transient String thirdParty;
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(10000);
    private final Random random = new Random();

    @Override
    String prefix() {
        return "/v1/api";
    }

    /** The last code sent for [scene] to [address] (email, or country code + phone: "86 13800000000"). */
    public String lastCaptcha(String scene, String address) {
        return captchas.get(scene + "/" + address);
    }

    public User user(String id) {
        return users.get(id);
    }

    @Override
    void serve(Call call) throws IOException {
        String rest = call.rest(prefix());
        Map<String, String> p = call.params;
        if (call.method.equals("POST") && rest.equals("captcha")) {
            String code = String.format("%04d", random.nextInt(10000));
            String address = p.containsKey("email") ? p.get("email") : dial(p.get("country_code")) + " " + p.get("telephone");
            captchas.put(p.get("scene") + "/" + address, code);
            System.out.println("stub server: code " + code + " for " + p.get("scene") + " " + address);
            call.reply(OK, "ok", true);
        } else if (call.method.equals("POST") && rest.equals("login")) {
            login(call, p);
        } else if (call.method.equals("POST") && rest.equals("register")) {
            if (findPhone(p.get("country_code"), p.get("telephone")) != null) {
                call.reply(EXISTS, "account exists", null);
                return;
            }
            User u = create();
            u.telephone = p.get("telephone");
            u.country_code = dial(p.get("country_code"));
            u.password = p.get("password");
            call.reply(OK, "ok", session(u));
        } else if (call.method.equals("POST") && rest.equals("users/password")) {
            boolean byEmail = p.containsKey("email");
            User u = byEmail ? findEmail(p.get("email")) : findPhone(p.get("country_code"), p.get("telephone"));
            String address = byEmail ? p.get("email") : dial(p.get("country_code")) + " " + p.get("telephone");
            if (u == null) {
                call.reply(NOT_REGISTERED, "not registered", null);
            } else if (!useCaptcha("resetpwd", address, p.get("captcha"))) {
                call.reply(WRONG_CAPTCHA, "wrong code", null);
            } else {
                u.password = p.get("password");
                call.reply(OK, "ok", session(u));
            }
        } else if (rest.startsWith("users/")) {
            userCall(call, rest.substring("users/".length()), p);
        } else {
            call.notFound();
        }
    }

    private void login(Call call, Map<String, String> p) throws IOException {
        String type = p.getOrDefault("type", "");
        User u;
        switch (type) {
            case "1": // SMS code
                String address = dial(p.get("country_code")) + " " + p.get("telephone");
                if (!useCaptcha("login", address, p.get("captcha"))) {
                    call.reply(WRONG_CAPTCHA, "wrong code", null);
                    return;
                }
                u = findPhone(p.get("country_code"), p.get("telephone"));
                if (u == null) {
                    u = create();
                    u.telephone = p.get("telephone");
                    u.country_code = dial(p.get("country_code"));
                }
                break;
            case "2": // phone + password
            case "4": // email + password, or email registration (register=1)
                boolean email = type.equals("4");
                u = email ? findEmail(p.get("email")) : findPhone(null, p.get("telephone"));
                if ("1".equals(p.get("register"))) {
                    if (u != null) {
                        call.reply(EXISTS, "account exists", null);
                        return;
                    }
                    u = create();
                    u.email = p.get("email");
                    u.password = p.get("password");
                } else if (u == null) {
                    call.reply(NOT_REGISTERED, "not registered", null);
                    return;
                } else if (u.password == null || !u.password.equals(p.get("password"))) {
                    call.reply(WRONG_PASSWORD, "wrong account or password", null);
                    return;
                }
                break;
            default: // third-party platforms: the account is the platform's identity
                String provider = p.get("provider");
                String identity = p.containsKey("user_id") ? p.get("user_id")
                        : p.containsKey("openid") ? p.get("openid")
                        : p.containsKey("code") ? p.get("code")
                        : p.containsKey("id_token") ? p.get("id_token")
                        : p.containsKey("access_token") ? p.get("access_token") : p.get("token");
                if (provider == null || identity == null) {
                    call.reply(-400, "provider and credential required", null);
                    return;
                }
                String key = provider + ":" + identity;
                u = null;
                for (User x : users.values()) if (key.equals(x.thirdParty)) u = x;
                if (u == null) {
                    u = create();
                    u.thirdParty = key;
                    if (p.containsKey("user_name")) u.nickname = p.get("user_name");
                }
        }
        u.last_login_time = now();
        call.reply(OK, "ok", session(u));
    }

    private void userCall(Call call, String rest, Map<String, String> p) throws IOException {
        String[] parts = rest.split("/");
        User u = users.get(parts[0]);
        String auth = call.header("Authorization");
        if (u == null || auth == null || !parts[0].equals(tokens.get(auth.replace("Bearer ", "")))) {
            call.replyHttp(401, "text/plain", "unauthorized");
            return;
        }
        if (call.method.equals("DELETE") && parts.length == 1) {
            if (u.password != null && p.get("password") == null) {
                call.reply(PASSWORD_REQUIRED, "password required", null);
            } else if (u.password != null && !u.password.equals(p.get("password"))) {
                call.reply(WRONG_PASSWORD, "wrong password", null);
            } else {
                users.remove(u.user_id);
                tokens.values().removeIf(u.user_id::equals);
                call.reply(OK, "ok", true);
            }
        } else if (call.method.equals("POST") && parts.length == 2 && parts[1].equals("contactinfo")) {
            if (p.containsKey("email")) {
                u.email = p.get("email");
            } else if (useCaptcha("bind", dial(p.get("country_code")) + " " + p.get("telephone"), p.get("captcha"))) {
                u.telephone = p.get("telephone");
                u.country_code = dial(p.get("country_code"));
            } else {
                call.reply(WRONG_CAPTCHA, "wrong code", null);
                return;
            }
            call.reply(OK, "ok", u);
        } else {
            call.notFound();
        }
    }

    private boolean useCaptcha(String scene, String address, String code) {
        return code != null && captchas.remove(scene + "/" + address, code);
    }

    private User create() {
        User u = new User();
        u.user_id = String.valueOf(ids.incrementAndGet());
        u.nickname = "user" + u.user_id;
        u.created_at = now();
        u.last_login_time = u.created_at;
        users.put(u.user_id, u);
        return u;
    }

    private Map<String, Object> session(User u) {
        String token = "token-" + u.user_id + "-" + random.nextInt(1_000_000);
        tokens.put(token, u.user_id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("identity_token", "identity-" + token);
        data.put("api_token", token);
        data.put("user", u);
        return data;
    }

    /** The user id of an api [token] ("Bearer " allowed), or null. */
    String userOf(String token) {
        return token == null ? null : tokens.get(token.replace("Bearer ", ""));
    }

    private User findEmail(String email) {
        for (User u : users.values()) if (email != null && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    /** A null [countryCode] matches the phone number in any country. */
    private User findPhone(String countryCode, String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.telephone) && (countryCode == null || dial(countryCode).equals(u.country_code))) return u;
        }
        return null;
    }

    /** The dial code without "+" ("+86" and "86" are one country). */
    private static String dial(String code) {
        return code == null ? "" : code.replace("+", "");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
