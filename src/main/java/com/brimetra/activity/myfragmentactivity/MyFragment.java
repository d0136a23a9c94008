/*
 * Builds the user's "my" page: on each resume it reads the login state from the application
 * singleton, shows or hides the signed-in widgets, fills the profile area from cached user info
 * and requests the first page of recipe orders. The network callback passes the raw response body
 * to a Handler as a what==1 Message. The handler checks the JSON code, deserializes the body and
 * switches the recipe-order section between its empty and filled layouts. An EventBus Message with
 * what==3 re-runs the profile fill without a new order request. Taps on the listed views are
 * routed through one click method, which opens the matching screen; most routes first check login
 * and otherwise show a prompt and call startLogin. The isLogin and rows fields are shared between
 * the resume path, the handler and the click routes.
 */
package com.brimetra.activity.myfragmentactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.activity.MineCollectionActivity;
import com.brimetra.activity.MineDrugOrderActivity;
import com.brimetra.activity.MineFriendsActivity;
import com.brimetra.activity.MineShopOrderActivity;
import com.brimetra.activity.RecipeListActivity;
import com.brimetra.activity.RecipeorderListActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.consult.ConsultActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.NumberManagerActivity;
import com.brimetra.activity.myfragmentactivity.harvest_address.AddressManagerActivity;
import com.brimetra.activity.myfragmentactivity.health_account.FocusPhysicianActivity;
import com.brimetra.activity.myfragmentactivity.health_account.MyBalanceActivity;
import com.brimetra.activity.myfragmentactivity.health_account.MySpaActivity;
import com.brimetra.activity.myfragmentactivity.my_list_date.RefundAfterActivity;
import com.brimetra.activity.myfragmentactivity.my_list_date.ReservationRecordActivity;
import com.brimetra.activity.myfragmentactivity.system_setting.SettingActivity;
import com.brimetra.activity.myfragmentactivity.vip_pay.OpenAccountActivity;
import com.brimetra.base.BaseFragment;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.GetUserInformationBean;
import com.brimetra.bean.RecipeOrderBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.SpUtils;
import com.brimetra.utils.DoubleUtils;
import com.brimetra.utils.EventBusUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {

    @BindView(R.id.my_head_circle)
    YLCircleImageView myHeadCircle;
    @BindView(R.id.iv_edit_user)
    ImageView ivEditUser;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_login_content)
    TextView tvLoginContent;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.iv_dfk)
    ImageView ivDfk;
    @BindView(R.id.iv_dsh)
    ImageView ivDsh;
    @BindView(R.id.iv_dpj)
    ImageView ivDpj;
    @BindView(R.id.iv_thsh)
    ImageView ivThsh;
    @BindView(R.id.iv_cfdd)
    ImageView ivCfdd;
    @BindView(R.id.iv_shdz)
    ImageView ivShdz;
    @BindView(R.id.iv_wdsc)
    ImageView ivWdsc;
    @BindView(R.id.iv_wdqy)
    ImageView ivWdqy;
    @BindView(R.id.iv_yyjl)
    ImageView ivYyjl;
    @BindView(R.id.iv_zxjl)
    ImageView ivZxjl;
    @BindView(R.id.iv_yqhy)
    ImageView ivYqhy;
    @BindView(R.id.ll_txmf_title)
    LinearLayout llTxmfTitle;
    @BindView(R.id.tv_txmgf_more)
    TextView tvTxmgfMore;
    @BindView(R.id.tv_txmgf_no)
    TextView tvTxmgfNo;
    @BindView(R.id.tv_txmf_name)
    TextView tvTxmfName;
    @BindView(R.id.tv_txmf_pay_time)
    TextView tvTxmfPayTime;
    @BindView(R.id.tv_txmf_ck)
    TextView tvTxmfCk;
    @BindView(R.id.ll_txmf_item)
    LinearLayout llTxmfItem;
    @BindView(R.id.rl_txmf_no)
    RelativeLayout rl_txmf_no;
    @BindView(R.id.my_sv)
    NestedScrollView mySv;
    @BindView(R.id.tv_xmf)
    TextView tvXmf;
    @BindView(R.id.my_focus_ll)
    LinearLayout myFocusLl;
    @BindView(R.id.my_health_ll)
    LinearLayout myHealthLl;
    @BindView(R.id.my_convalesce_ll)
    LinearLayout myConvalesceLl;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * Boxed flag that caches the login state; onResume, setUserInformation and most click cases
     * refresh it from MyAppliction, while the tv_xmf and tv_txmf_ck cases read whatever value was
     * stored last.
     */
    private Boolean isLogin = false;
    /**
     * Recipe-order rows from the latest response whose code was "0"; null until such a response
     * has been handled, and replaced on each later one.
     */
    private List<RecipeOrderBean.DataBean.RowsBean> rows;
    @BindView(R.id.iv_vip_tag)
    ImageView ivVipTag;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.my_focus_tv)
    TextView myFocusTv;
    @BindView(R.id.my_volume_tv)
    TextView myVolumeTv;


    /**
     * Left empty; all view state is set in onResume instead, so it is rebuilt every time the
     * fragment returns to the foreground.
     */
    @Override
    public void onBindView(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public Object setLayout(Context mContext) {
        // Layout resource id returned boxed as Object; every @BindView id above must exist in
        // fragment_my_new.
        return R.layout.fragment_my_new;
    }

    /**
     * Runs on the main thread because it updates views; only what==3 is acted on, and every other
     * Message posted on the bus is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        switch (msg.what) {
            case 3:
                setUserInformation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription taken here lasts until EventBusUtils.unregister runs in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Re-reads login state on every resume, so coming back from the login, settings or account
     * screens refreshes this page.
     */
    @Override
    public void onResume() {
        super.onResume();


        isLogin = MyAppliction.getInstance().getIsLogin();
        if (isLogin) {
            llMoney.setVisibility(View.VISIBLE);
            ivEditUser.setVisibility(View.VISIBLE);
            // setUserInformation only fills the profile from data already cached in MyAppliction,
            // while getRecipeOrderList makes a network request whose result arrives later through
            // the handler.
            setUserInformation();
            getRecipeOrderList();
        } else {
            // Logged-out branch resets every profile widget to its default: the prompt text, the
            // login/register label, a balance of "0", no VIP tag and the placeholder avatar.
            ivEditUser.setVisibility(View.GONE);
            llMoney.setVisibility(View.GONE);
            tvLoginContent.setText("登录后获取更多精彩中医内容");
            tvLogin.setText("登录/注册");
            tvMoney.setText("0");
            ivVipTag.setVisibility(View.GONE);
            myHeadCircle.setImageResource(R.drawable.img_touxiang);
        }


    }

    private void getRecipeOrderList() {
        // A sorted map, so parameters are iterated in key order when NetUtils builds the request;
        // only the page number "1" is sent, so only the first page is requested.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("pages", "1");
        // The token from MyAppliction is passed as the header value for postNewDataHeader.
        NetUtils.getInstance().postNewDataHeader("https://api.example/api/recipe/order/getRecipeOrderList", MyAppliction.getInstance().getToken(), map, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {

                // Only a successful HTTP status reaches the handler; failed() is empty, so a
                // network error leaves the recipe-order section as it was.
                if (response.isSuccessful()) {
                    Message msg = handler.obtainMessage();
                    // string() consumes the response body, so it can be read only once; the text
                    // travels in msg.obj and is parsed on the handler's side.
                    msg.obj = response.body().string();
                    msg.what = 1;
                    // Sending through the handler moves all view updates onto the looper thread
                    // the handler was created on.
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });

    }


    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment; only
     * messages with what==1 (recipe-order responses) are processed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String obj = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(obj);

                    // The code is read with getString, which coerces a numeric 0 to "0", so
                    // {"code":0,...} and {"code":"0",...} both take the success path; a missing
                    // code throws JSONException, which is printed, and the view stays unchanged.
                    if (jsonObject.getString("code").equals("0")) {
                        // The body is parsed a second time with Gson into the typed bean once the
                        // code check has passed.
                        RecipeOrderBean recipeOrderBean = GsonUtils.fromJson(obj, RecipeOrderBean.class);
                        setRecipeOrder(recipeOrderBean.getData());
                    } else {
                        // Any other code shows the server's msg text in a short toast.
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * 获取到的数据 展示到页面中
     *
     * @param data
     */
    private void setRecipeOrder(RecipeOrderBean.DataBean data) {

        rows = data.getRows();
        // Null or empty rows show the no-data row and hide the item and "more" link; for example,
        // a response with "rows":[] takes this branch.
        if (rows == null || rows.size() == 0) {
            tvTxmgfMore.setVisibility(View.GONE);
            tvTxmgfNo.setVisibility(View.VISIBLE);
            rl_txmf_no.setVisibility(View.VISIBLE);
            llTxmfItem.setVisibility(View.GONE);

        } else {
            tvTxmgfMore.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the space of the no-data label in the layout while
            // hiding its text.
            tvTxmgfNo.setVisibility(View.INVISIBLE);
            rl_txmf_no.setVisibility(View.GONE);
            llTxmfItem.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 更新获取用户信息
     */
    private void setUserInformation() {

        // Reads user info already cached in MyAppliction and makes no request; the profile is
        // filled only when that data is non-null and the user is logged in.
        GetUserInformationBean.DataBean data = MyAppliction.getInstance().GetUserInfo();
        isLogin = MyAppliction.getInstance().getIsLogin();
        if (data != null && isLogin) {
            String avatar = data.getAvatar();

            if (!TextUtils.isEmpty(avatar)) {
                // The avatar is a relative path appended to the image host; when it is empty no
                // load is started and the current image stays.
                Glide.with(this).load("http://oss.example/" + avatar).into(myHeadCircle);
            }

            String user_type = data.getUser_type();
            // user_type is stored for other screens; only the exact string "1" shows the VIP tag,
            // and TextUtils.equals treats a null type as no match, which hides the tag.
            SpUtils.getInstance().save("user_type", user_type);
            if (TextUtils.equals("1", user_type)) {
                ivVipTag.setVisibility(View.VISIBLE);
            } else {
                ivVipTag.setVisibility(View.GONE);
            }
            String birthday = data.getBirthday();
            String province_name = data.getProvince_name();
            String city_name = data.getCity_name();
            String area_name = data.getArea_name();
            String user_name = data.getUser_name();
            // An empty user name keeps whatever text the login label already shows.
            if (!TextUtils.isEmpty(user_name)) {
                tvLogin.setText(user_name);
            }
            tvLoginContent.setText("安和堂，为全球精英人才健康赋能。");
            // Profile fields are saved to SpUtils under these keys, where other screens can read
            // them without the bean.
            SpUtils.getInstance().save("province_name", province_name);
            SpUtils.getInstance().save("province_name", province_name);
            SpUtils.getInstance().save("city_name", city_name);
            SpUtils.getInstance().save("area_name", area_name);
            SpUtils.getInstance().save("drawable", "http://oss.example/" + avatar);
            SpUtils.getInstance().save("name", user_name);
            SpUtils.getInstance().save("birthday", birthday);
            String phone = data.getPhone();
            SpUtils.getInstance().save("phone_number", phone);
            String pay_status = data.getPay_status();
            SpUtils.getInstance().save("pay_status", pay_status);
            String balance = data.getBalance();
            SpUtils.getInstance().save("balance", balance);
            String start_time = data.getStart_time();
            String end_time = data.getEnd_time();
            SpUtils.getInstance().save("end_time", end_time);

            String recuperates = data.getRecuperates();
            // The counts are shown as the strings the server sent, with no number formatting.
            myVolumeTv.setText(recuperates);
            String doctors = data.getDoctors();
            myFocusTv.setText(doctors);


            // The balance is shown as the raw string from the bean, the same value saved under
            // "balance" above.
            tvMoney.setText(data.getBalance());
        } else {
            // Shown when the user info is null or the user is not logged in, for example when a
            // what==3 event arrives after logout.
            tvMoney.setText("***");
        }
    }

    /**
     * ButterKnife binds a click listener for each listed id to this one method; the switch picks
     * the route by view id.
     */
    @OnClick({R.id.ll_txmf_title, R.id.tv_xmf, R.id.my_focus_ll, R.id.tv_txmf_ck, R.id.my_health_ll,
            R.id.my_convalesce_ll, R.id.iv_vip, R.id.iv_cfdd, R.id.iv_dfk, R.id.iv_dsh, R.id.iv_dpj, R.id.iv_thsh, R.id.iv_shdz,
            R.id.iv_wdsc, R.id.iv_wdqy, R.id.iv_yyjl, R.id.iv_zxjl, R.id.iv_yqhy, R.id.tv_setting, R.id.tv_login, R.id.iv_edit_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cfdd:
                // Login is re-read from MyAppliction before each gated route, so a login state
                // that has changed since the last resume is still honoured.
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MineDrugOrderActivity.class));
                } else {
                    // Logged-out route: a short toast asks the user to log in, then startLogin is
                    // called.
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.iv_dfk:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MineShopOrderActivity.class));
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.iv_dsh:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), MineShopOrderActivity.class);
                    // Extra values 1 here and 2 for iv_dpj are sent to the same order screen under
                    // WebCofig.ID; iv_dfk opens that screen with no extra at all.
                    intent.putExtra(WebCofig.ID, 1);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.iv_dpj:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), MineShopOrderActivity.class);
                    intent.putExtra(WebCofig.ID, 2);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.iv_thsh:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    startActivity(new Intent(getActivity(), RefundAfterActivity.class));
                } else {
                    // In this route the logged-out branch only shows the toast.
                    ToastUtils.showShort("请先登录您的账号");

                }
                break;
            case R.id.iv_shdz:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    startActivity(new Intent(getActivity(), AddressManagerActivity.class));
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break; 
            case R.id.iv_wdsc:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MineCollectionActivity.class));
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.iv_wdqy:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MineFriendsActivity.class));
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.iv_yyjl:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    startActivity(new Intent(getActivity(), ReservationRecordActivity.class));
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.iv_zxjl:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {

                    startActivity(new Intent(getActivity(), ConsultActivity.class));
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.iv_yqhy:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    // The "TAG" extra with WebCofig.YQHY tells WebActivity which page to show.
                    intent.putExtra("TAG", WebCofig.YQHY);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.tv_xmf:
                // Uses the cached isLogin value rather than re-reading it from MyAppliction.
                if (isLogin) {
                    startActivity(new Intent(getActivity(), RecipeListActivity.class));
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.tv_setting:
                // isFastDoubleClick returns true for a tap that follows the previous one too
                // closely, so a rapid double tap opens the settings screen only once.
                if (!DoubleUtils.isFastDoubleClick()) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
            case R.id.iv_vip:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    startActivity(new Intent(getActivity(), OpenAccountActivity.class));
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.iv_edit_user:

                if (!DoubleUtils.isFastDoubleClick()) {
                    startActivity(new Intent(getActivity(), NumberManagerActivity.class));
                }
                break;
            case R.id.tv_login:
                //判断用户是否登录。
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Login is judged here by whether the token is empty, not by the isLogin flag;
                    // a non-empty token opens account management.
                    if (TextUtils.isEmpty(MyAppliction.getInstance().getToken())) {
                        ToastUtils.showShort("请先登录您的账号");
                        startLogin();
                    } else {
                        startActivity(new Intent(getActivity(), NumberManagerActivity.class));
                    }
                }
                break;
            case R.id.my_focus_ll:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    startActivity(new Intent(getActivity(), FocusPhysicianActivity.class));
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.my_health_ll:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyBalanceActivity.class));
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.my_convalesce_ll:
                isLogin = MyAppliction.getInstance().getIsLogin();
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MySpaActivity.class));
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
            case R.id.ll_txmf_title:
                // Opens the recipe-order list with no login check.
                startActivity(new Intent(getActivity(), RecipeorderListActivity.class));

                break;
            // Java matches switch cases by value, not by position, so the case after default is
            // still reached for tv_txmf_ck.
            default:
                break;

            case R.id.tv_txmf_ck:
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), RecipeListActivity.class);
                    // The order id comes from the first entry of rows, the list stored by
                    // setRecipeOrder from the latest successful response.
                    intent.putExtra(WebCofig.ID, rows.get(0).getOrder_id());
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
                break;
        }
    }
}
