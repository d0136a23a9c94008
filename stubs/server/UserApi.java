// Part of the backend stand-in (see BackendServer): the account paths under /api/user and /api/common.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class UserApi {

    static void register(final BackendServer s) {
        //发短信验证码：每个手机号一个，答复里带上验证码
        s.routes.put("/api/common/sendSmsCode", req -> {
            String phone = req.need("phone", "手机号不能为空");
            JsonObject data = new JsonObject();
            data.addProperty("smsCode", s.issueSmsCode(phone));
            return data;
        });
        //手机号未注册时才可用
        s.routes.put("/api/user/checkPhone", req -> {
            if (s.find("users", "phone", req.need("phone", "手机号不能为空")) != null) {
                throw new BackendServer.Refusal("该手机号已注册");
            }
            return new JsonObject();
        });
        s.routes.put("/api/user/login/check", req -> {
            JsonObject user = s.find("users", "phone", req.need("phone", "手机号不能为空"));
            if (user == null || !user.get("password").getAsString().equals(req.get("password"))) {
                throw new BackendServer.Refusal("账号或密码错误");
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", s.issueToken(user));
            return data;
        });
        s.routes.put("/api/user/login/smsCheck", req -> {
            String phone = req.need("phone", "手机号不能为空");
            JsonObject user = s.find("users", "phone", phone);
            if (user == null) {
                throw new BackendServer.Refusal("该手机号未注册");
            }
            s.checkSmsCode(phone, req.get("smsCode"));
            JsonObject data = new JsonObject();
            data.addProperty("token", s.issueToken(user));
            return data;
        });
        //只核对验证码，不用掉：注册时还要再交一次
        s.routes.put("/api/common/checkCode", req -> {
            String code = req.get("smsCode");
            if (code.isEmpty() || !code.equals(s.smsCodes.get(req.need("phone", "手机号不能为空")))) {
                throw new BackendServer.Refusal("验证码错误");
            }
            return new JsonObject();
        });
        s.routes.put("/api/user/register", req -> {
            String phone = req.need("phone", "手机号不能为空");
            if (s.find("users", "phone", phone) != null) {
                throw new BackendServer.Refusal("该手机号已注册");
            }
            String password = checkedPassword(req);
            s.checkSmsCode(phone, req.get("smsCode"));
            JsonObject user = new JsonObject();
            long codeId = 10000;
            for (JsonElement row : s.table("users")) {
                codeId = Math.max(codeId, row.getAsJsonObject().get("code_id").getAsLong());
            }
            user.addProperty("code_id", String.valueOf(codeId + 1));
            user.addProperty("phone", phone);
            user.addProperty("password", password);
            user.addProperty("user_name", phone);
            for (String key : new String[]{"avatar", "birthday", "province_name", "city_name", "area_name", "start_time", "end_time"}) {
                user.addProperty(key, "");
            }
            user.addProperty("user_type", "0");
            user.addProperty("pay_status", "0");
            user.addProperty("balance", "0.00");
            user.addProperty("recuperates", "0");
            user.addProperty("doctors", "0");
            user.addProperty("consultFlag", "0");
            s.table("users").add(user);
            JsonObject data = new JsonObject();
            data.addProperty("token", s.issueToken(user));
            return data;
        });
        s.routes.put("/api/user/forgetPassword", req -> {
            String phone = req.need("phone", "手机号不能为空");
            JsonObject user = s.find("users", "phone", phone);
            if (user == null) {
                throw new BackendServer.Refusal("该手机号未注册");
            }
            String password = checkedPassword(req);
            s.checkSmsCode(phone, req.get("smsCode"));
            user.addProperty("password", password);
            return new JsonObject();
        });
        //个人资料：昵称、生日
        s.routes.put("/api/user/update", req -> {
            JsonObject user = s.user(req);
            user.addProperty("user_name", req.need("user_name", "请输入昵称"));
            user.addProperty("birthday", req.get("birthday"));
            return new JsonObject();
        });
        s.routes.put("/api/user/get", req -> {
            JsonObject user = s.user(req).deepCopy();
            user.remove("password");
            user.remove("pay_password");
            //问诊的红点：有医生未读消息的问诊
            for (JsonElement consult : s.where("consults", "user_id", user.get("code_id").getAsString())) {
                if ("1".equals(ConsultApi.consultView(s, consult.getAsJsonObject()).get("flag").getAsString())) {
                    user.addProperty("consultFlag", "1");
                }
            }
            return user;
        });
        s.routes.put("/api/user/setPassword", req -> {
            JsonObject user = s.user(req);
            s.checkSmsCode(user.get("phone").getAsString(), req.get("smsCode"));
            String password = checkedPassword(req);
            //type "0": the pay password; else the login password
            if ("0".equals(req.get("type"))) {
                user.addProperty("pay_password", password);
                user.addProperty("pay_status", "1");
            } else {
                user.addProperty("password", password);
            }
            return new JsonObject();
        });
        s.routes.put("/api/user/updatePhone", req -> {
            JsonObject user = s.user(req);
            String phone = req.need("phone", "手机号不能为空");
            s.checkSmsCode(phone, req.get("smsCode"));
            if (s.find("users", "phone", phone) != null) {
                throw new BackendServer.Refusal("该手机号已注册");
            }
            user.addProperty("phone", phone);
            return new JsonObject();
        });
    }

    static String checkedPassword(BackendServer.Req req) {
        String password = req.need("password", "请输入密码");
        if (password.length() < 6) {
            throw new BackendServer.Refusal("密码不能少于六位");
        }
        return password;
    }
}
