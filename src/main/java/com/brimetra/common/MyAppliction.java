/*
 * Keeps app-wide state: the current and located city, the coordinates, hot cities and the selected
 * store in static fields. Login, token, user info and the first-login flag are stored through
 * SpUtils. onCreate sets the instance, which getContext needs, and restores the saved city.
 */
package com.brimetra.common;

import android.app.Application;
import android.content.Context;

import com.brimetra.bean.GetUserInformationBean;
import com.brimetra.bean.MainAllListBean;
import com.google.gson.Gson;
import com.zaaach.citypicker.model.HotCity;

import java.util.List;

/*
 * 应用：登录状态、token、用户信息、城市和定位
 */
public class MyAppliction extends Application {

    /**
     * Set in onCreate. getContext dereferences it, so it, and SpUtils, work only after the
     * application has been created.
     */
    private static MyAppliction instance;

    //当前城市（未选择时为郑州）、定位城市和经纬度
    public static String city = "郑州";
    public static String locationCity = "";
    public static String latitude = "0";
    public static String longitude = "0";
    public static List<HotCity> hotCities;
    //医馆详情里选中的医馆，预约项目时使用
    public static MainAllListBean.DataBean.StoreListBean store_bean;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Restores the city saved by setCity, or keeps "郑州" if none was saved.
        city = SpUtils.getInstance().getString("city", city);
    }

    public static MyAppliction getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public String getToken() {
        // Returns an empty string when no token has been saved.
        return SpUtils.getInstance().getString("token", "");
    }

    public boolean getIsLogin() {
        return SpUtils.getInstance().getBoolean("isLogin", false);
    }

    public void SaveUserInfo(GetUserInformationBean.DataBean data) {
        SpUtils.getInstance().save("user_info", new Gson().toJson(data));
    }

    //未登录时返回空的用户信息
    public GetUserInformationBean.DataBean GetUserInfo() {
        String json = SpUtils.getInstance().getString("user_info", "");
        // Gson returns null for an empty string, so when nothing is saved, the method returns a
        // new empty bean instead of null.
        GetUserInformationBean.DataBean data = new Gson().fromJson(json, GetUserInformationBean.DataBean.class);
        return data == null ? new GetUserInformationBean.DataBean() : data;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        MyAppliction.city = city;
        // Updates both the static field and the stored value, so the choice survives a restart
        // through onCreate.
        SpUtils.getInstance().save("city", city);
    }

    public static boolean isFirstLogin() {
        // Returns true until setIsFirstLogin(false) has been called once.
        return SpUtils.getInstance().getBoolean("isFirstLogin", true);
    }

    public static void setIsFirstLogin(boolean isFirstLogin) {
        SpUtils.getInstance().save("isFirstLogin", isFirstLogin);
    }
}
