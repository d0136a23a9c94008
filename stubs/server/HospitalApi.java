// Part of the backend stand-in (see BackendServer): stores, therapies, bookings and their payments.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

class HospitalApi {

    static void register(final BackendServer s) {
        //坐诊医生数：医生表里这家医馆的医生
        for (JsonElement element : s.table("stores")) {
            JsonObject store = element.getAsJsonObject();
            store.addProperty("doctor", String.valueOf(s.where("doctors", "store_id", store.get("code_id").getAsString()).size()));
        }
        //筛选项：城市的商圈、医馆的专长、按医馆分组的理疗项目
        s.routes.put("/api/store/v6/getProjectList", req -> {
            String city = req.get("city");
            JsonObject group = new JsonObject();
            group.addProperty("name", city);
            JsonArray circles = new JsonArray();
            for (JsonElement circle : s.where("business_circles", "city", city)) {
                JsonObject son = new JsonObject();
                son.add("code_id", circle.getAsJsonObject().get("business_id"));
                son.add("name", circle.getAsJsonObject().get("name"));
                circles.add(son);
            }
            group.add("sonList", circles);
            JsonArray businessList = new JsonArray();
            businessList.add(group);
            Set<String> projects = new LinkedHashSet<>();
            JsonArray physiatryList = new JsonArray();
            for (JsonElement element : s.where("stores", "city", city)) {
                JsonObject store = element.getAsJsonObject();
                projects.addAll(Arrays.asList(store.get("project").getAsString().split(",")));
                JsonObject storeGroup = new JsonObject();
                storeGroup.add("name", store.get("store_name"));
                JsonArray sons = new JsonArray();
                for (JsonElement p : s.where("physiatry", "store_id", store.get("code_id").getAsString())) {
                    JsonObject son = new JsonObject();
                    son.add("code_id", p.getAsJsonObject().get("physiatry_id"));
                    son.add("name", p.getAsJsonObject().get("physiatry_name"));
                    sons.add(son);
                }
                storeGroup.add("sonList", sons);
                physiatryList.add(storeGroup);
            }
            JsonArray projectList = new JsonArray();
            for (String project : projects) {
                JsonObject row = new JsonObject();
                row.addProperty("code_id", project);
                row.addProperty("name", project);
                projectList.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("businessList", businessList);
            data.add("projectList", projectList);
            data.add("physiatryList", physiatryList);
            return data;
        });
        //医馆详情（v6）：医生、理疗、秘方、好物和当前用户的收藏
        s.routes.put("/api/store/v6/getStoreById", req -> {
            JsonObject store = store(s, req.get("id"));
            JsonObject data = store.deepCopy();
            data.add("projects", store.get("project"));
            collected(s, data, req.get("user_id"), "0", store.get("code_id").getAsString());
            JsonArray doctors = new JsonArray();
            for (JsonElement element : s.where("doctors", "store_id", store.get("code_id").getAsString())) {
                JsonObject doctor = element.getAsJsonObject().deepCopy();
                doctor.add("doctor_id", doctor.get("code_id"));
                doctors.add(doctor);
            }
            data.add("doctorList", doctors);
            data.add("physiatryList", s.where("physiatry", "store_id", store.get("code_id").getAsString()));
            data.add("recipeList", s.where("recipes", "store_id", store.get("code_id").getAsString()));
            data.add("storeProductList", s.where("store_products", "store_id", store.get("code_id").getAsString()));
            return data;
        });
        //医馆的医生，带坐诊的星期
        s.routes.put("/api/store/getStoreDoctorList", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement element : s.where("doctors", "store_id", store(s, req.get("id")).get("code_id").getAsString())) {
                JsonObject doctor = element.getAsJsonObject().deepCopy();
                List<String> weeks = new ArrayList<>();
                for (JsonElement visit : s.where("doctor_visits", "doctor_id", doctor.get("code_id").getAsString())) {
                    weeks.add(visit.getAsJsonObject().get("week").getAsString());
                }
                doctor.addProperty("visit", weeks.isEmpty() ? "暂无" : String.join("、", weeks));
                rows.add(doctor);
            }
            return BackendServer.page(rows, req);
        });
        s.routes.put("/api/user/doctor/getDoctorCharge", req -> BackendServer.listOf(s.where("doctor_charges", "doctor_id", req.need("id", "请先选择医师"))));
        s.routes.put("/api/v3/optimize/getDoctorVisitList", req -> BackendServer.listOf(s.where("doctor_visits", "doctor_id", req.need("id", "请先选择医师"))));

        //理疗：列表按城市、医馆、搜索词，price 为 "1" 时按价格从低到高
        s.routes.put("/api/physiatry/getPhysiatryList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : s.table("physiatry")) {
                JsonObject row = physiatry(s, element.getAsJsonObject());
                JsonObject store = s.find("stores", "code_id", row.get("store_id").getAsString());
                if (store.get("city").getAsString().equals(req.get("city"))
                        && (req.get("storeId").isEmpty() || req.get("storeId").equals(row.get("store_id").getAsString()))
                        && row.get("physiatry_name").getAsString().contains(req.get("search"))) {
                    list.add(row);
                }
            }
            if ("1".equals(req.get("price"))) {
                list.sort((a, b) -> new BigDecimal(a.get("physiatry_price").getAsString()).compareTo(new BigDecimal(b.get("physiatry_price").getAsString())));
            }
            JsonArray rows = new JsonArray();
            list.forEach(rows::add);
            return BackendServer.page(rows, req);
        });
        s.routes.put("/api/physiatry/getPhysiatryById", req -> {
            JsonObject row = s.find("physiatry", "physiatry_id", req.get("id"));
            if (row == null) {
                throw new BackendServer.Refusal("理疗项目不存在");
            }
            JsonObject data = physiatry(s, row);
            collected(s, data, req.get("user_id"), "5", req.get("id"));
            return data;
        });

        //买理疗：支付宝、微信下单未付；余额付清
        s.routes.put("/api/alipay/physiatry", req -> {
            JsonObject order = physiatryOrder(s, s.user(req), req, "0");
            JsonObject data = new JsonObject();
            data.addProperty("orderInfo", Billing.alipayOrderInfo(order.get("order_sn").getAsString(), order.get("order_amount").getAsString(), order.get("physiatry_name").getAsString()));
            data.add("order_id", order.get("code_id"));
            return data;
        });
        s.routes.put("/api/wxpay/physiatry", req -> {
            JsonObject order = physiatryOrder(s, s.user(req), req, "1");
            JsonObject data = Billing.wxpayData(order.get("order_sn").getAsString());
            data.add("order_id", order.get("code_id"));
            return data;
        });
        s.routes.put("/api/balance/physiatry", req -> {
            JsonObject user = s.user(req);
            JsonObject row = s.find("physiatry", "physiatry_id", req.get("physiatry_id"));
            if (row == null) {
                throw new BackendServer.Refusal("理疗项目不存在");
            }
            Billing.payByBalance(s, user, row.get("physiatry_price").getAsString(), req.get("payPassword"), "理疗：" + row.get("physiatry_name").getAsString());
            JsonObject data = new JsonObject();
            data.add("order_id", paid(physiatryOrder(s, user, req, "2")).get("code_id"));
            return data;
        });

        //预约医馆医生：支付宝、微信下单未付；余额付清
        s.routes.put("/api/alipay/appointment", req -> {
            JsonObject order = appointment(s, s.user(req), req, "0");
            JsonObject data = new JsonObject();
            data.addProperty("orderInfo", Billing.alipayOrderInfo(order.get("order_sn").getAsString(), order.get("order_amount").getAsString(), order.get("physiatry_name").getAsString()));
            data.add("order_id", order.get("code_id"));
            return data;
        });
        s.routes.put("/api/wxpay/appointment", req -> {
            JsonObject order = appointment(s, s.user(req), req, "1");
            JsonObject data = Billing.wxpayData(order.get("order_sn").getAsString());
            data.add("order_id", order.get("code_id"));
            return data;
        });
        s.routes.put("/api/balance/appointment", req -> {
            JsonObject user = s.user(req);
            JsonObject order = appointment(s, user, req, "2");
            try {
                Billing.payByBalance(s, user, order.get("order_amount").getAsString(), req.get("payPassword"), "预约：" + order.get("physiatry_name").getAsString());
            } catch (BackendServer.Refusal refusal) {
                s.table("physiatry_orders").remove(order);
                throw refusal;
            }
            paid(order);
            JsonObject data = new JsonObject();
            data.add("order_id", order.get("code_id"));
            return data;
        });

        //预约记录：用户已付的理疗和预约，新的在前
        s.routes.put("/api/physiatry/order/getPhysiatryList", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement element : s.where("physiatry_orders", "user_id", s.user(req).get("code_id").getAsString())) {
                JsonObject row = element.getAsJsonObject();
                if (!"0".equals(row.get("status").getAsString())) {
                    //a booking of a doctor's project names the project
                    if (!row.has("physiatry_name")) {
                        row = row.deepCopy();
                        row.add("physiatry_name", row.get("project"));
                    }
                    rows.add(row);
                }
            }
            JsonArray newest = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                newest.add(rows.get(i));
            }
            return BackendServer.page(newest, req);
        });
        s.routes.put("/api/physiatry/order/getPhysiatryById", req -> {
            JsonObject order = s.find("physiatry_orders", "code_id", req.get("id"));
            //OrderInformationActivity asks by the booking's id alone, without a token
            if (order == null || req.token != null && !req.token.isEmpty()
                    && !order.get("user_id").getAsString().equals(s.user(req).get("code_id").getAsString())) {
                throw new BackendServer.Refusal("订单不存在");
            }
            JsonObject data = order.deepCopy();
            JsonObject store = s.find("stores", "code_id", order.get("store_id").getAsString());
            for (String key : new String[]{"store_phone", "store_address", "distance"}) {
                data.add(key, store.get(key));
            }
            return data;
        });

        //视频来电时用户挂断（问诊的 id）：这次通话记下时长、结束
        s.routes.put("/api/consult/v5/userHangUpVideo", req -> {
            JsonObject consult = ConsultApi.consult(s, req);
            JsonObject call = null;
            for (JsonElement element : s.where("video_calls", "consult_id", consult.get("code_id").getAsString())) {
                if (!element.getAsJsonObject().has("end_time")) {
                    call = element.getAsJsonObject();
                }
            }
            if (call == null) {
                call = new JsonObject();
                call.add("consult_id", consult.get("code_id"));
                call.addProperty("start_time", Billing.now());
                s.table("video_calls").add(call);
            }
            call.addProperty("call_time", req.get("time"));
            call.addProperty("end_time", Billing.now());
            call.addProperty("room_id", req.get("room_id"));
            return new JsonObject();
        });
    }

    static JsonObject store(BackendServer s, String id) {
        JsonObject store = s.find("stores", "code_id", id);
        if (store == null) {
            throw new BackendServer.Refusal("医馆不存在");
        }
        return store;
    }

    /** A therapy row with its store's name, image, phone, address and distance; code_id is the therapy's. */
    static JsonObject physiatry(BackendServer s, JsonObject row) {
        JsonObject data = row.deepCopy();
        JsonObject store = s.find("stores", "code_id", row.get("store_id").getAsString());
        for (String key : new String[]{"store_name", "store_image", "store_phone", "store_address", "distance"}) {
            data.add(key, store.get(key));
        }
        data.add("code_id", row.get("physiatry_id"));
        return data;
    }

    /** The user's favourite of the row id of the type (shop's collects table), whatever its label. */
    static JsonObject collectOf(BackendServer s, String userId, String type, String id) {
        for (JsonElement element : s.where("collects", "user_id", userId)) {
            JsonObject collect = element.getAsJsonObject();
            if (collect.get("type").getAsString().equals(type) && collect.get("id").getAsString().equals(id)) {
                return collect;
            }
        }
        return null;
    }

    /** Sets flag ("1" collected) and collectId on data for the user (none when userId is empty). */
    static void collected(BackendServer s, JsonObject data, String userId, String type, String id) {
        JsonObject collect = userId.isEmpty() ? null : collectOf(s, userId, type, id);
        data.addProperty("flag", collect == null ? "0" : "1");
        data.addProperty("collectId", collect == null ? "" : collect.get("code_id").getAsString());
    }

    /** A new unpaid therapy order of the user at the therapy's own price. */
    static JsonObject physiatryOrder(BackendServer s, JsonObject user, BackendServer.Req req, String payType) {
        JsonObject row = s.find("physiatry", "physiatry_id", req.get("physiatry_id"));
        if (row == null) {
            throw new BackendServer.Refusal("理疗项目不存在");
        }
        JsonObject store = s.find("stores", "code_id", row.get("store_id").getAsString());
        return order(s, user, store, row.get("physiatry_name").getAsString(), row.get("physiatry_image").getAsString(),
                row.get("physiatry_price").getAsString(), payType);
    }

    /** A new unpaid appointment of the user: the doctor of the store, the doctor's project, visit time and the user's friend. */
    static JsonObject appointment(BackendServer s, JsonObject user, BackendServer.Req req, String payType) {
        JsonObject store = store(s, req.get("store_id"));
        JsonObject doctor = s.find("doctors", "code_id", req.get("doctor_id"));
        if (doctor == null || !doctor.get("store_id").equals(store.get("code_id"))) {
            throw new BackendServer.Refusal("请先选择医师");
        }
        JsonObject charge = null;
        for (JsonElement element : s.where("doctor_charges", "doctor_id", req.get("doctor_id"))) {
            if (element.getAsJsonObject().get("project").getAsString().equals(req.get("project"))) {
                charge = element.getAsJsonObject();
            }
        }
        if (charge == null) {
            throw new BackendServer.Refusal("请先选择项目");
        }
        boolean visit = false;
        for (JsonElement element : s.where("doctor_visits", "doctor_id", req.get("doctor_id"))) {
            visit |= element.getAsJsonObject().get("time").getAsString().equals(req.get("see_doctor_time"));
        }
        if (!visit) {
            throw new BackendServer.Refusal("请先选择时间");
        }
        JsonObject friend = s.find("friends", "code_id", req.get("friend_id"));
        if (friend == null || !friend.get("user_id").equals(user.get("code_id"))) {
            throw new BackendServer.Refusal("请先选择亲友");
        }
        JsonObject order = order(s, user, store, charge.get("project").getAsString(), doctor.get("doctor_avatar").getAsString(),
                charge.get("price").getAsString(), payType);
        order.add("doctor_id", doctor.get("code_id"));
        order.add("doctor_name", doctor.get("doctor_name"));
        order.add("friend_id", friend.get("code_id"));
        order.add("project", charge.get("project"));
        order.add("patient_name", friend.get("name"));
        order.addProperty("see_doctor_time", req.get("see_doctor_time"));
        return order;
    }

    static JsonObject order(BackendServer s, JsonObject user, JsonObject store, String name, String image, String amount, String payType) {
        JsonObject order = new JsonObject();
        order.addProperty("code_id", UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("order_sn", Billing.orderSn());
        order.add("user_id", user.get("code_id"));
        order.add("store_id", store.get("code_id"));
        order.add("store_name", store.get("store_name"));
        order.addProperty("physiatry_name", name);
        order.addProperty("physiatry_image", image);
        order.addProperty("order_amount", amount);
        order.addProperty("pay_type", payType);
        //0 未支付，1 未使用，2 已使用
        order.addProperty("status", "0");
        order.addProperty("verification_code", String.valueOf((int) (Math.random() * 90000000 + 10000000)));
        order.addProperty("pay_time", "");
        order.addProperty("create_time", Billing.now());
        s.table("physiatry_orders").add(order);
        return order;
    }

    static JsonObject paid(JsonObject order) {
        order.addProperty("status", "1");
        order.addProperty("pay_time", Billing.now());
        return order;
    }
}
