/*
 * Stand-in for the app's backend server "https://api.shipper.example" (see server-api.md): a small
 * in-memory server on 127.0.0.1 that answers every endpoint the client calls from its own state
 * (users, tokens, verify codes, addresses, orders with quotes, states and ratings, messages,
 * uploaded images, the app version). Dictionaries come from stubs/server/dict.json, region names
 * from src/main/assets/region.json, both relative to the working directory (or the system
 * property "stubs.server.base"). The methods under "Other parties" stand in for the SMS gateway
 * and for the brokers' and drivers' apps; they are for the start command and tests only.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStub {

    /** Calls that need no session. */
    private static final List<String> OPEN = Arrays.asList("/SMS/sendVerifyCode", "/SMS/sendVoiceVerifyCode",
            "/userAction/register", "/userAction/login", "/password/forgetPassword", "/app/checkAppUpgrade");
    private static final List<String> FLOW = Arrays.asList("3.0", "4.0", "5.0", "6.0", "7.0", "8.0", "9.0");
    private static final long CODE_TTL = 300;

    private final int port;
    private HttpServer server;
    private final JSONObject dict;
    private final Map<String, String> regions = new HashMap<>();
    private final List<JSONObject> users = new ArrayList<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();   // token -> user
    private final Map<String, JSONObject> cookies = new HashMap<>();  // session cookie -> user
    private final Map<String, JSONObject> codes = new HashMap<>();    // phone -> {code, time, expired, used}
    private final List<JSONObject> addresses = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> messages = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private JSONObject version;
    private File apkFile;
    private int seq = 1000;
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    public BackendStub(int port) {
        this.port = port;
        File base = new File(System.getProperty("stubs.server.base", "."));
        try {
            dict = JSON.parseObject(new String(Files.readAllBytes(new File(base, "stubs/server/dict.json").toPath()), UTF_8));
            JSONArray provinces = JSON.parseArray(new String(Files.readAllBytes(new File(base, "src/main/assets/region.json").toPath()), UTF_8));
            for (Object p : provinces) {
                regions.put(((JSONObject) p).getString("code"), ((JSONObject) p).getString("name"));
                for (Object c : ((JSONObject) p).getJSONArray("cities")) {
                    regions.put(((JSONObject) c).getString("code"), ((JSONObject) c).getString("name"));
                    for (Object d : ((JSONObject) c).getJSONArray("districts"))
                        regions.put(((JSONObject) d).getString("code"), ((JSONObject) d).getString("name"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        File release = new File(base, "target/apk/shipper.apk");   // the build's signed APK, served as each new version
        if (release.exists()) apkFile = release;
    }

    public BackendStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            busy.incrementAndGet();
            try {
                handle(ex);
            } finally {
                busy.decrementAndGet();
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Requests being answered now (the start command and tests wait for 0). */
    public int busy() {
        return busy.get();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println(stub.url());
    }

    /* ------------------------------------ HTTP ------------------------------------ */

    /** A failed call: answered with status false and this message. */
    private static class Fail extends RuntimeException {
        Fail(String message) { super(message, null, false, false); }
    }

    /** One request: its fields, the uploaded file, and the caller it names. */
    private static class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;
        String fileName = "";
        JSONObject user;
        String token = "";
        String setCookie;
        String s(String key) { String v = p.get(key); return v == null ? "" : v; }
        int i(String key, int def) { try { return Integer.parseInt(s(key).trim()); } catch (NumberFormatException e) { return def; } }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (down) {
                send(ex, 503, "text/plain; charset=utf-8", "down".getBytes(UTF_8));
                return;
            }
            if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Req r = new Req();
            if (type != null && type.startsWith("multipart/")) multipart(r, body, type);
            else form(r.p, new String(body, UTF_8));
            // The token names the caller; with no token, the session cookie set at login/register does.
            if (!r.s("token").isEmpty()) {
                r.user = tokens.get(r.s("token"));
                if (r.user != null) r.token = r.s("token");
            } else {
                r.user = cookies.get(cookie(ex.getRequestHeaders().getFirst("Cookie")));
                if (r.user != null) r.token = r.user.getString("token");
            }
            JSONObject out = new JSONObject(true);
            try {
                Object data = dispatch(path, r);
                out.put("status", true);
                out.put("message", "success");
                out.put("data", data);
            } catch (Fail f) {
                out.put("status", false);
                out.put("message", f.getMessage());
                out.put("data", new JSONObject());
            }
            out.put("token", r.token);
            out.put("sign", r.user == null ? "" : r.user.getString("sign"));
            if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", "sid=" + r.setCookie + "; Path=/");
            send(ex, 200, "application/json; charset=utf-8", out.toJSONString().getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = files.get(path);
        if (path.startsWith("/app/download/") && version != null)
            bytes = apkFile != null ? Files.readAllBytes(apkFile.toPath()) : ("apk " + version.getString("version_name")).getBytes(UTF_8);
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            return;
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : path.matches("(?i).*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** x-www-form-urlencoded, UTF-8; bracketed keys such as msgid[0] are kept literally. */
    private static void form(Map<String, String> p, String body) throws IOException {
        for (String kv : body.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(Req r, byte[] body, String type) {
        String boundary = "--" + type.replaceFirst(".*boundary=", "").replaceFirst(";.*", "").replace("\"", "").trim();
        String all = new String(body, ISO_8859_1);
        for (int pos = all.indexOf(boundary); pos >= 0 && !all.startsWith("--", pos + boundary.length()); ) {
            int start = pos + boundary.length() + 2, next = all.indexOf("\r\n" + boundary, start);
            if (next < 0) break;
            String part = all.substring(start, next);
            int h = part.indexOf("\r\n\r\n");
            String head = part.substring(0, h), value = part.substring(h + 4);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName != null) {
                r.file = value.getBytes(ISO_8859_1);
                r.fileName = fileName;
            } else if (name != null) {
                r.p.put(name, new String(value.getBytes(ISO_8859_1), UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String cookie(String header) {
        if (header != null)
            for (String c : header.split(";"))
                if (c.trim().startsWith("sid=")) return c.trim().substring(4);
        return null;
    }

    /* ---------------------------------- Endpoints ---------------------------------- */

    private Object dispatch(String path, Req r) {
        if (!OPEN.contains(path) && !path.startsWith("/sysConfLoader/") && r.user == null) throw new Fail("token_error");
        JSONObject u = r.user;
        switch (path) {
            case "/SMS/sendVerifyCode":
            case "/SMS/sendVoiceVerifyCode":
                sms(r.s("phone"));
                return new JSONObject();
            case "/userAction/register":
                if (byPhone(r.s("phone")) != null) throw new Fail("consignor_exist_error");
                useCode(r.s("phone"), r.s("verify_code"));
                u = obj("user_id", id(), "phone", r.s("phone"), "pwd", r.s("pwd"), "token", "", "sign", UUID.randomUUID().toString(),
                        "email", "", "fax", "", "province", "", "city", "", "district", "", "address", "",
                        "device_no", "", "os", "", "create_time", now(), "feedback", new JSONArray());
                u.put("user_alias", "u" + u.getString("user_id"));
                users.add(u);
                return signIn(r, u);
            case "/userAction/login":
                u = byPhone(r.s("phone"));
                if (u == null) throw new Fail("user_no_exist_error");
                if (!u.getString("pwd").equalsIgnoreCase(r.s("pwd"))) throw new Fail("password_error");
                return signIn(r, u);
            case "/password/forgetPassword":
                u = byPhone(r.s("phone"));
                if (u == null) throw new Fail("no_user_error");
                useCode(r.s("phone"), r.s("verify_code"));
                u.put("pwd", r.s("new_password"));
                return new JSONObject();
            case "/password/resetPassword":
                if (byPhone(r.s("phone")) != u) throw new Fail("no_user_error");
                if (!u.getString("pwd").equalsIgnoreCase(r.s("old_password"))) throw new Fail("password_error");
                u.put("pwd", r.s("new_password"));
                return new JSONObject();
            case "/user/changUserPhone":
                if (r.s("new_phone").equals(u.getString("phone"))) throw new Fail("phone_is_some_error");
                if (byPhone(r.s("new_phone")) != null) throw new Fail("phone_exist_error");
                useCode(r.s("new_phone"), r.s("verify_code"));
                u.put("phone", r.s("new_phone"));
                return new JSONObject();
            case "/user/getPersonalInfo":
                return obj("phone", u.get("phone"), "email", u.get("email"), "fax", u.get("fax"), "address", u.get("address"),
                        "province", u.get("province"), "province_name", region(u.getString("province")),
                        "city", u.get("city"), "city_name", region(u.getString("city")),
                        "district", u.get("district"), "district_name", region(u.getString("district")));
            case "/user/updatePersonalInfo":
                for (String k : new String[]{"email", "fax", "province", "city", "district", "address"}) u.put(k, r.s(k));
                return new JSONObject();
            case "/user/addDeviceNo":
                u.put("device_no", r.s("device_no"));
                u.put("os", r.s("os"));
                System.out.println("[BackendStub] device of " + u.get("phone") + ": " + r.s("device_no"));
                return new JSONObject();
            case "/feedback/report":
                u.getJSONArray("feedback").add(obj("os", r.s("os"), "channel", r.s("channel"), "version_name", r.s("version_name"),
                        "version_code", r.s("version_code"), "content", r.s("content"), "create_time", now()));
                return new JSONObject();
            case "/app/checkAppUpgrade":
                return version == null || version.getIntValue("version_code") <= r.i("version_code", 0) ? "" : version.clone();
            case "/sysConfLoader/getCartList":
            case "/sysConfLoader/getCartDescList":
                JSONArray types = dictList("car_types");
                for (Object t : types) ((JSONObject) t).put("length", dictList("car_lengths"));
                return obj("data", types);
            case "/sysConfLoader/getCartLengthDescList":
                return obj("data", dictList("car_lengths"));
            case "/sysConfLoader/getGoodsAttrList":
                return obj("data", dictList("goods_types"));
            case "/upload/uploadOrderImage":
                if (r.file == null) throw new Fail("no_image_error");
                String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".jpg";
                return obj("src", store("/upload/img/" + id() + ext, r.file));
            case "/address/createAddress":
                return obj("address_id", saveAddress(r, u, null).getString("address_id"));
            case "/address/updateAddress":
                saveAddress(r, u, address(u, r.s("address_id")));
                return new JSONObject();
            case "/address/deleteAddress":
                addresses.remove(address(u, r.s("address_id")));
                return new JSONObject();
            case "/address/getAddressList":
                return page(r, mine(addresses, u), "data", null);
            case "/order/createOrder":
            case "/order/updateOrder":
                return saveOrder(r, u, path.endsWith("updateOrder"));
            case "/order/getOrderInfo": {
                JSONObject d = detail(order(u, r.s("order_sn")));
                d.put("goods_images", d.get("goods_image"));
                return d;
            }
            case "/order/getOrderDetail":
                return detail(order(u, r.s("order_sn")));
            case "/order/orderList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject o : mine(orders, u)) if (matches(o, r.s("status"))) list.add(listItem(o));
                return page(r, list, "data", null);
            }
            case "/order/searchOrder": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject o : mine(orders, u))
                    if (!r.s("order_sn").trim().isEmpty() && o.getString("order_sn").contains(r.s("order_sn").trim())) list.add(listItem(o));
                return page(r, list, "data", null);
            }
            case "/order/cancelOrder": {
                JSONObject o = order(u, r.s("order_sn"));
                if (!"2.0".equals(o.getString("order_status"))) throw new Fail("order_status_error");
                o.put("order_status", "1.0");
                o.put("cancel_time", now());
                return new JSONObject();
            }
            case "/order/confirmOrder": {
                JSONObject o = order(u, r.s("order_sn"));
                if (!"2.0".equals(o.getString("order_status"))) throw new Fail("order_status_error");
                for (Object x : o.getJSONArray("quote_list")) {
                    JSONObject q = (JSONObject) x;
                    if (!q.getString("quote_id").equals(r.s("quote_id"))) continue;
                    o.putAll(obj("order_status", "3.0", "order_assign_status", "2", "deal_quote_id", q.get("quote_id"), "total", q.get("quote"),
                            "deal_time", now(), "broker_name", q.get("real_name"), "broker_tel", q.get("tel"),
                            "broker_portrait", q.get("portrait"), "broker_comprehensive_assess", q.get("assess")));
                    return new JSONObject();
                }
                throw new Fail("quote_no_exist_error");
            }
            case "/order/orderMonitorInfo": {
                JSONObject o = order(u, r.s("order_sn")), d = listItem(o);
                JSONObject a = o.getJSONObject("consignor"), b = o.getJSONObject("consignee");
                d.putAll(obj("current_address", o.get("driver_current_address"), "consignor_address_lat", a.get("lat"),
                        "consignor_address_lng", a.get("lng"), "consignee_address_lat", b.get("lat"), "consignee_address_lng", b.get("lng")));
                return d;
            }
            case "/order/assessOrder": {
                JSONObject o = order(u, r.s("order_sn"));
                if (!"9.0".equals(o.getString("order_status"))) throw new Fail("order_status_error");
                if ("2".equals(o.getString("is_assessed"))) throw new Fail("order_assessed_error");
                o.getJSONArray("driver_assess").add(obj("content", r.s("driver_content"), "item_2", r.s("driver_item_2"),
                        "item_3", r.s("driver_item_3"), "create_time", now()));
                o.getJSONArray("broker_assess").add(obj("content", r.s("broker_content"), "item_1", r.s("broker_item_1"),
                        "item_4", r.s("broker_item_4"), "create_time", now()));
                o.put("is_assessed", "2");
                return new JSONObject();
            }
            case "/msg/getUserMessage":
                return page(r, mine(messages, u), "user_message", "sys_message");
            case "/msg/getUnReadNum": {
                int n = 0;
                for (JSONObject m : mine(messages, u)) if ("1".equals(m.getString("is_viewed"))) n++;
                return obj("num", n, "unread_num", n);
            }
            case "/msg/msgView":
                for (int i = 0; r.p.containsKey("msgid[" + i + "]"); i++)
                    for (JSONObject m : mine(messages, u))
                        if (m.getString("id").equals(r.s("msgid[" + i + "]"))) m.put("is_viewed", "2");
                return new JSONObject();
            default:
                throw new Fail("api_no_exist_error");
        }
    }

    private JSONObject signIn(Req r, JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.put("token", token);
        tokens.put(token, u);
        r.setCookie = UUID.randomUUID().toString().replace("-", "");
        cookies.put(r.setCookie, u);
        r.user = u;
        r.token = token;
        return obj("user_id", u.get("user_id"), "user_alias", u.get("user_alias"), "phone", u.get("phone"));
    }

    private void useCode(String phone, String code) {
        JSONObject c = codes.get(phone);
        if (c == null || c.getBooleanValue("used") || !c.getString("code").equals(code)) throw new Fail("verify_code_error");
        if (c.getBooleanValue("expired") || Long.parseLong(now()) - c.getLongValue("time") > CODE_TTL) throw new Fail("verify_code_expire_error");
        c.put("used", true);
    }

    private JSONObject saveAddress(Req r, JSONObject u, JSONObject a) {
        String[] keys = {"name", "tel", "province", "city", "district", "address"};
        if (a == null) {
            for (JSONObject x : mine(addresses, u)) {
                boolean same = true;
                for (String k : keys) same &= r.s(k).equals(x.getString(k));
                if (same) a = x;
            }
        }
        if (a == null) {
            a = obj("address_id", id(), "user_id", u.get("user_id"), "lng", "", "lat", "", "create_time", now());
            addresses.add(a);
        }
        for (String k : keys) a.put(k, r.s(k));
        for (String k : new String[]{"province", "city", "district"}) a.put(k + "_name", region(r.s(k)));
        if (!r.s("lng").isEmpty() && !r.s("lat").isEmpty()) {
            a.put("lng", r.s("lng"));
            a.put("lat", r.s("lat"));
        }
        return a;
    }

    private Object saveOrder(Req r, JSONObject u, boolean update) {
        JSONObject o;
        if (update) {
            o = order(u, r.s("order_sn"));
            if (!"2.0".equals(o.getString("order_status"))) throw new Fail("order_status_error");
        } else {
            for (JSONObject x : mine(orders, u))   // a repeated submit of the same form
                if (!r.s("form_token").isEmpty() && r.s("form_token").equals(x.getString("form_token"))) return obj("order_sn", x.get("order_sn"));
            o = null;
        }
        JSONObject from = address(u, r.s("consignor_address_id")), to = address(u, r.s("consignee_address_id"));
        if (o == null) {
            o = obj("order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id(), "user_id", u.get("user_id"),
                    "order_status", "2.0", "order_assign_status", "1", "create_time", now(), "total", "0", "deal_quote_id", "",
                    "is_assessed", "1", "is_exception", "1", "cart_speed", "0", "current_lat", "", "current_lng", "",
                    "receipt_image", new JSONArray(), "exception", new JSONArray(), "driver_assess", new JSONArray(), "broker_assess", new JSONArray());
            for (String k : new String[]{"broker_name", "broker_tel", "broker_portrait", "broker_comprehensive_assess", "driver_name",
                    "driver_tel", "driver_portrait", "driver_comprehensive_assess", "cart_no", "driver_current_address"}) o.put(k, "");
            for (String k : new String[]{"deal_time", "cancel_time", "driver_accept_time", "driver_coming_time", "load_time",
                    "enter_destination_time", "driver_reach_time", "complete_time"}) o.put(k, "0");
            orders.add(o);
        }
        for (String k : new String[]{"form_token", "goods_delivery_date", "goods_arrival_date", "cart_type", "cart_other_input",
                "cart_length", "cart_length_id", "goods_name", "goods_attr", "other_goods_attr_input", "weight", "volume",
                "consignor_quote", "need_insurance", "include_tax", "need_carry", "remark"}) o.put(k, r.s(k));
        o.put("consignor", from.clone());
        o.put("consignee", to.clone());
        o.put("quote_list", new JSONArray());   // new terms: earlier quotes no longer hold
        List<String> cart = new ArrayList<>();
        for (String id : r.s("cart_type").split(",")) if (!id.isEmpty()) cart.add(dictDesc("car_types", id));
        for (String t : r.s("cart_other_input").split(",")) if (!t.isEmpty()) cart.add(t);
        o.put("cart", String.join(",", cart));
        o.put("goods_attr_desc", r.s("goods_attr").isEmpty() ? r.s("other_goods_attr_input") : dictDesc("goods_types", r.s("goods_attr")));
        JSONArray images = new JSONArray();
        for (int i = 0; r.p.containsKey("goods_images[" + i + "]"); i++) images.add(r.s("goods_images[" + i + "]"));
        o.put("goods_image", images);
        return obj("order_sn", o.get("order_sn"));
    }

    /** The full order as getOrderDetail answers it: the stored record plus the derived fields. */
    private JSONObject detail(JSONObject o) {
        JSONObject d = new JSONObject(true);
        d.putAll(o);
        for (String side : new String[]{"consignor", "consignee"}) {
            JSONObject a = o.getJSONObject(side);
            d.put(side + "_name", a.get("name"));
            d.put(side + "_tel", a.get("tel"));
            String city = a.getString("city_name").equals(a.getString("province_name")) ? "" : a.getString("city_name");
            d.put(side + "_address", a.getString("province_name") + city + a.getString("district_name") + a.getString("address"));
        }
        long delivery;
        try { delivery = Long.parseLong(o.getString("goods_delivery_date")); } catch (NumberFormatException e) { delivery = 0; }
        d.put("is_expire", "2.0".equals(o.getString("order_status")) && delivery < Long.parseLong(now()) ? 2 : 1);
        int quotes = o.getJSONArray("quote_list").size();
        d.put("quote_person_count", quotes);
        d.put("order_quote_status", quotes > 0 ? "6" : "1");
        return d;
    }

    /** As detail, with the latest exception as one object (lists and the monitor read it so). */
    private JSONObject listItem(JSONObject o) {
        JSONObject d = detail(o);
        JSONArray e = o.getJSONArray("exception");
        d.put("exception", e.isEmpty() ? obj("etype", "", "exception_desc", "", "desc", "", "detail_desc", "", "create_time", "0")
                : e.getJSONObject(e.size() - 1));
        return d;
    }

    /** Filter values: "" or 0 all, 1 wait, 2 complete, 3 arrive, 4 error, 5 cancel (words or positions), or an order_status. */
    private static boolean matches(JSONObject o, String status) {
        String st = o.getString("order_status");
        boolean error = "2".equals(o.getString("is_exception"));
        switch (status.trim()) {
            case "": case "0": case "all": return true;
            case "1": case "wait": return !error && st.compareTo("2.0") >= 0 && st.compareTo("8.0") < 0;
            case "2": case "complete": return !error && "9.0".equals(st);
            case "3": case "arrive": return !error && "8.0".equals(st);
            case "4": case "error": return error;
            case "5": case "cancel": return "1.0".equals(st);
            default: return status.trim().equals(st);
        }
    }

    /** One page, newest first; with sysKey the page is split into user and system messages. */
    private JSONObject page(Req r, List<JSONObject> all, String key, String sysKey) {
        Collections.reverse(all);
        int size = Math.max(1, r.i("page_size", 10)), page = Math.max(1, r.i("page", 1));
        List<JSONObject> items = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        JSONObject d = obj("total", String.valueOf(all.size()), "total_page", (all.size() + size - 1) / size,
                "current_page", String.valueOf(page), "page_size", String.valueOf(size));
        JSONArray main = new JSONArray(), sys = new JSONArray();
        for (JSONObject x : items) (sysKey != null && "sys".equals(x.getString("type")) ? sys : main).add(x.clone());
        d.put(key, main);
        if (sysKey != null) d.put(sysKey, sys);
        return d;
    }

    /* -------------------------------- State helpers -------------------------------- */

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString());
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private String region(String code) {
        return code == null || code.isEmpty() || "0".equals(code) ? "" : regions.getOrDefault(code, code);
    }

    private JSONArray dictList(String key) {
        JSONArray out = new JSONArray();
        JSONArray names = dict.getJSONArray(key);
        for (int i = 0; i < names.size(); i++) out.add(obj("id", String.valueOf(i + 1), "desc", names.getString(i)));
        return out;
    }

    private String dictDesc(String key, String id) {
        for (Object x : dictList(key)) if (((JSONObject) x).getString("id").equals(id)) return ((JSONObject) x).getString("desc");
        return id;
    }

    private JSONObject byPhone(String phone) {
        for (JSONObject u : users) if (u.getString("phone").equals(phone)) return u;
        return null;
    }

    private static List<JSONObject> mine(List<JSONObject> all, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : all) if (x.getString("user_id").equals(u.getString("user_id"))) out.add(x);
        return out;
    }

    private JSONObject address(JSONObject u, String id) {
        for (JSONObject a : mine(addresses, u)) if (a.getString("address_id").equals(id)) return a;
        throw new Fail("address_no_exist_error");
    }

    private JSONObject order(JSONObject u, String sn) {
        for (JSONObject o : mine(orders, u)) if (o.getString("order_sn").equals(sn)) return o;
        throw new Fail("order_no_exist_error");
    }

    private String store(String path, byte[] bytes) {
        files.put(path, bytes);
        return path;
    }

    /** A small plain-colour PNG kept at path (portraits, receipts, exception photos). */
    private String picture(String path, int rgb) {
        if (files.containsKey(path)) return path;
        BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) im.getRaster().getDataBuffer()).getData(), rgb);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", bos);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return store(path, bos.toByteArray());
    }

    private void message(JSONObject u, String type, String mtype, String text, JSONObject o) {
        messages.add(obj("id", id(), "user_id", u.get("user_id"), "type", type, "content", text, "message", text, "mtype", mtype,
                "order_sn", o == null ? "" : o.get("order_sn"), "order_status", o == null ? "" : o.get("order_status"),
                "is_exception", o == null ? "1" : o.get("is_exception"), "is_viewed", "1", "terminal_type", "1",
                "url", "", "expire_time", "0", "create_time", now()));
    }

    private JSONObject anyOrder(String sn) {
        for (JSONObject o : orders) if (o.getString("order_sn").equals(sn)) return o;
        throw new IllegalArgumentException("no order " + sn);
    }

    private JSONObject owner(JSONObject o) {
        for (JSONObject u : users) if (u.getString("user_id").equals(o.getString("user_id"))) return u;
        throw new IllegalStateException("order without user");
    }

    /* ------------- Other parties: for the start command and tests only ------------- */

    /** The SMS gateway: codes go nowhere but this log line. */
    private void sms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, obj("code", code, "time", Long.parseLong(now()), "expired", false, "used", false));
        System.out.println("[BackendStub] SMS to " + phone + ": verify code " + code);
    }

    public synchronized String lastSmsCode(String phone) {
        JSONObject c = codes.get(phone);
        return c == null ? null : c.getString("code");
    }

    /** Time passes: every verify code still kept becomes expired. */
    public synchronized void expireCodes() {
        for (JSONObject c : codes.values()) c.put("expired", true);
    }

    /** A broker (from dict.json) quotes price on a 2.0 order; returns the quote id. */
    public synchronized String addQuote(String orderSn, String price) {
        JSONObject o = anyOrder(orderSn);
        if (!"2.0".equals(o.getString("order_status"))) throw new IllegalStateException("order " + orderSn + " is " + o.getString("order_status"));
        JSONArray quotes = o.getJSONArray("quote_list"), brokers = dict.getJSONArray("brokers");
        int n = quotes.size() % brokers.size();
        JSONObject b = brokers.getJSONObject(n);
        String id = id();
        quotes.add(obj("quote_id", id, "quote", price, "real_name", b.get("name"), "tel", b.get("tel"), "assess", b.get("assess"),
                "portrait", picture("/upload/portrait/broker" + n + ".png", 0x3366CC + n * 0x1100)));
        return id;
    }

    /** The broker's and driver's apps move the order on: 3.0 → 4.0 → … → 9.0; returns the new status. */
    public synchronized String advance(String orderSn) {
        JSONObject o = anyOrder(orderSn);
        int i = FLOW.indexOf(o.getString("order_status"));
        if (i < 0 || i == FLOW.size() - 1) throw new IllegalStateException("order " + orderSn + " is " + o.getString("order_status"));
        String next = FLOW.get(i + 1), t = now();
        JSONObject a = o.getJSONObject("consignor"), b = o.getJSONObject("consignee"), d = detail(o);
        switch (next) {
            case "4.0": {
                JSONArray drivers = dict.getJSONArray("drivers");
                int n = orders.indexOf(o) % drivers.size();
                JSONObject dr = drivers.getJSONObject(n);
                o.putAll(obj("driver_name", dr.get("name"), "driver_tel", dr.get("tel"), "driver_comprehensive_assess", dr.get("assess"),
                        "cart_no", dr.get("cart_no"), "driver_portrait", picture("/upload/portrait/driver" + n + ".png", 0x339966 + n * 0x1100),
                        "driver_accept_time", t, "order_assign_status", "3"));
                break;
            }
            case "5.0": o.put("driver_coming_time", t); break;
            case "6.0": o.put("load_time", t); break;
            case "7.0": o.put("cart_speed", "60"); break;
            case "8.0": o.put("enter_destination_time", t); o.put("driver_reach_time", t); o.put("cart_speed", "0"); break;
            default: break;
        }
        // Position (from 5.0 on): at the sender until loaded, half way in transit, at the receiver on arrival.
        if (i + 1 > 1) {
            JSONObject at = i + 1 < 4 ? a : b;
            String lat = at.getString("lat"), lng = at.getString("lng"), place = d.getString(i + 1 < 4 ? "consignor_address" : "consignee_address");
            if ("7.0".equals(next)) {
                boolean both = !a.getString("lat").isEmpty() && !b.getString("lat").isEmpty();
                lat = both ? String.valueOf((a.getDoubleValue("lat") + b.getDoubleValue("lat")) / 2) : "";
                lng = both ? String.valueOf((a.getDoubleValue("lng") + b.getDoubleValue("lng")) / 2) : "";
                place = a.getString("city_name") + "—" + b.getString("city_name");
            }
            o.putAll(obj("current_lat", lat, "current_lng", lng, "driver_current_address", place));
        }
        o.put("order_status", next);
        if ("9.0".equals(next)) {
            o.put("complete_time", t);
            o.getJSONArray("receipt_image").add(picture("/upload/receipt/" + orderSn + ".png", 0xEEEEDD));
            message(owner(o), "user", "5", "运单" + orderSn + "已送达，请评价", o);
        }
        return next;
    }

    /** The driver reports an exception (breakdown) on the order. */
    public synchronized void reportException(String orderSn) {
        JSONObject o = anyOrder(orderSn);
        o.put("is_exception", "2");
        o.getJSONArray("exception").add(obj("etype", "2", "desc", "2", "exception_desc", "车辆故障", "detail_desc", "车辆抛锚",
                "remark", "司机正在处理", "create_time", now(), "image", new JSONArray(Collections.<Object>singletonList(
                        picture("/upload/exception/" + orderSn + "-" + o.getJSONArray("exception").size() + ".png", 0xCC6633))),
                "lat", o.get("current_lat"), "lng", o.get("current_lng"), "address", o.get("driver_current_address")));
        message(owner(o), "user", "11", "运单" + orderSn + "出现异常：车辆故障", o);
    }

    /** A system message to the user with this phone, or to every user when phone is null. */
    public synchronized void sendMessage(String phone, String text) {
        List<JSONObject> to = new ArrayList<>(users);
        if (phone != null) {
            JSONObject u = byPhone(phone);
            if (u == null) throw new IllegalArgumentException("no user " + phone);
            to = Collections.singletonList(u);
        }
        for (JSONObject u : to) message(u, "sys", "0", text, null);
    }

    /** A newer app version; force "2" = forced. The APK is served at the src url. */
    public synchronized void publishVersion(int code, String name, String force) {
        version = obj("version_name", name, "version_code", String.valueOf(code), "title", "V" + name, "content", "V" + name,
                "force_update", force, "src", url() + "/app/download/" + code + ".apk", "md5", "", "create_time", now());
    }

    public synchronized void setApkFile(File file) {
        apkFile = file;
    }

    /** The server ends the session of the user with this phone: its token and cookies no longer name it. */
    public synchronized void expireSession(String phone) {
        JSONObject u = byPhone(phone);
        tokens.values().removeIf(x -> x == u);
        cookies.values().removeIf(x -> x == u);
    }

    /* ------------------------------ State read-back -------------------------------- */

    public synchronized JSONObject user(String phone) {
        JSONObject u = byPhone(phone);
        return u == null ? null : copy(u);
    }

    public synchronized JSONArray orders(String phone) {
        JSONArray out = new JSONArray();
        JSONObject u = byPhone(phone);
        if (u != null) for (JSONObject o : mine(orders, u)) out.add(copy(detail(o)));
        return out;
    }

    public synchronized JSONArray addresses(String phone) {
        JSONArray out = new JSONArray();
        JSONObject u = byPhone(phone);
        if (u != null) for (JSONObject a : mine(addresses, u)) out.add(copy(a));
        return out;
    }

    public synchronized JSONArray messages(String phone) {
        JSONArray out = new JSONArray();
        JSONObject u = byPhone(phone);
        if (u != null) for (JSONObject m : mine(messages, u)) out.add(copy(m));
        return out;
    }

    private boolean down;

    /** The server is down (every request answers HTTP 503) until called with false. */
    public synchronized void outage(boolean down) {
        this.down = down;
    }
}
