/*
 * Holds one chat message of a consultation as a plain serializable record: the message text or
 * media url, its type code, who sent it and to whom, read and origin flags, and the names and
 * avatars of the doctor and the other party. Every field is set and read through a matching getter
 * and setter that store and return the value as given, with no checks, defaults or links between
 * fields, so callers must fill in consistent values themselves.
 */
package com.brimetra.chart.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it and makes previously serialized instances unreadable.
 */
public class ChatMessageBean implements Serializable {

    private String msg;
    private String consult_id;
    private String to_user;//患者id
    private String create_time;
    /**
     * Kept as a String, so compare with "0" or "1" rather than numerically; it stays null until
     * set.
     */
    private String is_from;// 0我创建的会话，1医生创建的会话
    /**
     * The only primitive field, so a message whose type was never set reads as 0, which is none of
     * the listed codes.
     */
    private int type;// 1文字，2图片，3字音频
    private String friend_avatar;
    private String code_id;
    /**
     * Nothing here ties this to type; a text message may carry a url and a media message may leave
     * it null.
     */
    private String url;
    private String from_user;
    /**
     * Same String form as is_from, "0" or "1", and null if never set.
     */
    private String is_read;//0未读，1已读
    private String friend_name;
    private String doctor_id;//医生id
    private String friend_id;
    private String user_id;//用户id
    private String doctor_avatar;
    private String doctor_name;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getConsult_id() {
        return consult_id;
    }

    public void setConsult_id(String consult_id) {
        this.consult_id = consult_id;
    }

    public String getTo_user() {
        return to_user;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIs_from() {
        return is_from;
    }

    public void setIs_from(String is_from) {
        this.is_from = is_from;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFriend_avatar() {
        return friend_avatar;
    }

    public void setFriend_avatar(String friend_avatar) {
        this.friend_avatar = friend_avatar;
    }

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFrom_user() {
        return from_user;
    }

    public void setFrom_user(String from_user) {
        this.from_user = from_user;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public void setFriend_name(String friend_name) {
        this.friend_name = friend_name;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDoctor_avatar() {
        return doctor_avatar;
    }

    public void setDoctor_avatar(String doctor_avatar) {
        this.doctor_avatar = doctor_avatar;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, the int type included, so a picture message
        // shows type='2'; a field never set prints as 'null', which looks the same as the
        // four-letter text "null".
        return "RowsBean{" +
                "msg='" + msg + '\'' +
                ", consult_id='" + consult_id + '\'' +
                ", to_user='" + to_user + '\'' +
                ", create_time='" + create_time + '\'' +
                ", is_from='" + is_from + '\'' +
                ", type='" + type + '\'' +
                ", friend_avatar='" + friend_avatar + '\'' +
                ", code_id='" + code_id + '\'' +
                ", url='" + url + '\'' +
                ", from_user='" + from_user + '\'' +
                ", is_read='" + is_read + '\'' +
                ", friend_name='" + friend_name + '\'' +
                ", doctor_id='" + doctor_id + '\'' +
                ", friend_id='" + friend_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", doctor_avatar='" + doctor_avatar + '\'' +
                ", doctor_name='" + doctor_name + '\'' +
                '}';
    }
}
