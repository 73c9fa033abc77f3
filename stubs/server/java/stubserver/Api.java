/*
 * Serves the stub server's HTTP API from one in-memory JSON data document. The constructor turns
 * the document's top-level object arrays into named tables, then registers each area's routes.
 * dispatch answers images, the captcha and files directly, resolves the session user, and tries
 * the routes in registration order. The matching handler reads or changes the shared tables,
 * sessions, captcha codes, SMS records and uploads, and returns a plain value that dispatch wraps
 * in the route's envelope. The helpers at the end do the lookup, filtering, paging, ordering and
 * JSON building the handlers share; captcha, smsCode, table and add lock on the instance.
 */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubserver.StubServer.Req;

/**
 * The stub server's endpoints and in-memory data. Each route names its envelope:
 * S = {"success":true,"result":...} / {"success":false,"error":msg},
 * C = {"code":0,"message":"success","data":...} / {"code":N,"message":msg},
 * RAW = the bare JSON the parser reads (errors as HTTP 4xx, for the parsers with no error form).
 * Errors are sent with HTTP 200, so the app's parsers turn them into ServerException(msg).
 */
final class Api {

    /**
     * One HTTP answer: status, content type and body bytes. json() builds it for JSON; dispatch
     * builds it directly for images and files.
     */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A refused request: the message goes to the client in the route's error envelope. */
    static final class Fail extends RuntimeException {
        /**
         * How the refusal is reported: a C envelope sends it as "code", a RAW route turns it into
         * the HTTP status (401 or 400, any other code becomes 404), and an S envelope drops it.
         */
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Returns the value dispatch wraps. A Fail thrown here becomes an error envelope; any other
     * exception leaves dispatch unchanged, since only Fail is caught there.
     */
    interface Handler {
        Object run(Req r) throws Exception;
    }

    /**
     * The envelope kinds described in the class comment, stored in Route.kind.
     */
    private static final int S = 0, C = 1, RAW = 2;

    /**
     * One registered endpoint: method, path pattern, envelope kind, whether a logged-in user is
     * needed, and the handler.
     */
    private static final class Route {
        final String method;
        final String[] segs;
        final int kind;
        final boolean auth;
        final Handler h;

        Route(String method, String path, int kind, boolean auth, Handler h) {
            this.method = method;
            // Split once at registration so matches only compares segments. For example,
            // "mobile/acme/item/item-detail/{itemId}" gives five segments, and the last one
            // captures a parameter named itemId.
            this.segs = path.split("/");
            this.kind = kind;
            this.auth = auth;
            this.h = h;
        }
    }

    /**
     * The stage keys a bid project may hold under "stages". bidProject writes them in this order,
     * and project/node searches them in this order.
     */
    private static final String[] STAGES = {"notice", "startMeeting", "requestingResearch", "supplierFactory",
            "productModel", "preTestSampling", "superShow", "programReport", "markBack", "bidEvaluationPrinciple",
            "target", "noticeUp", "signContract"};

    /**
     * Tried in insertion order. Two routes with the same path but different methods both match in
     * dispatch, and the method check then picks between them.
     */
    private final List<Route> routes = new ArrayList<>();
    /**
     * Table name to records. The constructor builds it from the data's object arrays, and tab adds
     * an empty table the first time any other name is used.
     */
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    /**
     * The whole data document. Handlers also read non-table parts from it, such as the category
     * tree and the lists read as hotWords and collegeHotWords.
     */
    private final JSONObject data;
    /**
     * SESSION cookie token to user id. login adds an entry, logout removes one, and the shown code
     * gives tokens no expiry.
     */
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>(); // CAPTCHA cookie -> the code its image shows
    /**
     * The code of the most recent captcha image, whichever client asked for it. captcha() returns
     * it.
     */
    private String lastCaptcha;
    /**
     * Object name to file bytes, served under files/. The data's "files" object seeds it, and
     * accessory/import adds to it.
     */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final String base;
    /**
     * One counter for every id this class creates: records, inquiries and their detailId, material
     * lines, comments, feedback and uploaded object names. Each use post-increments it, so no two
     * created ids repeat.
     */
    private long nextId = 10000;

    /**
     * The steps run in order. Paths are rewritten and dates set on the parsed document first.
     * Files and tables are then read from it, and the routes are registered last.
     */
    Api(String dataText, String base) throws JSONException {
        this.base = base;
        // Paths in the data ("img/x.png", "files/x.pdf") become URLs on this server.
        data = new JSONObject(dataText.replace("\"img/", "\"" + base + "img/").replace("\"files/", "\"" + base + "files/"));
        // Changes the JSONObjects in place. The tables built below hold these same instances, so
        // handlers see the computed createdAt values.
        datesFromToday(data);
        JSONObject files = data.optJSONObject("files");
        // Each value under "files" is stored as the UTF-8 bytes of its text, so a served file's
        // content is that string from the data.
        for (String k : files == null ? new HashSet<String>() : files.keySet()) {
            uploads.put(k, files.optString(k).getBytes(StandardCharsets.UTF_8));
        }
        for (String k : data.keySet()) {
            JSONArray a = data.optJSONArray(k);
            // An array becomes a table only if it is empty or its first element is an object. An
            // array of strings, like the one read as hotWords, stays only in data. Non-object
            // elements of a table array are dropped by objects().
            if (a != null && (a.length() == 0 || a.opt(0) instanceof JSONObject)) tables.put(k, objects(a));
        }
        // Each call appends that area's routes. Because dispatch takes the first route whose path
        // and method fit, this order decides between overlapping patterns.
        homePage();
        mobile();
        supplier();
        purchaseOrders();
        lectures();
        cameraCloud();
    }

    /** A record with "daysAgo" gets its createdAt that many days before now, so "today" statistics have data. */
    private static void datesFromToday(Object node) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            // 86_400_000 is one day in milliseconds. With "daysAgo": 2, createdAt becomes now
            // minus 172,800,000, replacing any createdAt already in the record. The recursion
            // below also reaches nested records.
            if (o.has("daysAgo")) put(o, "createdAt", System.currentTimeMillis() - o.optLong("daysAgo") * 86_400_000L);
            for (String k : o.keySet()) datesFromToday(o.opt(k));
        } else if (node instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) node).length(); i++) datesFromToday(((JSONArray) node).opt(i));
        }
    }

    // ---- dispatch ----

    Reply dispatch(Req r) throws Exception {
        // Images, the captcha and files are answered before the session lookup and the route
        // table. They need no login and use no envelope.
        if (r.method.equals("GET") && r.path.startsWith("img/")) {
            return new Reply(200, "image/png", StubServer.png(r.path));
        }
        if (r.method.equals("GET") && r.path.equals("mobile/portal/user/captcha")) {
            String token = UUID.randomUUID().toString();
            // Zero-padded to four digits, so a draw of 42 gives "0042". Every code is between 0000
            // and 9999.
            lastCaptcha = String.format("%04d", random.nextInt(10_000));
            captchas.put(token, lastCaptcha);
            // The random cookie token maps to this code in captchas. send-sms later compares the
            // request's captcha text with the code stored for the token the request carries.
            r.setCookies.add("CAPTCHA=" + token + "; Path=/; HttpOnly");
            return new Reply(200, "image/png", StubServer.captchaPng(lastCaptcha));
        }
        if (r.method.equals("GET") && r.path.startsWith("files/")) {
            // The text after "files/" (six characters) is percent-decoded before lookup.
            // "files/10001_a%20b.pdf" finds the key "10001_a b.pdf", the form accessory/import
            // stores.
            byte[] f = uploads.get(decode(r.path.substring(6)));
            return f != null ? new Reply(200, "application/octet-stream", f) : json(404, obj("error", "no such file"));
        }
        Long uid = r.session == null ? null : sessions.get(r.session);
        // The user is looked up fresh on every request. If a session's user record is gone, the
        // request runs with no user.
        r.user = uid == null ? null : byId("users", uid);
        // Tells "no route has this path" (404) apart from "the path exists but not for this
        // method" (405).
        boolean pathKnown = false;
        for (Route rt : routes) {
            // matches writes the path parameters into r.params even when the method check below
            // then skips the route. A later match overwrites them.
            if (!matches(rt, r)) continue;
            pathKnown = true;
            if (!rt.method.equals(r.method)) continue;
            try {
                // Checked inside the try so the 401 goes out in the route's own envelope, or as
                // HTTP 401 for a RAW route.
                if (rt.auth && r.user == null) throw new Fail(401, "请先登录");
                Object v = rt.h.run(r);
                // JSONObject.wrap turns the handler's Lists into JSONArrays and Maps into
                // JSONObjects. A RAW route sends that value bare.
                return json(200, rt.kind == S ? obj("success", true, "result", v)
                        : rt.kind == C ? obj("code", 0, "message", "success", "data", v) : JSONObject.wrap(v));
            } catch (Fail f) {
                // Fail(403) or Fail(429) on a RAW route gives HTTP 404, because only 401 and 400
                // pass through unchanged.
                if (rt.kind == RAW) return json(f.code == 401 ? 401 : f.code == 400 ? 400 : 404, obj("error", f.getMessage()));
                // Fail(429, msg) on a C route gives {"code":429,"message":msg}. On an S route the
                // code is dropped.
                return json(200, rt.kind == S ? obj("success", false, "error", f.getMessage())
                        : obj("code", f.code, "message", f.getMessage()));
            }
        }
        // For example, a POST to a path registered only for GET gets 405.
        return json(pathKnown ? 405 : 404, obj("error", pathKnown ? "method not allowed" : "not found"));
    }

    /**
     * String.split drops trailing empty strings, so a request path ending in "/" matches the
     * pattern without it. Segment counts must be equal.
     */
    private static boolean matches(Route rt, Req r) {
        String[] p = r.path.split("/");
        if (p.length != rt.segs.length) return false;
        for (int i = 0; i < p.length; i++) {
            String s = rt.segs[i];
            if (s.startsWith("{")) {
                // The parameter name is the text inside the braces. The value is percent-decoded
                // and stored as a one-element list, the same shape as repeated query values.
                r.params.put(s.substring(1, s.length() - 1), new ArrayList<>(List.of(decode(p[i]))));
            } else if (!s.equals(p[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Serializes the body with String.valueOf and sends it as UTF-8 JSON.
     */
    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", String.valueOf(body).getBytes(StandardCharsets.UTF_8));
    }

    private void on(String method, int kind, String path, Handler h) {
        routes.add(new Route(method, path, kind, false, h));
    }

    /** A route that needs a logged-in user. */
    private void onUser(String method, int kind, String path, Handler h) {
        routes.add(new Route(method, path, kind, true, h));
    }

    /**
     * Returns the code most recently issued to any client, or null before the first captcha
     * request.
     */
    String captcha() {
        synchronized (this) {
            return lastCaptcha;
        }
    }

    /**
     * Returns the code of the newest SMS sent to that mobile, or null if none is stored. Codes are
     * removed after a password reset.
     */
    String smsCode(String mobile) {
        synchronized (this) {
            JSONObject sms = lastSms(mobile);
            return sms == null ? null : sms.optString("code");
        }
    }

    // ---- camera cloud (app.cloud.sdk): OAuth client-credentials token, then the EZ account ----

    private final Map<String, JSONObject> cloudTokens = new HashMap<>();

    private void cameraCloud() {
        // Errors come as {"code":N,"message":msg} with HTTP 200: the SDK reads the message of either answer.
        on("POST", RAW, "oauth/token", r -> {
            // The client must match on both client_id and client_secret. Only the first matching
            // client is used.
            List<JSONObject> c = where(tab("cameraClients"), x -> x.optString("clientId").equals(r.text("client_id"))
                    && x.optString("clientSecret").equals(r.text("client_secret")));
            // These are returned, not thrown, so they go out as HTTP 200 with the code in the
            // body. Credentials are checked before grant_type.
            if (c.isEmpty()) return obj("code", 401, "message", "invalid_client");
            if (!r.text("grant_type").equals("client_credentials")) return obj("code", 400, "message", "unsupported_grant_type");
            String token = UUID.randomUUID().toString();
            // The token is valid for 7 × 86,400,000 = 604,800,000 ms. The answer's expires_in
            // gives the same span in seconds, 604,800.
            cloudTokens.put(token, obj("client", c.get(0), "expiresAt", System.currentTimeMillis() + 7 * 86_400_000L));
            return obj("access_token", token, "token_type", "bearer", "expires_in", 7 * 86_400, "scope", "app api");
        });
        on("GET", RAW, "v1/ezviz/account/info", r -> {
            // Splits into at most two parts: "Bearer abc" gives ["Bearer", "abc"]. The scheme is
            // compared case-insensitively. A missing header becomes the text "null", one part, and
            // is refused.
            String[] auth = String.valueOf(r.authorization).split(" ", 2);
            JSONObject t = auth.length < 2 || !auth[0].equalsIgnoreCase("bearer") ? null : cloudTokens.get(auth[1]);
            if (t == null || t.optLong("expiresAt") < System.currentTimeMillis()) return obj("code", 401, "message", "invalid_token");
            JSONObject c = t.getJSONObject("client");
            // appKey comes from the client record that got the token. The EZ token is "at."
            // followed by the OAuth token.
            return obj("code", 200, "message", "操作成功", "data", obj("appKey", c.opt("appKey"), "token", "at." + auth[1]));
        });
    }

    /**
     * Returns deep copies made through JSON text, so changing the result leaves the stored records
     * as they are.
     */
    JSONArray table(String name) {
        synchronized (this) {
            return new JSONArray(map(tab(name), Api::copy));
        }
    }

    /**
     * Adds one record built from JSON text. Only files/ prefixes are rewritten here, not img/, and
     * daysAgo is not applied. Text that is not valid JSON throws IllegalArgumentException.
     */
    Runnable add(String table, String json) {
        synchronized (this) {
            JSONObject record;
            try {
                record = new JSONObject(json.replace("\"files/", "\"" + base + "files/"));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            tab(table).add(record);
            // Removes the very record instance added above, so undoing it leaves any equal-looking
            // records in place.
            return () -> {
                synchronized (this) {
                    tab(table).remove(record);
                }
            };
        }
    }

    // ---- home page (HomePageApi) ----

    private void homePage() {
        // Renames the stored image and href keys to the imageUrl and hrefUrl the client reads.
        on("GET", S, "mobile/acme/homePage/banner-new", r ->
                map(tab("banners"), b -> obj("imageUrl", b.opt("image"), "hrefUrl", b.opt("href"), "type", b.opt("type"))));
        on("GET", S, "mobile/acme/version-maintains/findLastVersion", r -> {
            // type defaults to 1. The version with the highest versionCode wins; with no version
            // of that type the answer is a 404 Fail.
            List<JSONObject> v = where(tab("versions"), x -> x.optLong("type") == r.num("type", 1));
            if (v.isEmpty()) throw new Fail(404, "暂无版本信息");
            return sorted(v, "versionCode", false).get(0);
        });
        on("GET", S, "mobile/acme/homePage/findIndexPopularCategories", r -> map(tab("popular"), p ->
                obj("type", p.opt("type"), "title", p.opt("title"), "selectedLogoUrl", p.opt("selectedLogo"), "unSelectedLogoUrl", p.opt("logo"))));
        // Totals are computed first, then orders are ranked by fee, highest first, and the first
        // num (default 10) are kept. Both money and value carry the fee.
        on("GET", S, "mobile/acme/order-es/ordertopnew", r ->
                map(first(sorted(map(tab("orders"), this::withTotals), "fee", false), (int) r.num("num", 10)), o ->
                        obj("name", o.opt("orderName"), "developerCompanyName", o.opt("buyer"), "money", o.opt("fee"),
                                "city", o.opt("city"), "time", o.opt("createdAt"), "value", o.opt("fee"))));
        on("GET", S, "mobile/acme/homePage/guessEnjoy", r -> {
            int limit = (int) r.num("limit", 10);
            // The best seller becomes explosionItem. buyerRecomItem takes the rest of the sales
            // ranking; Math.min keeps subList at (0,0) for an empty list. newShelvesRecomItem is
            // ranked separately by createdAt, so it may include the best seller.
            List<JSONObject> bySales = sorted(tab("products"), "sales", false);
            JSONObject top = bySales.isEmpty() ? null : bySales.get(0);
            return obj("explosionItem", top == null ? null : obj("item", item(top), "uniforms", uniforms(top)),
                    "buyerRecomItem", map(first(bySales.subList(Math.min(1, bySales.size()), bySales.size()), limit), this::item),
                    "newShelvesRecomItem", map(first(sorted(tab("products"), "createdAt", false), limit), this::item));
        });
        on("GET", S, "mobile/acme/homePage/indexLoadDeveloperInfo", r -> pageOf(tab("developers"), r, d -> d));
        on("GET", S, "mobile/acme/homePage/brandSupplier", r -> {
            List<JSONObject> shops = where(tab("shops"), s -> s.optBoolean("brand"));
            // config is sent as JSON text, not as a nested object. The shops value is the brand
            // shops' ids joined with commas, for example "3,7".
            return obj("config", obj("shops", shops.stream().map(s -> s.optString("id")).collect(Collectors.joining(",")),
                    "images", map(shops, this::shopImage)).toString());
        });
        on("GET", S, "mobile/acme/homePage/qualifiedSupplier", r ->
                obj("config", obj("images", map(where(tab("shops"), s -> s.optBoolean("qualified")), this::shopImage)).toString()));
        // For each strength shop, itemIds holds the ids of up to three of its best-selling
        // products, joined with commas.
        on("GET", S, "mobile/acme/homePage/strengthBrand1", r -> map(where(tab("shops"), s -> s.optBoolean("strength")), s ->
                obj("shopId", s.opt("id"), "shopName", s.opt("name"), "subTitle", s.opt("subTitle"), "itemIds",
                        first(sorted(where(tab("products"), p -> p.optLong("shopId") == s.optLong("id")), "sales", false), 3)
                                .stream().map(p -> p.optString("id")).collect(Collectors.joining(",")))));
        // Lists products whose "popular" equals type (default 0), best sellers first, paged and
        // wrapped under entities.
        on("GET", S, "mobile/acme/homePage/findItemByCategory", r -> obj("entities", pageOf(sorted(
                where(tab("products"), p -> p.optLong("popular") == r.num("type", 0)), "sales", false), r, this::item)));
        on("GET", S, "mobile/acme/bid-article/query", r -> pageOf(sorted(tab("tenders"), "publishedAt", false), r, t -> t));
        on("GET", S, "mobile/acme/item/items", r -> {
            List<Object> out = new ArrayList<>();
            // ids may repeat and keep their request order. Text that is not a number parses to -1,
            // and an id with no product is skipped without error.
            for (String id : r.all("ids")) {
                JSONObject p = byId("products", parseLong(id));
                if (p != null) out.add(item(p));
            }
            return out;
        });
        on("GET", C, "api/acme/bid-online/web/projects", r -> obj("projects", map(tab("bidProjects"), this::bidProject)));
        onUser("GET", C, "api/acme/bid-online/web/project/my", r -> {
            long uid = r.user.optLong("id");
            // userId defaults to the caller's id; asking for anyone else's bids gives 403.
            if (r.num("userId", uid) != uid) throw new Fail(403, "无权查看他人的投标");
            return obj("projects", map(myBids(uid), this::bidProject));
        });
        onUser("GET", C, "api/acme/bid-online/project/node", r -> {
            // Searches only the caller's projects, stage by stage in STAGES order, and answers
            // with the first stage whose id, compared as text, equals the id parameter.
            for (JSONObject bp : myBids(r.user.optLong("id"))) {
                for (String key : STAGES) {
                    JSONObject st = bp.optJSONObject("stages") == null ? null : bp.optJSONObject("stages").optJSONObject(key);
                    if (st != null && st.optString("id").equals(r.text("id"))) {
                        return obj("files", map(strings(st.optJSONArray("files")), f -> obj("name", f)));
                    }
                }
            }
            throw new Fail(404, "节点不存在");
        });
        on("GET", C, "api/acme/information/wx/news", r -> pageOf(sorted(tab("news"), "createdAt", false), r, n ->
                obj("id", n.opt("id"), "category", n.opt("category"), "title", n.opt("title"), "content", n.opt("content"),
                        "newsUrl", n.opt("url"))));
        // Both counters report a table size under the same key: developers here, suppliers on the
        // next route.
        on("GET", S, "api/operation/custom/fee", r -> obj("customSum", tab("developers").size()));
        on("GET", S, "api/operation/custom/count", r -> obj("customSum", tab("suppliers").size()));
        on("GET", S, "api/operation/fee/todayCount", r -> {
            // range(1) is today from midnight to the next midnight.
            long[] today = range(1);
            return obj("orderTotalCount", where(tab("orders"), o -> within(o.optLong("createdAt"), today)).size());
        });
        on("POST", S, "api/operation/fee/count", r -> {
            // startAt and endAt replace either end of the dateType span when they are 0 or more;
            // the default -1 keeps it. dateType 2 with endAt 1000 counts orders from the month's
            // start to 1000 ms, which is empty for any later start.
            long[] span = range((int) r.num("dateType", 0));
            if (r.num("startAt", -1) >= 0) span[0] = r.num("startAt", 0);
            if (r.num("endAt", -1) >= 0) span[1] = r.num("endAt", 0);
            // Totals are computed before summing: orderTotalFeeCount adds the item fees, and
            // extendOrderlimitFeeTarget adds the shipment fees.
            List<JSONObject> orders = map(where(tab("orders"), o -> within(o.optLong("createdAt"), span)), this::withTotals);
            return obj("orderTotalCount", orders.size(), "orderTotalFeeCount", sum(orders, "fee"),
                    "extendOrderlimitFeeTarget", sum(orders, "shipmentFee"));
        });
    }

    private JSONObject shopImage(JSONObject s) {
        return obj("href", "https://p.mall.example/h5/shop?id=" + s.optLong("id"), "image", s.opt("banner"));
    }

    private List<JSONObject> myBids(long uid) {
        // A project belongs to every user whose id is in its "members" array.
        return where(tab("bidProjects"), bp -> longs(bp.optJSONArray("members")).contains(uid));
    }

    /**
     * Copies the project id and name, then each stage present under "stages" as its own key.
     * Missing stages are left out rather than sent empty.
     */
    private JSONObject bidProject(JSONObject bp) {
        JSONObject o = obj("id", bp.opt("id"), "name", bp.opt("name"));
        JSONObject stages = bp.optJSONObject("stages");
        for (String key : STAGES) {
            JSONObject st = stages == null ? null : stages.optJSONObject(key);
            if (st != null) put(o, key, obj("id", st.opt("id"), "name", st.opt("name"), "status", st.opt("status"),
                    "startAt", st.opt("startAt"), "endAt", st.opt("endAt"), "finishTime", st.opt("finishTime")));
        }
        return o;
    }

    /** [start, end) of the period: 0 all time, 1 today, 2 this month, 3 this year. */
    private static long[] range(int dateType) {
        if (dateType <= 0 || dateType > 3) return new long[]{0, Long.MAX_VALUE};
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (dateType >= 2) c.set(Calendar.DAY_OF_MONTH, 1);
        if (dateType == 3) c.set(Calendar.MONTH, 0);
        long start = c.getTimeInMillis();
        // Calendar.add carries into the next unit, so a year span started in January ends at the
        // next January 1st.
        c.add(dateType == 1 ? Calendar.DAY_OF_MONTH : dateType == 2 ? Calendar.MONTH : Calendar.YEAR, 1);
        return new long[]{start, c.getTimeInMillis()};
    }

    /**
     * Half-open: a record at exactly span[1] belongs to the next period.
     */
    private static boolean within(long t, long[] span) {
        return t >= span[0] && t < span[1];
    }

    // ---- products, search, records, inquiries (MobileApi) ----

    private void mobile() {
        on("GET", RAW, "mobile/acme/item/comparison/item-trade-record", r -> {
            // product() gives a 404 Fail for an unknown item. The answer lists orders with any
            // line for this item, newest first, with only name and time.
            long itemId = product(r.num("itemId", 0)).optLong("id");
            return map(sorted(where(tab("orders"), o -> objects(o.optJSONArray("items")).stream()
                    .anyMatch(i -> i.optLong("itemId") == itemId)), "createdAt", false), o ->
                    obj("orderName", o.opt("orderName"), "createdAt", o.opt("createdAt")));
        });
        on("GET", S, "mobile/acme/item/item-detail/{itemId}", r -> {
            JSONObject p = product(r.num("itemId", 0));
            return obj("item", item(p), "vankeAgreementStartDate", p.opt("agreementStart"), "vankeAgreementEndDate", p.opt("agreementEnd"),
                    "imageInfos", map(strings(p.optJSONArray("images")), u -> obj("url", u)), "uniforms", uniforms(p));
        });
        on("GET", RAW, "mobile/acme/item/api/item/find-item-delivery-fee-temp", r -> {
            // The product's "freight" value is a freight template id. Each special rule is copied
            // and its province id list replaced by addressTreeJson, a JSON string of
            // {"parent":{id,name}} entries.
            JSONObject f = byId("freight", product(r.num("itemId", 0)).optLong("freight"));
            if (f == null) throw new Fail(404, "运费模板不存在");
            return obj("deliveryFeeTemplate", f.optJSONObject("base"), "specialDeliveryFees", map(objects(f.optJSONArray("special")), s -> {
                JSONObject rule = copy(s);
                rule.remove("provinces");
                return put(rule, "addressTreeJson", new JSONArray(map(longs(s.optJSONArray("provinces")), id ->
                        obj("parent", obj("id", id, "name", regionName(id))))).toString());
            }));
        });
        on("GET", RAW, "mobile/acme/item/comparison/list", r -> {
            JSONObject p = product(r.num("itemId", 0));
            // x != p compares instances, leaving the product itself out of its own same-category
            // list.
            return map(where(tab("products"), x -> x != p && x.optLong("categoryId") == p.optLong("categoryId")), this::item);
        });
        // Reshapes the stored category tree into {current:{id,name},children:[...]} nodes at every
        // level.
        on("GET", S, "mobile/acme/frontCategories/childrenTree", r -> tree(data.optJSONArray("categories")));
        on("GET", S, "mobile/acme/addresses/{id}/children", r ->
                map(where(tab("regions"), x -> x.optLong("pid") == r.num("id", 0)), x -> obj("id", x.opt("id"), "name", x.opt("name"))));
        on("GET", RAW, "mobile/acme/item/comparison/item-ids", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.all("itemIds")) {
                JSONObject p = byId("products", parseLong(id));
                if (p != null) out.add(comparison(p));
            }
            return out;
        });
        on("GET", RAW, "mobile/acme/item/comparison/brand-list", r -> {
            JSONObject p = product(r.num("itemId", 0));
            // Collects the brand ids used in the product's category, then answers those brands
            // sorted by enCap, ascending.
            Set<Long> ids = where(tab("products"), x -> x.optLong("categoryId") == p.optLong("categoryId")).stream()
                    .map(x -> x.optLong("brandId")).collect(Collectors.toSet());
            return map(sorted(where(tab("brands"), b -> ids.contains(b.optLong("id"))), "enCap", true), b ->
                    obj("id", b.opt("id"), "enCap", b.opt("enCap"), "name", b.opt("name")));
        });
        on("GET", S, "mobile/acme/item/comparison/by-brand", r -> {
            JSONObject p = product(r.num("itemId", 0));
            List<JSONObject> l = where(tab("products"), x -> x.optLong("categoryId") == p.optLong("categoryId")
                    && x.optLong("brandId") == r.num("brandId", 0));
            return obj("entities", obj("total", l.size(), "data", map(l, this::item)));
        });
        on("GET", S, "mobile/acme/search/search", this::search);
        on("GET", RAW, "mobile/acme/search/autocomplete-search", r -> {
            String q = r.text("query");
            Map<String, String> words = new LinkedHashMap<>();
            // Hot words come first, in data order. An empty query matches them all, through has,
            // but skips brands and products. putIfAbsent keeps a word's first type, and only the
            // first ten words are sent.
            for (String w : strings(data.optJSONArray("hotWords"))) if (has(w, q)) words.put(w, "hot");
            if (!q.isEmpty()) {
                for (JSONObject b : tab("brands")) if (has(b.optString("name"), q)) words.putIfAbsent(b.optString("name"), "brand");
                for (JSONObject p : tab("products")) if (has(p.optString("name"), q)) words.putIfAbsent(p.optString("name"), "item");
            }
            return first(words.entrySet().stream().map(e -> obj("type", e.getValue(), "keyword", e.getKey()))
                    .collect(Collectors.toList()), 10);
        });
        // The query q is matched against the shop's name and subTitle joined with a space.
        on("GET", S, "mobile/acme/search/search/shop", r -> obj("entities", pageOf(where(tab("shops"), s ->
                has(s.optString("name") + " " + s.optString("subTitle"), r.text("q"))), r, this::shopView)));
        onUser("GET", S, "mobile/acme/record/recordList", r -> {
            // recordType 0, 1 or 2; recordName filters on the name of the record's shop or
            // product.
            int type = (int) r.num("recordType", 0);
            String name = r.text("recordName");
            return pageOf(where(myRecords(r, type), x -> has(target(x).optString("name"), name)), r, this::recordView);
        });
        onUser("GET", S, "mobile/acme/record/checkRecord", r ->
                findRecord(r, r.num("recordId", 0), (int) r.num("recordType", 0)) != null);
        onUser("POST", S, "mobile/acme/record/createRecord", r -> {
            long id = r.num("recordId", 0);
            int type = (int) r.num("recordType", 0);
            // Type 1 targets a shop and any other type a product; a missing target gives 404.
            if (byId(type == 1 ? "shops" : "products", id) == null) throw new Fail(404, "记录对象不存在");
            JSONObject rec = findRecord(r, id, type);
            // An existing record is reused and only updatedAt is refreshed, so recording an item
            // again moves it to the top of recordList, which myRecords sorts newest first.
            if (rec == null) {
                rec = obj("id", nextId++, "userId", r.user.opt("id"), "recordId", id, "recordType", type);
                tab("records").add(rec);
            }
            put(rec, "updatedAt", System.currentTimeMillis());
            return rec.optString("id");
        });
        onUser("POST", S, "mobile/acme/record/deleteRecord", r -> {
            // Ids that are not numbers become -1 and match nothing. Only the caller's records are
            // removed, and the count removed is returned as text.
            Set<Long> ids = r.all("ids").stream().map(Api::parseLong).collect(Collectors.toSet());
            List<JSONObject> gone = where(tab("records"), x -> x.optLong("userId") == r.user.optLong("id") && ids.contains(x.optLong("id")));
            tab("records").removeAll(gone);
            return String.valueOf(gone.size());
        });
        onUser("POST", S, "mobile/acme/record/deleteRecordIdAndRecordType", r -> {
            JSONObject rec = findRecord(r, r.num("recordId", 0), (int) r.num("recordType", 0));
            if (rec == null) throw new Fail(404, "记录不存在");
            tab("records").remove(rec);
            return "1";
        });
        on("GET", S, "mobile/acme/askBenchmark/findById", r -> {
            JSONObject a = byId("inquiries", r.num("id", 0));
            if (a == null) throw new Fail(404, "询价单不存在");
            // Answers a copy without userId and deviceSerial, so the stored inquiry keeps them and
            // the reply does not carry them.
            JSONObject out = copy(a);
            out.remove("userId");
            out.remove("deviceSerial");
            return out;
        });
        on("GET", S, "mobile/acme/askBenchmark/paging", r -> {
            String device = r.text("deviceSerial");
            long uid = r.user == null ? -1 : r.user.optLong("id");
            String status = r.text("benchmarkStatus");
            // A logged-in caller sees inquiries by userId. An anonymous caller sees them only by a
            // non-empty deviceSerial, otherwise none. An empty benchmarkStatus means any status.
            List<JSONObject> l = where(tab("inquiries"), a -> (uid >= 0 ? a.optLong("userId", -1) == uid
                    : !device.isEmpty() && device.equals(a.optString("deviceSerial")))
                    && (status.isEmpty() || a.optString("benchmarkStatus").equals(status))
                    && has(a.optString("projectName"), r.text("projectName")));
            // sort 1 lists oldest first; any other value, including the default 2, lists newest
            // first.
            return pageOf(sorted(l, "createdAt", r.num("sort", 2) == 1), r, a -> obj("id", a.opt("id"),
                    "projectName", a.opt("projectName"), "buyerCompanyName", a.opt("buyerCompanyName"),
                    "askBenchmarkDetailDto", obj("linkman", a.opt("linkman"), "phone", a.opt("phone")),
                    "benchmarkStatus", a.opt("benchmarkStatus"), "createdAt", a.opt("createdAt")));
        });
        on("POST", S, "mobile/acme/askBenchmark/add", this::saveInquiry);
        on("GET", S, "mobile/acme/askBenchmark/findPurchaseType", r -> tab("purchaseTypes"));
        on("GET", S, "mobile/acme/askBenchmark/findTopSupplierCompanyName", r ->
                first(map(where(tab("suppliers"), s -> has(s.optString("supplierName"), r.text("companyName"))), s ->
                        obj("companyId", s.opt("id"), "companyName", s.opt("supplierName"))), 10));
        on("GET", RAW, "mobile/acme/item/api/acme/supplier-scope", r -> {
            JSONObject shop = byId("shops", r.num("shopId", 0));
            if (shop == null) throw new Fail(404, "店铺不存在");
            Map<Long, List<JSONObject>> byProvince = new LinkedHashMap<>();
            // scope lists city region ids. Each city is grouped under its parent (pid) as the
            // province, with provinces in first-seen order. Unknown city ids are skipped.
            for (long city : longs(shop.optJSONArray("scope"))) {
                JSONObject c = byId("regions", city);
                if (c != null) byProvince.computeIfAbsent(c.optLong("pid"), k -> new ArrayList<>()).add(obj("cityId", city, "city", c.opt("name")));
            }
            return obj("scopeList", byProvince.entrySet().stream().map(e -> obj("provinceId", e.getKey(),
                    "province", regionName(e.getKey()), "citiesMap", e.getValue())).collect(Collectors.toList()));
        });
        on("POST", S, "mobile/acme/askBenchmark/accessory/import", r -> {
            if (r.files.isEmpty()) throw new Fail(400, "未收到文件");
            JSONArray out = new JSONArray();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                // The next id, an underscore, and the file name with slashes and backslashes
                // turned into underscores: "a/b.pdf" becomes "10001_a_b.pdf". URLEncoder writes a
                // space as "+", so it is replaced by %20, which decode turns back into a space.
                String objectName = (nextId++) + "_" + f.getKey().replaceAll("[/\\\\]", "_");
                uploads.put(objectName, f.getValue());
                out.put(obj("url", base + "files/" + URLEncoder.encode(objectName, "UTF-8").replace("+", "%20"),
                        "objectName", objectName, "originalFilename", f.getKey()));
            }
            // The upload list goes into result as JSON text, not as an array.
            return out.toString();
        });
    }

    private JSONObject product(long id) {
        JSONObject p = byId("products", id);
        if (p == null) throw new Fail(404, "商品不存在");
        return p;
    }

    /** One product as the list parsers read it (both "id" and "itemId", as the parsers differ). */
    private JSONObject item(JSONObject p) {
        JSONObject shop = byId("shops", p.optLong("shopId"));
        long low = p.optLong("price");
        for (JSONObject sku : objects(p.optJSONArray("skus"))) low = Math.min(low, sku.optLong("price"));
        return obj("id", p.opt("id"), "itemId", p.opt("id"), "name", p.opt("name"), "mainImage", p.opt("image"),
                "price", p.optLong("price"), "lowPrice", low, "saleQuantity", p.optLong("sales"), "shopId", p.opt("shopId"),
                "shopName", shop == null ? "" : shop.opt("name"), "message", p.optString("message"),
                "uniFormPrices", uniforms(p), "extra", obj("itemTax", p.optInt("tax"), "remark", p.optString("remark")));
    }

    /**
     * Returns an empty array when the product has no uniforms, so callers always get an array.
     */
    private static JSONArray uniforms(JSONObject p) {
        JSONArray u = p.optJSONArray("uniforms");
        return u == null ? new JSONArray() : u;
    }

    /**
     * Adds the SKU list to the item, then groups the distinct values of each attribute key in
     * first-seen order. SKUs {color:red,size:L} and {color:red,size:M} give color [red] and size
     * [L, M]. A missing brand gives name "" and level 0.
     */
    private JSONObject comparison(JSONObject p) {
        JSONObject brand = byId("brands", p.optLong("brandId"));
        JSONObject it = item(p);
        List<JSONObject> skus = objects(p.optJSONArray("skus"));
        put(it, "skus", map(skus, s -> obj("price", s.opt("price"), "attrs", pairs(s.optJSONObject("attrs")))));
        Map<String, Set<String>> grouped = new LinkedHashMap<>();
        for (JSONObject s : skus) {
            for (JSONObject a : pairs(s.optJSONObject("attrs"))) {
                grouped.computeIfAbsent(a.optString("attrKey"), k -> new java.util.LinkedHashSet<>()).add(a.optString("attrVal"));
            }
        }
        return obj("vankeAgreementSearchedItem", it,
                "brandDto", obj("name", brand == null ? "" : brand.opt("name"), "level", brand == null ? 0 : brand.opt("level")),
                "otherAttributes", List.of(obj("group", "基本参数", "otherAttributes", pairs(p.optJSONObject("attrs")))),
                "groupedSkuAttributes", grouped.entrySet().stream().map(e -> obj("attrKey", e.getKey(), "skuAttributes",
                        e.getValue().stream().map(v -> obj("attrKey", e.getKey(), "attrVal", v)).collect(Collectors.toList())))
                        .collect(Collectors.toList()));
    }

    /**
     * Turns each key of an attrs object into an {attrKey, attrVal} pair; a null object gives an
     * empty list.
     */
    private static List<JSONObject> pairs(JSONObject attrs) {
        List<JSONObject> out = new ArrayList<>();
        if (attrs != null) for (String k : attrs.keySet()) out.add(obj("attrKey", k, "attrVal", attrs.optString(k)));
        return out;
    }

    private Object search(Req r) {
        long fcid = r.num("fcid", 0);
        // A positive fcid limits hits to that category and its descendants. An fcid found nowhere
        // gives an empty set, so no product matches.
        Set<Long> cats = fcid > 0 ? subtree(data.optJSONArray("categories"), fcid, false) : null;
        List<JSONObject> hits = where(tab("products"), p -> (cats == null || cats.contains(p.optLong("categoryId")))
                && has(p.optString("name") + " " + nameOf("brands", p.optLong("brandId")) + " "
                        + categoryName(p.optLong("categoryId")), r.text("q")));
        // Filter groups are counted over the hits before the brand/attribute filters apply.
        Map<Long, JSONObject> brands = new LinkedHashMap<>();
        Map<String, Map<String, Integer>> attrs = new LinkedHashMap<>();
        for (JSONObject p : hits) {
            JSONObject b = byId("brands", p.optLong("brandId"));
            if (b != null) {
                brands.put(b.optLong("id"), obj("key", b.opt("id"), "name", b.opt("name"), "extra", obj("isVanke", b.optBoolean("partner"))));
            }
            for (JSONObject a : pairs(p.optJSONObject("attrs"))) {
                attrs.computeIfAbsent(a.optString("attrKey"), k -> new LinkedHashMap<>()).merge(a.optString("attrVal"), 1, Integer::sum);
            }
        }
        Set<Long> bids = new HashSet<>();
        // bids "3_7" gives {3, 7}; an empty bids means no brand filter.
        for (String b : r.text("bids").split("_")) if (!b.isEmpty()) bids.add(parseLong(b));
        Map<String, Set<String>> wanted = new HashMap<>();
        // attrs "color:red_size:L" gives color→{red}, size→{L}. Values under one key are
        // alternatives, and every key must match. A part with no colon, or with the colon first,
        // is ignored.
        for (String a : r.text("attrs").split("_")) {
            int colon = a.indexOf(':');
            if (colon > 0) wanted.computeIfAbsent(a.substring(0, colon), k -> new HashSet<>()).add(a.substring(colon + 1));
        }
        List<JSONObject> l = where(hits, p -> (bids.isEmpty() || bids.contains(p.optLong("brandId")))
                && wanted.entrySet().stream().allMatch(e -> p.optJSONObject("attrs") != null
                && e.getValue().contains(p.optJSONObject("attrs").optString(e.getKey()))));
        // sort "P_0_S_0": P price, S sales; 1 ascending, 2 descending, 0 none.
        String[] sort = r.text("sort").split("_");
        // Price takes precedence: "P_2_S_1" sorts by price, highest first, and ignores sales.
        // "P_0_S_2" sorts by sales, highest first. A sort with fewer than three parts keeps data
        // order.
        if (sort.length > 2 && !sort[0].equals("0")) l = sorted(l, "price", sort[0].equals("1"));
        else if (sort.length > 2 && !sort[2].equals("0")) l = sorted(l, "sales", sort[2].equals("1"));
        // entities are the filtered, sorted and paged hits. The brand and attribute groups come
        // from all hits, so the filter choices stay visible.
        return obj("entities", pageOf(l, r, this::item), "brands", new ArrayList<>(brands.values()),
                "attributes", attrs.entrySet().stream().map(e -> obj("group", e.getKey(), "nameAndCounts", e.getValue().entrySet()
                        .stream().map(v -> obj("name", v.getKey(), "count", v.getValue())).collect(Collectors.toList())))
                        .collect(Collectors.toList()));
    }

    /**
     * itemCount is the number of stored products whose shopId is this shop's id.
     */
    private JSONObject shopView(JSONObject s) {
        return obj("id", s.opt("id"), "name", s.opt("name"), "imageUrl", s.opt("image"),
                "itemCount", where(tab("products"), p -> p.optLong("shopId") == s.optLong("id")).size());
    }

    /** A record's shop (type 1: followed shop) or product (0: collected, 2: browsed); empty if gone. */
    private JSONObject target(JSONObject rec) {
        JSONObject t = byId(rec.optInt("recordType") == 1 ? "shops" : "products", rec.optLong("recordId"));
        return t == null ? new JSONObject() : t;
    }

    /**
     * Only records whose shop or product still exists count, newest updatedAt first.
     * countCollectionBrowse counts through this method too.
     */
    private List<JSONObject> myRecords(Req r, int type) {
        return sorted(where(tab("records"), x -> x.optLong("userId") == r.user.optLong("id") && x.optInt("recordType") == type
                && target(x).has("id")), "updatedAt", false);
    }

    /**
     * The caller's first record for this target and type, or null. createRecord reuses it, so
     * there is at most one per target.
     */
    private JSONObject findRecord(Req r, long recordId, int type) {
        List<JSONObject> l = where(tab("records"), x -> x.optLong("userId") == r.user.optLong("id")
                && x.optLong("recordId") == recordId && x.optInt("recordType") == type);
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Type 1 answers in the shop shape with the shop's level as supplierLevel; every other type
     * answers in the product shape.
     */
    private JSONObject recordView(JSONObject rec) {
        JSONObject t = target(rec);
        JSONObject dto = obj("id", rec.opt("id"), "recordId", rec.opt("recordId"), "recordType", rec.opt("recordType"),
                "updatedAt", rec.opt("updatedAt"));
        if (rec.optInt("recordType") == 1) {
            JSONObject shop = shopView(t);
            return obj("shopAndItem", obj("shop", shop, "itemCount", shop.opt("itemCount"), "supplierLevel", t.opt("level")),
                    "vankeMobileRecordDto", dto);
        }
        return obj("shopAndItem", obj("viewedItem", obj("item", item(t), "uniforms", uniforms(t))), "vankeMobileRecordDto", dto);
    }

    /** New inquiry (no id) or a change to the caller's own (id &gt; 0); owned by the user, else by deviceSerial. */
    private Object saveInquiry(Req r) {
        JSONObject in = r.body;
        String device = r.text("deviceSerial");
        // Without a login, deviceSerial is the owner and must be given.
        if (r.user == null && device.isEmpty()) throw new Fail(401, "请先登录");
        if (r.text("projectName").isEmpty()) throw new Fail(400, "项目名称不能为空");
        long id = r.num("id", 0);
        JSONObject a;
        if (id > 0) {
            a = byId("inquiries", id);
            // A missing inquiry and someone else's give the same 404, so the reply does not show
            // which it is.
            boolean mine = a != null && (r.user != null ? a.optLong("userId", -1) == r.user.optLong("id")
                    : device.equals(a.optString("deviceSerial")));
            if (!mine) throw new Fail(404, "询价单不存在");
        } else {
            // Takes two ids in argument order: with nextId at 10000, id is 10000, detailId is
            // 10001, and nextId ends at 10002.
            a = obj("id", nextId++, "detailId", nextId++, "benchmarkStatus", 0, "createdAt", System.currentTimeMillis());
            if (r.user != null) put(a, "userId", r.user.opt("id"));
            else put(a, "deviceSerial", device);
            tab("inquiries").add(a);
        }
        for (String k : in.keySet()) {
            // Body values replace stored ones key by key, and keys not in the body are kept. id,
            // detailId, deviceSerial and userId are never copied, so an inquiry cannot change its
            // identity or owner this way.
            if (!k.equals("id") && !k.equals("detailId") && !k.equals("deviceSerial") && !k.equals("userId")) put(a, k, in.opt(k));
        }
        // These are the objects inside the stored array, so the new ids stay with the inquiry. A
        // line without a positive id gets a fresh one.
        for (JSONObject m : objects(a.optJSONArray("askBenchmarkMaterialsDtos"))) if (m.optLong("id") <= 0) put(m, "id", nextId++);
        return a.optString("id");
    }

    private JSONArray tree(JSONArray nodes) {
        JSONArray out = new JSONArray();
        for (JSONObject n : objects(nodes)) {
            out.put(obj("current", obj("id", n.opt("id"), "name", n.opt("name")), "children", tree(n.optJSONArray("children"))));
        }
        return out;
    }

    /** The ids of the category with this id and of all categories under it. */
    private static Set<Long> subtree(JSONArray nodes, long id, boolean inside) {
        Set<Long> out = new HashSet<>();
        for (JSONObject n : objects(nodes)) {
            boolean in = inside || n.optLong("id") == id;
            if (in) out.add(n.optLong("id"));
            out.addAll(subtree(n.optJSONArray("children"), id, in));
        }
        return out;
    }

    /**
     * Walks the tree breadth-first by appending each node's children to the working list. A
     * missing id gives "".
     */
    private String categoryName(long id) {
        List<JSONObject> todo = objects(data.optJSONArray("categories"));
        for (int i = 0; i < todo.size(); i++) {
            if (todo.get(i).optLong("id") == id) return todo.get(i).optString("name");
            todo.addAll(objects(todo.get(i).optJSONArray("children")));
        }
        return "";
    }

    private String regionName(long id) {
        return nameOf("regions", id);
    }

    /**
     * The name of the record with that id in the table, or "" when there is none.
     */
    private String nameOf(String table, long id) {
        JSONObject o = byId(table, id);
        return o == null ? "" : o.optString("name");
    }

    // ---- suppliers and users (SupplierApi) ----

    private void supplier() {
        onUser("POST", S, "mobile/acme/record/countCollectionBrowse", r -> {
            List<JSONObject> out = new ArrayList<>();
            // One count for each of record types 0, 1 and 2, taken through myRecords, so records
            // whose target is gone are not counted.
            for (int type = 0; type <= 2; type++) out.add(obj("countType", type, "countNum", myRecords(r, type).size()));
            return out;
        });
        on("GET", S, "mobile/acme/qualifiedSupplier/paging", r -> {
            String level = r.text("level"), type = r.text("supplierType"), scope = r.text("scopeName");
            // An empty parameter turns its filter off; scopeName must be one of the supplier's
            // scopes.
            return pageOf(where(tab("suppliers"), s -> (level.isEmpty() || s.optString("level").equals(level))
                    && (type.isEmpty() || s.optString("supplierType").equals(type))
                    && (scope.isEmpty() || strings(s.optJSONArray("scopes")).contains(scope))
                    && has(s.optString("supplierName"), r.text("supplierName"))), r, s -> s);
        });
        // type 1: supplier levels; 2: supplier types (within scopeName when given); 3: scope names.
        on("GET", S, "mobile/acme/qualifiedSupplier/getSupplierTypeAndLevel", r -> {
            int type = (int) r.num("type", 0);
            String scope = r.text("scopeName");
            if (type < 1 || type > 3) throw new Fail(400, "未知的类型: " + type);
            Map<String, JSONObject> out = new LinkedHashMap<>();
            // putIfAbsent keeps one entry per distinct value, the first in the sorted order. Two
            // suppliers of level "A" give a single level entry. For type 3 the suppliers are
            // ordered by supplierType.
            for (JSONObject s : sorted(tab("suppliers"), type == 1 ? "level" : "supplierType", true)) {
                if (type == 1) out.putIfAbsent(s.optString("level"), obj("level", s.opt("level"), "levelName", s.opt("levelName")));
                else if (type == 2 && (scope.isEmpty() || strings(s.optJSONArray("scopes")).contains(scope)))
                    out.putIfAbsent(s.optString("supplierType"),
                            obj("supplierType", s.opt("supplierType"), "supplierTypeName", s.opt("supplierTypeName")));
                else if (type == 3) for (String sc : strings(s.optJSONArray("scopes"))) out.putIfAbsent(sc, obj("scopeName", sc));
            }
            return new ArrayList<>(out.values());
        });
        on("POST", S, "mobile/acme/user/login", r -> {
            String name = r.text("username");
            // Matches on username or mobile; an empty name matches no user. Only the first match's
            // password is checked, and an unknown user and a wrong password give the same message.
            List<JSONObject> l = where(tab("users"), u -> !name.isEmpty()
                    && (name.equals(u.optString("username")) || name.equals(u.optString("mobile"))));
            if (l.isEmpty() || !l.get(0).optString("password").equals(r.str("password"))) throw new Fail(401, "用户名或密码错误");
            String token = UUID.randomUUID().toString();
            // Each login adds a new token; tokens from earlier logins stay in sessions.
            sessions.put(token, l.get(0).optLong("id"));
            r.setCookies.add("SESSION=" + token + "; Path=/; HttpOnly");
            return userView(l.get(0));
        });
        onUser("GET", S, "mobile/acme/user/getUser", r -> userView(r.user));
        // Succeeds even without a session. Max-Age=0 tells the client to drop the cookie.
        on("GET", S, "mobile/acme/user/logout", r -> {
            if (r.session != null) sessions.remove(r.session);
            r.setCookies.add("SESSION=; Path=/; Max-Age=0");
            return "";
        });
        on("POST", S, "mobile/acme/user/reset-password-by-mobile/send-sms", r -> {
            String mobile = r.text("mobile");
            // Checks run in order: the mobile is registered, a captcha was typed, it equals the
            // code stored for this request's captcha token, and no SMS went to this mobile in the
            // last 60,000 ms (60 s), else 429.
            if (userByMobile(mobile) == null) throw new Fail(404, "该手机号未注册");
            if (r.text("captcha").isEmpty()) throw new Fail(400, "请输入图形验证码");
            if (!r.text("captcha").equals(captchas.get(r.captcha))) throw new Fail(400, "图形验证码错误");
            JSONObject last = lastSms(mobile);
            if (last != null && System.currentTimeMillis() - last.optLong("sentAt") < 60_000) {
                throw new Fail(429, "发送过于频繁，请稍后再试");
            }
            // Six digits, zero-padded, from 000000 to 999999.
            String code = String.format("%06d", random.nextInt(1_000_000));
            tab("sms").add(obj("mobile", mobile, "code", code, "sentAt", System.currentTimeMillis()));
            System.out.println("[stub server] SMS to " + mobile + ": verification code " + code);
            return "";
        });
        on("POST", S, "mobile/acme/user/checkCodeForMobile", r -> {
            // Only checks the code. It stays valid for the password reset that follows.
            checkSms(r.text("mobile"), r.text("code"));
            return "";
        });
        on("POST", S, "mobile/acme/user/reset-password-by-mobile", r -> {
            String mobile = r.text("mobile");
            checkSms(mobile, r.text("code"));
            // The length rule is checked after the code, so a short password still gets the code
            // error when the code is wrong.
            if (r.text("password").length() < 6) throw new Fail(400, "密码至少6位");
            put(userByMobile(mobile), "password", r.text("password"));
            // Drops every SMS to this mobile, so the used code cannot be used again and the
            // 60-second limit starts over.
            tab("sms").removeIf(s -> s.optString("mobile").equals(mobile));
            return "";
        });
        on("POST", S, "mobile/acme/feedback/save", r -> {
            JSONObject f = copy(r.body);
            // Refused when every value is blank, and also for an empty body, since allMatch over
            // no keys is true.
            if (f.keySet().stream().allMatch(k -> f.optString(k).trim().isEmpty())) throw new Fail(400, "反馈内容不能为空");
            put(f, "id", nextId++);
            put(f, "createdAt", System.currentTimeMillis());
            if (r.user != null) put(f, "sessionUserId", r.user.opt("id"));
            tab("feedback").add(f);
            return f.optString("id");
        });
    }

    private static JSONObject userView(JSONObject u) {
        JSONObject v = copy(u);
        v.remove("password");
        return v;
    }

    private JSONObject userByMobile(String mobile) {
        List<JSONObject> l = where(tab("users"), u -> !mobile.isEmpty() && mobile.equals(u.optString("mobile")));
        return l.isEmpty() ? null : l.get(0);
    }

    private JSONObject lastSms(String mobile) {
        List<JSONObject> l = where(tab("sms"), s -> s.optString("mobile").equals(mobile));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private void checkSms(String mobile, String code) {
        JSONObject sms = lastSms(mobile);
        // Only the newest code counts, for 600,000 ms (10 minutes) after it was sent.
        if (sms == null || !sms.optString("code").equals(code) || System.currentTimeMillis() - sms.optLong("sentAt") > 600_000) {
            throw new Fail(400, "验证码错误或已过期");
        }
    }

    // ---- purchase orders (PurchaseOrderApi) ----

    private void purchaseOrders() {
        onUser("GET", S, "mobile/acme/purchase-order/paging", r -> {
            String key = r.text("searchKey"), by = r.text("sortBy");
            // searchKey is matched against orderName and supplierName joined with a space.
            List<JSONObject> l = where(myOrders(r), o -> has(o.optString("orderName") + " " + o.optString("supplierName"), key));
            long dir = r.num("sortType", 0);
            // sortType 1 sorts ascending and any other non-zero value descending. sortBy
            // "created_at" sorts by createdAt; any other sortBy keeps data order.
            if (dir != 0 && (by.equals("fee") || by.equals("created_at"))) l = sorted(l, by.equals("fee") ? "fee" : "createdAt", dir == 1);
            return pageOf(l, r, o -> obj("shipmentFee", o.opt("shipmentFee"), "viewPurchaseOrder", obj(
                    "purchaseOrder", obj("id", o.opt("id"), "status", o.opt("status"), "supplierName", o.opt("supplierName"),
                            "fee", o.opt("fee"), "createdAt", o.opt("createdAt")),
                    "purchaseOrderExtra", obj("orderName", o.opt("orderName")))));
        });
        onUser("GET", S, "mobile/acme/purchase-order/detail", r -> {
            // Only orders of the caller's company are searched, so another company's order id
            // gives 404.
            List<JSONObject> l = where(myOrders(r), o -> o.optLong("id") == r.num("purchaseOrderId", 0));
            if (l.isEmpty()) throw new Fail(404, "订单不存在");
            JSONObject o = l.get(0);
            return obj("shipmentFee", o.opt("shipmentFee"), "shipments", objects(o.optJSONArray("shipments")), "purchaseOrderDetail", obj(
                    "order", obj("id", o.opt("id"), "fee", o.opt("fee"), "status", o.opt("status"),
                            "supplierName", o.opt("supplierName"), "createdAt", o.opt("createdAt")),
                    "items", map(objects(o.optJSONArray("items")), i -> obj("itemId", i.opt("itemId"), "quantity", i.opt("quantity"),
                            "price", i.opt("price"), "name", nameOf("products", i.optLong("itemId"))))));
        });
    }

    /** The orders of the user's company, with fee and shipmentFee worked out from items and shipments. */
    private List<JSONObject> myOrders(Req r) {
        return map(where(tab("orders"), o -> o.optLong("companyId") == r.user.optLong("companyId")), this::withTotals);
    }

    /**
     * fee is the sum of price × quantity over the items: (100 × 3) + (50 × 2) = 400. shipmentFee
     * adds the shipments' fees. Both are set on a copy, so stored orders are left as they are.
     */
    private JSONObject withTotals(JSONObject o) {
        long fee = 0;
        for (JSONObject i : objects(o.optJSONArray("items"))) fee += i.optLong("price") * i.optLong("quantity");
        return put(put(copy(o), "fee", fee), "shipmentFee", sum(objects(o.optJSONArray("shipments")), "fee"));
    }

    // ---- college (LectureApi, absolute college URLs) ----

    private void lectures() {
        String p = "api/college/web/lecture/";
        // Only top-level categories, those with pid 0.
        on("GET", C, p + "listCategory", r -> map(where(tab("lectureCategories"), c -> c.optLong("pid") == 0),
                c -> obj("id", c.opt("id"), "name", c.opt("name"))));
        on("GET", C, p + "banner", r -> obj("banners", map(tab("collegeBanners"), b -> obj("slide", b.opt("image"), "link", b.opt("link")))));
        on("POST", C, p + "paging", r -> {
            long cat = r.num("categoryId", 0);
            // keyword is used when the request has it at all; otherwise name is.
            String key = r.str("keyword") != null ? r.text("keyword") : r.text("name");
            return pageOf(collegeSorted(where(tab("lectures"), l -> inCategory("lectureCategories", l.optLong("categoryId"), cat)
                    && has(l.optString("name") + " " + l.optString("desc"), key)), r, "createTime"), r, l -> lecture(r, l));
        });
        on("GET", C, p + "detail/{id}", r -> lecture(r, lectureOf(r.num("id", 0))));
        onUser("POST", C, p + "thumb", r -> {
            long id = lectureOf(r.num("lectureId", 0)).optLong("id");
            // Thumbing twice leaves one entry, since thumbOf finds the first.
            if (thumbOf(r, id) == null) tab("thumbs").add(obj("lectureId", id, "userId", r.user.opt("id")));
            return "";
        });
        onUser("POST", C, p + "unThumb", r -> {
            // Without a thumb, thumbOf gives null and nothing is removed. The lecture must exist
            // either way.
            tab("thumbs").remove(thumbOf(r, lectureOf(r.num("lectureId", 0)).optLong("id")));
            return "";
        });
        // Comments are newest first. An unknown lectureId gives an empty page, not a 404.
        on("POST", C, p + "comment/paging", r -> pageOf(sorted(where(tab("comments"), c ->
                c.optLong("lectureId") == r.num("lectureId", 0)), "createTime", false), r, c -> c));
        onUser("POST", C, p + "comment/add", r -> {
            long id = lectureOf(r.num("lectureId", 0)).optLong("id");
            if (r.text("content").isEmpty()) throw new Fail(400, "评论内容不能为空");
            // The comment carries the commenting user's name, not an id.
            JSONObject c = obj("id", nextId++, "lectureId", id, "commentatorName", r.user.opt("name"),
                    "content", r.text("content"), "createTime", System.currentTimeMillis());
            tab("comments").add(c);
            return c.optString("id");
        });
        String w = "api/college/web/";
        on("POST", C, w + "article/paging", r -> {
            long cat = r.num("categoryId", 0);
            String key = r.text("keyword");
            // Tags are removed from content before matching, so a keyword that occurs only inside
            // markup finds nothing.
            return pageOf(collegeSorted(where(tab("articles"), a -> inCategory("blackboards", a.optLong("categoryId"), cat)
                    && has(a.optString("title") + " " + a.optString("content").replaceAll("<[^>]*>", ""), key)), r, "createdAt"),
                    r, this::articleBrief);
        });
        on("GET", C, w + "article/detail/{id}", r -> {
            JSONObject a = byId("articles", r.num("id", 0));
            if (a == null) throw new Fail(404, "文章不存在");
            // The stored views goes up on every detail read, before the answer is built, so the
            // answer counts this read.
            put(a, "views", a.optLong("views") + 1);
            return put(articleBrief(a), "content", a.opt("content"));
        });
        // Each board lists its three newest articles, counting those filed under its direct child
        // boards.
        on("GET", C, w + "blackboard/list", r -> map(tab("blackboards"), b -> obj("id", b.opt("id"), "name", b.opt("name"),
                "articles", map(first(sorted(where(tab("articles"), a -> inCategory("blackboards", a.optLong("categoryId"), b.optLong("id"))),
                        "createdAt", false), 3), this::articleBrief))));
        on("GET", C, w + "expert/detail/{id}", r -> {
            JSONObject e = byId("experts", r.num("id", 0));
            if (e == null) throw new Fail(404, "专家不存在");
            // Renames the expert's stored keys (avatar, title, intro) to the names the client
            // reads, and adds their lectures, newest first.
            return obj("id", e.opt("id"), "name", e.opt("name"), "cover", e.opt("avatar"), "position", e.opt("title"),
                    "achievement", e.opt("intro"), "lectures", map(sorted(where(tab("lectures"), l ->
                            l.optLong("expertId") == e.optLong("id")), "createTime", false), l -> lecture(r, l)));
        });
        on("GET", S, w + "search/popular", r -> data.optJSONArray("collegeHotWords"));
        // type 1: article categories (the boards); 2: lecture categories. Each top-level category with its children,
        // the one of categoryId (and its parent) marked selected.
        on("GET", C, w + "search/category", r -> {
            long type = r.num("type", 0), cat = r.num("categoryId", 0);
            if (type != 1 && type != 2) throw new Fail(400, "未知的类型: " + type);
            String table = type == 1 ? "blackboards" : "lectureCategories";
            return map(where(tab(table), c -> c.optLong("pid") == 0), c -> {
                List<JSONObject> children = where(tab(table), x -> x.optLong("pid") == c.optLong("id"));
                // A top-level category is marked selected when categoryId is itself or one of its
                // direct children.
                return obj("id", c.opt("id"), "name", c.opt("name"),
                        "selected", c.optLong("id") == cat || children.stream().anyMatch(x -> x.optLong("id") == cat),
                        "children", map(children, x -> obj("id", x.opt("id"), "name", x.opt("name"), "selected", x.optLong("id") == cat)));
            });
        });
    }

    /** An article without its content (lists, boards). */
    private JSONObject articleBrief(JSONObject a) {
        return obj("id", a.opt("id"), "categoryId", a.opt("categoryId"), "title", a.opt("title"), "cover", a.opt("cover"),
                "createdAt", a.opt("createdAt"), "views", a.opt("views"));
    }

    /** Whether an item's category is cat or a child of cat (cat <= 0: any). */
    private boolean inCategory(String table, long itemCategory, long cat) {
        // Looks only one level up: with cat 1, a category 5 whose parent is 3, itself under 1,
        // does not match.
        if (cat <= 0 || itemCategory == cat) return true;
        JSONObject c = byId(table, itemCategory);
        return c != null && c.optLong("pid") == cat;
    }

    /**
     * The college search order: sortType 1 by "views", 2 by the time key, most/newest first; "reverse" turns it round.
     * Without a sort, newest first.
     */
    private static List<JSONObject> collegeSorted(List<JSONObject> l, Req r, String timeKey) {
        // sortType 1 lists most views first, and reverse lists fewest first. sortType 2 with
        // reverse lists oldest first. Any other sortType lists newest first whatever reverse says.
        long type = r.num("sortType", 0);
        boolean reverse = Boolean.parseBoolean(r.text("reverse"));
        if (type == 1) return sorted(l, "views", reverse);
        return sorted(l, timeKey, type == 2 && reverse);
    }

    private JSONObject lectureOf(long id) {
        JSONObject l = byId("lectures", id);
        if (l == null) throw new Fail(404, "课程不存在");
        return l;
    }

    /**
     * Gives null when no user is logged in, so the lecture's thumb flag is false.
     */
    private JSONObject thumbOf(Req r, long lectureId) {
        List<JSONObject> l = where(tab("thumbs"), t -> t.optLong("lectureId") == lectureId && r.user != null
                && t.optLong("userId") == r.user.optLong("id"));
        return l.isEmpty() ? null : l.get(0);
    }

    private JSONObject lecture(Req r, JSONObject l) {
        long id = l.optLong("id");
        JSONObject v = copy(l);
        JSONObject expert = byId("experts", l.optLong("expertId"));
        // thumbs is the count stored in the data plus the entries in the thumbs table. thumb tells
        // whether the caller has thumbed it. playAuth is "stub-auth-" plus uploadVid, or ""
        // without one.
        return put(put(put(put(put(put(v, "categoryName", nameOf("lectureCategories", l.optLong("categoryId"))),
                "thumbs", l.optInt("thumbs") + where(tab("thumbs"), t -> t.optLong("lectureId") == id).size()),
                "thumb", thumbOf(r, id) != null),
                "commentCount", where(tab("comments"), c -> c.optLong("lectureId") == id).size()),
                "playAuth", l.optString("uploadVid").isEmpty() ? "" : "stub-auth-" + l.optString("uploadVid")),
                "expert", expert);
    }

    // ---- small helpers ----

    private List<JSONObject> tab(String name) {
        // An unknown name creates and keeps an empty table, so records added through it are kept.
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /**
     * Linear search that returns the first record with that id, or null.
     */
    private JSONObject byId(String table, long id) {
        for (JSONObject o : tab(table)) if (o.optLong("id") == id) return o;
        return null;
    }

    /** {"total", "pageNo", "pageSize", "data": one page of the list, each item through view}. */
    private static JSONObject pageOf(List<JSONObject> l, Req r, Function<JSONObject, Object> view) {
        // pageNo and pageSize are raised to at least 1, and from is capped at the list size. With
        // 25 items and pageSize 10, page 3 holds items 20–24 and page 4 is empty; total is 25
        // either way.
        int no = (int) Math.max(1, r.num("pageNo", 1)), size = (int) Math.max(1, r.num("pageSize", 10));
        int from = Math.min(l.size(), (no - 1) * size);
        return obj("total", l.size(), "pageNo", no, "pageSize", size,
                "data", l.subList(from, Math.min(l.size(), from + size)).stream().map(view).collect(Collectors.toList()));
    }

    /**
     * Arguments alternate between key and value, and keys must be Strings; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    /**
     * Values pass through JSONObject.wrap, so Lists and Maps become JSON arrays and objects. The
     * JSONException from org.json's put is rethrown unchecked so lambdas can call this.
     */
    static JSONObject put(JSONObject o, String k, Object v) {
        try {
            return o.put(k, JSONObject.wrap(v));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A deep copy made by printing and parsing the JSON text.
     */
    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Gives back the array's own object elements, not copies, and skips non-objects. A null array
     * gives an empty list.
     */
    private static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) out.add(a.optJSONObject(i));
        return out;
    }

    private static List<String> strings(JSONArray a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optString(i));
        return out;
    }

    private static List<Long> longs(JSONArray a) {
        List<Long> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optLong(i));
        return out;
    }

    private static <T> List<T> where(Collection<T> l, Predicate<T> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    private static <T, R> List<R> map(Collection<T> l, Function<T, R> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    /**
     * A new list of at most n leading elements; a negative n gives an empty one.
     */
    private static <T> List<T> first(List<T> l, int n) {
        return new ArrayList<>(l.subList(0, Math.max(0, Math.min(n, l.size()))));
    }

    /** Sorted by a key, numerically when the values are numbers; stable, so ties keep data order. */
    private static List<JSONObject> sorted(List<JSONObject> l, String key, boolean asc) {
        // Numbers are compared as doubles when either side holds one, with a missing value
        // counting as 0. Otherwise values are compared as text, so "10" sorts before "9".
        // List.sort is stable, and the reversed order keeps ties in data order too.
        Comparator<JSONObject> c = (a, b) -> a.opt(key) instanceof Number || b.opt(key) instanceof Number
                ? Double.compare(a.optDouble(key, 0), b.optDouble(key, 0)) : a.optString(key).compareTo(b.optString(key));
        List<JSONObject> out = new ArrayList<>(l);
        out.sort(asc ? c : c.reversed());
        return out;
    }

    /**
     * Missing or non-numeric values add 0.
     */
    private static long sum(List<JSONObject> l, String key) {
        return l.stream().mapToLong(o -> o.optLong(key)).sum();
    }

    /**
     * Case-insensitive substring test; a null or empty part matches everything.
     */
    private static boolean has(String text, String part) {
        return part == null || part.isEmpty() || text.toLowerCase().contains(part.toLowerCase());
    }

    /**
     * Text that is not a number gives -1, which matches no stored id in the lookups that use it.
     */
    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String decode(String s) {
        try {
            // Escaping "+" first keeps it a literal plus: "a+b" decodes to "a+b", not "a b".
            // Malformed input such as "%zz" comes back unchanged.
            return java.net.URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
