// Part of the backend stand-in (see BackendServer): what the five tabs show first (home feed, hospitals,
// consultation, version) and the lists behind them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class HomeApi {

    static void register(final BackendServer s) {
        //首页：轮播、专题、秘方、城市的商圈和医馆、秒杀
        s.routes.put("/api/home/getHomeList", req -> {
            JsonObject data = s.state.getAsJsonObject("home").deepCopy();
            JsonObject special = withComments(s, s.find("specials", "special_id", data.get("special_id").getAsString()));
            for (String key : special.keySet()) {
                data.add(key, special.get(key));
            }
            data.add("secretList", s.table("recipes"));
            JsonArray circles = new JsonArray();
            for (JsonElement element : s.where("business_circles", "city", req.get("city"))) {
                JsonObject circle = element.getAsJsonObject().deepCopy();
                JsonArray stores = s.where("stores", "business_id", circle.get("business_id").getAsString());
                circle.add("storeList", stores);
                circle.addProperty("store_count", String.valueOf(stores.size()));
                circles.add(circle);
            }
            data.add("businessCircleList", circles);
            data.add("seckillList", s.where("products", "seckill", "1"));
            return data;
        });
        s.routes.put("/api/home/getHotCityList", req -> BackendServer.listOf(s.table("hot_cities")));
        //有医馆的城市才开通（status 0）
        s.routes.put("/api/home/checkCity", req -> {
            JsonObject data = new JsonObject();
            boolean open = s.where("stores", "city", req.need("city", "城市不能为空")).size() > 0;
            data.addProperty("status", open ? "0" : "1");
            return data;
        });
        s.routes.put("/api/knowledge/list", req -> BackendServer.page(s.where("knowledge", "category_id", req.get("id")), req));
        //城市里的热门理疗项目，带上所在医馆
        s.routes.put("/api/physiatry/getHotPhysiatryList", req -> {
            JsonArray physiatry = new JsonArray();
            for (JsonElement element : s.table("physiatry")) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                JsonObject store = s.find("stores", "code_id", row.get("store_id").getAsString());
                if (store.get("city").getAsString().equals(req.get("city"))) {
                    row.add("store_name", store.get("store_name"));
                    row.add("distance", store.get("distance"));
                    physiatry.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("bannerList", s.state.getAsJsonObject("home").get("bannerList"));
            data.add("physiatryLists", physiatry);
            return data;
        });
        //城市的医馆，按商圈名、专长、理疗项目名（逗号分隔，有其一即可）和店名搜索筛选
        s.routes.put("/api/store/v6/getStoreList", req -> {
            JsonArray stores = new JsonArray();
            for (JsonElement element : s.where("stores", "city", req.get("city"))) {
                JsonObject store = element.getAsJsonObject();
                JsonObject circle = s.find("business_circles", "business_id", store.get("business_id").getAsString());
                boolean physiatry = req.get("physiatry").isEmpty();
                for (JsonElement p : s.where("physiatry", "store_id", store.get("code_id").getAsString())) {
                    physiatry |= Arrays.asList(req.get("physiatry").split(",")).contains(p.getAsJsonObject().get("physiatry_name").getAsString());
                }
                if ((req.get("businessArea").isEmpty() || circle != null && circle.get("name").getAsString().equals(req.get("businessArea")))
                        && (req.get("specialty").isEmpty() || Arrays.asList(store.get("project").getAsString().split(",")).contains(req.get("specialty")))
                        && physiatry && store.get("store_name").getAsString().contains(req.get("search"))) {
                    stores.add(store);
                }
            }
            return BackendServer.page(stores, req);
        });
        s.routes.put("/api/v3/optimize/getConsultHomePage", req -> {
            //角标：有未读医生消息的问诊、有处方的问诊
            JsonObject data = new JsonObject();
            data.addProperty("consultFlag", "0");
            data.addProperty("prescriptionFlag", "0");
            for (JsonElement consult : s.where("consults", "user_id", req.get("user_id"))) {
                if (!req.get("user_id").isEmpty() && "1".equals(ConsultApi.consultView(s, consult.getAsJsonObject()).get("flag").getAsString())) {
                    data.addProperty("consultFlag", "1");
                }
                if (!req.get("user_id").isEmpty() && "1".equals(ConsultApi.str(consult.getAsJsonObject(), "is_prescription"))) {
                    data.addProperty("prescriptionFlag", "1");
                }
            }
            data.add("categoryList", s.table("categories"));
            return data;
        });
        s.routes.put("/api/user/doctor/getCategoryDoctorList", req -> BackendServer.page(s.where("doctors", "category_id", req.get("id")), req));
        s.routes.put("/api/master/getMasterList", req -> BackendServer.page(s.table("masters"), req));
        s.routes.put("/api/personal/getVersionUpgrade", req -> s.state.get("version"));
        s.routes.put("/api/recipe/order/getRecipeOrderList", req ->
                BackendServer.page(s.where("recipe_orders", "user_id", s.user(req).get("code_id").getAsString()), req));
        //首页搜索：名字（医师还有擅长）含搜索词的医师、医馆、商品
        s.routes.put("/api/home/search", req -> {
            String search = req.need("search", "请输入搜索内容");
            JsonObject data = new JsonObject();
            data.add("doctorList", matching(s.table("doctors"), search, "doctor_name", "doctor_good_at"));
            data.add("storeList", matching(s.table("stores"), search, "store_name", "project"));
            data.add("goodsList", matching(s.table("products"), search, "name"));
            return data;
        });
        //医师列表：科室、搜索词筛选，score=1 时按评分从高到低
        s.routes.put("/api/user/doctor/getDoctorList", req -> {
            JsonArray doctors = s.where("doctors", "category_id", req.get("category"));
            if (!req.get("search").isEmpty()) {
                doctors = matching(doctors, req.get("search"), "doctor_name", "doctor_good_at");
            }
            if ("1".equals(req.get("score"))) {
                List<JsonElement> sorted = new ArrayList<>();
                doctors.forEach(sorted::add);
                sorted.sort(Comparator.comparing((JsonElement d) -> Double.parseDouble(d.getAsJsonObject().get("doctor_score").getAsString())).reversed());
                doctors = new JsonArray();
                sorted.forEach(doctors::add);
            }
            return BackendServer.page(doctors, req);
        });
        //筛选科室：code_id "1" 是全部科室，其余是各科室
        s.routes.put("/api/user/doctor/getCategoryList", req -> {
            JsonArray list = new JsonArray();
            JsonObject all = new JsonObject();
            all.addProperty("code_id", "1");
            all.addProperty("category_name", "全部科室");
            list.add(all);
            for (JsonElement element : s.table("categories")) {
                JsonObject row = new JsonObject();
                row.add("code_id", element.getAsJsonObject().get("category_id"));
                row.add("category_name", element.getAsJsonObject().get("category_name"));
                list.add(row);
            }
            return BackendServer.listOf(list);
        });
        //快速问诊：在线的医师
        s.routes.put("/api/user/doctor/findDoctorList", req -> {
            JsonObject data = new JsonObject();
            data.add("doctorList", s.where("doctors", "doctor_state", "0"));
            return data;
        });
        s.routes.put("/api/knowledge/getSortList", req -> BackendServer.listOf(s.table("knowledge_sorts")));
        s.routes.put("/api/characteristic/list", req -> BackendServer.listOf(s.table("characteristics")));
        s.routes.put("/api/master/getVideoList", req -> BackendServer.page(s.where("master_videos", "master_id", req.need("id", "大师不存在")), req));
        //医馆说：评论数按评论算
        s.routes.put("/api/home/getStoreSpecialList", req -> {
            JsonArray specials = new JsonArray();
            for (JsonElement element : s.table("specials")) {
                specials.add(withComments(s, element.getAsJsonObject()));
            }
            return BackendServer.page(specials, req);
        });
        s.routes.put("/api/home/getStoreSpecialById", req -> {
            JsonObject special = s.find("specials", "special_id", req.get("special_id"));
            if (special == null) {
                throw new BackendServer.Refusal("该内容不存在");
            }
            return withComments(s, special);
        });
        s.routes.put("/api/home/insertStoreSpecialComment", req -> {
            JsonObject user = s.user(req);
            if (s.find("specials", "special_id", req.get("special_id")) == null) {
                throw new BackendServer.Refusal("该内容不存在");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("special_id", req.get("special_id"));
            comment.add("user_id", user.get("code_id"));
            comment.addProperty("content", req.need("content", "请输入评论内容"));
            comment.addProperty("create_time", Billing.now());
            s.table("special_comments").add(comment);
            return new JsonObject();
        });
    }

    /** The rows whose value under one of the keys contains the word. */
    private static JsonArray matching(JsonArray rows, String word, String... keys) {
        JsonArray found = new JsonArray();
        for (JsonElement row : rows) {
            for (String key : keys) {
                if (row.getAsJsonObject().get(key).getAsString().contains(word)) {
                    found.add(row);
                    break;
                }
            }
        }
        return found;
    }

    /** A special with its comments (the commenter's name and avatar) and their count. */
    private static JsonObject withComments(BackendServer s, JsonObject special) {
        JsonObject data = special.deepCopy();
        JsonArray comments = new JsonArray();
        for (JsonElement element : s.where("special_comments", "special_id", special.get("special_id").getAsString())) {
            JsonObject comment = element.getAsJsonObject().deepCopy();
            JsonObject user = s.find("users", "code_id", comment.get("user_id").getAsString());
            comment.add("user_name", user.get("user_name"));
            comment.add("avatar", user.get("avatar"));
            comments.add(comment);
        }
        data.add("commentList", comments);
        data.addProperty("comments", String.valueOf(comments.size()));
        return data;
    }
}
