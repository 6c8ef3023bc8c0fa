/*
 * Stand-in for the app's o2o server, which can't be had here. It answers the POSTs that
 * InterfaceServer sends to /mapi/index.php (ctl, act and the request's fields) from the data in
 * o2o-data.json, keeps what changes in memory, and serves /images/<name>.png as solid placeholder
 * PNGs. Only the JDK's HTTP server and fastjson are used.
 */
package com.raltedex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class O2oServer {

    private static final int PAGE_SIZE = 10;

    private final HttpServer mHttp;
    private final String mBase;
    private final JSONObject mDb;
    /** Users by session cookie: a login or a valid user sets the cookie; requests without a user act as its user. */
    private final Map<String, JSONObject> mSessions = new HashMap<>();
    private JSONObject mSession;
    private String mNewSid;
    private int mSeq = 1000;
    /** Shop orders that a test registered as paid, with their amounts. */
    private final Map<String, Double> mPaid = new HashMap<>();

    /** A refused request: status 0 with this reason. */
    private static class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final double yue;

        Fail(String info) {
            this(info, 0);
        }

        Fail(String info, double yue) {
            super(info);
            this.yue = yue;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 18080);
        System.out.println("o2o server stand-in at " + start(port).mBase + "/mapi/index.php");
    }

    /** Starts a server with fresh data on 127.0.0.1; port 0 takes a free port. */
    public static O2oServer start(int port) throws IOException {
        return new O2oServer(port);
    }

    private O2oServer(int port) throws IOException {
        InputStream in = O2oServer.class.getResourceAsStream("o2o-data.json");
        if (in == null) {
            in = new FileInputStream("stubs/server/com/raltedex/server/o2o-data.json");
        }
        try (InputStream data = in) {
            mDb = JSON.parseObject(new String(data.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
        mDb.put("recharged", new JSONArray());
        for (Object o : mDb.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            for (String k : new String[] {"orders", "log", "invites", "bounty"}) {
                u.putIfAbsent(k, new JSONArray());
            }
            u.putIfAbsent("cards", new JSONObject());
            u.putIfAbsent("god", JSON.parseObject("{'money':0,'interest':'0.00','interest_all':'0.00'}"));
            u.getJSONObject("god").putIfAbsent("log", new JSONArray());
        }
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mBase = "http://127.0.0.1:" + mHttp.getAddress().getPort();
        mHttp.createContext("/mapi/index.php", this::api);
        mHttp.createContext("/images/", this::image);
        mHttp.start();
    }

    public int getPort() {
        return mHttp.getAddress().getPort();
    }

    /** Registers a shop order as paid, so that its top-up is credited once; only tests call this. */
    public synchronized void paid(String order, double money) {
        mPaid.put(order, money);
    }

    public void stop() {
        mHttp.stop(0);
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void api(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String key = p.getOrDefault("ctl", "") + "/" + p.getOrDefault("act", "");
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        mSession = cookie == null ? null : mSessions.get(cookie.replaceAll(".*sid=([^;]*).*", "$1"));
        mNewSid = null;
        JSONObject r;
        try {
            r = answer(key, p);
        } catch (RuntimeException e) {
            r = answer(0, "服务器错误: " + e);
        } catch (Fail f) {
            r = answer(0, f.getMessage());
            if (key.equals("user/user_log")) {
                r.put("list", new JSONArray());
            } else if (key.equals("recharge/recharge")) {
                r.put("code", "0");
                r.put("data", f.getMessage());
            } else if (key.equals("transferrecord/ekatong")) {
                r.put("yue", f.yue);
            }
        }
        if (mNewSid != null) {
            ex.getResponseHeaders().set("Set-Cookie", "sid=" + mNewSid + "; Path=/");
        }
        String json = JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect);
        send(ex, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.endsWith(".png")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        send(ex, "image/png", png(path.substring(path.lastIndexOf('/') + 1)));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A 32x32 PNG of one colour, taken from the name, built by hand. */
    static byte[] png(String name) throws IOException {
        int w = 32;
        int c = name.hashCode() * 0x9E3779B1 | 0x303030;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int i = 0; i < raw.length; i += 3) {
            if (i % (1 + w * 3) == 0) {
                i++;
            }
            raw[i] = (byte) (c >> 16);
            raw[i + 1] = (byte) (c >> 8);
            raw[i + 2] = (byte) c;
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- dispatch

    private JSONObject answer(String key, Map<String, String> p) throws Fail {
        switch (key) {
            case "index/":
                return index();
            case "tuan/":
            case "goods/":
            case "scores/":
                return items(key.substring(0, key.length() - 1), p);
            case "deal/":
                return deal(p);
            case "store/":
                return answer(1, "").fluentPut("store", store(find("stores", need(p, "data_id"), "商家不存在")));
            case "user/login":
                return login(p);
            case "user/my_invite_code":
                return answer(1, "").fluentPut("data", user(p).getString("invite_code"));
            case "user/user_log":
                return answer(1, "").fluentPut("list", user(p).getJSONArray("log"));
            case "card/index":
                return cardIndex(p);
            case "card/get_rule":
                return rules(p);
            case "card/open_card":
                return openCard(p);
            case "card/open_card_done":
                return openCardDone(p);
            case "card/my_order_list":
                return orders(p);
            case "bill/get_invite_user_list":
            case "bill/get_invite_reward_list":
                return invites(p, key.endsWith("reward_list"));
            case "bill/bounty":
                String week = String.valueOf(java.time.LocalDate.now().getDayOfWeek().getValue());
                return answer(1, "").fluentPut("week", week)
                        .fluentPut("data", user(p).getJSONArray("bounty"));
            case "bill/money_god_list":
                return godList(p);
            case "bill/money_god_into":
            case "bill/money_god_out":
                return god(p, key.endsWith("into"));
            case "recharge/money_list":
                return moneyList(p);
            case "recharge/recharge":
                return recharge(p);
            case "transferrecord/transfer":
            case "transferrecord/transferpwd":
                return transfer(p, key.endsWith("pwd"));
            case "transferrecord/ekatong":
                return ekatong(p);
            default:
                throw new Fail("未知接口: " + key);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject answer(int status, String info) {
        return new JSONObject(true).fluentPut("status", status).fluentPut("info", info);
    }

    private static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
    }

    private static String need(Map<String, String> p, String k) throws Fail {
        String v = str(p, k);
        if (v == null) {
            throw new Fail("缺少参数 " + k);
        }
        return v;
    }

    private static int num(Map<String, String> p, String k) {
        try {
            return (int) Double.parseDouble(str(p, k));
        } catch (Exception e) {
            return 0;
        }
    }

    /** A positive amount from field k, else a refusal with the given reason. */
    private static double money(Map<String, String> p, String k, String reason) throws Fail {
        try {
            double m = Double.parseDouble(str(p, k));
            if (m > 0 && m < 1e9) {
                return Math.round(m * 100) / 100.0;
            }
        } catch (Exception ignored) {
        }
        throw new Fail(reason);
    }

    private static String fmt(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    /** Strips the brackets out of user text, since the app cuts arrays out of some answers by hand. */
    private static String clean(String s) {
        return s == null ? "" : s.replace('[', '【').replace(']', '】');
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String img(String name) {
        return mBase + "/images/" + name + ".png";
    }

    /** The entry of the list with that id, else a refusal with the given reason. */
    private JSONObject find(String list, Object id, String missing) throws Fail {
        for (Object o : mDb.getJSONArray(list)) {
            if (id != null && String.valueOf(((JSONObject) o).get("id")).equals(String.valueOf(id))) {
                return (JSONObject) o;
            }
        }
        throw new Fail(missing);
    }

    private JSONObject byMobile(String mobile) {
        for (Object o : mDb.getJSONArray("users")) {
            if (((JSONObject) o).getString("mobile").equals(mobile)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The user that putUser sends (checked), else the session's user; null when neither. */
    private JSONObject optUser(Map<String, String> p) throws Fail {
        String mobile = str(p, "user_mobile");
        if (mobile == null) {
            return mSession;
        }
        JSONObject u = byMobile(mobile);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        if (!u.getString("pwd").equals(str(p, "user_pwd"))) {
            throw new Fail("登录密码错误");
        }
        String id = str(p, "member_id");
        if (id != null && !id.equals(u.getString("id"))) {
            throw new Fail("会员编号与用户不符");
        }
        if (u != mSession) {
            mNewSid = Integer.toHexString(++mSeq) + Long.toHexString(System.nanoTime());
            mSessions.put(mNewSid, u);
        }
        return mSession = u;
    }

    private JSONObject user(Map<String, String> p) throws Fail {
        JSONObject u = optUser(p);
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    private void checkPayPwd(JSONObject u, Map<String, String> p) throws Fail {
        String pwd = str(p, "paypassword");
        if (pwd == null) {
            throw new Fail("请输入支付密码", u.getDoubleValue("balance"));
        }
        if (!pwd.equals(u.getString("pay_pwd"))) {
            throw new Fail("支付密码错误", u.getDoubleValue("balance"));
        }
    }

    /** Moves the balance by m and logs it, newest last. */
    private void book(JSONObject u, double m, String type, String info, String shop) {
        u.put("balance", Math.round((u.getDoubleValue("balance") + m) * 100) / 100.0);
        u.getJSONArray("log").add(new JSONObject(true).fluentPut("type", type).fluentPut("log_info", clean(info))
                .fluentPut("money", m).fluentPut("log_time", System.currentTimeMillis() / 1000)
                .fluentPut("shop_name", clean(shop)));
    }

    private static JSONObject page(JSONObject r, String key, List<?> all, int page) {
        int total = all.size();
        page = Math.max(1, page);
        r.put("page", new JSONObject(true).fluentPut("page", page)
                .fluentPut("page_total", (total + PAGE_SIZE - 1) / PAGE_SIZE).fluentPut("data_total", total));
        r.put(key, new JSONArray(new ArrayList<Object>(
                all.subList(Math.min(total, (page - 1) * PAGE_SIZE), Math.min(total, page * PAGE_SIZE)))));
        return r;
    }

    // ---------------------------------------------------------------- home, goods and deals

    private JSONObject index() {
        JSONArray advs = new JSONArray();
        for (Object name : mDb.getJSONArray("advs")) {
            advs.add(new JSONObject().fluentPut("img", img((String) name)));
        }
        JSONArray indexs = new JSONArray();
        JSONArray entries = mDb.getJSONArray("indexs");
        for (int i = 0; i < entries.size(); i++) {
            JSONObject e = entries.getJSONObject(i);
            JSONObject data = new JSONObject(true);
            for (String k : new String[] {"cate_id", "tid", "qid", "bid"}) {
                data.put(k, e.getIntValue(k));
            }
            indexs.add(new JSONObject(true).fluentPut("name", e.getString("name"))
                    .fluentPut("type", e.getIntValue("type")).fluentPut("img", img("index" + i))
                    .fluentPut("data", data));
        }
        return answer(1, "").fluentPut("advs", advs).fluentPut("indexs", indexs);
    }

    private static JSONObject cate(int id, int cateId, String name) {
        return new JSONObject(true).fluentPut("id", id).fluentPut("cate_id", cateId).fluentPut("name", name)
                .fluentPut("logo_default", "./images/cate" + id + ".png")
                .fluentPut("logo_touch", "./images/cate" + id + "_on.png");
    }

    /** The category groups: "全部分类" first, then each category, its own entry leading its subs. */
    private JSONArray cates() {
        JSONArray list = new JSONArray();
        JSONArray all = new JSONArray();
        all.add(cate(0, 0, "全部分类"));
        list.add(cate(0, 0, "全部分类").fluentPut("bcate_type", all));
        for (Object o : mDb.getJSONArray("cates")) {
            JSONObject c = (JSONObject) o;
            int id = c.getIntValue("id");
            JSONArray types = new JSONArray();
            types.add(cate(id, id, c.getString("name")));
            JSONArray subs = c.getJSONArray("subs");
            for (int i = 0; i < subs.size(); i++) {
                types.add(cate(id * 100 + i + 1, id, subs.getString(i)));
            }
            list.add(cate(id, id, c.getString("name")).fluentPut("bcate_type", types));
        }
        return list;
    }

    private JSONObject goods(JSONObject g, boolean scores) throws Fail {
        double distance = 0;
        for (Object s : g.getJSONArray("stores")) {
            double d = find("stores", s, "商家不存在").getDoubleValue("distance");
            distance = distance == 0 ? d : Math.min(distance, d);
        }
        return new JSONObject(true).fluentPut("id", g.get("id")).fluentPut("name", g.getString("name"))
                .fluentPut("icon", img("goods" + g.get("id")))
                .fluentPut("current_price_format",
                        scores ? g.get("price") + "积分" : "￥" + fmt(g.getDoubleValue("price")))
                .fluentPut("origin_price_format", fmt(g.getDoubleValue("origin")))
                .fluentPut("buy_count", g.getIntValue("buy")).fluentPut("distance", distance);
    }

    /** tuan, goods and scores: filtered by cate_id (a category or sub), tid, bid and keyword, paged. */
    private JSONObject items(String kind, Map<String, String> p) throws Fail {
        int cate = num(p, "cate_id");
        int tid = num(p, "tid");
        int bid = num(p, "bid");
        String keyword = str(p, "keyword");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : mDb.getJSONArray(kind)) {
            JSONObject g = (JSONObject) o;
            int sub = g.getIntValue("cate");
            if ((cate > 0 && cate != sub && cate != sub / 100) || (tid > 0 && tid != sub)
                    || (bid > 0 && !g.getJSONArray("stores").contains(bid))
                    || (keyword != null && !g.getString("name").contains(keyword))) {
                continue;
            }
            found.add(goods(g, kind.equals("scores")));
        }
        return page(answer(1, ""), "item", found, num(p, "page"))
                .fluentPut("bcate_list", cates()).fluentPut("cate_id", cate);
    }

    private JSONObject deal(Map<String, String> p) throws Fail {
        String id = need(p, "data_id");
        for (String kind : new String[] {"tuan", "goods", "scores"}) {
            for (Object o : mDb.getJSONArray(kind)) {
                JSONObject g = (JSONObject) o;
                if (g.getString("id").equals(id)) {
                    JSONArray stores = new JSONArray();
                    for (Object s : g.getJSONArray("stores")) {
                        stores.add(store(find("stores", s, "商家不存在")));
                    }
                    JSONObject deal = goods(g, kind.equals("scores")).fluentPut("store_list", stores);
                    return answer(1, "").fluentPut("deal", deal);
                }
            }
        }
        throw new Fail("商品不存在");
    }

    private JSONObject store(JSONObject s) {
        JSONObject r = new JSONObject(true);
        r.putAll(s);
        return r.fluentPut("preview", img("store" + s.get("id")));
    }

    // ---------------------------------------------------------------- login and cards

    private JSONObject login(Map<String, String> p) throws Fail {
        need(p, "user_mobile");
        need(p, "user_pwd");
        JSONObject u = user(p);
        return answer(1, "登录成功").fluentPut("user", new JSONObject(true).fluentPut("id", u.getIntValue("id"))
                .fluentPut("user_name", u.getString("name")).fluentPut("user_mobile", u.getString("mobile")));
    }

    private JSONObject card(Map<String, String> p) throws Fail {
        return find("cards", str(p, "card_id"), "会员卡不存在");
    }

    private static JSONArray rule(JSONObject card, String ruleId) throws Fail {
        JSONArray rules = card.getJSONArray("rules");
        for (int i = 0; i < rules.size(); i++) {
            if (String.valueOf(card.getIntValue("id") * 10 + i + 1).equals(ruleId)) {
                return rules.getJSONArray(i);
            }
        }
        throw new Fail(ruleId == null ? "请选择充值金额" : "充值规则不存在");
    }

    private JSONObject cardIndex(Map<String, String> p) throws Fail {
        int cate = num(p, "shop_cate_id");
        for (Object o : mDb.getJSONArray("cards")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("cate") == cate) {
                JSONObject r = answer(1, "").fluentPut("data", new JSONObject().fluentPut("id", c.getIntValue("id")));
                JSONObject u = optUser(p);
                if (u != null) {
                    r.put("user", new JSONObject(true).fluentPut("user_balance",
                            fmt(u.getJSONObject("cards").getDoubleValue(c.getString("id"))))
                            .fluentPut("user_name", u.getString("name")));
                }
                return r;
            }
        }
        throw new Fail("该分类暂无会员卡");
    }

    /** The card's top-up rules, as the only array of the answer (the app cuts it out by hand). */
    private JSONObject rules(Map<String, String> p) throws Fail {
        JSONObject card = card(p);
        JSONArray rules = card.getJSONArray("rules");
        JSONArray list = new JSONArray();
        for (int i = 0; i < rules.size(); i++) {
            JSONArray rule = rules.getJSONArray(i);
            list.add(new JSONObject(true).fluentPut("id", String.valueOf(card.getIntValue("id") * 10 + i + 1))
                    .fluentPut("card_id", card.getIntValue("id")).fluentPut("pay_money", fmt(rule.getDoubleValue(0)))
                    .fluentPut("had_money", fmt(rule.getDoubleValue(1)))
                    .fluentPut("con_status", "1").fluentPut("c_time", card.getString("time")));
        }
        return answer(1, "").fluentPut("list", list);
    }

    private JSONObject openCard(Map<String, String> p) throws Fail {
        rule(card(p), str(p, "rule_id"));
        JSONArray list = new JSONArray();
        for (Object o : mDb.getJSONArray("payments")) {
            JSONObject pay = (JSONObject) o;
            list.add(new JSONObject(true).fluentPut("id", pay.getIntValue("id"))
                    .fluentPut("name", pay.getString("name")).fluentPut("logo", img("pay" + pay.get("id"))));
        }
        return answer(1, "").fluentPut("payment_list", list);
    }

    /** Records an unpaid order and gives the payment's parameters. */
    private JSONObject openCardDone(Map<String, String> p) throws Fail {
        JSONObject card = card(p);
        JSONArray rule = rule(card, str(p, "rule_id"));
        JSONObject pay = find("payments", str(p, "payment_id"), "请选择支付方式");
        JSONObject u = user(p);
        String sn = now("yyyyMMddHHmmss") + (++mSeq);
        String total = fmt(rule.getDoubleValue(0));
        u.getJSONArray("orders").add(new JSONObject(true).fluentPut("card_id", card.getIntValue("id"))
                .fluentPut("order_sn", sn).fluentPut("pay_money", total)
                .fluentPut("had_money", fmt(rule.getDoubleValue(1)))
                .fluentPut("payment", pay.getString("name")).fluentPut("pay_status", "未支付")
                .fluentPut("create_time", now("yyyy-MM-dd HH:mm")));
        String className = pay.getString("class_name");
        JSONObject code = new JSONObject(true).fluentPut("class_name", className);
        if (className.equals("WxApp")) {
            String nonce = md5(sn).substring(0, 16);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            code.put("wxapp", new JSONObject(true).fluentPut("appid", pay.getString("appid"))
                    .fluentPut("partnerid", pay.getString("partnerid")).fluentPut("prepayid", "wx" + sn)
                    .fluentPut("noncestr", nonce).fluentPut("timestamp", time).fluentPut("packagevalue", "Sign=WXPay")
                    .fluentPut("sign", md5(pay.getString("appid") + sn + nonce + time).toUpperCase()));
        } else if (className.equals("Upacpapp")) {
            code.put("upacpapp", new JSONObject().fluentPut("tn", sn));
        } else {
            String spec = "out_trade_no=" + sn + "&subject=" + card.getString("name") + "充值&total_fee=" + total;
            code.put("malipay", new JSONObject(true).fluentPut("order_spec", spec).fluentPut("sign", md5(spec))
                    .fluentPut("sign_type", "MD5"));
        }
        return answer(1, "订单已生成").fluentPut("payment_code", code);
    }

    private JSONObject orders(Map<String, String> p) throws Fail {
        int card = card(p).getIntValue("id");
        List<Object> list = new ArrayList<>();
        for (Object o : user(p).getJSONArray("orders")) {
            if (((JSONObject) o).getIntValue("card_id") == card) {
                list.add(0, o);
            }
        }
        return page(answer(1, ""), "list", list, num(p, "page"));
    }

    // ---------------------------------------------------------------- bills

    private JSONObject invites(Map<String, String> p, boolean rewards) throws Fail {
        List<Object> list = new ArrayList<>();
        double sum = 0;
        for (Object o : user(p).getJSONArray("invites")) {
            JSONObject i = (JSONObject) o;
            double m = i.getDoubleValue("money");
            if (!rewards) {
                list.add(new JSONObject(true).fluentPut("user_name", i.get("user_name"))
                        .fluentPut("create_time", i.get("create_time")));
            } else if (m > 0) {
                sum += m;
                list.add(i);
            }
        }
        JSONObject r = page(answer(1, ""), "list", list, num(p, "page"));
        return rewards ? r.fluentPut("all_money", fmt(sum)) : r;
    }

    private JSONObject godList(Map<String, String> p) throws Fail {
        JSONObject god = user(p).getJSONObject("god");
        return answer(1, "").fluentPut("interest", god.getString("interest"))
                .fluentPut("interest_all", god.getString("interest_all")).fluentPut("data", god.getJSONArray("log"));
    }

    /** Moves money between the balance and the god balance. */
    private JSONObject god(Map<String, String> p, boolean into) throws Fail {
        JSONObject u = user(p);
        JSONObject god = u.getJSONObject("god");
        double m = money(p, "money", "请输入正确的金额");
        if (into && u.getDoubleValue("balance") < m) {
            throw new Fail("余额不足");
        }
        if (!into && god.getDoubleValue("money") < m) {
            throw new Fail("财神爷余额不足");
        }
        god.put("money", Math.round((god.getDoubleValue("money") + (into ? m : -m)) * 100) / 100.0);
        String type = into ? "转入" : "转出";
        god.getJSONArray("log").add(0, new JSONObject(true).fluentPut("type", type).fluentPut("money", fmt(m))
                .fluentPut("create_time", now("yyyy-MM-dd HH:mm")));
        book(u, into ? -m : m, "财神爷", type + "财神爷", "财神爷");
        return answer(1, type + "成功，财神爷余额" + fmt(god.getDoubleValue("money")) + "元");
    }

    private JSONObject moneyList(Map<String, String> p) throws Fail {
        user(p);
        JSONArray actual = new JSONArray();
        JSONArray discount = new JSONArray();
        JSONArray url = new JSONArray();
        for (Object o : mDb.getJSONArray("recharge")) {
            JSONArray slot = (JSONArray) o;
            actual.add(slot.getString(0));
            discount.add(slot.getString(1));
            url.add(img("recharge" + slot.getString(0)));
        }
        return answer(1, "").fluentPut("actual", actual).fluentPut("discount", discount).fluentPut("url", url);
    }

    /** Tops up the balance once per paid order id; every other order answers unpaid. */
    private JSONObject recharge(Map<String, String> p) throws Fail {
        JSONObject u = user(p);
        String order = clean(need(p, "order_id"));
        double m = money(p, "money", "请输入正确的金额");
        JSONArray done = mDb.getJSONArray("recharged");
        if (done.contains(order)) {
            throw new Fail("该订单已充值");
        }
        if (!mPaid.containsKey(order)) {
            throw new Fail("订单未支付");
        }
        if (mPaid.get(order) != m) {
            throw new Fail("充值金额与订单不符");
        }
        done.add(order);
        book(u, m, "充值", "充值订单" + order, "");
        String info = "充值成功，余额" + fmt(u.getDoubleValue("balance")) + "元";
        return answer(1, info).fluentPut("code", "1").fluentPut("data", info);
    }

    // ---------------------------------------------------------------- transfers and e-card

    /** transfer checks the two users; transferpwd also moves the money when the pay password is right. */
    private JSONObject transfer(Map<String, String> p, boolean pay) throws Fail {
        JSONObject u = user(p);
        JSONObject from = byMobile(need(p, "transfer_id"));
        JSONObject to = byMobile(need(p, "accepter_id"));
        if (from == null || to == null) {
            throw new Fail((from == null ? "付款" : "收款") + "用户不存在");
        }
        if (from == to) {
            throw new Fail("不能转账给自己");
        }
        if (u != from && u != to) {
            throw new Fail("只能转出或收取自己的款项");
        }
        if (!pay) {
            return answer(1, "请输入支付密码");
        }
        double m = money(p, "transfermacbc", "请输入正确的转账金额");
        checkPayPwd(from, p);
        if (from.getDoubleValue("balance") < m) {
            throw new Fail("余额不足");
        }
        String word = str(p, "leaveword");
        word = word == null ? "" : "：" + word;
        book(from, -m, "转账", "转账给" + to.getString("name") + word, to.getString("name"));
        book(to, m, "收款", "收到" + from.getString("name") + "的转账" + word, from.getString("name"));
        return answer(1, "转账成功，向" + to.getString("name") + "转账" + fmt(m) + "元");
    }

    /** Pays a store from the balance. */
    private JSONObject ekatong(Map<String, String> p) throws Fail {
        JSONObject u = user(p);
        double balance = u.getDoubleValue("balance");
        String phone = str(p, "phone");
        if (phone != null && !phone.equals(u.getString("mobile"))) {
            throw new Fail("手机号与登录用户不符", balance);
        }
        JSONObject store;
        double m;
        try {
            store = find("stores", str(p, "store_id"), "商家不存在");
            m = money(p, "money", "请输入正确的金额");
        } catch (Fail f) {
            throw new Fail(f.getMessage(), balance);
        }
        checkPayPwd(u, p);
        if (balance < m) {
            throw new Fail("余额不足，请先充值", balance);
        }
        String word = str(p, "leaveword");
        book(u, -m, "消费", "电子卡支付" + (word == null ? "" : "：" + word), store.getString("name"));
        return answer(1, "支付成功，向" + store.getString("name") + "支付" + fmt(m) + "元")
                .fluentPut("yue", u.getDoubleValue("balance"));
    }
}
