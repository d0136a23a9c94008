// Part of the backend stand-in (see BackendServer): the mall, orders, prescriptions, secret recipes and collections.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class ShopApi {

    static void register(final BackendServer s) {
        //商城订单：type "" 全部，"0" 待付款，"1" 待收货（待发货和已发货），"2" 待评价
        s.routes.put("/api/product/getProductOrderList", req -> {
            String type = req.get("type");
            List<String> statuses = type.isEmpty() ? null
                    : "1".equals(type) ? Arrays.asList("1", "2") : Arrays.asList("2".equals(type) ? "3" : type);
            JsonArray rows = new JsonArray();
            for (JsonElement element : s.where("product_orders", "user_id", userId(s, req))) {
                JsonObject order = element.getAsJsonObject();
                if (statuses == null || statuses.contains(order.get("status").getAsString())) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"order_sn", "status", "create_time"}) {
                        row.add(key, order.get(key));
                    }
                    row.addProperty("pay_amount", payAmount(order));
                    row.add("productList", order.get("goodsList"));
                    rows.add(row);
                }
            }
            return BackendServer.page(rows, req);
        });
        s.routes.put("/api/product/getProductOrderDetail", req -> productOrder(s, req));
        s.routes.put("/api/product/cancelProductOrder", req -> {
            JsonObject order = productOrder(s, req, "0", "订单不能取消");
            order.addProperty("status", "5");
            return new JsonObject();
        });
        s.routes.put("/api/product/deleteProductOrder", req -> {
            JsonObject order = productOrder(s, req);
            if (!Arrays.asList("4", "5", "6").contains(order.get("status").getAsString())) {
                throw new BackendServer.Refusal("订单不能删除");
            }
            s.table("product_orders").remove(order);
            return new JsonObject();
        });
        //确认收货要输支付密码
        s.routes.put("/api/product/confirmGoods", req -> {
            JsonObject order = productOrder(s, req, "2", "订单未发货");
            checkPayPassword(s.user(req), req.get("payPassword"));
            order.addProperty("status", "3");
            return new JsonObject();
        });
        //待付款订单换收货地址：用户自己的地址
        s.routes.put("/api/product/updateProductAddress", req -> {
            JsonObject order = productOrder(s, req, "0", "订单已付款，不能修改地址");
            JsonObject address = s.find("addresses", "code_id", req.need("id", "请选择地址"));
            if (address == null || !address.get("user_id").getAsString().equals(userId(s, req))) {
                throw new BackendServer.Refusal("地址不存在");
            }
            order.add("receiver_name", address.get("receive_name"));
            order.add("receiver_phone", address.get("receive_number"));
            order.add("receiver_province", address.get("province"));
            order.add("receiver_city", address.get("city"));
            order.add("receiver_region", address.get("region"));
            order.add("receiver_detail_address", address.get("detail_address"));
            return new JsonObject();
        });
        //评价：id 是订单里第一件商品的 code_id；评价后订单完成
        s.routes.put("/api/product/insertProductComment", req -> {
            String itemId = req.need("id", "商品不存在");
            for (JsonElement element : s.where("product_orders", "user_id", userId(s, req))) {
                JsonObject order = element.getAsJsonObject();
                for (JsonElement item : order.getAsJsonArray("goodsList")) {
                    if (itemId.equals(item.getAsJsonObject().get("code_id").getAsString())) {
                        if (!"3".equals(order.get("status").getAsString())) {
                            throw new BackendServer.Refusal("订单不能评价");
                        }
                        JsonObject comment = new JsonObject();
                        comment.addProperty("code_id", Billing.orderSn());
                        comment.addProperty("user_id", userId(s, req));
                        comment.add("order_sn", order.get("order_sn"));
                        comment.add("product_id", item.getAsJsonObject().get("product_id"));
                        for (String key : new String[]{"effect", "attitude", "quality", "content"}) {
                            comment.addProperty(key, req.get(key));
                        }
                        comment.addProperty("create_time", Billing.now());
                        table(s, "product_comments").add(comment);
                        order.addProperty("status", "4");
                        return new JsonObject();
                    }
                }
            }
            throw new BackendServer.Refusal("商品不存在");
        });
        //商城订单的三种付款：支付宝、微信只下单不付款，余额扣款后待发货
        s.routes.put("/api/alipay/product", req -> {
            JsonObject order = unpaidOrder(s, req);
            JsonObject data = new JsonObject();
            data.addProperty("orderInfo", Billing.alipayOrderInfo(order.get("order_sn").getAsString(), payAmount(order), "商城订单"));
            return data;
        });
        s.routes.put("/api/wxpay/product", req -> Billing.wxpayData(unpaidOrder(s, req).get("order_sn").getAsString()));
        s.routes.put("/api/balance/product", req -> {
            JsonObject order = unpaidOrder(s, req);
            Billing.payByBalance(s, s.user(req), payAmount(order), req.get("payPassword"), "商城订单");
            order.addProperty("status", "1");
            return new JsonObject();
        });
        //快递查询（快递公司的接口，不是 /api/ 的格式）
        s.rawRoutes.put("/gxali", req -> {
            JsonObject answer = new JsonObject();
            JsonObject express = s.find("express_traces", "delivery_sn", req.get("n"));
            answer.addProperty("Success", express != null);
            answer.addProperty("Reason", express == null ? "暂无物流信息" : "");
            answer.addProperty("LogisticCode", req.get("n"));
            answer.addProperty("ShipperCode", req.get("t"));
            answer.add("Traces", express == null ? new JsonArray() : express.get("traces"));
            return answer;
        });

        //收藏：type 0 医馆、1 视频/课堂、2 商品、3 医师、5 理疗，label 可无
        s.routes.put("/api/personal/insertUserCollect", req -> {
            String userId = userId(s, req);
            String id = req.need("id", "收藏的内容不存在");
            JsonObject collect = collect(s, userId, id, req.get("type"), req.get("label"));
            if (collect == null) {
                collect = new JsonObject();
                collect.addProperty("code_id", Billing.orderSn());
                collect.addProperty("user_id", userId);
                collect.addProperty("id", id);
                collect.addProperty("type", req.get("type"));
                collect.addProperty("label", req.get("label"));
                collect.addProperty("create_time", Billing.now());
                table(s, "collects").add(collect);
            }
            JsonObject data = new JsonObject();
            data.add("collectId", collect.get("code_id"));
            return data;
        });
        //ids：逗号分隔的收藏 id，只删自己的
        s.routes.put("/api/personal/deleteCollect", req -> {
            String userId = userId(s, req);
            List<String> ids = Arrays.asList(req.need("ids", "请选择要取消的收藏").split(","));
            for (Iterator<JsonElement> it = table(s, "collects").iterator(); it.hasNext(); ) {
                JsonObject collect = it.next().getAsJsonObject();
                if (collect.get("user_id").getAsString().equals(userId) && ids.contains(collect.get("code_id").getAsString())) {
                    it.remove();
                }
            }
            return new JsonObject();
        });
        //我的收藏：type 0 医馆、2 商品、3 医师、4 大师、5 理疗，每行是收藏的内容带上 collect_id
        s.routes.put("/api/personal/getMyCollectList", req -> {
            String type = req.need("type", "收藏类型不能为空");
            JsonArray rows = new JsonArray();
            for (JsonElement element : table(s, "collects")) {
                JsonObject collect = element.getAsJsonObject();
                if (collect.get("user_id").getAsString().equals(userId(s, req)) && collect.get("type").getAsString().equals(type)) {
                    JsonObject row = collected(s, collect);
                    if (row != null) {
                        rows.add(row);
                    }
                }
            }
            return BackendServer.page(rows, req);
        });
        //退换/售后：本人的申请
        s.routes.put("/api/order/getOrderApplyList", req -> BackendServer.page(s.where("order_applies", "user_id", userId(s, req)), req));
        s.routes.put("/api/order/getOrderApplyDetail", req -> mine(s, req, "order_applies", "code_id", req.need("id", "申请不存在"), "申请不存在"));
        //处方订单：status 0 待付款，1/2/7 待发货，3 已发货，4 已完成，5/6 已取消或关闭
        s.routes.put("/api/prescription/getPrescriptionList", req -> BackendServer.page(s.where("prescriptions", "user_id", userId(s, req)), req));
        s.routes.put("/api/prescription/getPrescriptionById", req -> mine(s, req, "prescriptions", "code_id", req.get("id"), "处方不存在"));
        //待付款的处方选收货地址：id 是用户自己的地址
        s.routes.put("/api/prescription/updatePrescriptionAddress", req -> {
            JsonObject prescription = prescription(s, req, "code_id", req.get("order_id"), "0", "处方已付款，不能修改地址");
            JsonObject address = mine(s, req, "addresses", "code_id", req.get("id"), "地址不存在");
            prescription.add("receiver_name", address.get("receive_name"));
            prescription.add("receiver_phone", address.get("receive_number"));
            prescription.add("receiver_province", address.get("province"));
            prescription.add("receiver_city", address.get("city"));
            prescription.add("receiver_region", address.get("region"));
            prescription.add("receiver_detail_address", address.get("detail_address"));
            return new JsonObject();
        });
        //处方的三种付款：支付宝、微信只下单不付款，余额扣款后待发货
        s.routes.put("/api/alipay/prescription", req -> {
            JsonObject prescription = unpaidPrescription(s, req);
            JsonObject data = new JsonObject();
            data.addProperty("orderInfo", Billing.alipayOrderInfo(prescription.get("order_sn").getAsString(), prescription.get("pay_amount").getAsString(), "处方订单"));
            return data;
        });
        s.routes.put("/api/wxpay/prescription", req -> Billing.wxpayData(unpaidPrescription(s, req).get("order_sn").getAsString()));
        s.routes.put("/api/balance/prescription", req -> {
            JsonObject prescription = unpaidPrescription(s, req);
            Billing.payByBalance(s, s.user(req), prescription.get("pay_amount").getAsString(), req.get("payPassword"), "处方订单");
            prescription.addProperty("status", "1");
            return new JsonObject();
        });
        //确认收货要输支付密码
        s.routes.put("/api/prescription/confirmReceipt", req -> {
            JsonObject prescription = prescription(s, req, "order_sn", req.get("order_sn"), "3", "处方未发货");
            checkPayPassword(s.user(req), req.get("payPassword"));
            prescription.addProperty("status", "4");
            return new JsonObject();
        });
        //天下秘方
        s.routes.put("/api/home/getRecipeList", req -> BackendServer.page(s.table("recipes"), req));
        //买秘方：支付宝、微信下的单没付款（不进订单列表），余额扣款后待发货/未使用
        s.routes.put("/api/alipay/recipe", req -> {
            JsonObject order = recipeOrder(s, req, "0");
            table(s, "unpaid_recipe_orders").add(order);
            JsonObject data = new JsonObject();
            data.addProperty("orderInfo", Billing.alipayOrderInfo(order.get("order_sn").getAsString(), order.get("pay_amount").getAsString(), "天下秘方"));
            data.add("recipe_order_id", order.get("order_id"));
            return data;
        });
        s.routes.put("/api/wxpay/recipe", req -> {
            JsonObject order = recipeOrder(s, req, "1");
            table(s, "unpaid_recipe_orders").add(order);
            JsonObject data = Billing.wxpayData(order.get("order_sn").getAsString());
            data.add("recipe_order_id", order.get("order_id"));
            return data;
        });
        s.routes.put("/api/balance/recipe", req -> {
            JsonObject order = recipeOrder(s, req, "2");
            Billing.payByBalance(s, s.user(req), order.get("pay_amount").getAsString(), req.get("payPassword"), "天下秘方");
            order.addProperty("status", "1");
            table(s, "recipe_orders").add(order);
            JsonObject data = new JsonObject();
            data.add("recipe_order_id", order.get("order_id"));
            return data;
        });
        //到店服务的秘方带上可选的门店
        s.routes.put("/api/recipe/order/getRecipeOrderById", req -> {
            JsonObject order = mine(s, req, "recipe_orders", "order_id", req.get("order_id"), "订单不存在").deepCopy();
            if ("1".equals(order.get("recipe_type").getAsString())) {
                JsonArray stores = new JsonArray();
                for (JsonElement element : s.table("stores")) {
                    JsonObject store = new JsonObject();
                    for (String key : new String[]{"code_id", "store_name", "store_address", "store_phone", "distance"}) {
                        store.add(key, element.getAsJsonObject().get(key));
                    }
                    stores.add(store);
                }
                order.add("storesList", stores);
            }
            return order;
        });
        //确认收货要输支付密码
        s.routes.put("/api/recipe/order/confirmRecipe", req -> {
            JsonObject order = mine(s, req, "recipe_orders", "order_sn", req.get("order_sn"), "订单不存在");
            if (!"2".equals(order.get("status").getAsString())) {
                throw new BackendServer.Refusal("订单未发货");
            }
            checkPayPassword(s.user(req), req.get("payPassword"));
            order.addProperty("status", "3");
            return new JsonObject();
        });
        //我的订单：type "1" 处方订单，"0" 商城订单（一行一单，显示第一件商品；code_id 是订单号）
        s.routes.put("/api/prescription/getPrescriptionOrderList", req -> {
            if ("1".equals(req.get("type"))) {
                return BackendServer.page(s.where("prescriptions", "user_id", userId(s, req)), req);
            }
            JsonArray rows = new JsonArray();
            for (JsonElement element : s.where("product_orders", "user_id", userId(s, req))) {
                JsonObject order = element.getAsJsonObject();
                JsonObject row = order.getAsJsonArray("goodsList").get(0).getAsJsonObject().deepCopy();
                row.add("code_id", order.get("order_sn"));
                for (String key : new String[]{"order_sn", "status", "create_time"}) {
                    row.add(key, order.get(key));
                }
                row.addProperty("pay_amount", payAmount(order));
                rows.add(row);
            }
            return BackendServer.page(rows, req);
        });
        //网页详情的收藏状态：医馆、讲座视频、特色诊疗
        s.routes.put("/api/store/getStoreById", req -> {
            JsonObject store = s.find("stores", "code_id", req.need("id", "医馆不存在"));
            if (store == null) {
                throw new BackendServer.Refusal("医馆不存在");
            }
            JsonObject data = store.deepCopy();
            data.add("projects", store.get("project"));
            return flagged(s, data, req, "0", "");
        });
        s.routes.put("/api/master/getVideoById", req -> flagged(s, new JsonObject(), req, "1", "1"));
        //只带 id，不知道是谁：收藏状态无从说起
        s.routes.put("/api/characteristic/get", req -> flagged(s, new JsonObject(), req, "1", "0"));
        //网页上买视频问诊：按医师的视频问诊费下单（问诊记录同问诊区，buy_type "1" 未付、"0" 已付）
        s.routes.put("/api/alipay/consult", req -> {
            JsonObject consult = videoConsult(s, req);
            JsonObject data = new JsonObject();
            data.addProperty("orderInfo", Billing.alipayOrderInfo(consult.get("order_no").getAsString(), consult.get("amount").getAsString(), "视频问诊"));
            data.add("code_id", consult.get("code_id"));
            return data;
        });
        s.routes.put("/api/wxpay/consult", req -> {
            JsonObject consult = videoConsult(s, req);
            JsonObject data = Billing.wxpayData(consult.get("order_no").getAsString());
            data.add("code_id", consult.get("code_id"));
            return data;
        });
        s.routes.put("/api/balance/consult", req -> {
            JsonObject user = s.user(req);
            String amount = doctor(s, req.get("doctor_id")).get("doctor_video_charge").getAsString();
            Billing.payByBalance(s, user, amount, req.get("payPassword"), "视频问诊");
            JsonObject consult = videoConsult(s, req);
            consult.addProperty("buy_type", "0");
            JsonObject data = new JsonObject();
            data.add("code_id", consult.get("code_id"));
            return data;
        });
    }

    /** The user of the token (header or form). */
    private static String userId(BackendServer s, BackendServer.Req req) {
        return s.user(req).get("code_id").getAsString();
    }

    static JsonArray table(BackendServer s, String name) {
        if (!s.state.has(name)) {
            s.state.add(name, new JsonArray());
        }
        return s.table(name);
    }

    /** The user's product order named by order_sn. */
    private static JsonObject productOrder(BackendServer s, BackendServer.Req req) {
        //订单号就是订单的 id：有的页面以 order_id 传来
        String orderSn = req.params.containsKey("order_id") ? req.get("order_id") : req.need("order_sn", "订单不存在");
        JsonObject order = s.find("product_orders", "order_sn", orderSn);
        if (order == null || !order.get("user_id").getAsString().equals(userId(s, req))) {
            throw new BackendServer.Refusal("订单不存在");
        }
        return order;
    }

    /** The user's product order, refused unless it has the status. */
    private static JsonObject productOrder(BackendServer s, BackendServer.Req req, String status, String refusal) {
        JsonObject order = productOrder(s, req);
        if (!status.equals(order.get("status").getAsString())) {
            throw new BackendServer.Refusal(refusal);
        }
        return order;
    }

    /** An order to pay; the page's note is kept on it. */
    private static JsonObject unpaidOrder(BackendServer s, BackendServer.Req req) {
        JsonObject order = productOrder(s, req, "0", "订单已支付或已关闭");
        if (!req.get("note").isEmpty()) {
            order.addProperty("note", req.get("note"));
        }
        return order;
    }

    /** Goods plus freight. */
    static String payAmount(JsonObject order) {
        return new BigDecimal(order.get("total_amount").getAsString())
                .add(new BigDecimal(order.get("freight_amount").getAsString())).setScale(2).toPlainString();
    }

    /** Refused without a pay password or on a wrong one. */
    static void checkPayPassword(JsonObject user, String payPassword) {
        String password = user.has("pay_password") ? user.get("pay_password").getAsString() : "";
        if (password.isEmpty()) {
            throw new BackendServer.Refusal("请先设置支付密码");
        }
        if (!password.equals(payPassword)) {
            throw new BackendServer.Refusal("支付密码错误");
        }
    }

    /** The user's own row of a table whose key equals value; refused with msg when there is none. */
    static JsonObject mine(BackendServer s, BackendServer.Req req, String table, String key, String value, String msg) {
        JsonObject row = s.find(table, key, value);
        if (row == null || !row.get("user_id").getAsString().equals(userId(s, req))) {
            throw new BackendServer.Refusal(msg);
        }
        return row;
    }

    /** The user's prescription whose key equals value, refused unless it has the status. */
    private static JsonObject prescription(BackendServer s, BackendServer.Req req, String key, String value, String status, String refusal) {
        JsonObject prescription = mine(s, req, "prescriptions", key, value, "处方不存在");
        if (!status.equals(prescription.get("status").getAsString())) {
            throw new BackendServer.Refusal(refusal);
        }
        return prescription;
    }

    /** A prescription to pay: unpaid and with an address to send it to. */
    private static JsonObject unpaidPrescription(BackendServer s, BackendServer.Req req) {
        JsonObject prescription = prescription(s, req, "order_sn", req.get("order_sn"), "0", "订单已支付或已关闭");
        if (prescription.get("receiver_name").getAsString().isEmpty()) {
            throw new BackendServer.Refusal("请先选择地址!");
        }
        return prescription;
    }

    /**
     * A new order of the request's recipe at the recipe's price, unpaid (status "0"): sent to the
     * chosen address (type "0", which needs one) or with a code to use at a store (type "1").
     */
    private static JsonObject recipeOrder(BackendServer s, BackendServer.Req req, String payType) {
        JsonObject recipe = s.find("recipes", "recipe_id", req.get("recipe_id"));
        if (recipe == null) {
            throw new BackendServer.Refusal("秘方不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", Billing.orderSn());
        order.addProperty("user_id", userId(s, req));
        order.addProperty("order_sn", Billing.orderSn());
        for (String key : new String[]{"recipe_id", "recipe_name", "recipe_type"}) {
            order.add(key, recipe.get(key));
        }
        order.add("pay_amount", recipe.get("recipe_price"));
        order.addProperty("pay_type", payType);
        order.addProperty("status", "0");
        order.addProperty("create_time", Billing.now());
        order.addProperty("delivery_sn", "");
        order.addProperty("delivery_company", "");
        if ("0".equals(recipe.get("recipe_type").getAsString())) {
            if (req.get("address_id").isEmpty()) {
                throw new BackendServer.Refusal("请先选择地址");
            }
            JsonObject address = mine(s, req, "addresses", "code_id", req.get("address_id"), "地址不存在");
            order.add("receiver_name", address.get("receive_name"));
            order.add("receiver_phone", address.get("receive_number"));
            order.add("receiver_detail_address", address.get("detail_address"));
            order.addProperty("verification_code", "");
        } else {
            order.addProperty("verification_code", String.format("%08d", (int) (Math.random() * 100000000)));
        }
        return order;
    }

    /** The collected store, product, physiatry, doctor or master (else the collect itself) with the collect's id as collect_id; null when it is gone. */
    private static JsonObject collected(BackendServer s, JsonObject collect) {
        String type = collect.get("type").getAsString();
        String id = collect.get("id").getAsString();
        JsonObject target = type.equals("0") ? s.find("stores", "code_id", id)
                : type.equals("2") ? s.find("products", "code_id", id)
                : type.equals("5") ? s.find("physiatry", "physiatry_id", id)
                : type.equals("3") ? s.find("doctors", "code_id", id)
                : type.equals("4") ? s.find("masters", "code_id", id)
                //讲座视频等：这里没有它们的表，只列出收藏本身
                : collect;
        if (target == null) {
            return null;
        }
        JsonObject row = target.deepCopy();
        if (type.equals("2")) {
            row.add("product_id", target.get("code_id"));
            row.add("product_name", target.get("name"));
            row.add("product_price", target.get("price"));
        }
        //关注的医师（label 4 平台医师、3 医馆医师）和大师
        if (type.equals("3")) {
            row.addProperty("doctor_id", id);
            row.add("label", collect.get("label"));
        } else if (type.equals("4")) {
            row.addProperty("master_id", id);
        }
        row.add("collect_id", collect.get("code_id"));
        return row;
    }

    private static JsonObject collect(BackendServer s, String userId, String id, String type, String label) {
        for (JsonElement element : table(s, "collects")) {
            JsonObject collect = element.getAsJsonObject();
            if (collect.get("user_id").getAsString().equals(userId) && collect.get("id").getAsString().equals(id)
                    && collect.get("type").getAsString().equals(type) && collect.get("label").getAsString().equals(label)) {
                return collect;
            }
        }
        return null;
    }

    /** Adds flag "1" and collectId when the request's user_id collected the request's id. */
    private static JsonObject flagged(BackendServer s, JsonObject data, BackendServer.Req req, String type, String label) {
        JsonObject collect = collect(s, req.get("user_id"), req.get("id"), type, label);
        data.addProperty("flag", collect == null ? "0" : "1");
        data.addProperty("collectId", collect == null ? "" : collect.get("code_id").getAsString());
        return data;
    }

    private static JsonObject doctor(BackendServer s, String id) {
        JsonObject doctor = s.find("doctors", "code_id", id);
        if (doctor == null) {
            throw new BackendServer.Refusal("医师不存在");
        }
        return doctor;
    }

    /** A video consultation bought from the doctor, unpaid, at the doctor's charge. */
    private static JsonObject videoConsult(BackendServer s, BackendServer.Req req) {
        JsonObject doctor = doctor(s, req.get("doctor_id"));
        JsonObject consult = new JsonObject();
        consult.addProperty("code_id", Billing.orderSn());
        consult.addProperty("user_id", userId(s, req));
        consult.add("doctor_id", doctor.get("code_id"));
        for (String key : new String[]{"friend_id", "illness", "allergy", "end_time", "expire_time", "call_time",
                "residue_time", "prescription_id", "inquiry_id"}) {
            consult.addProperty(key, "");
        }
        for (String key : new String[]{"status", "text_status", "is_prescription", "is_inquiry", "is_comment"}) {
            consult.addProperty(key, "0");
        }
        consult.addProperty("buy_type", "1");
        consult.addProperty("order_no", Billing.orderSn());
        consult.add("amount", doctor.get("doctor_video_charge"));
        consult.addProperty("create_time", Billing.now());
        table(s, "consults").add(consult);
        return consult;
    }
}
