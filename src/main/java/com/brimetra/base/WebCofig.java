package com.brimetra.base;

/*
 * 页面之间传值的键和 WebActivity / PaySuccessActivity 的 TAG 值
 */
public class WebCofig {
    //Intent 传值的键
    public static final String ID = "id";
    /**
     * Constant names do not always match their values; sender and reader must both use the
     * constant, not retyped text.
     */
    public static final String DOCTIORID = "doctor_id";
    public static final String CONSULTID = "consult_id";
    public static final String FRIENDID = "friend_id";
    public static final String CODE_ID = "code_id";
    public static final String ISLOOK = "is_look";
    public static final String ISSHOUCANG = "is_shoucang";
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String TYPE = "type";
    public static final String MONEY = "money";
    public static final String ADD = "add";

    //PaySuccessActivity 的 TAG（字符串），STORE 也是医馆 id 的键
    public static final String DOCTIOR = "doctor";
    /**
     * One value serves two roles, so changing it changes the TAG and the key together.
     */
    public static final String STORE = "store";
    public static final String SHOP = "shop";

    //WebActivity 的 TAG（1 精品课堂、2 测试界面、0 未传）
    public static final int ZYZSK = 3;//资讯详情
    public static final int DSXQ = 4;//大师详情
    public static final int MZYG = 5;//医馆详情
    public static final int ZXYS = 6;//在线医生
    public static final int SCSP = 7;//商城 视频
    public static final int SPXQ = 8;//商品详情
    public static final int JZXQ = 9;//讲座详情
    public static final int MZYG_SC = 10;//医馆收藏
    public static final int ABOUT_MINE = 11;//关于我们
    public static final int MINE_XY = 12;//用户协议
    public static final int SHOP_SQSH = 13;//商城售后
    public static final int YGYS = 14;//医馆医生详情
    public static final int YQHY = 15;//邀请好友
    public static final int LBHD = 16;//轮播图活动
    public static final int LYQXQ = 17;//适用医馆
    public static final int WZD = 18;//问诊单
    public static final int TXMF = 19;//调理方
}
