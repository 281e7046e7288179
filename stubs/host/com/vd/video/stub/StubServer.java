// Stand-in for the app's backend server, and for the IM service the com.tencent.imsdk stand-in talks
// to: JDK HttpServer on 127.0.0.1, state in memory per instance, loaded from the seed in
// /stub/*.json (addresses there are relative, "files/...", and get this server's url() in front).
package com.vd.video.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yy.chat.utils.GG_TimeUtil;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Set<String> NUM_FIELDS = new HashSet<>(Arrays.asList("sex", "age", "birth", "height", "weight",
            "proCode", "cityCode", "appearanceType", "characterType", "motionType", "userMode"));
    private static final Set<String> LIST_FIELDS = new HashSet<>(Arrays.asList("hobbyList", "labelList", "photoList"));
    private static final Set<String> TEXT_FIELDS = new HashSet<>(Arrays.asList("nick", "face", "constellation", "pro",
            "city", "occupation", "appearance", "character", "motion", "sign"));

    private final HttpServer http;
    private final String url;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<Long, String> tokens = new HashMap<>();
    private final Set<Long> cancelled = new HashSet<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final List<Map<String, String>> behaviors = new ArrayList<>();
    private final List<Map<String, String>> greetings = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    /** Key user + "\n" + peer: the highest seq that user has read from that peer. */
    private final Map<String, Long> readSeq = new HashMap<>();
    private final JsonArray circles, comments, hobbies, location;
    private final JsonObject sport, protocol, config;
    private long seq;
    private long nextUserId;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        location = seed("files/location.json").getAsJsonArray();
        for (JsonElement e : seed("users.json").getAsJsonArray()) {
            users.add(derive(e.getAsJsonObject()));
            nextUserId = Math.max(nextUserId, e.getAsJsonObject().get("userId").getAsLong() + 1);
        }
        circles = seed("circles.json").getAsJsonArray();
        comments = seed("comments.json").getAsJsonArray();
        hobbies = seed("hobbies.json").getAsJsonArray();
        sport = seed("sport.json").getAsJsonObject();
        protocol = seed("protocol.json").getAsJsonObject();
        config = seed("config.json").getAsJsonObject();
        for (JsonElement e : seed("messages.json").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            addMessage(m.get("from").getAsString(), m.get("to").getAsString(), GSON.toJson(m.get("data")), m.get("time").getAsLong());
        }
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    /** What api/behavior/add recorded: req.userId (whom it is about), behaviorType. */
    public synchronized List<Map<String, String>> behaviors() {
        return new ArrayList<>(behaviors);
    }

    /** What api/feedback received: userId, contact, content. */
    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public static void main(String[] a) {
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8787);
        System.out.println("StubServer at " + s.url());
    }

    private JsonElement seed(String name) throws IOException {
        String text = new String(read(getClass().getResourceAsStream("/stub/" + name)), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("\"files/", "\"" + url + "files/"));
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static String reply(int code, String message, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.addProperty("data", data == null ? "" : data instanceof String ? (String) data : GSON.toJson(data));
        return r.toString();
    }

    private static String ok(Object data) {
        return reply(0, "成功", data);
    }

    private static String fail(String message) {
        return reply(1, message, null);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
        if (path.startsWith("files/")) {
            serveFile(ex, path.substring(6));
            return;
        }
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String out = type.startsWith("multipart/form-data") ? upload(type, body) : api(path, form(new String(body, StandardCharsets.UTF_8)));
        if (out == null) {
            send(ex, 404, "application/json;charset=utf-8", fail("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json;charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The form fields, with the JSON object encoded in "req" merged in; the outer fields win. Each
     * of req's own fields is also kept as "req.name".
     */
    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> outer = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            outer.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        Map<String, String> p = new HashMap<>();
        if (outer.containsKey("req")) {
            String json = new String(Base64.getDecoder().decode(outer.get("req")), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                p.put("req." + e.getKey(), p.get(e.getKey()));
            }
        }
        p.putAll(outer);
        return p;
    }

    private static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private JsonObject user(String id) {
        for (JsonObject u : users) {
            if (u.get("userId").getAsString().equals(id)) return u;
        }
        return null;
    }

    /** Items of page (from 1) of size items; past the end an empty list. */
    private static JsonArray page(List<JsonElement> all, int size, int page) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) out.add(all.get(i));
        return out;
    }

    private static List<JsonElement> list(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    /** sex 0 keeps everyone; any other value keeps that sex only. */
    private static boolean sexMatches(JsonObject u, int sex) {
        return sex == 0 || u.get("sex").getAsInt() == sex;
    }

    private static Map<String, String> pick(Map<String, String> p, String... keys) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, p.get(k));
        return m;
    }

    private String api(String path, Map<String, String> p) {
        if (p.containsKey("token")) {
            String issued = tokens.get(parseLong(p.get("userId")));
            if (issued == null || !issued.equals(p.get("token"))) return reply(401, "token无效", null);
        }
        switch (path) {
            case "api/user/login": {
                String phone = p.get("phone");
                JsonObject u = null;
                for (JsonObject x : users) {
                    if (x.has("phone") && x.get("phone").getAsString().equals(phone)) u = x;
                }
                if (u == null) {
                    long id = nextUserId++;
                    u = new JsonObject();
                    u.addProperty("userId", id);
                    u.addProperty("imId", "im" + id);
                    u.addProperty("phone", phone);
                    u.addProperty("nick", "用户" + (phone != null && phone.length() > 4 ? phone.substring(phone.length() - 4) : id));
                    u.addProperty("face", url + "files/face_" + id + ".png");
                    u.addProperty("sex", num(p, "sex", 1));
                    for (String f : LIST_FIELDS) u.add(f, new JsonArray());
                    users.add(u);
                }
                long id = u.get("userId").getAsLong();
                if (cancelled.contains(id)) return fail("账号已注销");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(id, token);
                JsonObject tokenVo = new JsonObject();
                tokenVo.addProperty("token", token);
                JsonObject r = new JsonObject();
                r.add("userVo", u);
                r.add("userTokenVo", tokenVo);
                return ok(r);
            }
            case "api/behavior/add":
                // The user the behaviour is about is req's; the outer userId is the caller's.
                behaviors.add(pick(p, "req.userId", "behaviorType"));
                return ok(null);
            case "api/user/info": {
                JsonObject u = user(p.get("toUserId"));
                if (u == null) return fail("用户不存在");
                JsonObject r = new JsonObject();
                r.add("userVo", u);
                return ok(r);
            }
            case "api/user/list": {
                String self = p.get("relationId");
                int sex = num(p, "sex", 0);
                List<JsonElement> l = users.stream().filter(u -> !u.get("userId").getAsString().equals(self) && sexMatches(u, sex)).collect(Collectors.toList());
                return ok(page(l, num(p, "size", 10), num(p, "page", 1)));
            }
            case "api/user/cancellation": {
                long id = parseLong(p.get("userId"));
                cancelled.add(id);
                tokens.remove(id);
                return ok(null);
            }
            case "api/feedback":
                feedbacks.add(pick(p, "userId", "contact", "content"));
                return ok(null);
            case "api/config":
                return ok(config);
            case "api/user/sayHello":
                greetings.add(pick(p, "userId"));
                return ok(null);
            case "api/protocol":
                return ok(protocol);
            case "api/video/list": {
                // 90 videos by the 12 seed users: the feed asks for a random page 1..9 of 10, then
                // the pages after it, so every first page is full and page 10 is past the end.
                List<JsonElement> l = new ArrayList<>();
                for (int i = 1; i <= 90; i++) {
                    JsonObject v = new JsonObject();
                    v.addProperty("imageUrl", url + "files/video_cover_" + i + ".jpg");
                    v.addProperty("videoUrl", url + "files/video_" + i + ".mp4");
                    JsonObject r = new JsonObject();
                    r.add("userVo", user(String.valueOf(10001 + (i - 1) % 12)));
                    r.add("videoVo", v);
                    l.add(r);
                }
                return ok(page(l, num(p, "size", 10), num(p, "page", 1)));
            }
            case "api/circle/list": {
                int sex = num(p, "sex", 0);
                int type = num(p, "resourceType", -1);
                List<JsonElement> l = new ArrayList<>();
                for (JsonElement e : circles) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject u = user(c.get("userId").getAsString());
                    if (!sexMatches(u, sex) || (type >= 0 && c.get("resourceType").getAsInt() != type)) continue;
                    JsonObject r = new JsonObject();
                    r.add("userVo", u);
                    r.add("circleVo", c.get("circleVo"));
                    r.add("circleResourceVos", c.get("circleResourceVos"));
                    l.add(r);
                }
                return ok(page(l, num(p, "size", 10), num(p, "page", 1)));
            }
            case "api/user/random": {
                int sex = num(p, "sex", 0);
                List<JsonElement> l = users.stream().filter(u -> !cancelled.contains(u.get("userId").getAsLong()) && sexMatches(u, sex)).collect(Collectors.toList());
                Collections.shuffle(l);
                return ok(page(l, Math.max(1, num(p, "size", 10)), 1));
            }
            case "api/comment/list": {
                String relation = p.get("relationId");
                List<JsonElement> l = list(comments).stream().filter(c -> c.getAsJsonObject().get("relationId").getAsString().equals(relation)).collect(Collectors.toList());
                return ok(page(l, 20, num(p, "page", 1)));
            }
            case "api/sport/video/list":
                return ok(page(list(sport.getAsJsonArray("videos")), num(p, "size", 8), num(p, "page", 1)));
            case "api/sport/video/type":
                return ok(sport.get("types"));
            case "api/user/hobby":
                return ok(hobbies);
            case "api/user/update":
            case "api/user/photo": {
                JsonObject u = user(p.get("userId"));
                if (u == null) return fail("用户不存在");
                for (Map.Entry<String, String> e : p.entrySet()) {
                    String k = e.getKey(), v = e.getValue();
                    if (NUM_FIELDS.contains(k)) {
                        u.addProperty(k, (long) Double.parseDouble(v));
                    } else if (LIST_FIELDS.contains(k)) {
                        JsonArray a = new JsonArray();
                        for (String s : v.split(",")) if (!s.isEmpty()) a.add(s);
                        u.add(k, a);
                    } else if (TEXT_FIELDS.contains(k)) {
                        u.addProperty(k, v);
                    }
                }
                return ok(derive(u));
            }
            case "im/send":
                return ok(addMessage(p.get("from"), p.get("to"), p.get("data"), System.currentTimeMillis() / 1000));
            case "im/messages": {
                String me = p.get("user"), peer = p.get("peer");
                long before = parseLong(p.get("before"));
                JsonArray out = new JsonArray();
                for (int i = messages.size() - 1; i >= 0 && out.size() < num(p, "count", 20); i--) {
                    JsonObject m = messages.get(i);
                    if (between(m, me, peer) && (before <= 0 || m.get("seq").getAsLong() < before)) out.add(m);
                }
                return ok(out);
            }
            case "im/conversations": {
                String me = p.get("user");
                Map<String, JsonObject> convs = new LinkedHashMap<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    JsonObject m = messages.get(i);
                    String from = m.get("from").getAsString(), to = m.get("to").getAsString();
                    String peer = from.equals(me) ? to : to.equals(me) ? from : null;
                    if (peer == null) continue;
                    JsonObject c = convs.get(peer);
                    if (c == null) {
                        c = new JsonObject();
                        c.addProperty("peer", peer);
                        c.addProperty("unread", 0);
                        c.add("last", m);
                        convs.put(peer, c);
                    }
                    if (to.equals(me) && m.get("seq").getAsLong() > readSeq.getOrDefault(me + "\n" + peer, 0L)) {
                        c.addProperty("unread", c.get("unread").getAsInt() + 1);
                    }
                }
                JsonArray out = new JsonArray();
                convs.values().forEach(out::add);
                return ok(out);
            }
            case "im/read":
                readSeq.put(p.get("user") + "\n" + p.get("peer"), seq);
                return ok(null);
            default:
                return null;
        }
    }

    /**
     * Fills what a backend derives: the area names from their codes, through the location file it
     * serves; age and constellation from the birth, by the app's own rules.
     */
    private JsonObject derive(JsonObject u) {
        for (JsonElement e : location) {
            JsonObject pro = e.getAsJsonObject();
            if (!u.has("proCode") || pro.get("code").getAsLong() != u.get("proCode").getAsLong()) continue;
            u.addProperty("pro", pro.get("name").getAsString());
            for (JsonElement c : pro.getAsJsonArray("cityList")) {
                JsonObject city = c.getAsJsonObject();
                if (u.has("cityCode") && city.get("code").getAsLong() == u.get("cityCode").getAsLong()) u.addProperty("city", city.get("name").getAsString());
            }
        }
        long birth = u.has("birth") ? u.get("birth").getAsLong() : 0;
        if (birth != 0) {
            u.addProperty("age", GG_TimeUtil.getAgeFromBirthTime(birth));
            u.addProperty("constellation", GG_TimeUtil.date2Constellation(GG_TimeUtil.longToString(birth, "yyyy-MM-dd")));
        }
        return u;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean between(JsonObject m, String a, String b) {
        String from = m.get("from").getAsString(), to = m.get("to").getAsString();
        return (from.equals(a) && to.equals(b)) || (from.equals(b) && to.equals(a));
    }

    private JsonObject addMessage(String from, String to, String data, long time) {
        JsonObject m = new JsonObject();
        m.addProperty("seq", ++seq);
        m.addProperty("from", from);
        m.addProperty("to", to);
        m.addProperty("data", data);
        m.addProperty("time", time);
        messages.add(m);
        return m;
    }

    /** Stores each file part of the multipart body; answers 1000 with the stored file's address. */
    private String upload(String type, byte[] body) {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        String address = "";
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length;
            int next = indexOf(body, boundary, start);
            int headStop = indexOf(body, headEnd, start);
            if (next < 0 || headStop < 0 || headStop > next) break;
            String head = new String(body, start, headStop - start, StandardCharsets.UTF_8);
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) {
                String name = (uploads.size() + 1) + "_" + head.substring(fn + 10, head.indexOf('"', fn + 10));
                uploads.put(name, Arrays.copyOfRange(body, headStop + 4, next - 2));
                address = url + "files/upload/" + name;
            }
            at = next;
        }
        return reply(1000, "上传成功", address);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Uploads, then the seed's files, then a solid-colour image or a few bytes of video. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        if (name.startsWith("upload/") && uploads.containsKey(name.substring(7))) {
            send(ex, 200, "application/octet-stream", uploads.get(name.substring(7)));
            return;
        }
        InputStream in = getClass().getResourceAsStream("/stub/files/" + name);
        if (in != null) {
            send(ex, 200, name.endsWith(".json") ? "application/json;charset=utf-8" : "application/octet-stream", read(in));
        } else if (name.endsWith(".png") || name.endsWith(".jpg")) {
            String format = name.endsWith(".png") ? "png" : "jpg";
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            send(ex, 200, "image/" + (format.equals("png") ? "png" : "jpeg"), out.toByteArray());
        } else if (name.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }
}
