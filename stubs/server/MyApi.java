// Part of the backend stand-in (see BackendServer): login, registration, passwords, addresses, balance, VIP and vouchers (beside UserApi).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

class MyApi {

    static void register(final BackendServer s) {
        addresses(s);
        money(s);
    }

    //收货地址：default_status "0" 为默认地址，"1" 为普通地址
    private static void addresses(final BackendServer s) {
        s.routes.put("/api/personal/getAddressList", req ->
                BackendServer.listOf(s.where("addresses", "user_id", s.user(req).get("code_id").getAsString())));
        s.routes.put("/api/personal/setDefaultAddress", req -> {
            JsonObject address = address(s, req);
            makeDefault(s, address);
            return new JsonObject();
        });
        s.routes.put("/api/personal/insertAddress", req -> {
            JsonObject address = new JsonObject();
            address.addProperty("code_id", UUID.randomUUID().toString().replace("-", ""));
            address.addProperty("user_id", s.user(req).get("code_id").getAsString());
            fillAddress(s, address, req);
            s.table("addresses").add(address);
            return new JsonObject();
        });
        s.routes.put("/api/personal/updateAddress", req -> {
            fillAddress(s, address(s, req), req);
            return new JsonObject();
        });
        s.routes.put("/api/personal/deleteAddress", req -> {
            s.table("addresses").remove(address(s, req));
            return new JsonObject();
        });
    }

    /** The user's address named by the request's id; refuses another user's or an unknown one. */
    private static JsonObject address(BackendServer s, BackendServer.Req req) {
        JsonObject address = s.find("addresses", "code_id", req.need("id", "地址不存在"));
        if (address == null || !address.get("user_id").getAsString().equals(s.user(req).get("code_id").getAsString())) {
            throw new BackendServer.Refusal("地址不存在");
        }
        return address;
    }

    private static void fillAddress(BackendServer s, JsonObject address, BackendServer.Req req) {
        address.addProperty("receive_name", req.need("receive_name", "请输入收货人姓名"));
        address.addProperty("receive_number", req.need("receive_number", "请输入联系电话"));
        address.addProperty("province", req.need("province", "请选择所在地区"));
        address.addProperty("city", req.get("city"));
        address.addProperty("region", req.get("region"));
        address.addProperty("detail_address", req.need("detail_address", "请输入详细地址"));
        address.addProperty("default_status", "1");
        if ("0".equals(req.get("default_status"))) {
            makeDefault(s, address);
        }
    }

    private static void makeDefault(BackendServer s, JsonObject address) {
        for (JsonElement row : s.where("addresses", "user_id", address.get("user_id").getAsString())) {
            row.getAsJsonObject().addProperty("default_status", "1");
        }
        address.addProperty("default_status", "0");
    }

    //余额明细、充值、VIP 会员和疗养券
    private static void money(final BackendServer s) {
        //账单明细：新的在前；type "1" 为收入，其他为支出，amount 不带符号
        s.routes.put("/api/personal/getUserDetail", req -> {
            JsonArray bills = s.where("bills", "user_id", s.user(req).get("code_id").getAsString());
            JsonArray rows = new JsonArray();
            for (int i = bills.size() - 1; i >= 0; i--) {
                JsonObject bill = bills.get(i).getAsJsonObject().deepCopy();
                String amount = bill.get("amount").getAsString();
                bill.addProperty("type", amount.startsWith("-") ? "0" : "1");
                bill.addProperty("amount", amount.replace("-", ""));
                rows.add(bill);
            }
            return BackendServer.page(rows, req);
        });
        s.routes.put("/api/personal/getMemberPriceList", req -> {
            JsonObject data = s.state.getAsJsonObject("member_notes").deepCopy();
            data.add("list", s.table("member_prices"));
            return data;
        });
        s.routes.put("/api/alipay/member_recharge", req -> {
            JsonObject data = new JsonObject();
            JsonObject order = memberOrder(s, req);
            data.addProperty("order_info", Billing.alipayOrderInfo(order.get("order_sn").getAsString(),
                    order.get("amount").getAsString(), order.get("title").getAsString()));
            return data;
        });
        s.routes.put("/api/wxpay/member_recharge", req -> Billing.wxpayData(memberOrder(s, req).get("order_sn").getAsString()));
        //余额开通会员：按会员类型的价格扣款，开通或续期，发放疗养券
        s.routes.put("/api/balance/buyMember", req -> {
            JsonObject user = s.user(req);
            JsonObject price = price(s, req);
            Billing.payByBalance(s, user, price.get("amount").getAsString(), req.get("payPassword"), "开通" + price.get("name").getAsString());
            openMember(s, user, price);
            return new JsonObject();
        });
        s.routes.put("/api/personal/getMyRecuperate", req ->
                BackendServer.page(s.where("recuperates", "user_id", s.user(req).get("code_id").getAsString()), req));
        //疗养券详情：可使用的医馆
        s.routes.put("/api/personal/getRecuperateById", req -> {
            JsonObject recuperate = s.find("recuperates", "code_id", req.need("id", "疗养券不存在"));
            if (recuperate == null || !recuperate.get("user_id").getAsString().equals(s.user(req).get("code_id").getAsString())) {
                throw new BackendServer.Refusal("疗养券不存在");
            }
            JsonArray stores = new JsonArray();
            for (String storeId : recuperate.get("stores").getAsString().split(",")) {
                stores.add(s.find("stores", "code_id", storeId));
            }
            JsonObject data = new JsonObject();
            data.add("start_time", recuperate.get("start_time"));
            data.add("storeList", stores);
            return data;
        });
    }

    /** The member type named by the request's price_id. */
    private static JsonObject price(BackendServer s, BackendServer.Req req) {
        JsonObject price = s.find("member_prices", "code_id", req.need("price_id", "请选择会员类型"));
        if (price == null) {
            throw new BackendServer.Refusal("会员类型不存在");
        }
        return price;
    }

    /**
     * An unpaid Alipay/WeChat order: type "1" tops up the balance by the amount, type "0" buys the
     * member type of price_id at its price. No payment service stands behind it: it stays unpaid.
     */
    private static JsonObject memberOrder(BackendServer s, BackendServer.Req req) {
        JsonObject user = s.user(req);
        JsonObject order = new JsonObject();
        if ("1".equals(req.get("type"))) {
            BigDecimal amount;
            try {
                amount = new BigDecimal(req.get("amount"));
            } catch (NumberFormatException e) {
                throw new BackendServer.Refusal("请输入正确的金额");
            }
            if (amount.signum() <= 0) {
                throw new BackendServer.Refusal("请输入正确的金额");
            }
            order.addProperty("amount", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            order.addProperty("title", "余额充值");
        } else {
            JsonObject price = price(s, req);
            order.addProperty("price_id", price.get("code_id").getAsString());
            order.addProperty("amount", price.get("amount").getAsString());
            order.addProperty("title", "开通" + price.get("name").getAsString());
        }
        order.addProperty("order_sn", Billing.orderSn());
        order.addProperty("user_id", user.get("code_id").getAsString());
        order.addProperty("type", req.get("type"));
        order.addProperty("status", "0");
        order.addProperty("create_time", Billing.now());
        if (!s.state.has("member_orders")) {
            s.state.add("member_orders", new JsonArray());
        }
        s.table("member_orders").add(order);
        return order;
    }

    /** Makes the user a member for the price's months (from the end of a running membership) and gives its vouchers. */
    private static void openMember(BackendServer s, JsonObject user, JsonObject price) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = Billing.now();
        String end = user.get("end_time").getAsString();
        Calendar until = Calendar.getInstance();
        try {
            if ("1".equals(user.get("user_type").getAsString()) && end.compareTo(now) > 0) {
                until.setTime(format.parse(end));
            } else {
                user.addProperty("start_time", now);
            }
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        until.add(Calendar.MONTH, price.get("months").getAsInt());
        user.addProperty("end_time", format.format(until.getTime()));
        user.addProperty("user_type", "1");
        for (JsonElement element : price.getAsJsonArray("recuperateList")) {
            JsonObject recuperate = new JsonObject();
            recuperate.addProperty("code_id", UUID.randomUUID().toString().replace("-", ""));
            recuperate.addProperty("user_id", user.get("code_id").getAsString());
            recuperate.add("recuperate_name", element.getAsJsonObject().get("recuperate_name"));
            recuperate.add("stores", element.getAsJsonObject().get("stores"));
            recuperate.addProperty("start_time", now.substring(0, 10));
            recuperate.addProperty("end_time", user.get("end_time").getAsString().substring(0, 10));
            recuperate.addProperty("status", "0");
            s.table("recuperates").add(recuperate);
        }
        int usable = 0;
        for (JsonElement row : s.where("recuperates", "user_id", user.get("code_id").getAsString())) {
            if ("0".equals(row.getAsJsonObject().get("status").getAsString())) {
                usable++;
            }
        }
        user.addProperty("recuperates", String.valueOf(usable));
    }
}
