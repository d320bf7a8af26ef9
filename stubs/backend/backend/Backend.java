// Stand-in for the longhbao backend server (not available): an in-memory HTTP server on 127.0.0.1 answering the app's endpoints.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tellevan.mob.longhbao.app.bean.AppCfg;
import com.tellevan.mob.longhbao.app.bean.ApprenticeDetailBean;
import com.tellevan.mob.longhbao.app.bean.ArtInfo;
import com.tellevan.mob.longhbao.app.bean.BindRespBean;
import com.tellevan.mob.longhbao.app.bean.ConnectUsBean;
import com.tellevan.mob.longhbao.app.bean.FristShareReward;
import com.tellevan.mob.longhbao.app.bean.IncomeDetailBean;
import com.tellevan.mob.longhbao.app.bean.IncomeHeadData;
import com.tellevan.mob.longhbao.app.bean.InviteBean;
import com.tellevan.mob.longhbao.app.bean.MyDataBean;
import com.tellevan.mob.longhbao.app.bean.RankingBean;
import com.tellevan.mob.longhbao.app.bean.TiXianData;
import com.tellevan.mob.longhbao.app.bean.TiXianRecordBean;
import com.tellevan.mob.longhbao.app.bean.TiXianRulsBean;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.mvp.model.LoginInfoModel;
import com.tellevan.mob.longhbao.app.mvp.model.MineModel;
import com.tellevan.mob.longhbao.app.mvp.model.MyApprenticeSeri;
import com.tellevan.mob.longhbao.app.mvp.model.SharePkgModel;
import com.tellevan.mob.longhbao.app.mvp.model.SignDataModel;
import com.tellevan.mob.longhbao.app.mvp.model.V2SignInModel;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import fz.build.security.util.AesEncryptionUtil;

/**
 * The app's backend as a small in-memory server. One instance per classloader ({@link #get()}); tests point the app
 * at {@link #url()} and call {@link #reset()} before each test. Money is kept in 分 (cents), shown as "0.00" yuan.
 * <p>
 * Envelopes: {@code /app/renrenkan/*} answer {@code {err_code:"200", return_msg, data}}, errors carry another code;
 * {@code /v1/*}, {@code /v2/*} answer {@code {retCode:"ok"|"fail", retMsg, body}}.
 */
public final class Backend {

    private static final String ALL = "/app/renrenkan/";
    private static final int PAGE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Reward of day 1..7 of a sign-in run. */
    private static final String[] SIGN_REWARDS = {"0.10", "0.20", "0.30", "0.40", "0.50", "0.60", "1.00"};
    private static final String INVITEE_REWARD = "1.00";      // apprentice, on binding a master
    private static final String MASTER_REWARD = "2.00";       // master, per apprentice bound
    private static final String FIRST_SHARE_REWARD = "0.50";  // user, on the first share
    private static final String MASTER_SHARE_REWARD = "1.00"; // master, when the apprentice shares the first time
    private static final String BASKINCOME_MONEY = "0.05";
    /** Share of an apprentice's read income paid to the master (percent). */
    private static final int DEDUCT_PERCENT = 10;
    private static Backend instance;

    /** Server-owned settings tests may change (the allApp part is served as is, plus per-user fields). */
    public static class Config {
        /** App-wide allApp answer: version, notices, announcements, prices... ({@code show_bind_mobile},
         *  {@code new_user_show_money.is_show} and {@code apprentice_url} are set per user). */
        public AllAppModel allApp = new AllAppModel();
        /** When true, {@code show_bind_mobile} is true for every user without a mobile. */
        public boolean bindMobileRequired = false;
        /** When true, withdrawing needs {@link Account#followed} (else error 100208, the follow-account screen). */
        public boolean followRequired = false;
        public String wechatTitle = "龙虎宝服务号";
        public String wechatImg;
        public ConnectUsBean connectUs = new ConnectUsBean();
        /** Withdrawal amounts offered (yuan). */
        public String[] applyAmounts = {"1", "10", "20", "50"};
        /** An amount (yuan) offered only for a user's first withdrawal, null = none: later its option has status false. */
        public String firstOnlyAmount;
        /** Share app package → its WeChat app id (sent encrypted with Service_Key). */
        public Map<String, String> shareApps = new LinkedHashMap<>();
        /** The remote config served raw at {@code GET /config/longhubaocfg.json} (domains default to this server). */
        public AppCfg appCfg = new AppCfg();
    }

    /** A user as the server records it. */
    public static class Account {
        public String uuid, openid, nickname, headimgurl, invite_code;
        public String mobile = "";
        public String master = "";          // uuid of the master, "" = none
        public boolean firstShared;         // first-share reward taken
        public boolean followed;            // follows the official account (done in WeChat)
        public LocalDateTime boundAt;
        public final List<Income> incomes = new ArrayList<>();
        public final List<TiXianRecordBean> applies = new ArrayList<>(); // newest first
        public final TreeSet<LocalDate> signDays = new TreeSet<>();
        long cents;

        public String balance() {
            return yuan(cents);
        }

        private String totalIncome() {
            return yuan(incomes.stream().mapToLong(i -> i.cents).sum());
        }
    }

    /** One income line: kind "read" (read of a shared article) or "other" (rewards). */
    public static class Income {
        public final String kind, title, articleId, from; // from = apprentice uuid when paid for an apprentice
        public final boolean deduct;                          // apprentice's tribute (进贡)
        public final long cents;
        public final LocalDateTime at;

        Income(String kind, String title, long cents, String articleId, String from, boolean deduct, LocalDateTime at) {
            this.kind = kind;
            this.title = title;
            this.cents = cents;
            this.articleId = articleId;
            this.from = from;
            this.deduct = deduct;
            this.at = at;
        }

        public String money() {
            return yuan(cents);
        }
    }

    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this("fail", msg);
        }
    }

    private static class Resp {
        String err_code, return_msg;
        Object data;
    }

    private static class V1Resp {
        String retCode, retMsg;
        Object body;
    }

    private final HttpServer server;
    private final String url;
    private final Gson gson = new Gson();
    private final Random random = new Random();

    private Config config;
    private Map<String, Account> users;            // uuid → account, in creation order
    private Map<String, String> captchas;          // uuid → image captcha text
    private Map<String, String[]> sms;             // mobile → {uuid, code}
    private Map<String, byte[]> files;
    private Map<String, String> lastBodies;        // path → last raw request body
    private Map<String, Long> articleEarnings;     // artID → cents earned by reads
    private List<String[]> articles;               // {artID, title}
    private List<String> uploads;
    private List<JsonObject> loginHistory;
    private LocalDate today;
    private int seq;

    private Backend() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        reset();
    }

    /** The server of this classloader, started on first use. */
    public static synchronized Backend get() {
        if (instance == null) instance = new Backend();
        return instance;
    }

    /** e.g. "http://127.0.0.1:PORT" (no trailing slash). */
    public String url() {
        return url;
    }

    /** Forgets every user, code, file and record, and restores the default config. */
    public synchronized void reset() {
        users = new LinkedHashMap<>();
        captchas = new HashMap<>();
        sms = new HashMap<>();
        files = new HashMap<>();
        lastBodies = new HashMap<>();
        articleEarnings = new HashMap<>();
        uploads = new ArrayList<>();
        loginHistory = new ArrayList<>();
        today = null;
        seq = 0;
        articles = new ArrayList<>();
        String[] titles = {"春节返乡高峰来临，这些出行提示请收好", "冬季养生：三种家常汤做法", "新能源汽车续航实测对比",
                "城市夜跑路线推荐", "手机省电的十个小技巧", "家常红烧肉的正确做法"};
        for (int i = 0; i < titles.length; i++) articles.add(new String[]{String.valueOf(10001 + i), titles[i]});

        config = new Config();
        AllAppModel a = config.allApp;
        a.new_version = "1.0.0";
        a.download_url = url + "/files/longhbao.apk";
        a.content = "修复已知问题";
        a.new_user_show_money = new AllAppModel.NewUserShowMoney();
        a.new_user_show_money.money = FIRST_SHARE_REWARD;
        a.new_user_show_money.picture = url + "/img/new_user.png";
        a.new_notices = new ArrayList<>();
        a.wordsAlert = new ArrayList<>();
        a.activeButton = new AllAppModel.ActiveButton();
        a.is_content = true;
        a.apprentice = new ArrayList<>(Arrays.asList("minelineinvitefriend", "bindFriend"));
        a.is_apprentice = 1;
        a.domain = url;
        a.readPrice = "0.10";
        a.videoPrice = "0.05";
        config.wechatImg = url + "/img/wechat_qr.png";
        config.appCfg.httpDomain = url;
        config.appCfg.h5Domain = url;
        config.shareApps.put("com.tencent.mm", "wx5a1b2c3d4e5f6071");
        ConnectUsBean c = config.connectUs;
        c.datetext = "工作时间";
        c.date = "9:00-18:00";
        c.qqtext = "客服QQ";
        c.qq = "800012345";
        c.swqqtext = "商务合作QQ";
        c.swqq = "800067890";
        c.wxtext = "客服微信";
        c.wx = "longhubao_kf";
    }

    // ---------------------------------------------------------------- test-facing accessors

    public synchronized Config config() {
        return config;
    }

    /** Creates a user as a first WeChat login would (for tests that start logged in). */
    public synchronized Account seedUser(String nickname) {
        return newAccount("seed-openid-" + (seq + 1), nickname);
    }

    public synchronized Account user(String uuid) {
        return uuid == null ? null : users.get(uuid);
    }

    /** The text of the image captcha last issued to this user, or null. */
    public synchronized String captcha(String uuid) {
        return captchas.get(uuid);
    }

    /** The SMS code last "sent" to this phone, or null. */
    public synchronized String smsCode(String mobile) {
        String[] s = sms.get(mobile);
        return s == null ? null : s[1];
    }

    /** A friend read an article the user shared: read income for the user, the tribute share for the master. */
    public synchronized void creditRead(String uuid, String articleId) {
        Account a = users.get(uuid);
        long c = cents(config.allApp.readPrice);
        credit(a, "read", "阅读收入", c, articleId, null, false);
        articleEarnings.merge(articleId, c, Long::sum);
        Account m = users.get(a.master);
        long d = c * DEDUCT_PERCENT / 100;
        if (m != null && d > 0) credit(m, "other", "徒弟进贡", d, null, a.uuid, true);
    }

    /** Any other reward the server pays (activities...). */
    public synchronized void creditOther(String uuid, String title, String money) {
        credit(users.get(uuid), "other", title, cents(money), null, null, false);
    }

    /** Review of a withdrawal (index in {@link Account#applies}, newest first): paid, or refused with a remark and refunded. */
    public synchronized void reviewApply(String uuid, int index, boolean pass, String remark) {
        Account a = users.get(uuid);
        TiXianRecordBean r = a.applies.get(index);
        r.statusNum = pass ? 1 : 2;
        r.status = pass ? "已到账" : "未通过";
        r.remark = pass ? "" : remark;
        if (!pass) a.cents += cents(r.money);
    }

    /** Bytes served at {@code GET /files/<name>}. */
    public synchronized void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    public String fileUrl(String name) {
        return url + "/files/" + name;
    }

    /** Article urls uploaded through /v2/app/article/update/add. */
    public synchronized List<String> uploads() {
        return new ArrayList<>(uploads);
    }

    /** Device infos posted to /v1/app/users/loginHistory (their {@code pars}). */
    public synchronized List<JsonObject> loginHistory() {
        return new ArrayList<>(loginHistory);
    }

    /** The raw body of the last request to {@code path} (e.g. "/app/renrenkan/login"), or null. */
    public synchronized String lastBody(String path) {
        return lastBodies.get(path);
    }

    /** The ids of the server's articles. */
    public synchronized List<String> articleIds() {
        List<String> ids = new ArrayList<>();
        for (String[] a : articles) ids.add(a[0]);
        return ids;
    }

    /** Sets the server's date (null = the real date), e.g. to sign in on the next day. */
    public synchronized void setToday(LocalDate day) {
        today = day;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                lastBodies.put(path, body);
                Object r = route(path, body, query(ex.getRequestURI().getRawQuery()));
                if (r == null) {
                    status = 404;
                    out = new byte[0];
                } else if (r instanceof byte[]) {
                    out = (byte[]) r;
                    type = path.startsWith("/files/") ? "application/octet-stream" : "image/png";
                } else {
                    out = gson.toJson(r).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            out = gson.toJson(err("500", "服务器错误:" + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The answer: an envelope object, bytes (image/file), or null for 404. */
    private Object route(String path, String body, Map<String, String> query) {
        if (path.startsWith("/files/")) return files.get(path.substring("/files/".length()));
        if (path.startsWith("/img/")) return png(8, 8, new byte[64]);
        if (path.equals("/config/longhubaocfg.json")) return config.appCfg;
        if (path.startsWith("/v1/") || path.startsWith("/v2/")) {
            try {
                return v1(path, json(body).getAsJsonObject("pars"));
            } catch (Fail f) {
                V1Resp r = new V1Resp();
                r.retCode = "fail";
                r.retMsg = f.getMessage();
                return r;
            }
        }
        if (!path.startsWith(ALL)) return null;
        try {
            switch (path.substring(ALL.length())) {
                case "login": return login(aes(body));
                case "allApp": return ok(allApp(account(json(body))));
                case "center": return ok(center(account(json(body))));
                case "mydata": return ok(myData(account(json(body))));
                case "connectUs": account(json(body)); return ok(config.connectUs);
                case "goInvite": return ok(goInvite(aes(body)));
                case "apply": return ok(apply(account(json(body))));
                case "goApply": return ok(goApply(aes(body)));
                case "applyList": return applyList(json(body));
                case "qrCode": return qrCode(account(query.getOrDefault("uuid", "")));
                case "sendMsg": return ok(sendMsg(json(body)));
                case "bindMobile": return ok(bindMobile(aes(body)));
                case "incomeList": return ok(incomeList(json(body)));
                case "incomeListHeaderData": return ok(headerData(account(json(body))));
                case "apprenticeList": return apprenticeList(json(body));
                case "apprenticeDetail": return ok(apprenticeDetail(json(body)));
                case "rank": return ok(rank(json(body)));
                case "signData": return ok(signData(account(json(body))));
                case "signIn": return ok(signIn(aes(body)));
                case "getRandArticle": return ok(randArticles(account(json(body))));
                case "receive/firstShareReward": return ok(firstShareReward(account(json(body))));
                case "CreateApkNew": return ok(createApk(account(aes(body))));
                default: return null;
            }
        } catch (Fail f) {
            return err(f.code, f.getMessage());
        }
    }

    // ---------------------------------------------------------------- /app/renrenkan/*

    private Object login(JsonObject req) {
        String code = str(req, "code");
        if (code.isEmpty()) throw new Fail("100004", "微信授权失败,请重试");
        String openid = "o" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        Account a = find(x -> x.openid.equals(openid));
        if (a == null) a = newAccount(openid, null);
        LoginInfoModel m = new LoginInfoModel();
        m.uuid = a.uuid;
        m.openid = a.openid;
        m.nickname = a.nickname;
        m.headimgurl = a.headimgurl;
        m.invite_code = a.invite_code;
        m.mobile = a.mobile;
        return ok(m);
    }

    private AllAppModel allApp(Account a) {
        AllAppModel m = gson.fromJson(gson.toJson(config.allApp), AllAppModel.class);
        m.show_bind_mobile = config.bindMobileRequired && a.mobile.isEmpty();
        if (m.new_user_show_money != null) m.new_user_show_money.is_show = !a.firstShared;
        m.apprentice_url = shareUrl(a);
        return m;
    }

    private MineModel center(Account a) {
        MineModel m = new MineModel();
        m.income_money = a.totalIncome();
        m.remain_money = a.balance();
        String[][] menu = {
                {"1", "签到", "sign", "renrenkan://sign_"}, {"1", "收入明细", "income", "renrenkan://incomeDetail"},
                {"1", "提现", "tixian", "renrenkan://tixian_"}, {"1", "排行榜", "rank", "renrenkan://rank"},
                {"2", "绑定师傅", "bindfriend", "renrenkan://bindFriend"}, {"2", "绑定手机", "bindmobile", "renrenkan://bindMobile"},
                {"2", "关于我们", "about", "renrenkan://about"}, {"2", "设置", "set", "renrenkan://set"}};
        for (String[] s : menu) {
            MineModel.MineMenu i = new MineModel.MineMenu();
            i.list = Integer.parseInt(s[0]);
            i.title = s[1];
            i.image = url + "/img/menu_" + s[2] + ".png";
            i.url = s[3];
            i.type = 1;
            i.text = "";
            i.small_text = "";
            m.getMenu().add(i);
        }
        MineModel.MineMenu ad = new MineModel.MineMenu();
        ad.image = url + "/img/banner_invite.png";
        ad.url = "renrenkan://minelineinvitefriend";
        ad.type = 1;
        m.ad = new ArrayList<>(Collections.singletonList(ad));
        MineModel.Button b = new MineModel.Button();
        b.img = url + "/img/button_share.png";
        b.url = "renrenkan://minelineshareart";
        m.button = new ArrayList<>(Collections.singletonList(b));
        return m;
    }

    private MyDataBean myData(Account a) {
        MyDataBean d = new MyDataBean();
        d.mobile = a.mobile;
        d.invite_code = a.invite_code;
        Account m = users.get(a.master);
        d.p_invite_code = m == null ? "" : m.invite_code;
        d.is_show_bind = config.allApp.is_apprentice == 2 ? "2" : "1";
        return d;
    }

    private InviteBean goInvite(JsonObject req) {
        Account a = account(req);
        String code = str(req, "invite_code");
        if (code.isEmpty()) throw new Fail("100301", "请输入师傅邀请码");
        if (!a.master.isEmpty()) throw new Fail("100302", "您已经绑定过师傅了");
        if (code.equals(a.invite_code)) throw new Fail("100303", "不能绑定自己的邀请码");
        Account m = userByInviteCode(code);
        if (m == null) throw new Fail("100304", "邀请码不存在");
        a.master = m.uuid;
        a.boundAt = now();
        credit(a, "other", "绑定师傅奖励", cents(INVITEE_REWARD), null, null, false);
        credit(m, "other", "收徒奖励", cents(MASTER_REWARD), null, a.uuid, false);
        InviteBean b = new InviteBean();
        b.money = INVITEE_REWARD;
        b.msg = "绑定成功";
        return b;
    }

    private TiXianData apply(Account a) {
        TiXianData d = new TiXianData();
        d.remain_money = a.balance();
        d.mobile = a.mobile;
        for (String s : config.applyAmounts) {
            TiXianData.TiXianMoneyData o = new TiXianData.TiXianMoneyData();
            o.money = s;
            o.status = !s.equals(config.firstOnlyAmount) || a.applies.isEmpty();
            o.desc = o.status ? "提现" + s + "元" : s + "元提现仅限首次提现";
            d.getMoneyData().add(o);
        }
        d.getExplain().add(new TiXianRulsBean("1. 提现前请先绑定手机号"));
        d.getExplain().add(new TiXianRulsBean("2. 提现申请审核通过后1-3个工作日到账"));
        d.getExplain().add(new TiXianRulsBean("3. 审核未通过的金额退回账户余额"));
        d.wechatInfo = new TiXianData.WeChatInfo();
        d.wechatInfo.title = config.wechatTitle;
        d.wechatInfo.img = config.wechatImg;
        return d;
    }

    private Map<String, String> goApply(JsonObject req) {
        Account a = account(req);
        long c;
        try {
            c = cents(str(req, "money"));
        } catch (RuntimeException e) {
            throw new Fail("100211", "请选择正确的提现金额");
        }
        if (Arrays.stream(config.applyAmounts).noneMatch(s -> cents(s) == c))
            throw new Fail("100211", "请选择正确的提现金额");
        if (a.mobile.isEmpty()) throw new Fail("100207", "请先绑定手机号");
        if (config.firstOnlyAmount != null && cents(config.firstOnlyAmount) == c && !a.applies.isEmpty())
            throw new Fail("100213", config.firstOnlyAmount + "元提现仅限首次提现");
        if (config.followRequired && !a.followed) throw new Fail("100208", "请先关注公众号");
        if (a.cents < c) throw new Fail("100209", "账户余额不足");
        a.cents -= c;
        TiXianRecordBean r = new TiXianRecordBean();
        r.statusNum = 0;
        r.status = "审核中";
        r.money = yuan(c);
        r.created_at = now().format(TIME);
        r.type = (int) num(req, "type", 1);
        r.remark = "";
        a.applies.add(0, r);
        return Collections.singletonMap("msg", "提现申请已提交,预计1-3个工作日到账");
    }

    private Resp applyList(JsonObject req) {
        Account a = account(req);
        return ok(page(a.applies, (int) num(req, "page", 1)));
    }

    private byte[] qrCode(Account a) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) text.append(random.nextInt(10));
        captchas.put(a.uuid, text.toString());
        return captchaPng(text.toString());
    }

    private BindRespBean sendMsg(JsonObject req) {
        Account a = account(req);
        String mobile = str(req, "mobile");
        String shown = captchas.get(a.uuid);
        BindRespBean r = new BindRespBean();
        if (shown == null || !shown.equalsIgnoreCase(str(req, "img_code"))) r.msg = "图形验证码错误";
        else if (mobileTaken(mobile, a)) r.msg = "该手机号已被其他账号绑定";
        else {
            captchas.remove(a.uuid);
            sms.put(mobile, new String[]{a.uuid, String.format(Locale.US, "%06d", random.nextInt(1000000))});
            r.success = true;
            r.msg = "验证码已发送";
        }
        return r;
    }

    private BindRespBean bindMobile(JsonObject req) {
        Account a = account(req);
        String mobile = str(req, "mobile");
        String[] s = sms.get(mobile);
        if (s == null || !s[0].equals(a.uuid) || !s[1].equals(str(req, "code")))
            throw new Fail("100210", "短信验证码错误");
        sms.remove(mobile);
        a.mobile = mobile;
        BindRespBean r = new BindRespBean();
        r.success = true;
        r.msg = "绑定成功";
        return r;
    }

    private IncomeDetailBean incomeList(JsonObject req) {
        Account a = account(req);
        boolean read = "read".equals(str(req, "read_type"));
        List<Income> mine = new ArrayList<>();
        for (Income i : a.incomes) if (i.kind.equals(read ? "read" : "other")) mine.add(0, i);
        IncomeDetailBean b = new IncomeDetailBean();
        b.list = new ArrayList<>();
        for (Income i : page(mine, (int) num(req, "page", 1))) {
            IncomeDetailBean.DetailList d = new IncomeDetailBean.DetailList();
            d.type = i.title;
            d.money = i.money();
            d.created_at = i.at.format(TIME);
            if (read) {
                String[] art = article(i.articleId);
                d.article_id = i.articleId;
                d.artTitle = art == null ? "" : art[1];
                d.artPic = url + "/img/art_" + i.articleId + ".png";
                d.article_type_text = "文章";
            }
            b.list.add(d);
        }
        b.apprentice_url = shareUrl(a);
        return b;
    }

    private IncomeHeadData headerData(Account a) {
        IncomeHeadData.HeaderData h = new IncomeHeadData.HeaderData();
        LocalDate day = now().toLocalDate();
        long today = 0, deduct = 0;
        for (Income i : a.incomes) {
            if (i.at.toLocalDate().equals(day)) today += i.cents;
            if (i.from != null && i.deduct) deduct += i.cents;
        }
        List<Account> apprentices = apprentices(a);
        h.remain_money = a.balance();
        h.total_money = a.totalIncome();
        h.todayIncome = yuan(today);
        h.totalDeduct = yuan(deduct);
        h.totalApprentice = String.valueOf(apprentices.size());
        h.todayApprentice = String.valueOf(apprentices.stream().filter(x -> x.boundAt.toLocalDate().equals(day)).count());
        IncomeHeadData d = new IncomeHeadData();
        d.headerData = h;
        return d;
    }

    private Resp apprenticeList(JsonObject req) {
        Account a = account(req);
        String code = str(req, "code").trim();
        List<MyApprenticeSeri> list = new ArrayList<>();
        for (Account x : apprentices(a)) {
            if (!code.isEmpty() && !x.invite_code.equals(code)) continue;
            MyApprenticeSeri s = new MyApprenticeSeri();
            s.uuid = x.uuid;
            s.nickname = x.nickname;
            s.headimgurl = x.headimgurl;
            s.rewards = yuan(paidFor(a, x, false));
            s.deduct = yuan(paidFor(a, x, true));
            s.created_at = x.boundAt.format(TIME);
            list.add(0, s);
        }
        return ok(page(list, (int) num(req, "page", 1)));
    }

    private ApprenticeDetailBean apprenticeDetail(JsonObject req) {
        Account a = account(req);
        Account x = users.get(str(req, "apprentice_uuid"));
        LocalDate day = now().toLocalDate();
        long todayD = 0, yesterdayD = 0;
        for (Income i : a.incomes) {
            if (!i.deduct || !x.uuid.equals(i.from)) continue;
            if (i.at.toLocalDate().equals(day)) todayD += i.cents;
            if (i.at.toLocalDate().equals(day.minusDays(1))) yesterdayD += i.cents;
        }
        ApprenticeDetailBean d = new ApprenticeDetailBean();
        d.apprentice = new ApprenticeDetailBean.AppreenticeDetailInfo();
        d.apprentice.nickname = x.nickname;
        d.apprentice.headimgurl = x.headimgurl;
        d.apprentice.todayDeduct = yuan(todayD);
        d.apprentice.yesterdayDeduct = yuan(yesterdayD);
        d.list = new ArrayList<>();
        d.list.add(step("徒弟绑定师傅", MASTER_REWARD, true));
        d.list.add(step("徒弟完成首次分享", MASTER_SHARE_REWARD, x.firstShared));
        return d;
    }

    private RankingBean rank(JsonObject req) {
        Account a = account(req);
        boolean byApprentice = str(req, "type").equals("apprentice");
        List<Account> all = new ArrayList<>(users.values());
        all.sort(Comparator.comparingLong((Account x) -> byApprentice ? apprentices(x).size() : x.cents).reversed());
        RankingBean b = new RankingBean();
        b.list = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            RankingBean.RankingSelf s = rankRow(all.get(i));
            if (i < 50) b.list.add(s);
            if (all.get(i) == a) b.mydata = s;
        }
        return b;
    }

    private SignDataModel signData(Account a) {
        LocalDate day = now().toLocalDate();
        boolean signed = a.signDays.contains(day);
        int run = streak(a, signed ? day : day.minusDays(1));
        int done = run == 0 ? 0 : signed ? (run - 1) % 7 + 1 : run % 7;
        SignDataModel m = new SignDataModel();
        m.is_sign = signed;
        for (int i = 0; i < 7; i++)
            m.getSginData().add(new SignDataModel.SignData("第" + (i + 1) + "天", i < done ? 1 : 0, SIGN_REWARDS[i]));
        m.readPrice = config.allApp.readPrice;
        m.highMoney = MASTER_REWARD;
        m.baskincomeMoney = BASKINCOME_MONEY;
        m.shareInfo = new SignDataModel.SignShareInfo();
        m.shareInfo.key = a.invite_code;
        m.shareInfo.wx = inviteUrl(a, "wx");
        m.shareInfo.wxtmline = inviteUrl(a, "wxtmline");
        m.sginContent = new ArrayList<>();
        m.sginContent.add(rule("签到时间", "每天0点起可签到一次"));
        m.sginContent.add(rule("签到奖励", "连续签到第1-7天分别奖励" + String.join("、", SIGN_REWARDS) + "元"));
        m.sginContent.add(rule("断签说明", "中断签到后从第1天重新开始"));
        return m;
    }

    private V2SignInModel signIn(JsonObject req) {
        Account a = account(req);
        LocalDate day = now().toLocalDate();
        V2SignInModel m = randArticles(a);
        if (a.signDays.contains(day)) {
            m.success = false;
            m.status = 1;
            m.msg = "今日已签到";
        } else {
            int n = streak(a, day.minusDays(1)) % 7;
            long c = cents(SIGN_REWARDS[n]);
            a.signDays.add(day);
            credit(a, "other", "签到奖励", c, null, null, false);
            m.success = true;
            m.status = 4;
            m.msg = "签到成功";
            m.money = yuan(c);
        }
        return m;
    }

    private V2SignInModel randArticles(Account a) {
        List<String[]> pick = new ArrayList<>(articles);
        Collections.shuffle(pick, random);
        V2SignInModel m = new V2SignInModel();
        m.article = new ArrayList<>();
        for (String[] s : pick.subList(0, 4)) {
            ArtInfo i = new ArtInfo();
            i.artID = s[0];
            i.artTitle = s[1];
            i.artPic = new ArrayList<>(Collections.singletonList(url + "/img/art_" + s[0] + ".png"));
            i.readPrice = config.allApp.readPrice;
            i.readEarnings = yuan(articleEarnings.getOrDefault(s[0], 0L));
            m.article.add(i);
        }
        return m;
    }

    private FristShareReward firstShareReward(Account a) {
        FristShareReward r = new FristShareReward();
        if (a.firstShared) return r;
        a.firstShared = true;
        credit(a, "other", "首次分享奖励", cents(FIRST_SHARE_REWARD), null, null, false);
        Account m = users.get(a.master);
        if (m != null) credit(m, "other", "徒弟首次分享奖励", cents(MASTER_SHARE_REWARD), null, a.uuid, false);
        r.success = true;
        return r;
    }

    /** A per-user copy of the app package (longhbao.apk) named after the invite code. */
    private Map<String, String> createApk(Account a) {
        byte[] base = files.get("longhbao.apk");
        if (base == null) throw new Fail("100501", "安装包暂不可用");
        String name = "longhbao_" + a.invite_code + ".apk";
        files.put(name, base);
        return Collections.singletonMap("url", fileUrl(name));
    }

    // ---------------------------------------------------------------- /v1/*, /v2/*

    private Object v1(String path, JsonObject pars) {
        if (pars == null) pars = new JsonObject();
        Object body;
        String msg = "";
        switch (path) {
            case "/v1/app/article/share/package/get":
                Set<String> installed = new HashSet<>();
                if (pars.has("pkgs") && pars.get("pkgs").isJsonArray())
                    for (JsonElement e : pars.getAsJsonArray("pkgs")) installed.add(e.getAsString());
                // the first share app the phone has installed, else the first one configured
                Map.Entry<String, String> app = null;
                for (Map.Entry<String, String> e : config.shareApps.entrySet())
                    if (installed.contains(e.getKey())) {
                        app = e;
                        break;
                    }
                if (app == null && !config.shareApps.isEmpty()) app = config.shareApps.entrySet().iterator().next();
                if (app == null) throw new Fail("暂无分享配置");
                SharePkgModel m = new SharePkgModel();
                String id = AesEncryptionUtil.encrypt(app.getValue(), NewWZConstant.Service_Key, NewWZConstant.Service_KeyIv);
                m.groupAppPkgName = app.getKey();
                m.timeLineAppPkgName = app.getKey();
                m.groupAppKeyID = id;
                m.timeLineAppKeyID = id;
                body = m;
                break;
            case "/v1/app/users/loginHistory":
                loginHistory.add(pars);
                body = null;
                break;
            case "/v2/app/article/update/add":
                String u = str(pars, "url");
                if (uploads.contains(u)) throw new Fail("该文章已上传,正在审核");
                uploads.add(u);
                body = null;
                msg = "上传成功";
                break;
            default:
                return null;
        }
        V1Resp r = new V1Resp();
        r.retCode = "ok";
        r.retMsg = msg;
        r.body = body;
        return r;
    }

    // ---------------------------------------------------------------- helpers

    private static Resp ok(Object data) {
        Resp r = new Resp();
        r.err_code = "200";
        r.return_msg = "success";
        r.data = data;
        return r;
    }

    private static Resp err(String code, String msg) {
        Resp r = new Resp();
        r.err_code = code;
        r.return_msg = msg;
        return r;
    }

    private Account account(JsonObject req) {
        return account(str(req, "uuid"));
    }

    private Account account(String uuid) {
        if (uuid.isEmpty()) throw new Fail("100001", "请先登录");
        Account a = users.get(uuid);
        if (a == null) throw new Fail("100002", "用户不存在,请重新登录");
        return a;
    }

    private Account newAccount(String openid, String nickname) {
        Account a = new Account();
        seq++;
        a.uuid = UUID.randomUUID().toString().replace("-", "");
        a.openid = openid;
        a.nickname = nickname != null ? nickname : "微信用户" + seq;
        a.headimgurl = url + "/img/avatar_" + seq + ".png";
        do a.invite_code = String.valueOf(100000 + random.nextInt(900000));
        while (userByInviteCode(a.invite_code) != null);
        users.put(a.uuid, a);
        return a;
    }

    private Account userByInviteCode(String code) {
        return find(a -> a.invite_code.equals(code));
    }

    private Account find(Predicate<Account> p) {
        for (Account a : users.values()) if (p.test(a)) return a;
        return null;
    }

    private List<Account> apprentices(Account a) {
        List<Account> list = new ArrayList<>();
        for (Account x : users.values()) if (x.master.equals(a.uuid)) list.add(x);
        list.sort(Comparator.comparing((Account x) -> x.boundAt));
        return list;
    }

    private boolean mobileTaken(String mobile, Account self) {
        return find(x -> x != self && x.mobile.equals(mobile)) != null;
    }

    private long paidFor(Account master, Account apprentice, boolean deduct) {
        long c = 0;
        for (Income i : master.incomes) if (apprentice.uuid.equals(i.from) && i.deduct == deduct) c += i.cents;
        return c;
    }

    private void credit(Account a, String kind, String title, long cents, String articleId, String from, boolean deduct) {
        a.incomes.add(new Income(kind, title, cents, articleId, from, deduct, now()));
        a.cents += cents;
    }

    private int streak(Account a, LocalDate end) {
        int n = 0;
        while (a.signDays.contains(end.minusDays(n))) n++;
        return n;
    }

    private String[] article(String id) {
        for (String[] a : articles) if (a[0].equals(id)) return a;
        return null;
    }

    private AllAppModel.ApprenticeUrl shareUrl(Account a) {
        AllAppModel.ApprenticeUrl u = new AllAppModel.ApprenticeUrl();
        u.key = a.invite_code;
        u.wx = inviteUrl(a, "wx");
        u.wxtmline = inviteUrl(a, "wxtmline");
        return u;
    }

    private String inviteUrl(Account a, String to) {
        return url + "/invite?code=" + a.invite_code + "&to=" + to;
    }

    private RankingBean.RankingSelf rankRow(Account x) {
        RankingBean.RankingSelf s = new RankingBean.RankingSelf();
        s.nickname = x.nickname;
        s.headimgurl = x.headimgurl;
        s.remain_money = x.balance();
        s.total_money = x.totalIncome();
        s.apprenticeNum = String.valueOf(apprentices(x).size());
        return s;
    }

    private static ApprenticeDetailBean.ApprenticeDetailList step(String title, String money, boolean got) {
        ApprenticeDetailBean.ApprenticeDetailList s = new ApprenticeDetailBean.ApprenticeDetailList();
        s.title = title;
        s.money = money;
        s.status = got ? 2 : 1;
        return s;
    }

    private static SignDataModel.SignRules rule(String title, String value) {
        SignDataModel.SignRules r = new SignDataModel.SignRules();
        r.title = title;
        r.value = value;
        return r;
    }

    private LocalDateTime now() {
        return today == null ? LocalDateTime.now() : today.atTime(LocalTime.now());
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private static long cents(String yuan) {
        return new BigDecimal(yuan.trim()).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact();
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** The decrypted JSON of an AES body (the raw body is the ciphertext text). */
    private JsonObject aes(String body) {
        String plain;
        try {
            plain = AesEncryptionUtil.decrypt(body.trim(), NewWZConstant.Key, NewWZConstant.KeyIv);
        } catch (Exception e) {
            plain = null;
        }
        if (plain == null || !plain.trim().startsWith("{")) throw new Fail("100003", "请求数据解密失败");
        return json(plain);
    }

    private static JsonObject json(String body) {
        if (body == null || body.trim().isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("100005", "请求格式错误");
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key, long def) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? def : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---------------------------------------------------------------- PNG

    /** 3×5 dot glyphs of the digits 0-9, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** The captcha text drawn as dark digits on white. */
    private static byte[] captchaPng(String text) {
        int s = 6, w = text.length() * 4 * s + 2 * s, h = 7 * s;
        byte[] px = new byte[w * h];
        Arrays.fill(px, (byte) 255);
        for (int k = 0; k < text.length(); k++) {
            String g = DIGITS[text.charAt(k) - '0'];
            for (int r = 0; r < 5; r++)
                for (int c = 0; c < 3; c++) {
                    if (g.charAt(r * 3 + c) != '1') continue;
                    for (int y = 0; y < s; y++)
                        for (int x = 0; x < s; x++) px[(s + r * s + y) * w + s + k * 4 * s + c * s + x] = 40;
                }
        }
        return png(w, h, px);
    }

    /** An 8-bit greyscale PNG of the given pixels. */
    private static byte[] png(int w, int h, byte[] grey) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    z.write(grey, y * w, w);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream head = new DataOutputStream(ihdr);
            head.writeInt(w);
            head.writeInt(h);
            head.write(new byte[]{8, 0, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
