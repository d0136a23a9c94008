// Part of the backend stand-in (see BackendServer): doctors, consultations, chat, messages and ratings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class ConsultApi {

    static void register(final BackendServer s) {
        //医生主页：医生、科室、问诊数、关注数、当前用户是否关注、最新三条评价
        s.routes.put("/api/user/doctor/getDoctorById", req -> {
            JsonObject doctor = doctor(s, req.need("id", "医生不存在"));
            JsonObject data = doctor.deepCopy();
            data.add("category_name", s.find("categories", "category_id", doctor.get("category_id").getAsString()).get("category_name"));
            data.addProperty("consultCount", String.valueOf(s.where("consults", "doctor_id", req.get("id")).size()));
            JsonArray collects = collectsOf(s, "3", req.get("id"));
            data.addProperty("collectCount", String.valueOf(collects.size()));
            data.addProperty("flag", "0");
            data.addProperty("collectId", "");
            for (JsonElement collect : collects) {
                if (collect.getAsJsonObject().get("user_id").getAsString().equals(req.get("user_id"))) {
                    data.addProperty("flag", "1");
                    data.add("collectId", collect.getAsJsonObject().get("code_id"));
                }
            }
            JsonArray comments = newestFirst(s.where("comments", "doctor_id", req.get("id")));
            JsonArray latest = new JsonArray();
            for (int i = 0; i < comments.size() && i < 3; i++) {
                latest.add(comments.get(i));
            }
            data.add("commentList", latest);
            return data;
        });
        s.routes.put("/api/user/doctor/getCommentList", req ->
                BackendServer.page(newestFirst(s.where("comments", "doctor_id", req.need("id", "医生不存在"))), req));

        //就诊患者（亲友）
        s.routes.put("/api/user/friend/getUserFriendList", req ->
                BackendServer.page(s.where("friends", "user_id", s.user(req).get("code_id").getAsString()), req));
        s.routes.put("/api/user/friend/insertUserFriend", req -> {
            JsonObject friend = new JsonObject();
            friend.addProperty("code_id", UUID.randomUUID().toString().replace("-", ""));
            friend.add("user_id", s.user(req).get("code_id"));
            fillFriend(friend, req);
            s.table("friends").add(friend);
            return new JsonObject();
        });
        s.routes.put("/api/user/friend/updateUserFriend", req -> {
            fillFriend(friend(s, req, req.get("id")), req);
            return new JsonObject();
        });
        s.routes.put("/api/user/friend/deleteUserFriend", req -> {
            s.table("friends").remove(friend(s, req, req.get("id")));
            return new JsonObject();
        });

        //问诊：是否已有问诊、发起问诊（同时生成视频咨询的待付订单）、支付
        s.routes.put("/api/v5/user/isBuyTextConsult", req -> {
            JsonObject open = openConsult(s, req);
            JsonObject data = new JsonObject();
            data.addProperty("flag", open == null ? "0" : "1");
            data.addProperty("consult_id", open == null ? "" : str(open, "code_id"));
            return data;
        });
        s.routes.put("/api/v5/user/isBuyVideoConsult", req -> {
            JsonObject open = openConsult(s, req);
            JsonObject data = new JsonObject();
            //2: 视频已购买，可进入；1: 有图文问诊，视频待支付
            data.addProperty("flag", open == null ? "0" : "0".equals(str(open, "buy_type")) ? "2" : "1");
            data.addProperty("consult_id", open == null ? "" : str(open, "code_id"));
            data.addProperty("order_no", open == null ? "" : str(open, "order_no"));
            return data;
        });
        s.routes.put("/api/v5/user/startTextChat", req -> {
            JsonObject user = s.user(req);
            JsonObject doctor = doctor(s, req.need("doctor_id", "医生不存在"));
            JsonObject friend = friend(s, req, req.need("friend_id", "请先选择患者"));
            JsonObject consult = new JsonObject();
            consult.addProperty("code_id", UUID.randomUUID().toString().replace("-", ""));
            consult.add("user_id", user.get("code_id"));
            consult.add("doctor_id", doctor.get("code_id"));
            consult.add("friend_id", friend.get("code_id"));
            consult.addProperty("illness", req.need("illness", "请先填写病情"));
            consult.addProperty("allergy", req.get("allergy"));
            consult.addProperty("status", "0");
            consult.addProperty("text_status", "0");
            consult.addProperty("buy_type", "1");
            consult.addProperty("order_no", Billing.orderSn());
            consult.add("amount", doctor.get("doctor_video_charge"));
            consult.addProperty("create_time", Billing.now());
            consult.addProperty("end_time", "");
            consult.addProperty("expire_time", "");
            consult.addProperty("call_time", "");
            consult.addProperty("residue_time", "");
            consult.addProperty("is_prescription", "0");
            consult.addProperty("prescription_id", "");
            consult.addProperty("is_inquiry", "0");
            consult.addProperty("inquiry_id", "");
            consult.addProperty("is_comment", "0");
            s.table("consults").add(consult);
            //病情是这次问诊的第一条消息
            addChat(s, consult, "0", str(consult, "illness"));
            JsonObject data = new JsonObject();
            data.add("code_id", consult.get("code_id"));
            data.add("order_no", consult.get("order_no"));
            return data;
        });
        s.routes.put("/api/v5/user/payConsultByOrder", req -> {
            JsonObject user = s.user(req);
            JsonObject consult = s.find("consults", "order_no", req.need("order_no", "订单不存在"));
            if (consult == null || !consult.get("user_id").equals(user.get("code_id"))) {
                throw new BackendServer.Refusal("订单不存在");
            }
            if ("0".equals(str(consult, "buy_type"))) {
                throw new BackendServer.Refusal("订单已支付");
            }
            //结束了的问诊打不了视频：不收这笔钱
            if ("1".equals(str(consult, "text_status"))) {
                throw new BackendServer.Refusal("咨询已结束");
            }
            String amount = str(consult, "amount");
            JsonObject data = new JsonObject();
            switch (req.get("type")) {
                case "0":
                    data.addProperty("orderInfo", Billing.alipayOrderInfo(req.get("order_no"), amount, "视频咨询"));
                    break;
                case "1":
                    data.add("orderInfo", Billing.wxpayData(req.get("order_no")));
                    break;
                case "2":
                    Billing.payByBalance(s, user, amount, req.get("payPassword"), "视频咨询");
                    //已购买：72 小时内等待接通
                    consult.addProperty("buy_type", "0");
                    consult.addProperty("status", "1");
                    consult.addProperty("residue_time", "1800");
                    break;
                default:
                    throw new BackendServer.Refusal("支付方式错误");
            }
            return data;
        });

        //问诊记录、详情、结束、视频通话、视频记录、问诊单
        BackendServer.Route consultList = req -> {
            String userId = s.user(req).get("code_id").getAsString();
            JsonArray rows = new JsonArray();
            for (JsonElement element : newestFirst(s.where("consults", "user_id", userId))) {
                rows.add(consultView(s, element.getAsJsonObject()));
            }
            return BackendServer.page(rows, req);
        };
        s.routes.put("/api/v5/user/getConsultList", consultList);
        s.routes.put("/api/consult/getConsultList", consultList);
        s.routes.put("/api/v5/user/getConsultById", req -> {
            JsonObject consult = consult(s, req);
            JsonObject data = consultView(s, consult);
            JsonObject doctor = doctor(s, str(consult, "doctor_id"));
            data.add("doctor_good_at", doctor.get("doctor_good_at"));
            data.add("doctor_video_charge", doctor.get("doctor_video_charge"));
            data.add("category_name", s.find("categories", "category_id", doctor.get("category_id").getAsString()).get("category_name"));
            //同一患者与这位医生的其它问诊
            JsonArray others = new JsonArray();
            for (JsonElement element : newestFirst(s.where("consults", "friend_id", str(consult, "friend_id")))) {
                JsonObject other = element.getAsJsonObject();
                if (other != consult && other.get("doctor_id").equals(consult.get("doctor_id"))) {
                    JsonObject row = new JsonObject();
                    row.add("consult_id", other.get("code_id"));
                    row.add("create_time", other.get("create_time"));
                    row.add("end_time", other.get("end_time"));
                    others.add(row);
                }
            }
            data.add("consultList", others);
            return data;
        });
        s.routes.put("/api/consult/v5/endConsult", req -> {
            JsonObject consult = consult(s, req);
            if ("1".equals(str(consult, "text_status"))) {
                throw new BackendServer.Refusal("咨询已结束");
            }
            consult.addProperty("text_status", "1");
            consult.addProperty("end_time", Billing.now());
            return new JsonObject();
        });
        s.routes.put("/api/consult/v5/userCallVideo", req -> {
            JsonObject consult = consult(s, req);
            if (!"0".equals(str(consult, "buy_type"))) {
                throw new BackendServer.Refusal("请先购买视频咨询");
            }
            if (!"0".equals(str(consult, "text_status"))) {
                throw new BackendServer.Refusal("咨询已结束");
            }
            JsonObject call = new JsonObject();
            call.add("consult_id", consult.get("code_id"));
            call.addProperty("start_time", Billing.now());
            call.addProperty("call_time", "0");
            s.table("video_calls").add(call);
            consult.addProperty("status", "2");
            if (str(consult, "call_time").isEmpty()) {
                consult.addProperty("call_time", "0");
            }
            JsonObject data = new JsonObject();
            data.addProperty("roomId", String.valueOf(s.table("video_calls").size() + 100000));
            data.add("userId", consult.get("user_id"));
            data.addProperty("userToken", UUID.randomUUID().toString().replace("-", ""));
            data.add("push_id", consult.get("doctor_id"));
            return data;
        });
        s.routes.put("/api/consult/getConsultVideoList", req ->
                BackendServer.listOf(s.where("video_calls", "consult_id", consult(s, req).get("code_id").getAsString())));
        s.routes.put("/api/v5/user/getInquiryById", req -> {
            JsonObject inquiry = s.find("inquiries", "code_id", req.need("inquiry_id", "问诊单不存在"));
            if (inquiry == null) {
                throw new BackendServer.Refusal("问诊单不存在");
            }
            JsonObject consult = s.find("consults", "code_id", inquiry.get("consult_id").getAsString());
            if (!consult.get("user_id").equals(s.user(req).get("code_id"))) {
                throw new BackendServer.Refusal("问诊单不存在");
            }
            return inquiry;
        });

        //留言（getMessageList / insertMessage）与在线聊天（getChatMsgList / startChatMsg）
        s.routes.put("/api/consult/getMessageList", req ->
                BackendServer.listOf(s.where("consult_messages", "consult_id", consult(s, req).get("code_id").getAsString())));
        s.routes.put("/api/consult/insertMessage", req -> {
            JsonObject user = s.user(req);
            JsonObject consult = consult(s, req);
            JsonObject message = new JsonObject();
            message.add("consult_id", consult.get("code_id"));
            message.addProperty("content", req.need("content", "请先输入内容"));
            message.addProperty("create_time", Billing.now());
            message.addProperty("is_from", "0");
            message.add("name", user.get("user_name"));
            message.add("avatar", user.get("avatar"));
            s.table("consult_messages").add(message);
            return new JsonObject();
        });
        s.routes.put("/api/v5/user/getChatMsgList", req -> {
            JsonObject consult = consult(s, req, req.get("consult_id"));
            JsonArray rows = s.where("chat_messages", "consult_id", str(consult, "code_id"));
            JsonObject data = new JsonObject();
            data.add("rows", rows.deepCopy());
            //读过了：医生的消息不再算未读
            for (JsonElement row : rows) {
                row.getAsJsonObject().addProperty("is_read", "1");
            }
            return data;
        });
        s.routes.put("/api/v5/user/startChatMsg", req -> {
            JsonObject consult = consult(s, req, req.get("consult_id"));
            if ("1".equals(str(consult, "text_status"))) {
                throw new BackendServer.Refusal("咨询已结束");
            }
            addChat(s, consult, "0", req.need("msg", "请先输入内容"));
            return new JsonObject();
        });

        //消息中心：type 1 订单信息、2 问诊通知、3 系统消息
        s.routes.put("/api/home/getMassageList", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement element : newestFirst(s.where("notices", "user_id", s.user(req).get("code_id").getAsString()))) {
                if (element.getAsJsonObject().get("type").getAsString().equals(req.get("type"))) {
                    rows.add(element);
                }
            }
            return BackendServer.page(rows, req);
        });

        //评价
        s.routes.put("/api/consult/insertComment", req -> {
            JsonObject user = s.user(req);
            JsonObject consult = consult(s, req);
            if ("1".equals(str(consult, "is_comment"))) {
                throw new BackendServer.Refusal("已评价");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("code_id", UUID.randomUUID().toString().replace("-", ""));
            comment.add("consult_id", consult.get("code_id"));
            comment.add("doctor_id", consult.get("doctor_id"));
            comment.add("user_id", user.get("code_id"));
            comment.add("user_name", user.get("user_name"));
            comment.add("avatar", user.get("avatar"));
            comment.addProperty("content", req.need("content", "评价内容不能为空"));
            for (String key : new String[]{"effect", "attitude", "level"}) {
                float rating = Float.parseFloat(req.need(key, "请评分"));
                if (rating <= 0 || rating > 5) {
                    throw new BackendServer.Refusal("请评分");
                }
                comment.addProperty(key, req.get(key));
            }
            comment.addProperty("create_time", Billing.now());
            s.table("comments").add(comment);
            consult.addProperty("is_comment", "1");
            return new JsonObject();
        });
        s.routes.put("/api/consult/getDoctorComment", req -> {
            JsonObject comment = s.find("comments", "consult_id", consult(s, req).get("code_id").getAsString());
            if (comment == null) {
                throw new BackendServer.Refusal("暂无评价");
            }
            return comment;
        });
    }

    /** A field as a string, "" where the row has none. */
    static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    static JsonObject doctor(BackendServer s, String id) {
        JsonObject doctor = s.find("doctors", "code_id", id);
        if (doctor == null) {
            throw new BackendServer.Refusal("医生不存在");
        }
        return doctor;
    }

    /** The collects of one thing (type and id), by any user. */
    static JsonArray collectsOf(BackendServer s, String type, String id) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : s.where("collects", "id", id)) {
            if (element.getAsJsonObject().get("type").getAsString().equals(type)) {
                rows.add(element);
            }
        }
        return rows;
    }

    /** The request user's own friend with this code_id; refuses any other. */
    static JsonObject friend(BackendServer s, BackendServer.Req req, String id) {
        JsonObject friend = s.find("friends", "code_id", id);
        if (friend == null || !friend.get("user_id").equals(s.user(req).get("code_id"))) {
            throw new BackendServer.Refusal("就诊患者不存在");
        }
        return friend;
    }

    static void fillFriend(JsonObject friend, BackendServer.Req req) {
        friend.addProperty("name", req.need("name", "请输入姓名"));
        friend.addProperty("sex", req.need("sex", "请选择性别"));
        friend.addProperty("birthday", req.need("birthday", "请选择出生日期"));
        friend.addProperty("relation", req.need("relation", "请输入与本人的关系"));
    }

    /** The request user's own consultation named by the request's id. */
    static JsonObject consult(BackendServer s, BackendServer.Req req) {
        return consult(s, req, req.get("id"));
    }

    static JsonObject consult(BackendServer s, BackendServer.Req req, String id) {
        JsonObject consult = s.find("consults", "code_id", id);
        if (consult == null || !consult.get("user_id").equals(s.user(req).get("code_id"))) {
            throw new BackendServer.Refusal("问诊不存在");
        }
        return consult;
    }

    /** The user's ongoing consultation with the doctor for the patient, or null. */
    static JsonObject openConsult(BackendServer s, BackendServer.Req req) {
        String userId = s.user(req).get("code_id").getAsString();
        for (JsonElement element : s.where("consults", "friend_id", req.need("friend_id", "请先选择患者"))) {
            JsonObject consult = element.getAsJsonObject();
            if (str(consult, "user_id").equals(userId)
                    && str(consult, "doctor_id").equals(req.get("doctor_id"))
                    && "0".equals(str(consult, "text_status"))) {
                return consult;
            }
        }
        return null;
    }

    /** A consultation as the lists show it: with its doctor and patient, flag "1" while a doctor's message is unread. */
    static JsonObject consultView(BackendServer s, JsonObject consult) {
        JsonObject row = consult.deepCopy();
        JsonObject doctor = doctor(s, str(consult, "doctor_id"));
        for (String key : new String[]{"doctor_name", "doctor_avatar", "doctor_label"}) {
            row.add(key, doctor.get(key));
        }
        JsonObject friend = s.find("friends", "code_id", str(consult, "friend_id"));
        if (friend != null) {
            row.add("friend_name", friend.get("name"));
            row.add("name", friend.get("name"));
            row.add("sex", friend.get("sex"));
            row.add("birthday", friend.get("birthday"));
        }
        row.addProperty("flag", "0");
        for (JsonElement chat : s.where("chat_messages", "consult_id", str(consult, "code_id"))) {
            JsonObject message = chat.getAsJsonObject();
            if ("1".equals(message.get("is_from").getAsString()) && "0".equals(message.get("is_read").getAsString())) {
                row.addProperty("flag", "1");
            }
        }
        return row;
    }

    static void addChat(BackendServer s, JsonObject consult, String isFrom, String text) {
        JsonObject doctor = doctor(s, str(consult, "doctor_id"));
        JsonObject friend = s.find("friends", "code_id", str(consult, "friend_id"));
        JsonObject message = new JsonObject();
        message.addProperty("code_id", UUID.randomUUID().toString().replace("-", ""));
        message.add("consult_id", consult.get("code_id"));
        message.add("user_id", consult.get("user_id"));
        message.add("doctor_id", doctor.get("code_id"));
        message.add("doctor_name", doctor.get("doctor_name"));
        message.add("doctor_avatar", doctor.get("doctor_avatar"));
        message.add("friend_id", friend.get("code_id"));
        message.add("friend_name", friend.get("name"));
        message.addProperty("msg", text);
        message.addProperty("type", 1);
        message.addProperty("is_from", isFrom);
        message.addProperty("is_read", "0".equals(isFrom) ? "1" : "0");
        message.addProperty("create_time", Billing.now());
        s.table("chat_messages").add(message);
    }

    /** The rows sorted by create_time, newest first. */
    static JsonArray newestFirst(JsonArray rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : rows) {
            list.add(row.getAsJsonObject());
        }
        list.sort((a, b) -> b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
        JsonArray sorted = new JsonArray();
        for (JsonObject row : list) {
            sorted.add(row);
        }
        return sorted;
    }
}
