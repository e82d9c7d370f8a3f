/*
 * Registers wallet, bank-card, pay-password, membership and points handlers on StandInServer,
 * keeping every record in static in-memory maps keyed by the user's mobile number and reading
 * banks, goods, regions and member prices from the "wallet" seed. The pay handlers print the
 * verification code to standard output, return fixed or empty WeChat Pay and Alipay fields, and
 * give a blank goods page, so no real SMS, payment provider or bank is contacted.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

/** The server stand-in's part for wallet, bank cards, pay password, membership and points. */
public class WalletApi {
    /** Sums still to pay by share_id (getPayDate/appBalancePay with a type), filled by the part that owns the share. */
    public static final Map<String, Double> dues = new HashMap<>();
    /** Per mobile: bound cards, wallet log, integral log, exchanges, shipping address. */
    public static final Map<String, List<Map<String, Object>>> cards = new HashMap<>();
    static final Map<String, List<Map<String, Object>>> payLog = new HashMap<>();
    static final Map<String, List<Map<String, Object>>> integralLog = new HashMap<>();
    public static final Map<String, List<Map<String, Object>>> exchanges = new HashMap<>();
    public static final Map<String, Map<String, Object>> addresses = new HashMap<>();
    private static int nextId = 1;

    static void register() {
        Map<String, Object> seed = map(StandInServer.seed.get("wallet"));
        Map<String, Object> member = map(seed.get("member"));
        StandInServer.on("getMyAccountInfo", r -> withUser(r, u -> {
            double total = 0;
            double prevMonth = 0;
            String prev = new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis() - 31L * 86400000L));
            for (Map<String, Object> e : list(payLog, u)) {
                double amount = Double.parseDouble((String) e.get("amount"));
                if (amount > 0) {
                    total += amount;
                    prevMonth += ((String) e.get("time_cr")).startsWith(prev) ? amount : 0;
                }
            }
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("balance", money(amount(u)));
            w.put("prev_month_amount", money(prevMonth));
            w.put("total_amount", money(total));
            w.put("bank_card_num", list(cards, u).size());
            return ok("", Collections.singletonList(w));
        }));
        StandInServer.on("getPayLog", r -> withUser(r, u -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> e : list(payLog, u)) {
                if (isEmpty(r.get("pay_type")) || r.get("pay_type").equals(e.get("pay_type"))) {
                    all.add(0, e);
                }
            }
            return ok("", page(all, r));
        }));
        StandInServer.on("getBankList2", r -> withUser(r, u -> {
            Map<String, Object> answer = ok("", cardViews(list(cards, u)));
            answer.put("withdrawal_description", seed.get("withdrawal_description"));
            return answer;
        }));
        StandInServer.on("getBankBrankList", r -> {
            List<Object> banks = new ArrayList<>();
            for (Object b : (List<?>) seed.get("banks")) {
                Map<String, Object> bank = new LinkedHashMap<>(map(b));
                bank.put("bank_card_no", "");
                banks.add(bank);
            }
            return ok("", banks);
        });
        StandInServer.on("addBankCard", r -> withUser(r, u -> {
            Map<String, Object> card = isEmpty(r.get("user_bank_card_id")) ? null : card(u, "bank_id", r.get("user_bank_card_id"));
            Map<String, Object> sameNo = card(u, "bank_card_no", r.get("bank_card_no"));
            if (sameNo != null && sameNo != card) {
                return fail("该银行卡已绑定");
            }
            if (card == null) {
                card = new LinkedHashMap<>();
                card.put("bank_id", String.valueOf(nextId++));
                list(cards, u).add(card);
            }
            for (Object b : (List<?>) seed.get("banks")) {
                if (map(b).get("bank_id").equals(r.get("bank_id"))) {
                    for (String key : new String[]{"bank_name", "bank_logo", "bank_color"}) {
                        card.put(key, map(b).get(key));
                    }
                }
            }
            for (String key : new String[]{"bank_user_name", "bank_card_no", "bank_branch_area_str", "bank_address"}) {
                card.put(key, r.get(key));
            }
            return ok("保存成功", cardViews(Collections.singletonList(card)));
        }));
        StandInServer.on("getBankCardInformation", r -> withUser(r, u -> {
            Map<String, Object> card = card(u, "bank_id", r.get("user_bank_card_id"));
            return card == null ? fail("银行卡不存在") : ok("", Collections.singletonList(card));
        }));
        StandInServer.on("deleteBankCard", r -> withUser(r, u -> {
            Map<String, Object> card = card(u, "bank_card_no", r.get("bank_card_no"));
            return card == null || !list(cards, u).remove(card) ? fail("银行卡不存在") : ok("删除成功", null);
        }));
        StandInServer.on("carryCash", r -> withUser(r, u -> {
            Map<String, Object> card = card(u, "bank_card_no", r.get("bank_card_no"));
            double money;
            try {
                money = Double.parseDouble(r.get("money"));
            } catch (NumberFormatException e) {
                money = 0;
            }
            String wrong = checkPayPwd(u, r);
            if (wrong != null) {
                return fail(wrong);
            } else if (card == null) {
                return fail("请选绑定银行卡");
            } else if (money <= 0) {
                return fail("请输入正确的提现金额");
            } else if (money > amount(u)) {
                return fail("余额不足");
            }
            pay(u, money, "提现到" + card.get("bank_name"), "2");
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("user_amount", money(amount(u)));
            return ok("提现申请已提交", Collections.singletonList(extra));
        }));
        StandInServer.on("checkPayPwd", r -> withUser(r, u -> {
            String wrong = checkPayPwd(u, r);
            return wrong == null ? ok("验证成功", null) : fail(wrong);
        }));
        StandInServer.on("setPayWd", r -> withUser(r, u -> {
            u.put("pay_pwd", StandInServer.decrypt(r.get("pay_pwd")));
            return ok("支付密码设置成功", null);
        }));
        StandInServer.on("getPayCode", r -> {
            String code = String.format("%06d", new Random().nextInt(1000000));
            AccountApi.codes.put(r.get("mobile"), code);
            System.out.println("SMS to " + r.get("mobile") + ": " + code);
            return ok("验证码已发送", new ArrayList<>());
        });
        StandInServer.on("getPayDate", r -> withUser(r, u -> {
            Double due = due(r, member);
            if (due == null) {
                return fail("订单不存在");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("fia_id", u.get("user_id"));
            d.put("amount", money(amount(u)));
            d.put("amount_hold", "0.00");
            d.put("status", "1");
            d.put("time_cr", now());
            d.put("time_lu", null);
            d.put("balance", money(due));
            d.put("is_exist_pay_passwd", payPwd(u).isEmpty() ? 0 : 1);
            return ok("", d);
        }));
        StandInServer.on("appBalancePay", r -> withUser(r, u -> {
            Double due = due(r, member);
            String wrong = checkPayPwd(u, r);
            if (due == null) {
                return fail("订单不存在");
            } else if (wrong != null) {
                return fail(wrong);
            } else if (due > amount(u)) {
                return fail("余额不足，请先充值");
            }
            if (isEmpty(r.get("type"))) {
                pay(u, due, "激活会员", "1");
                u.put("is_vip", 1);
            } else {
                pay(u, due, "任务补差价", "1");
                dues.remove(r.get("share_id"));
                BusinessOrderApi.paid(r.get("share_id"));
            }
            return ok("支付成功", null);
        }));
        StandInServer.on("getWeixinPay", r -> withUser(r, u -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("appid", "WX_APP_ID");
            d.put("mch_id", "");
            d.put("prepay_id", "wx" + nextId++);
            d.put("nonce_str", Long.toHexString(new Random().nextLong()));
            d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.put("sign2", "");
            return due(r, member) == null ? fail("订单不存在") : ok("", d);
        }));
        StandInServer.on("ZhiFuBaoAppPay", r -> withUser(r, u -> {
            Double due = due(r, member);
            return due == null ? fail("订单不存在") : ok("", "out_trade_no=" + nextId++ + "&total_amount=" + money(due));
        }));
        StandInServer.on("getMemberInfo", r -> withUser(r, u -> {
            boolean vip = Integer.valueOf(1).equals(u.get("is_vip"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("member_type", vip ? 1 : 0);
            d.put("member_name", isEmpty((String) u.get("name")) ? u.get("mobile") : u.get("name"));
            d.put("member_level", vip ? member.get("level") : "");
            return ok("", Collections.singletonList(d));
        }));
        StandInServer.on("integralPay", r -> withUser(r, u -> {
            int need = ((Number) member.get("points")).intValue();
            if (integral(u) < need) {
                return fail("积分不足");
            }
            addIntegral(u, -need, "积分激活会员");
            u.put("is_vip", 1);
            return ok("激活成功", null);
        }));
        StandInServer.on("getPointsMall", r -> {
            Map<String, Object> u = AccountApi.user(r);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Object g : (List<?>) seed.get("goods")) {
                int price = ((Number) map(g).get("shop_price")).intValue();
                if ((isEmpty(r.get("min")) || price >= Double.parseDouble(r.get("min")))
                        && (isEmpty(r.get("max")) || price <= Double.parseDouble(r.get("max")))) {
                    Map<String, Object> item = new LinkedHashMap<>(map(g));
                    item.put("shop_price", String.valueOf(price));
                    item.remove("market_price");
                    goods.add(item);
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("integral_rule_url", seed.get("integral_rule_url"));
            page.put("score", String.valueOf(u == null ? 0 : integral(u)));
            page.put("member_type", u != null && Integer.valueOf(1).equals(u.get("is_vip")) ? 1 : 0);
            page.put("senior_member_need_points", String.valueOf(((Number) member.get("points")).intValue()));
            Map<String, Object> answer = ok("", page(goods, r));
            answer.put("page", page);
            return answer;
        });
        StandInServer.on("getProductDetails", r -> {
            Map<String, Object> g = goods(seed, r.get("goods_id"));
            if (g == null) {
                return fail("商品不存在");
            }
            Map<String, Object> u = AccountApi.user(r);
            int price = ((Number) g.get("shop_price")).intValue();
            boolean enough = u == null || integral(u) >= price;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("goods_name", g.get("goods_name"));
            d.put("shop_price", String.valueOf(price));
            d.put("market_price", g.get("market_price"));
            d.put("goods_content", "about:blank");
            d.put("banner", Collections.singletonList(g.get("image_url")));
            d.put("is_click", enough ? 1 : 0);
            d.put("exchange_status", enough ? "立即兑换" : "积分不足");
            d.put("has_set_pay_passwd", u == null || payPwd(u).isEmpty() ? 0 : 1);
            Map<String, Object> a = u == null ? null : addresses.get(u.get("mobile"));
            if (a != null) {
                d.putAll(a);
            }
            return ok("", Collections.singletonList(d));
        });
        StandInServer.on("Addaddress", r -> withUser(r, u -> {
            Map<String, Object> regions = map(seed.get("regions"));
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("address_id", isEmpty(r.get("address_id")) ? String.valueOf(nextId++) : r.get("address_id"));
            a.put("consignee", r.get("consignee"));
            a.put("mobile", r.get("mobile"));
            a.put("address", r.get("address"));
            String[][] parts = {{"prov", "province_id"}, {"city", "city_id"}, {"district", "district_id"}};
            StringBuilder intact = new StringBuilder();
            for (String[] part : parts) {
                String id = r.get(part[1]);
                String name = regions.containsKey(id) ? (String) regions.get(id) : "";
                a.put(part[0] + "_id", id);
                a.put(part[0] + "_str", name);
                intact.append(name);
            }
            a.put("intact_address", intact + r.get("address"));
            addresses.put((String) u.get("mobile"), a);
            return ok("保存成功", null);
        }));
        StandInServer.on("ExchangeGoods", r -> withUser(r, u -> {
            Map<String, Object> g = goods(seed, r.get("goods_id"));
            Map<String, Object> a = addresses.get(u.get("mobile"));
            String wrong = checkPayPwd(u, r);
            if (g == null) {
                return fail("商品不存在");
            } else if (a == null || !a.get("address_id").equals(r.get("address_id"))) {
                return fail("请先设置收货地址");
            } else if (wrong != null) {
                return fail(wrong);
            }
            int price = ((Number) g.get("shop_price")).intValue();
            if (integral(u) < price) {
                return fail("积分不足");
            }
            addIntegral(u, -price, "兑换" + g.get("goods_name"));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("goods_id", g.get("goods_id"));
            e.put("goods_name", g.get("goods_name"));
            e.put("image_url", g.get("image_url"));
            e.put("add_time", now());
            e.put("sours", "-" + price);
            list(exchanges, u).add(0, e);
            return ok("兑换成功", null);
        }));
        StandInServer.on("getExchangeRecords", r -> withUser(r, u -> ok("", page(list(exchanges, u), r))));
        StandInServer.on("getInegralRecord", r -> withUser(r, u -> ok("", page(list(integralLog, u), r))));
        StandInServer.on("getErnPoints", r -> withUser(r, u -> {
            Map<String, Object> earn = map(seed.get("earn"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("score", Collections.singletonMap("score", integral(u)));
            d.put("daily_task", Collections.singletonMap("items", earnItems(u, earn.get("daily"), now().substring(0, 10))));
            d.put("routine_tasks", Collections.singletonMap("items", earnItems(u, earn.get("routine"), "")));
            Map<String, Object> newTask = new LinkedHashMap<>(map(earn.get("new_task")));
            newTask.put("plan", isEmpty((String) u.get("name")) ? "0/1" : "1/1");
            d.put("new_task", newTask);
            return ok("", d);
        }));
    }

    /** Adds points to the account and writes them in its points record (other parts may call it, e.g. sign-in). */
    public static void addIntegral(Map<String, Object> user, int points, String content) {
        user.put("integral", integral(user) + points);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("integral_num", String.valueOf(integral(user)));
        e.put("content", content);
        e.put("integral", (points > 0 ? "+" : "") + points);
        e.put("add_time", now());
        list(integralLog, user).add(0, e);
    }

    /** Adds money to the wallet and writes it in the account details (other parts may call it, e.g. commissions). */
    public static void addAmount(Map<String, Object> user, double money, String remark, String payType) {
        user.put("amount", amount(user) + money);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("remark", remark);
        e.put("time_cr", now());
        e.put("amount", (money > 0 ? "+" : "") + money(money));
        e.put("pay_type", payType);
        list(payLog, user).add(e);
    }

    private static void pay(Map<String, Object> user, double money, String remark, String payType) {
        addAmount(user, -money, remark, payType);
    }

    private interface UserEndpoint {
        Object handle(Map<String, Object> user) throws Exception;
    }

    private static Object withUser(StandInServer.Request r, UserEndpoint endpoint) throws Exception {
        Map<String, Object> user = AccountApi.user(r);
        return user == null ? fail("请先登录") : endpoint.handle(user);
    }

    /** Null when right, else the message: no pay password set, or a wrong one. */
    private static String checkPayPwd(Map<String, Object> user, StandInServer.Request r) throws Exception {
        if (payPwd(user).isEmpty()) {
            return "请先设置支付密码";
        }
        return payPwd(user).equals(StandInServer.decrypt(r.get("pay_pwd"))) ? null : "支付密码错误";
    }

    private static Double due(StandInServer.Request r, Map<String, Object> member) {
        return isEmpty(r.get("type")) ? (Double) member.get("price") : dues.get(r.get("share_id"));
    }

    private static List<Map<String, Object>> earnItems(Map<String, Object> user, Object items, String today) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Object i : (List<?>) items) {
            Map<String, Object> item = new LinkedHashMap<>(map(i));
            int done = 0;
            for (Map<String, Object> e : list(integralLog, user)) {
                done |= e.get("content").equals(item.get("title")) && ((String) e.get("add_time")).startsWith(today) ? 1 : 0;
            }
            item.put("is_complete", done);
            item.put("evaluate_url", "");
            answer.add(item);
        }
        return answer;
    }

    private static Map<String, Object> goods(Map<String, Object> seed, String id) {
        for (Object g : (List<?>) seed.get("goods")) {
            if (map(g).get("goods_id").equals(id)) {
                return map(g);
            }
        }
        return null;
    }

    private static Map<String, Object> card(Map<String, Object> user, String key, String value) {
        for (Map<String, Object> card : list(cards, user)) {
            if (card.get(key).equals(value)) {
                return card;
            }
        }
        return null;
    }

    private static List<Object> cardViews(List<Map<String, Object>> cards) {
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> card : cards) {
            Map<String, Object> view = new LinkedHashMap<>();
            for (String key : new String[]{"bank_id", "bank_name", "bank_logo", "bank_color", "bank_card_no"}) {
                view.put(key, card.get(key));
            }
            views.add(view);
        }
        return views;
    }

    private static List<Map<String, Object>> list(Map<String, List<Map<String, Object>>> lists, Map<String, Object> user) {
        return lists.computeIfAbsent((String) user.get("mobile"), k -> new ArrayList<>());
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, StandInServer.Request r) {
        int limit = isEmpty(r.get("limit")) ? 20 : Integer.parseInt(r.get("limit"));
        int from = (isEmpty(r.get("p")) ? 0 : Integer.parseInt(r.get("p")) - 1) * limit;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size())));
    }

    static int integral(Map<String, Object> user) {
        Object points = user.get("integral");
        return points == null ? 0 : ((Number) points).intValue();
    }

    static double amount(Map<String, Object> user) {
        Object amount = user.get("amount");
        return amount == null ? 0 : ((Number) amount).doubleValue();
    }

    private static String payPwd(Map<String, Object> user) {
        Object pwd = user.get("pay_pwd");
        return pwd == null ? "" : (String) pwd;
    }

    static String money(double money) {
        return String.format(Locale.ROOT, "%.2f", money);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }
}
