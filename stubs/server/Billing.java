// Part of the backend stand-in (see BackendServer): money. Balance payments, and the unpaid orders that
// the Alipay and WeChat SDK stand-ins are handed. No payment service stands behind it: Alipay and WeChat
// orders stay unpaid, and nothing but a test's own call gives a user money.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

class Billing {

    /** A new order number. */
    static String orderSn() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (int) (Math.random() * 9000 + 1000);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Pays amount from the user's balance with the user's pay password: refused without a pay
     * password, on a wrong one, or on a short balance; else the balance goes down and the movement is
     * kept in the bills table.
     */
    static void payByBalance(BackendServer s, JsonObject user, String amount, String payPassword, String title) {
        String password = user.has("pay_password") ? user.get("pay_password").getAsString() : "";
        if (password.isEmpty()) {
            throw new BackendServer.Refusal("请先设置支付密码");
        }
        if (!password.equals(payPassword)) {
            throw new BackendServer.Refusal("支付密码错误");
        }
        BigDecimal money = new BigDecimal(amount.isEmpty() ? "0" : amount);
        BigDecimal balance = new BigDecimal(user.get("balance").getAsString());
        if (balance.compareTo(money) < 0) {
            throw new BackendServer.Refusal("余额不足");
        }
        user.addProperty("balance", balance.subtract(money).setScale(2).toPlainString());
        bill(s, user, title, money.negate().setScale(2).toPlainString());
    }

    /** Keeps a movement of the user's balance (negative: paid out). */
    static void bill(BackendServer s, JsonObject user, String title, String amount) {
        if (!s.state.has("bills")) {
            s.state.add("bills", new com.google.gson.JsonArray());
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("code_id", UUID.randomUUID().toString().replace("-", ""));
        bill.addProperty("user_id", user.get("code_id").getAsString());
        bill.addProperty("title", title);
        bill.addProperty("amount", amount);
        bill.addProperty("create_time", now());
        s.table("bills").add(bill);
    }

    /** What the Alipay SDK is handed for an unpaid order: an order string that names it. */
    static String alipayOrderInfo(String orderSn, String amount, String subject) {
        return "out_trade_no=" + orderSn + "&total_amount=" + amount + "&subject=" + subject;
    }

    /** The WeChat pay keys for an unpaid order, as WechatPayBean's data reads them. */
    static JsonObject wxpayData(String orderSn) {
        JsonObject data = new JsonObject();
        data.addProperty("appid", "wx-stand-in");
        data.addProperty("partnerid", "stand-in");
        data.addProperty("prepayid", orderSn);
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", "stand-in");
        return data;
    }
}
