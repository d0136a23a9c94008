/*
 * Shows the detail of one item fetched by the id passed in the launching intent, and lets the user
 * mark it as a favourite, call the store or go on to payment. init reads the id and calls
 * getDetailData. Every network callback sends its raw body to the handler, which parses it and
 * either fills the views through setData or shows the server message. Adding or removing a
 * favourite ends in a fresh detail fetch, so the icon and collect id always come from the server.
 * lLiaoDetailBean stays null until the first successful fetch, and each click action except back
 * checks for it.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chaychan.viewlib.expandabletextview.ExpandableTextView;
import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.LLiaoDetailBean;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements OnBannerListener so the banner can report taps to this activity, but OnBannerClick
 * does nothing with them.
 */
public class LLiaoDetailActivity extends BaseActivity implements OnBannerListener {
    @BindView(R.id.my_spa_details_return)
    ImageView mySpaDetailsReturn;
    @BindView(R.id.my_spa_return_iv)
    LinearLayout mySpaReturnIv;
    @BindView(R.id.my_spa_rl)
    RelativeLayout mySpaRl;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_name_address)
    TextView tv_store_name_address;
    @BindView(R.id.store_pj)
    MaterialRatingBar storePj;
    @BindView(R.id.tv_zhpf)
    TextView tvZhpf;
    @BindView(R.id.btn_guanzhu)
    TextView btnGuanzhu;
    @BindView(R.id.tv_cu)
    TextView tvCu;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.tv_gmsm)
    ExpandableTextView tvGmsm;
    @BindView(R.id.tv_fujs)
    TextView tvFujs;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_sybz)
    TextView tv_sybz;
    /**
     * Read once in init and sent as "id" on every detail fetch, including the refetch after a
     * favourite change.
     */
    private String coid_id;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            JSONObject jsonObject;
            // Message codes: 0 is a failed detail request, 1 is a detail body, 2 is an
            // add-favourite result and 3 is a remove-favourite result.
            switch (msg.what) {
                case 0:
                    dismissLoading();
                    break;
                case 1:
                    dismissLoading();
                    try {
                        jsonObject = new JSONObject(obj.toString());
                        // Only a "code" of "0" counts as success; any other code shows the
                        // server's "msg". Malformed JSON or a missing key is swallowed, and the
                        // views stay as they were.
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            // Kept in a field so the click handlers can later read the store
                            // phone, flag, collect id and payload.
                            lLiaoDetailBean = GsonUtils.fromJson(obj.toString(), LLiaoDetailBean.class);
                            setData(lLiaoDetailBean.getData());
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (Exception ex) {

                    }
                    break;
                // Neither favourite result dismisses the loading view, but the refetch shows it
                // again and its code 1 or 0 message dismisses it.
                case 2:
                case 3:
                    try {
                        jsonObject = new JSONObject(obj.toString());
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            getDetailData();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (Exception ex) {

                    }
                    break;
            }
        }
    };
    /**
     * Reused across refreshes and cleared before it is filled again.
     */
    private List<String> images = new ArrayList<>();
    private LLiaoDetailBean lLiaoDetailBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_lliao_detail;
    }

    @Override
    public void init() {
        setToolBarColor();
        // ConcurrentSkipListMap rejects null values, so this extra, along with the stored
        // longitude and latitude, must be present, or getDetailData throws.
        coid_id = getIntent().getStringExtra(WebCofig.ID);
        getDetailData();
    }

    private void getDetailData() {
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        // The map rejects nulls, which is why a logged-out user is sent an empty user_id rather
        // than null.
        ConcurrentSkipListMap<String, String> map = new ConcurrentSkipListMap<>();
        map.put("lon", MyAppliction.longitude);
        map.put("lat", MyAppliction.latitude);
        map.put("id", coid_id);

        if (MyAppliction.getInstance().getIsLogin()) {
            map.put("user_id", MyAppliction.getInstance().GetUserInfo().getCode_id());
        } else {
            map.put("user_id", "");
        }
        NetUtils.getInstance().postNewDataHeader("https://api.medapp.example/api/physiatry/getPhysiatryById", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = handler.obtainMessage();
                    // The body can be read only once, so it is read here as a String and only that
                    // String crosses to the handler.
                    msg.obj = response.body().string();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    // A non-2xx response only removes the loading view; the screen keeps its
                    // previous content.
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                Log.e("getKnowLedgeListData", "404");
            }
        });
    }

    private void setData(LLiaoDetailBean.DataBean dataBean) {
        tvStoreName.setText(dataBean.getStore_name());
        tv_store_name_address.setText(dataBean.getStore_name());
        // The rating is always shown as 5 stars, whatever the data holds.
        storePj.setRating(Float.parseFloat("5.0"));
        // A flag of "1" marks the item as already favourited; onViewClicked uses the same test to
        // pick delete or insert.
        if (TextUtils.equals("1", dataBean.getFlag())) {
            btnGuanzhu.setBackgroundResource(R.mipmap.icon_yishoucang);
        } else {
            btnGuanzhu.setBackgroundResource(R.mipmap.icon_shoucang);
        }
        tvCu.setText(dataBean.getPhysiatry_name());
        String physiatry_banner = dataBean.getPhysiatry_banner();
        // The banner is rebuilt only when the string contains a comma. For example, "a.jpg,b.jpg"
        // yields two pages, and "a.jpg," yields one because split drops trailing empty strings. A
        // single name without a comma leaves the banner and the images list as they were.
        if (!TextUtils.isEmpty(physiatry_banner) && physiatry_banner.contains(",")) {
            images.clear();
            String[] imgs = physiatry_banner.split(",");
            for (int i = 0; i < imgs.length; i++) {
                String img = imgs[i];
                images.add(img);
            }
            // Pages auto-advance every 2000 ms with a depth-page animation, and each page is
            // loaded through GlideImageLoader.
            banner.setImages(images)
                    .setBannerStyle(2)
                    .setBannerAnimation(Transformer.DepthPage)
                    .isAutoPlay(true)
                    .setDelayTime(2000)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(this)
                    .start();
        }
        // For address "Main St" and distance "1.2", the text reads the address, three spaces and
        // 距您1.2km, with only "1.2km" in the orange colour.
        String s = dataBean.getStore_address() + "   距您<font color='#f7a05c'>" + dataBean.getDistance() + "km" + "</font>";
        tvAddress.setText(Html.fromHtml(s));
        tv_sybz.setText(dataBean.getUsable_disease());
        tvGmsm.setText(dataBean.getBuy_explain());
        tvFujs.setText(dataBean.getPhysiatry_introduce());
        tvPrice.setText("价格：¥" + dataBean.getPhysiatry_price());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner's auto-play cycle so it no longer flips pages once the activity is
        // destroyed.
        banner.stopAutoPlay();
    }

    @Override
    public void OnBannerClick(int position) {

    }

    @OnClick({R.id.my_spa_return_iv, R.id.btn_guanzhu, R.id.iv_call_phone, R.id.btn_pay})
    public void onViewClicked(View view) {
        // Before the first successful fetch lLiaoDetailBean is null, so pay, favourite and call
        // taps do nothing; only back works.
        switch (view.getId()) {
            case R.id.btn_pay:
                if (lLiaoDetailBean != null) {
                    Intent intent = new Intent(this, ShoppingLLiaoActivity.class);
                    intent.putExtra("DATA", lLiaoDetailBean.getData());
                    startActivity(intent);
                }
                break;
            case R.id.my_spa_return_iv:
                finish();
                break;
            case R.id.btn_guanzhu:
                if (lLiaoDetailBean != null) {
                    if (TextUtils.equals("1", lLiaoDetailBean.getData().getFlag())) {
                        // Removal is by the server's collect id, while adding in setGuanzhu uses
                        // the item's code id with type value 5.
                        DeleteGuanzhu(lLiaoDetailBean.getData().getCollectId());
                    } else {
                        setGuanzhu(lLiaoDetailBean.getData().getCode_id(), 5);
                    }
                }
                break;
            case R.id.iv_call_phone:
                if (lLiaoDetailBean != null) {
                    showDialog_call(lLiaoDetailBean.getData().getStore_phone());
                }
                break;
        }
    }

    private void DeleteGuanzhu(String collectId) {
        ConcurrentSkipListMap<String, String> map = new ConcurrentSkipListMap<>();
        // When collectId is empty, the request is sent with no "ids" key at all.
        if (!TextUtils.isEmpty(collectId))
            map.put("ids", collectId);
        NetUtils.getInstance().postNewDataHeader("https://api.medapp.example/api/personal/deleteCollect", MyAppliction.getInstance().getToken(), map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // A failed or non-2xx call posts nothing, so the icon simply stays as it was.
                if (response.isSuccessful()) {
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = response.body().string();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    public void showDialog_call(final String phone) {
        // Shows the number with cancel and call buttons; calling happens only after the dialog is
        // dismissed through the positive button.
        final CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.setState("0");
        customDialog.setMsg(phone);
        customDialog.setNegate("取消");
        customDialog.setPositive("呼叫");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                callPhone(phone);
            }
        });
        // Taps outside the dialog do not close it; only the two buttons do.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    @SuppressLint("MissingPermission")
    public void callPhone(String phoneNum) {
        // ACTION_CALL dials straight away but needs the call permission. If it is not granted,
        // startActivity throws SecurityException and the same tel: URI is reused with ACTION_DIAL,
        // which opens the dialer with the number filled in.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            intent.setAction(Intent.ACTION_DIAL);
            startActivity(intent);
        }
    }

    private void setGuanzhu(String upCode, int type) {
        // The type is sent as its decimal string, so 5 becomes "5".
        Map<String, String> map = new ConcurrentSkipListMap<String, String>();
        String token = MyAppliction.getInstance().getToken();
        map.put("id", upCode);
        map.put("type", type + "");
        NetUtils.getInstance().postNewDataHeader("https://api.medapp.example/api/personal/insertUserCollect", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = response.body().string();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    /**
     * Non-static inner class handed to the banner, so it holds a reference to this activity while
     * the banner runs.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Banner entries are treated as paths relative to a fixed image host. "a.jpg" loads
            // from that host plus "a.jpg", and the application context is used for the load.
            Glide.with(context.getApplicationContext()).load("http://images.medapp.example/" + path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            // Each banner page is a circular image view with a radius of 10, invalidated so the
            // new shape is drawn.
            YLCircleImageView imageView = new YLCircleImageView(context, null);
            imageView.setCircle(true);
            imageView.setRadius(10);
            imageView.invalidate();
            return imageView;
        }

    }
}
