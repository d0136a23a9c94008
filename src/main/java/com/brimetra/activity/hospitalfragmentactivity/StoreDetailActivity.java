/*
 * Shows the detail page of one store whose id arrives in the starting intent under WebCofig.ID.
 * Each time the activity resumes, getData posts that id and the user id to the store detail
 * endpoint. The response body passes through the shared handler, which parses it into
 * StoreDetailBeanV6 and gives its data to setData to fill the banner, header, qualification,
 * doctor, therapy, recipe and product lists and the favorite button. A tap on the favorite button
 * posts an add or delete request, and on success the handler calls getData again, so the button is
 * redrawn from a fresh load. The last loaded store is kept in dataBean and read later by the call
 * and favorite actions.
 */
package com.brimetra.activity.hospitalfragmentactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chaychan.viewlib.expandabletextview.ExpandableTextView;
import com.brimetra.R;
import com.brimetra.activity.LLiaoDetailActivity;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.adapter.RecipeListAdapter;
import com.brimetra.adapter.StoreDetail_lliao_Adapter;
import com.brimetra.adapter.StoreDetail_shopping_Adapter;
import com.brimetra.adapter.StoreXGZZAdapter;
import com.brimetra.adapter.StoreYGYSAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.RecipeListBean;
import com.brimetra.bean.StoreDetailBeanV6;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.DoubleUtils;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.nineoldandroids.animation.ObjectAnimator;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnBannerListener so that setData can register the activity itself as the banner's
 * click listener.
 */
public class StoreDetailActivity extends BaseActivity implements OnBannerListener {


    @BindView(R.id.tv_zhpf)
    TextView tvZhpf;                  //综合评分
    @BindView(R.id.store_pj)
    MaterialRatingBar storePj;        //店铺评价星
    @BindView(R.id.tv_juli)
    TextView tv_juli;         //距离
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;       //店名
    @BindView(R.id.tv_store_introduce)
    TextView tv_store_introduce;       //简介
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;      //电话
    @BindView(R.id.tv_address)
    TextView tvAddress;         //地址
    @BindView(R.id.tv_simple_msg)
    ExpandableTextView tvSimpleMsg;  //简介
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;         //箭头
    @BindView(R.id.recycleview_xgzz)
    RecyclerView recycleviewXgzz;           //相关资质
    @BindView(R.id.recycleview_ztys)
    RecyclerView recycleviewZtys;           //主推我的医生
    @BindView(R.id.recycleview_zyll)
    RecyclerView recycleviewZyll;           //主要理疗
    @BindView(R.id.recycleview_txmf)
    RecyclerView recycleviewTxmf;           //特效秘方
    @BindView(R.id.recycleview_jxhw)
    RecyclerView recycleviewJxhw;           //经销好物
    @BindView(R.id.main_banner)
    Banner mainBanner;


    @BindView(R.id.cardview_txmf)
    CardView cardview_txmf;     //特效秘方
    @BindView(R.id.cardview_jxhw)
    CardView cardview_jxhw;     //经销好物

    @BindView(R.id.tv_xgzz)
    TextView tv_xgzz;
    @BindView(R.id.tv_ygjj)
    TextView tv_ygjj;


    @BindView(R.id.tv_sc)
    TextView tv_sc;
    @BindView(R.id.return_iv)
    ImageView returnIv;

    @BindView(R.id.ll_xgzz)
    LinearLayout llXgzz;

    @BindView(R.id.ll_zyll)
    LinearLayout llZyll;

    @BindView(R.id.ll_txmf)
    LinearLayout llTxmf;
    @BindView(R.id.ll_jxhw)
    LinearLayout llJxhw;

    /**
     * True while the introduction block (qualification title and list, long introduction text, and
     * the second title) is collapsed. Only the arrow tap flips it, and doArrowAnim reads it to
     * pick the rotation direction.
     */
    public boolean isTelescopic = true;     //是否隐藏


    /**
     * Rebuilt from scratch on every setData call, so each reload replaces the banner images
     * instead of adding to them.
     */
    private List<String> images_banner;

    /**
     * Store id read once in init and sent as the "id" field of every detail request.
     */
    private String code_id;


    /**
     * Stays null until a detail response with code "0" arrives. The phone tap checks it for null,
     * and the favorite requests read the store's code id and collect id from it.
     */
    private StoreDetailBeanV6.DataBean dataBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_store_detail;
    }

    @Override
    public void init() {
        setToolBarColor();

        Intent intent = getIntent();
        code_id = intent.getStringExtra(WebCofig.ID);


        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can belong
        // to only one RecyclerView. The first four lists scroll sideways, and the recipe list
        // below scrolls vertically.
        LinearLayoutManager ms = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleviewXgzz.setLayoutManager(ms);


        LinearLayoutManager ys = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleviewZtys.setLayoutManager(ys);


        LinearLayoutManager xg = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleviewZyll.setLayoutManager(xg);


        LinearLayoutManager jx = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleviewJxhw.setLayoutManager(jx);


        LinearLayoutManager mf = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleviewTxmf.setLayoutManager(mf);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from login or from a doctor or therapy
        // page redraws the favorite state and the lists from the server.
        getData();     //获取数据
    }

    private void getData() {
        showLoading();
        // ConcurrentSkipListMap rejects null keys and values with a NullPointerException, so
        // code_id and the user id must be non-null here.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", code_id);

        if (MyAppliction.getInstance().getIsLogin()) {
            map.put("user_id", MyAppliction.getInstance().GetUserInfo().getCode_id());
        } else {
            // An empty string stands in for the user id when logged out, because a null value
            // cannot go into this map.
            map.put("user_id", "");
        }

        NetUtils.getInstance().postDataAsynToNet("https://api.medicine-app.example/api/store/v6/getStoreById", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // what 1 tells the handler the message carries the detail body as a String.
                    // The body is read here, inside the network callback, before being handed
                    // over.
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // what 0 only dismisses the loading view, so a failed request leaves any
                    // earlier content on screen.
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }


    /**
     * Runs handleMessage on the thread that created the activity, so all view updates happen
     * there. Message codes: 0 means failure, 1 is the detail body, 2 is the add-favorite result
     * and 3 is the remove-favorite result.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dismissLoading();
                    break;
                case 1:
                    // The loading view is dismissed before parsing, so it closes even if the body
                    // turns out to be malformed.
                    dismissLoading();
                    String result = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The code is compared as a string, and only "0" counts as success. Any
                        // other value shows the server's msg text instead.
                        String code = jsonObject.getString("code");
                        if (TextUtils.equals("0", code)) {
                            // The same body is parsed a second time by Gson into the typed bean.
                            // The first JSONObject parse only served to read the code.
                            StoreDetailBeanV6 storeDetailBean = GsonUtils.fromJson(result, StoreDetailBeanV6.class);
                            if (storeDetailBean != null) {
                                dataBean = storeDetailBean.getData();
                                setData(dataBean);
                            }
                        } else {
                            ToastUtils.showLong(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // On malformed JSON the error is only printed, and the page keeps whatever
                        // it showed before.
                        e.printStackTrace();
                    }
                    break;
                case 2:
                // Add and remove results share one path. On code "0" the page reloads, which picks
                // up the new flag and collect id needed for the next toggle.
                case 3:
                    //收藏
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.getString("code").equals("0")) {
                            getData();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    private void setData(StoreDetailBeanV6.DataBean dataBean) {
        // Banner holds comma-separated image paths. For example, "a.jpg,b.jpg" gives two pages. An
        // empty or null value gives an empty list, and Java's split drops trailing empty entries,
        // so "a.jpg," gives one page.
        String banner = dataBean.getBanner();
        images_banner = new ArrayList<>();
        if (!TextUtils.isEmpty(banner)) {
            String[] banners = banner.split(",");
            for (int i = 0; i < banners.length; i++) {
                images_banner.add(banners[i]);
            }
        }
        //设置滚动图
        mainBanner.setImages(images_banner)
                .setBannerStyle(2)
                .setBannerAnimation(Transformer.DepthPage)//翻页效果
                .isAutoPlay(true)  //自动播放
                .setDelayTime(2000)  //轮播时间
                .setImageLoader(new StoreDetailActivity.GlideImageLoader())
                .setOnBannerListener(this)
                .start();
        tvStoreName.setText(dataBean.getStore_name());
        // The star bar is set to the constant 5.0 rather than to a value read from dataBean.
        storePj.setRating(Float.parseFloat("5.0"));
        tvAddress.setText(dataBean.getStore_address());
        tv_store_introduce.setText("擅长：" + dataBean.getProjects());
        // The distance label is hidden on every load.
        tv_juli.setVisibility(View.GONE);
        tvSimpleMsg.setText(dataBean.getStore_introduce());
        // The introduction text is filled in now but stays hidden until the arrow expands the
        // block.
        tvSimpleMsg.setVisibility(View.GONE);//默认不显示
        //相关资质
        String store_quality = dataBean.getStore_quality();

        // Store_quality is also comma-separated. The adapter is attached only when the value is
        // non-empty; otherwise the recycler keeps whatever adapter it already had.
        List<String> qualityList = new ArrayList<>();
        if (!TextUtils.isEmpty(store_quality)) {
            String[] qualitys = store_quality.split(",");
            for (int i = 0; i < qualitys.length; i++) {
                qualityList.add(qualitys[i]);
            }
            final StoreXGZZAdapter storeXGZZAdapter = new StoreXGZZAdapter(this, qualityList);
            recycleviewXgzz.setAdapter(storeXGZZAdapter);
        }

        // A flag of "1" marks the store as already favorited. The label set in either branch is
        // what onViewClicked later compares to choose between adding and removing.
        if (TextUtils.equals("1", dataBean.getFlag())){
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_shoucang_xin);
            // setCompoundDrawables draws a drawable only within bounds already set on it, so the
            // bounds are set to the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sc.setCompoundDrawables(drawable,null,null,null);
            tv_sc.setText("已收藏");
        }else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_shoucangwei);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sc.setCompoundDrawables(drawable,null,null,null);
            tv_sc.setText("收藏");
        }

        //主推我的医生
        final List<StoreDetailBeanV6.DataBean.DoctorListBean> doctorList = dataBean.getDoctorList();


        // A null or empty doctor list attaches no adapter.
        if (doctorList != null && doctorList.size() != 0) {
            final StoreYGYSAdapter storeYGYSAdapter = new StoreYGYSAdapter(this, doctorList);
            recycleviewZtys.setAdapter(storeYGYSAdapter);
            storeYGYSAdapter.setOnItemClickListener(new StoreYGYSAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(StoreDetailActivity.this, DoctorHomeActivity.class);
                    // The clicked position indexes the same doctorList that built the adapter, so
                    // the doctor id passed on matches the tapped item.
                    intent.putExtra(WebCofig.DOCTIORID, doctorList.get(position).getDoctor_id());
                    startActivity(intent);
                }
            });
        }

        //主要理疗
        final List<StoreDetailBeanV6.DataBean.PhysiatryListBean> physiatryList = dataBean.getPhysiatryList();
        if (physiatryList != null && physiatryList.size() != 0) {
            final StoreDetail_lliao_Adapter storeZyllAdapter = new StoreDetail_lliao_Adapter(this, physiatryList);
            recycleviewZyll.setAdapter(storeZyllAdapter);
            storeZyllAdapter.setOnItemClickListener(new StoreDetail_lliao_Adapter.OnItemClickListener() {
                @Override
                public void setOnItemClickListener(int position) {
                    Intent intent = new Intent(StoreDetailActivity.this, LLiaoDetailActivity.class);
                    // The therapy detail page receives the physiatry id under the same WebCofig.ID
                    // key that this activity reads for its own store id.
                    intent.putExtra(WebCofig.ID, physiatryList.get(position).getPhysiatry_id());
                    startActivity(intent);
                }
            });
        }

        //特效秘方
        final List<StoreDetailBeanV6.DataBean.RecipeListBean> recipeList = dataBean.getRecipeList();
        // The recipe card is shown only when there are recipes. The list is copied into a new
        // ArrayList typed as RecipeListBean rows, the element type RecipeListAdapter takes.
        if (recipeList != null && recipeList.size() != 0) {
            cardview_txmf.setVisibility(View.VISIBLE);
            recycleviewTxmf.setAdapter(new RecipeListAdapter(this, new ArrayList<RecipeListBean.DataBean.RowsBean>(recipeList)));
        } else {
            cardview_txmf.setVisibility(View.GONE);
        }

        //经销好物
        final List<StoreDetailBeanV6.DataBean.StoreProductListBean> storeProductList = dataBean.getStoreProductList();
        // The product card follows the same rule: visible with an adapter when there are products,
        // hidden otherwise.
        if (storeProductList != null && storeProductList.size() != 0) {
            cardview_jxhw.setVisibility(View.VISIBLE);
            final StoreDetail_shopping_Adapter storeJxhwAdapter = new StoreDetail_shopping_Adapter(StoreDetailActivity.this, storeProductList);
            recycleviewJxhw.setAdapter(storeJxhwAdapter);
            storeJxhwAdapter.setOnItemClickListener(new StoreDetail_shopping_Adapter.OnItemClickListener() {
                @Override
                public void setOnItemClickListener(int position) {

                }
            });
        } else {
            cardview_jxhw.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // After the base teardown the banner's autoplay is stopped, so its timer stops paging a
        // destroyed screen.
        super.onDestroy();
        //结束轮播
        mainBanner.stopAutoPlay();
    }


    /**
     * The banner calls this loader to create and fill each page view.
     */
    class GlideImageLoader extends ImageLoader {
        /**
         * Each path from images_banner is treated as relative and prefixed with a fixed image host
         * before loading. Glide is tied to the application context, so the load does not depend on
         * this activity's lifecycle.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context.getApplicationContext()).load("http://oss.medicine-app.example/" + path).into(imageView);
        }

        //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
        @Override
        public ImageView createImageView(Context context) {
            //圆形ImageVIew

            YLCircleImageView imageView = new YLCircleImageView(context, null);
            // Each banner page gets a YLCircleImageView configured with setCircle(true) and
            // setRadius(10) instead of a plain ImageView.
            imageView.setCircle(true);
            imageView.setRadius(10);
            imageView.invalidate();
            return imageView;
        }
    }

    /**
     * An XPopupImageLoader that loads each image with Glide, shows a placeholder, and shows the
     * loading view while the image is fetched.
     */
    class ImageLoader_banner implements XPopupImageLoader {
        @Override
        public void loadImage(int position, Object uri, ImageView imageView) {
            // The loading view opens before the request, and either listener callback closes it,
            // so it closes on success and on failure alike.
            showLoading();
            Glide.with(StoreDetailActivity.this).load(uri)
                    .placeholder(R.drawable.touxiang_morentouxiang)
                    .listener(new RequestListener<Object, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, Object o, Target<GlideDrawable> target, boolean b) {
                            dismissLoading();
                            // Returning false lets Glide continue its normal handling and update
                            // the target itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, Object o, Target<GlideDrawable> target, boolean b, boolean b1) {
                            dismissLoading();
                            return false;
                        }
                    })
                    .into(imageView);
        }

        @Override
        public File getImageFile(Context context, Object uri) {
            return null;
        }
    }

    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * The back arrow closes the page, the arrow toggles the introduction block, tv_sc toggles the
     * favorite, and the phone icon opens the call dialog.
     */
    @OnClick({R.id.return_iv, R.id.iv_arrow, R.id.tv_sc, R.id.iv_call_phone, R.id.ll_xgzz, R.id.ll_zyll, R.id.ll_txmf, R.id.ll_jxhw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                finish();
                break;
            // Expanding shows the qualification title and list, the introduction text and the
            // second title, then rotates the arrow from 0 to 180 degrees. Collapsing hides them
            // again and rotates it from -180 back to 0.
            case R.id.iv_arrow:
                //箭头旋转
                if (isTelescopic) {
                    tv_xgzz.setVisibility(View.VISIBLE);
                    tvSimpleMsg.setVisibility(View.VISIBLE);
                    tv_ygjj.setVisibility(View.VISIBLE);
                    recycleviewXgzz.setVisibility(View.VISIBLE);
                    isTelescopic = false;
                    doArrowAnim(isTelescopic);
                } else {
                    tv_xgzz.setVisibility(View.GONE);
                    tvSimpleMsg.setVisibility(View.GONE);
                    tv_ygjj.setVisibility(View.GONE);
                    recycleviewXgzz.setVisibility(View.GONE);
                    isTelescopic = true;
                    doArrowAnim(isTelescopic);
                }
                break;
            case R.id.tv_sc:
                // The tap is dropped when DoubleUtils.isFastDoubleClick() returns true, which
                // keeps rapid taps from sending several requests.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // A logged-out user gets a prompt and is sent to login. The resume reload
                // afterwards redraws the favorite state.
                if (!MyAppliction.getInstance().getIsLogin()) {
                    ToastUtils.showShort("请先登录！");
                    startLogin();
                    return;
                }
                // The choice between adding and removing depends on the label that setData wrote,
                // not on a stored field.
                if (TextUtils.equals("收藏", tv_sc.getText().toString())) {
                    setGuanzhu();
                } else {
                    setNoGuanzhu();
                }
                break;
            case R.id.iv_call_phone:
                // Before the first successful load there is no phone number, so the tap does
                // nothing.
                if (dataBean != null) {
                    showDialog_call(dataBean.getStore_phone());
                }
                break;
        }
    }


    //拨打电话弹框
    private void showDialog_call(String phone) {
        // Builds a two-button confirmation dialog that shows the phone number. Either button
        // dismisses the dialog, and only the positive one goes on to callPhone.
        final CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.setState("0");
        customDialog.setMsg(phone);
        customDialog.setNegate("取消");
        customDialog.setPositive("呼叫");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                callPhone(phone);
            }
        });
        // With outside touches disabled, only the two buttons can close the dialog.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }


    /**
     * 拨打电话（直接拨打）
     *
     * @param phoneNum 电话号码
     */
    @SuppressLint("MissingPermission")
    public void callPhone(String phoneNum) {
        // ACTION_CALL with a "tel:" URI places the call directly, for example "tel:12345" for the
        // number 12345.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            // Without call permission startActivity throws SecurityException. The same intent is
            // then switched to ACTION_DIAL, which opens the dialer with the number filled in.
            intent.setAction(Intent.ACTION_DIAL);
            startActivity(intent);
        }
    }

    /**
     * Receives the new collapsed state. A value of true turns the arrow from -180 back to 0
     * degrees, and false turns it from 0 to 180.
     */
    private void doArrowAnim(boolean isTelscope) {
        if (isTelscope){
            ObjectAnimator.ofFloat(iv_arrow, "rotation", new float[]{-180,0}).start();
        }else {
            ObjectAnimator.ofFloat(iv_arrow, "rotation", new float[]{0, 180}).start();
        }
    }


    //收藏
    private void setGuanzhu() {
        // Adds the store to the user's favorites, sending the login token with the request. It
        // reads dataBean, so a store must already be loaded.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("id", dataBean.getCode_id());

        // Type "0" and an empty label go with the store's code id in the add-favorite request.
        map.put("type", "0");
        map.put("label", "");
        NetUtils.getInstance().postNewDataHeader("https://api.medicine-app.example/api/personal/insertUserCollect", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    // what 2 routes the body to the handler's favorite branch. A failed request or
                    // a non-success status sends no message, so the page is not reloaded.
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    //取消收藏
    private void setNoGuanzhu() {
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        // Removal needs the collect id from the last detail response. When it is empty, no request
        // is sent and the tap has no effect.
        if (!TextUtils.isEmpty(dataBean.getCollectId())){
            map.put("ids", dataBean.getCollectId());

            NetUtils.getInstance().postNewDataHeader("https://api.medicine-app.example/api/personal/deleteCollect", token, map, new NetUtils.MyNetCall() {
                @SuppressLint("LongLogTag")
                @Override
                public void success(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        Message message = handler.obtainMessage();
                        message.obj = response.body().string();
                        // what 3 shares the handler branch with what 2, so a successful removal
                        // also reloads the page.
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void failed(Call call, IOException e) {

                }
            });
        }

    }

}
