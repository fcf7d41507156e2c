// Stand-in for the app's backend server (another outside program, not available here): answers every
// "user/..." path the app calls from in-memory state, for runs (main) and tests (start, in-process).
// The SMS gateway (codes are printed), WeChat sign-in and WeChat pay are plain stand-ins. Nothing here
// marks an order paid: membership and invite rewards are derived from orders whose paidAt a test sets.

package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

public class AppServer {
    /** 邀请奖励：被邀请人每笔已支付订单的金额按此比例计入邀请人 */
    public static final double INVITE_RATE = 0.2;
    /** 会员档位 (周/月/季/年)：memberType, rightName, price, originalPrice, 天数 */
    static final Object[][] TIERS = {
            {"1", "周会员", 9.9, 19.9, 7}, {"2", "月度会员", 29.9, 59.9, 30},
            {"3", "季度会员", 79.9, 159.9, 90}, {"4", "年度会员", 199.0, 399.0, 365}};
    /** 协议/说明 type 0-7：标题, HTML 内容 */
    static final String[][] PROTOCOLS = {
            {"用户协议", "<p>欢迎使用提词器。注册或登录即表示您同意本协议。</p>"},
            {"风险声明", "<p>请勿在驾驶等场景中使用提词功能。</p>"},
            {"关于我们", "<p>提词器：手机上的提词、拍摄提词与悬浮提词工具。</p>"},
            {"帮助中心", "<p>首页新建台词后，点击台词下方按钮即可提词。</p>"},
            {"隐私协议", "<p>我们仅收集登录与会员服务所需的手机号和微信资料。</p>"},
            {"赚佣攻略", "<p>分享您的邀请码，好友开通会员后您可获得奖励。</p>"},
            {"使用教程", "<p>1. 新建台词 2. 选择提词方式 3. 开始录制</p>"},
            {"奖励规则", "<p>好友每次开通会员，您获得订单金额 20% 的奖励，可提现。</p>"}};
    /** 需要登录的接口 (其余为登录前可调的 message-login, binding/save, weixin/noauth, ts-protocol) */
    static final Set<String> ACCOUNT_ROUTES = new HashSet<>(Arrays.asList("GET ums-member/info",
            "POST words-content/selectList", "POST words-content/selectWords", "POST words-content/saveWord",
            "POST words-content/updateDetail", "POST words-content/deleteDetail", "POST ma-carousel/list",
            "POST ma-video/selectList", "POST jg-member/selectDetail", "POST ma-order/saveOrder", "GET weixin/wxPay",
            "GET ma-user/selectUser", "POST invite-sign/secondInvite", "POST api-history/selectHistory",
            "GET total-reward/selectTotal", "POST total-reward/reduceTotalAmt", "POST cash-out/listByAccountId"));
    static final String PAY_APPID = "wx0000000000000000";
    static final String NO_LOGIN = "登录已失效，请重新登录";

    public static class Account {
        public int id, gender;
        public String phone, nickname = "", icon = "", wxOpenId, wxUnionId, inviteCode;
        public Account inviter;   // 填写的邀请码所属账号
        public Date invitedAt;
    }

    public static class Script {
        public int id, accountId;
        public String title, content;
        public Date createTime = new Date();
    }

    public static class Order {
        public String orderNo, memberType;
        public int accountId, days;
        public double price;
        public Date createTime = new Date();
        public Date paidAt;       // null = unpaid; only a test sets it
    }

    public static class Withdrawal {
        public int accountId, type;   // type 0 微信 / 1 支付宝
        public double amt;
        public String nickName, phone, zfbId, realName, arrival = "0";   // "0" 审批中, "1" 已到账
        public Date createTime = new Date();
    }

    public final Map<String, String> smsCodes = new HashMap<>();       // phone -> code sent, until used
    public final Set<String> checkedPhones = new HashSet<>();         // new phones that passed checkCode
    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Account> tokens = new HashMap<>();
    public final List<Script> scripts = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    private int nextAccount = 10001, nextScript = 1, nextOrder = 1;
    private final Random random = new Random();
    private HttpServer http;
    private boolean unwrapped;   // this answer is data only (wxPay)

    /** A refusal: answered as {"code":code,"msg":msg}; code -1 = HTTP 404 */
    static class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    public static AppServer start(int port) {
        AppServer s = new AppServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 6001);
        System.out.println("AppServer listening on " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        synchronized (this) {
            try {
                unwrapped = false;
                Object r = route(ex);
                out = unwrapped ? JSON.toJSONString(r) : answer(200, "操作成功", r);
            } catch (Refuse r) {
                status = r.code == -1 ? 404 : 200;
                out = answer(r.code, r.getMessage(), null);
            } catch (RuntimeException e) {
                System.err.println("AppServer: " + ex.getRequestURI() + ": " + e);
                out = answer(500, "请求参数错误", null);
            }
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return JSON.toJSONString(m, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
    }

    /** Returns the answer's data (answered alone when unwrapped is set) */
    private Object route(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath();
        if (!raw.startsWith("/user/")) throw new Refuse(-1, "not found");
        String[] p = raw.substring(6).split("/", -1);
        for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(p[i], "UTF-8");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject b = body.isBlank() ? new JSONObject() : JSON.parseObject(body);
        String token = ex.getRequestHeaders().getFirst("Authorization");
        boolean noauth = p[0].equals("weixin") && p.length == 3 && p[2].equals("noauth");
        String key = ex.getRequestMethod() + " " + p[0] + "/" + (noauth ? "noauth" : p.length > 1 ? p[1] : "");
        switch (key) {   // 无需登录的接口
            case "POST message-login/sendMessage": {
                need(p, 3);
                if (!p[2].matches("\\d{11}")) throw new Refuse(500, "手机号格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(p[2], code);
                System.out.println("[SMS] " + p[2] + " 验证码: " + code);
                return null;
            }
            case "POST message-login/checkCode": {
                need(p, 4);
                if (!p[3].equals(smsCodes.get(p[2]))) throw new Refuse(500, "验证码错误");
                smsCodes.remove(p[2]);
                Account a = byPhone(p[2]);
                if (a == null) {
                    checkedPhones.add(p[2]);
                    return obj("style", true);
                }
                refuseWeChatOfOther(a, b);   // 微信登录后绑定已注册的手机号
                takeWeChat(a, b);
                return obj("style", false, "sign", newToken(a), "accountId", "" + a.id);
            }
            case "POST binding/save": {
                need(p, 2);
                String phone = b.getString("phone");
                if (!checkedPhones.remove(phone)) throw new Refuse(500, "请先验证手机号");
                Account a = byPhone(phone);
                refuseWeChatOfOther(a, b);
                if (a == null) {
                    a = newAccount(phone);
                    a.gender = b.getIntValue("gender");
                }
                takeWeChat(a, b);
                return obj("sign", newToken(a), "accountId", "" + a.id);
            }
            case "GET weixin/noauth": {   // 微信登录替身：code 即微信用户名
                if (p[1].isEmpty()) throw new Refuse(500, "微信授权失败");
                Account a = byOpenId("wx-open-" + p[1]);
                if (a != null) return obj("flag", false, "token", newToken(a), "accountId", "" + a.id);
                return obj("flag", true, "wxOpenId", "wx-open-" + p[1], "wxUnionId", "wx-union-" + p[1],
                        "nickName", p[1], "icon", "", "gender", 0);
            }
            case "GET ts-protocol/info": {
                need(p, 3);
                int type = Integer.parseInt(p[2]);
                if (type < 0 || type >= PROTOCOLS.length) throw new Refuse(500, "协议不存在");
                return obj("title", PROTOCOLS[type][0], "content", PROTOCOLS[type][1]);
            }
        }
        if (!ACCOUNT_ROUTES.contains(key)) throw new Refuse(-1, "not found");
        Account a = token == null ? null : tokens.get(token);
        if (a == null) throw new Refuse(401, NO_LOGIN);
        switch (key) {   // 需要登录的接口
            case "GET ums-member/info":
                need(p, 2);
                return obj("id", a.id, "nickname", a.nickname, "icon", a.icon);
            case "POST words-content/selectList":
                need(p, 3);
                own(a, p[2]);
                return scriptsOf(a, "");
            case "POST words-content/selectWords":
                need(p, 4);
                own(a, p[3]);
                return scriptsOf(a, p[2]);
            case "POST words-content/saveWord": {
                own(a, b.getString("accountId"));
                Script s = new Script();
                s.id = nextScript++;
                s.accountId = a.id;
                setText(s, b);
                scripts.add(s);
                return null;
            }
            case "POST words-content/updateDetail":
                setText(script(a, b.getIntValue("id")), b);
                return null;
            case "POST words-content/deleteDetail":
                need(p, 3);
                scripts.remove(script(a, Integer.parseInt(p[2])));
                return null;
            case "POST ma-carousel/list":
                return Arrays.asList(
                        obj("mapUrl", "https://example.com/banner/1.png", "url", "https://example.com/", "type", 0),
                        obj("mapUrl", "https://example.com/banner/2.png", "url", "", "type", 1));
            case "POST ma-video/selectList":
                return Arrays.asList(obj("videoUrl", "https://example.com/video/1.mp4"),
                        obj("videoUrl", "https://example.com/video/2.mp4"), obj("videoUrl", "https://example.com/video/3.mp4"));
            case "POST jg-member/selectDetail":
                return Arrays.stream(TIERS).map(t -> obj("memberType", t[0], "rightName", t[1], "price", t[2],
                        "originalPrice", t[3])).collect(Collectors.toList());
            case "POST ma-order/saveOrder": {
                own(a, b.getString("accountId"));
                Object[] tier = Arrays.stream(TIERS).filter(t -> t[0].equals(b.getString("memberType"))).findFirst()
                        .orElseThrow(() -> new Refuse(500, "会员类型不存在"));
                if (Math.abs(b.getDoubleValue("money") - (double) tier[2]) > 0.001) throw new Refuse(500, "订单金额不正确");
                Order o = new Order();
                o.orderNo = String.format("%1$tY%1$tm%1$td%1$tH%1$tM%1$tS%2$04d", o.createTime, nextOrder++);
                o.accountId = a.id;
                o.memberType = (String) tier[0];
                o.price = (double) tier[2];
                o.days = (int) tier[4];
                orders.put(o.orderNo, o);
                return o.orderNo;
            }
            case "GET weixin/wxPay": {   // 微信支付替身：只给出调起支付的参数，从不标记已支付
                need(p, 3);
                Order o = orders.get(p[2]);
                if (o == null || o.accountId != a.id) throw new Refuse(500, "订单不存在");
                if (o.paidAt != null) throw new Refuse(500, "订单已支付");
                JSONObject pay = obj("appid", PAY_APPID, "partnerid", "1900000109", "prepayid", "wx" + o.orderNo,
                        "noncestr", Long.toHexString(random.nextLong()), "timestamp", "" + System.currentTimeMillis() / 1000);
                // For a real WeChat Pay client, sign is an MD5 or HMAC-SHA256 digest over the
                // sorted parameters plus the merchant key. Here it is only the upper-case hex of
                // the JSON text's String.hashCode.
                pay.put("sign", String.format("%08X", pay.toJSONString().hashCode()));
                unwrapped = true;
                return pay;
            }
            case "GET ma-user/selectUser": {
                need(p, 3);
                own(a, p[2]);
                List<Order> paid = paidOrders(a);
                if (paid.isEmpty()) return null;
                Calendar end = Calendar.getInstance();
                end.setTime(paid.get(0).paidAt);
                end.add(Calendar.DAY_OF_MONTH, paid.stream().mapToInt(o -> o.days).sum());
                return obj("endTime", fmt(end.getTime()), "inviteCode", a.inviteCode,
                        "memberType", paid.get(paid.size() - 1).memberType);
            }
            case "POST invite-sign/secondInvite": {
                own(a, b.getString("accountId"));
                Account inviter = accounts.values().stream().filter(x -> x.inviteCode.equals(b.getString("inviteCode")))
                        .findFirst().orElseThrow(() -> new Refuse(500, "邀请码不存在"));
                if (inviter == a) throw new Refuse(500, "不能填写自己的邀请码");
                if (a.inviter != null) throw new Refuse(500, "您已填写过邀请码");
                a.inviter = inviter;
                a.invitedAt = new Date();
                return null;
            }
            case "POST api-history/selectHistory":
                need(p, 3);
                own(a, p[2]);
                return invitees(a).stream().sorted(Comparator.comparing((Account x) -> x.invitedAt).reversed())
                        .map(x -> obj("createTime", fmt(x.invitedAt), "invitedNick", x.nickname.isEmpty() ? "" + x.id : x.nickname,
                                "money", reward(x), "icon", x.icon)).collect(Collectors.toList());
            case "GET total-reward/selectTotal":
                need(p, 3);
                own(a, p[2]);
                return obj("inviteNum", invitees(a).size(), "totalReward", totalReward(a), "withdraw", withdrawable(a));
            case "POST total-reward/reduceTotalAmt": {
                own(a, b.getString("accountId"));
                double amt = b.getDoubleValue("amt");
                if (amt <= 0) throw new Refuse(500, "提现金额不正确");
                if (amt > withdrawable(a) + 1e-9) throw new Refuse(500, "可提现金额不足");
                Withdrawal w = new Withdrawal();
                w.accountId = a.id;
                w.amt = amt;
                w.type = b.getIntValue("type");
                w.nickName = b.getString("nickName");
                w.phone = b.getString("phone");
                w.zfbId = b.getString("zfbId");
                w.realName = b.getString("realName");
                withdrawals.add(w);
                return null;
            }
            case "POST cash-out/listByAccountId": {
                need(p, 3);
                own(a, p[2]);
                List<Object> list = new ArrayList<>();
                for (Withdrawal w : withdrawals) {
                    if (w.accountId == a.id) list.add(0, obj("createTime", fmt(w.createTime), "nickName", w.nickName,
                            "amt", w.amt, "arrival", w.arrival));
                }
                return list;
            }
        }
        throw new IllegalStateException(key);
    }

    private static void need(String[] p, int n) {
        if (p.length != n) throw new Refuse(-1, "not found");
    }

    /** Only the token's own account may be named */
    private static void own(Account a, String accountId) {
        if (!("" + a.id).equals(accountId)) throw new Refuse(403, "无权操作其他账号");
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static String fmt(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    public Account byPhone(String phone) {
        return accounts.values().stream().filter(a -> phone.equals(a.phone)).findFirst().orElse(null);
    }

    public Account byOpenId(String openId) {
        return accounts.values().stream().filter(a -> openId.equals(a.wxOpenId)).findFirst().orElse(null);
    }

    /** A WeChat identity in the body that is already bound to another account is refused */
    private void refuseWeChatOfOther(Account a, JSONObject b) {
        String openId = b.getString("wxOpenId");
        Account other = openId == null || openId.isEmpty() ? null : byOpenId(openId);
        if (other != null && other != a) throw new Refuse(500, "该微信已绑定其他手机号");
    }

    /** The body's WeChat identity, when one is sent, binds to the account; nickname and icon fill only what is empty */
    private static void takeWeChat(Account a, JSONObject b) {
        if (a.nickname.isEmpty() && b.getString("nickname") != null) a.nickname = b.getString("nickname");
        if ((a.icon == null || a.icon.isEmpty()) && b.getString("icon") != null) a.icon = b.getString("icon");
        String openId = b.getString("wxOpenId");
        if (openId != null && !openId.isEmpty()) {
            a.wxOpenId = openId;
            a.wxUnionId = b.getString("wxUnionId");
        }
    }

    private Account newAccount(String phone) {
        Account a = new Account();
        a.id = nextAccount++;
        a.phone = phone;
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
            a.inviteCode = sb.toString();
        } while (accounts.values().stream().anyMatch(x -> x.inviteCode.equals(a.inviteCode)));
        accounts.put(a.id, a);
        return a;
    }

    private String newToken(Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a);
        return t;
    }

    private List<JSONObject> scriptsOf(Account a, String text) {
        List<JSONObject> list = new ArrayList<>();
        for (Script s : scripts) {
            if (s.accountId == a.id && (s.title.contains(text) || s.content.contains(text))) {
                list.add(0, obj("id", s.id, "title", s.title, "content", s.content, "createTime", fmt(s.createTime)));
            }
        }
        return list;
    }

    private Script script(Account a, int id) {
        Script s = scripts.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Refuse(500, "台词不存在"));
        if (s.accountId != a.id) throw new Refuse(403, "无权操作其他账号的台词");
        return s;
    }

    private static void setText(Script s, JSONObject b) {
        String title = b.getString("title"), content = b.getString("content");
        if (title == null || title.isEmpty()) throw new Refuse(500, "标题不能为空");
        if (content == null || content.isEmpty()) throw new Refuse(500, "内容不能为空");
        s.title = title;
        s.content = content;
    }

    /** The account's paid orders, oldest payment first */
    public List<Order> paidOrders(Account a) {
        return orders.values().stream().filter(o -> o.accountId == a.id && o.paidAt != null)
                .sorted(Comparator.comparing((Order o) -> o.paidAt)).collect(Collectors.toList());
    }

    private List<Account> invitees(Account a) {
        return accounts.values().stream().filter(x -> x.inviter == a).collect(Collectors.toList());
    }

    /** What the invitee's paid orders earned the inviter */
    private double reward(Account invitee) {
        return round(paidOrders(invitee).stream().mapToDouble(o -> o.price * INVITE_RATE).sum());
    }

    private double totalReward(Account a) {
        return round(invitees(a).stream().mapToDouble(this::reward).sum());
    }

    private double withdrawable(Account a) {
        return round(totalReward(a) - withdrawals.stream().filter(w -> w.accountId == a.id).mapToDouble(w -> w.amt).sum());
    }
}
