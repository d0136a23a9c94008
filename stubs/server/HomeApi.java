// Part of the backend stand-in (see BackendServer): what the five tabs show first (home feed, hospitals,
// consultation, version) and the lists behind them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

class HomeApi {

    static void register(final BackendServer s) {
        //首页：轮播、专题、秘方、城市的商圈和医馆、秒杀
        s.routes.put("/api/home/getHomeList", req -> {
            JsonObject data = s.state.getAsJsonObject("home").deepCopy();
            JsonObject special = s.find("specials", "special_id", data.get("special_id").getAsString());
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
    }
}
