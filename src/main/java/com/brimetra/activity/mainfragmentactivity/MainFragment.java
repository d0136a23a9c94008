/*
 * Runs the home screen: it loads a home feed from the server and fills a banner, several
 * horizontal lists, a flash-sale countdown and a knowledge list, and it keeps the chosen city in
 * step with the server. Each request goes through NetUtils, and its callback hands the raw body to
 * `handler` under a `what` code: 1 home feed, 2 search, 3 city check, 4 hot cities, 5 knowledge
 * list, 6 home-feed failure. The handler parses the JSON and updates views. onBindView starts the
 * hot-city and home-feed loads, and onResume checks the stored city; an accepted city is saved and
 * the feed reloads, while a rejected one brings up a dialog. Other clicks start activities or post
 * Message objects over EventBus, and an incoming EventBus message with `what` 19 forces a refresh.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.android.library.YLCircleImageView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chaychan.viewlib.PowerfulEditText;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.ChineseDoctorZXActivity;
import com.brimetra.activity.FastInterrogationActivity;
import com.brimetra.activity.LLiaoListActivity;
import com.brimetra.activity.MsgCenterActivity;
import com.brimetra.activity.RecipeListActivity;
import com.brimetra.activity.SearchResultActivity;
import com.brimetra.activity.StoreListActivity;
import com.brimetra.activity.StoreSayActivity;
import com.brimetra.activity.StroeSayDetailActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.activity.myfragmentactivity.vip_pay.OpenAccountActivity;
import com.brimetra.adapter.KnowLedgeListAdapter;
import com.brimetra.adapter.MainHotShopAdapter;
import com.brimetra.adapter.MainStoreCircleAdapter;
import com.brimetra.adapter.MainTxmfAdapter;
import com.brimetra.base.BaseFragment;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.CheckCityBean;
import com.brimetra.bean.HotCityBean;
import com.brimetra.bean.KnowLedgeListBean;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.bean.MainDataBean;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.DoubleUtils;
import com.brimetra.utils.EventBusUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class MainFragment extends BaseFragment implements OnBannerListener {

    private PowerfulEditText main_search_tv;//搜索
    private ImageView main_tese_iv;//医院特色
    private ImageView main_jiankang_iv;//健康讲堂
    private ImageView main_zhongyi_iv;//知识库
    private ImageView iv_kswz;//快速问诊
    private YLCircleImageView iv_main;//知识库 头像

    private TextView main_fragment_tv;//选择城市
    private Banner main_banner;//图片轮播
    private LinearLayout main_master_more_ll;//导航 名老专科
    private LinearLayout main_clinic_more_ll;//名老诊所
    private LinearLayout main_physician_more_ll;//服药身旁的老中医
    private LinearLayout main_product_more_ll;//名企药品

    private RecyclerView main_master_rv;//名老专科
    private RecyclerView main_clinic_rv;//名老诊所
    private RecyclerView main_hotshop_rv;//热门店铺
    private RecyclerView main_physician_rv;//服药身旁的老中医

    private Gson gson;
    private KProgressHUD progressHud;

    /**
     * Holds the "code" field of whichever response the handler parsed last. Every handler case
     * overwrites it, so it is only meaningful inside the case that just set it.
     */
    private String code;
    @BindView(R.id.smartfreshlayout)
    SmartRefreshLayout smartfreshlayout;

    /**
     * Written by getLocation as a side effect. When no fix is found, the values from the previous
     * call stay in place, which are 0.0 before any fix.
     */
    double latitude;
    double longitude;
    /**
     * Set in onBindView to the host activity and used for toasts and the Glide cover-image load.
     * It is null until onBindView has run.
     */
    private Context context;
    private Location mlocation;

    private LinearLayout ll_zykp;
    private LinearLayout ll_txmf;
    private LinearLayout ll_ygs;

    private TextView tv_content;//知识库标题
    private TextView tv_look;//知识库 显示内容
    private LinearLayout ll_ygs_play;

    /**
     * Kept from the last setData so OnBannerClick can turn a banner position back into its item.
     * It is null until the first successful home load.
     */
    private List<MainDataBean.DataBean.BannerListBean> bannerList;

    private RecyclerView recycle_zykp;
    RecyclerView recycle_txmf;
    RecyclerView recycle_mzyg;
    private String address;

    private CountdownView coundownview;
    private RecyclerView recycle_xsqg;

    private TextView tv_hotshop_more;//查看更多的热门店铺
    private Button btn_msg;//消息按钮 按钮

    @BindView(R.id.ll_kswz)
    LinearLayout llKswz;
    @BindView(R.id.ll_gyds_more)
    LinearLayout llGydsMore;
    @BindView(R.id.ll_jkzc)
    LinearLayout llJkzc;
    @BindView(R.id.ll_mzts)
    LinearLayout llMzts;
    @BindView(R.id.ll_zyzx)
    LinearLayout llZyzx;
    @BindView(R.id.ll_mzyg)
    LinearLayout llMzyg;
    @BindView(R.id.ll_find_store)
    LinearLayout llFindStore;
    private ImageView main_wzy;
    private ImageView main_zyll;
    private ImageView main_txmf;
    Unbinder unbinder;
    private ImageView main_mzyg;

    private CustomDialog customDialog;

    /**
     * Set in onDestroy and checked first in the handler, so responses that arrive after
     * destruction never touch views.
     */
    private boolean destroyed;


    @Override
    public Object setLayout(Context context) {
        return R.layout.fragment_main;
    }

    @Override
    public void onBindView(View view, @Nullable Bundle savedInstanceState) {
        // initView has to run first, because setMainOnClickListener attaches listeners to the
        // views it looks up. getHotCity fills MyAppliction.hotCities, which the city picker reads
        // later.
        initView(view);
        context = getActivity();
        EventBusUtils.register(this);
        setMainOnClickListener();
        getHotCity();

        //不允许加载更多
        smartfreshlayout.setEnableLoadMore(false);
        //刷新事件
        smartfreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getFamousMedicalData();
            }
        });
        //添加加载动画
        progressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);

        // Posting the first load defers it until after onBindView returns, by which time
        // progressHud has been created. A direct call in place of the post would come before the
        // HUD line and would hit a null progressHud.
        smartfreshlayout.post(new Runnable() {
            @Override
            public void run() {
                getFamousMedicalData();
            }
        });
    }

    /**
     * Sends an empty parameter map. Only a 2xx reply reaches the handler, under code 4. Non-2xx
     * replies and failures are dropped, so MyAppliction.hotCities keeps whatever it held before.
     */
    private void getHotCity() {
        //获取热门城市
        ConcurrentSkipListMap<String, String> map = new ConcurrentSkipListMap<>();
        String url = "https://api.herbal-app.example/api/home/getHotCityList";
        NetUtils.getInstance().postDataAsynToNet(url, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body is read to a String here, inside the network callback. The handler
                    // then parses that string on the thread it was created on, which is the thread
                    // that constructed the fragment.
                    message.obj = response.body().string();
                    message.what = 4;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    private void getFamousMedialData(MainAllListBean.DataBean data) {

        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getActivity());
        manager.setScrollEnabled(true);
        main_clinic_rv.setLayoutManager(manager);

    }

    private void getMasterColumnData(MainAllListBean.DataBean data) {
    }

    private void getHotShopData(MainAllListBean.DataBean data) {
    }

    private void getOnLinePhysician(MainAllListBean.DataBean data) {
    }


    /**
     * Runs on every resume. The label shows the stored city straight away, and checkCity asks the
     * server whether that city is supported. An accepted city goes through handler case 3, which
     * calls getFamousMedicalData, so each resume with a valid city reloads the home feed.
     */
    @Override
    public void onResume() {
        super.onResume();
        main_fragment_tv.setText(MyAppliction.getInstance().getCity());
        checkCity(MyAppliction.getInstance().getCity());
    }

    /**
     * Requests the knowledge list with the current `pages` value and id "1". A 2xx reply goes to
     * the handler as code 5. setData calls this at its end, so the knowledge list is fetched again
     * after every home-feed load.
     */
    private void getKnowLedgeList() {
        NetUtils instance = NetUtils.getInstance();
        ConcurrentSkipListMap<String, String> concurrentSkipListMap = new ConcurrentSkipListMap<>();
        concurrentSkipListMap.put("pages", pages + "");
        concurrentSkipListMap.put("id", "1");
        instance.postDataAsynToNet("https://api.herbal-app.example/api/knowledge/list", concurrentSkipListMap, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 5;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    /**
     * Sent as the "pages" form value of the knowledge-list request.
     */
    int pages = 1;

    private void setMZYG(MainDataBean.DataBean data) {
    }

    @SuppressLint("MissingPermission")
    private double[] getLocation() {

        double[] mLocationResult = new double[2];

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);// 获取位置管理服务
        Location location;
        String provider;
        //选择合适的Location Provider
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
            //获取位置信息
            location = locationManager.getLastKnownLocation(provider);

            // With GPS on but no cached GPS fix, the result comes wholly from getNetLocation, and
            // the latitude and longitude fields are left untouched.
            if (location == null) {
                return getNetLocation();
            }
            //取出经纬度
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } else {
            provider = LocationManager.NETWORK_PROVIDER;

            //获取位置信息
            locationManager.requestLocationUpdates(provider, 1000, 0.0f, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {

                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            });
            location = locationManager.getLastKnownLocation(provider);

            //取出经纬度
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
        // If the network branch found no fix, these are the field values from an earlier call, or
        // 0.0 the first time.
        mLocationResult[0] = latitude;
        mLocationResult[1] = longitude;
        return mLocationResult;
    }

    @SuppressLint("MissingPermission")
    private double[] getNetLocation() {

        double[] mLocationResult = new double[2];

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);// 获取位置管理服务

        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0.0f, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        });
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        double latitude1 = 0;
        double longitude1 = 0;

        if (location != null) {
            latitude1 = location.getLatitude(); //纬度
            longitude1 = location.getLongitude(); //经度
        }
        mLocationResult[0] = latitude1;
        mLocationResult[1] = longitude1;

        return mLocationResult;
    }

    /**
     * 通过经纬度获取地址
     */
    private String getChineseAddress(double[] locationData) {
        // Reverse-geocodes with a Chinese locale and asks for at most one match. Index 0 of
        // locationData is read as latitude and index 1 as longitude, the same layout that
        // getLocation returns.
        Geocoder gc = new Geocoder(getActivity().getBaseContext(), Locale.CHINESE);
        // The fallback city, returned when there is no match or when geocoding throws IOException.
        // In the IOException case a toast is shown as well.
        String city = "郑州市";
        try {
            List<Address> addressList = gc.getFromLocation(locationData[0], locationData[1], 1);
            if (addressList.size() > 0) {
                Address address = addressList.get(0);
                Log.e("addressData", address.toString());

                // Address.getLocality() can be null, so a match without a locality gives null, not
                // the fallback.
                city = address.getLocality();
                return city;
            } else {
                return city;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "获取地址失败", Toast.LENGTH_SHORT).show();
        }

        return city;
    }

    /**
     * Returns null when location is null or when any exception is thrown; otherwise it returns the
     * geocoder's list, which holds at most one entry.
     */
    private List<Address> getAddress(Location location) {
        List<Address> addList = null;//解析过程中返回的地址信息
        try {
            if (location != null) {
                Geocoder gc = new Geocoder(getContext(), Locale.getDefault());
                addList = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } else {
                Log.e("location", "Location = False");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addList;
    }


    /**
     * Builds a CityPicker whose hot-city row comes from MyAppliction.hotCities, the list filled in
     * handler case 4. A picked city is only shown and sent to checkCity; it is saved as the app's
     * city only after the server accepts it in handler case 3.
     */
    public void showCitySelectDialog(final FragmentActivity activity) {
        CityPicker.from(activity)
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(null)
                .setHotCities(MyAppliction.hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        main_fragment_tv.setText(data.getName());
                        checkCity(data.getName());
                    }

                    @Override
                    public void onLocate() {
                        // After a one-second delay it reports a located city:
                        // MyAppliction.locationCity when that is non-empty, otherwise the stored
                        // city.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                CityPicker.from(activity).locateComplete(new LocatedCity(!"".equals(MyAppliction.locationCity) ? MyAppliction.locationCity : MyAppliction.getInstance().getCity(), "", ""), 132);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    /**
     * The city most recently sent to checkCity. Handler case 3 saves this name when the server's
     * status is "0".
     */
    private String check_name;

    /**
     * POSTs the city name. A 2xx reply reaches the handler as code 3. A transport failure shows
     * the exception message as a short toast, and a non-2xx reply is ignored.
     */
    public void checkCity(String cityName) {
        check_name = cityName;
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("city", cityName);
        NetUtils.getInstance().postDataAsynToNet("https://api.herbal-app.example/api/home/checkCity", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Each listener here skips the action when DoubleUtils.isFastDoubleClick() returns true, so a
     * rapid second tap does nothing. Some taps open activities; others post a Message over
     * EventBus with a `what` code that subscribers outside this class read.
     */
    private void setMainOnClickListener() {

        main_fragment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    showCitySelectDialog(getActivity());
                }
            }
        });
        main_zhongyi_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), KnowLedgeActivity.class);
                    startActivity(intent);
                }
            }
        });
        //名老诊所查看更多
        main_clinic_more_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {

                    // A plain Message is used because it travels over EventBus, not through
                    // `handler`, so it is not taken from the handler's pool.
                    Message message = new Message();
                    message.what = 5;
                    EventBusUtils.post(message);
                }
            }
        });

        //热门店铺查看更多
        tv_hotshop_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Message message = new Message();
                    message.what = 4;
                    EventBusUtils.post(message);
                }
            }
        });
        main_physician_more_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), OnlinePhysicianActivity.class);
                    startActivity(intent);
                }
            }
        });

        main_tese_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), FeatureActivity.class);
                    intent.putExtra("TAG", 1);
                    startActivity(intent);
                }

            }
        });
        main_jiankang_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("TAG", 2);
                    startActivity(intent);
                }

            }
        });

        //查看更多 名老专科
        main_master_more_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), MasterColumnActivity.class);
                    startActivity(intent);
                }

            }
        });
        iv_kswz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), FastInterrogationActivity.class);
                    startActivity(intent);
                }

            }
        });


    }

    private void setData(MainDataBean.DataBean data) {
        // data and its banner list must be non-null, because the for-each loop reads
        // getBannerList() straight away. The banner gets the item URLs, which GlideImageLoader
        // later prefixes with the image host. It autoplays every 2000 ms with a depth-page
        // transition and a circle indicator.
        List<String> images = new ArrayList<>();
        bannerList = data.getBannerList();
        for (MainDataBean.DataBean.BannerListBean b : bannerList) {
            images.add(b.getUrl());
        }
        main_banner.setImages(images).setBannerStyle(BannerConfig.CIRCLE_INDICATOR).
                setBannerAnimation(Transformer.DepthPage)
                .isAutoPlay(true)
                .setDelayTime(2000)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();

        String cover_img = data.getCover_img();
        // The cover image is loaded only when a path is present; otherwise iv_main keeps whatever
        // it showed before.
        if (!TextUtils.isEmpty(cover_img)) {
            Glide.with(context).load("http://images.herbal-app.example/" + cover_img).placeholder(R.mipmap.zhanwei).into(iv_main);
        }
        tv_content.setText(data.getTitle());
        // Joins the view count, comment count and publisher. For example, browse 120, comments 8
        // and publisher "A" give "120查看   8评论 / A".
        tv_look.setText(data.getBrowse() + "查看   " + data.getComments() + "评论 / " + data.getRelease_people());


        // The tap handler that opens the detail screen is attached only when a special id exists,
        // and it passes that id under WebCofig.ID.
        if (!TextUtils.isEmpty(data.getSpecial_id())) {
            ll_ygs_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), StroeSayDetailActivity.class);
                    intent.putExtra(WebCofig.ID, data.getSpecial_id());
                    startActivity(intent);
                }
            });
        }
        //土方明方
        final List<MainDataBean.DataBean.SecretListBean> secretList = data.getSecretList();
        // A null or empty list leaves the RecyclerView with whatever adapter an earlier load gave
        // it. The same holds for the two lists that follow.
        if (secretList == null || secretList.size() == 0) {

        } else {
            MainTxmfAdapter mainTxmfAdapter = new MainTxmfAdapter(getActivity(), secretList);
            recycle_txmf.setAdapter(mainTxmfAdapter);
            mainTxmfAdapter.setOnItemClickListener(new MainTxmfAdapter.OnItemClickListener() {
                @Override
                public void setOnItemClickListener(int position) {
                    // Opens the web screen in TXMF mode with the recipe's name as the title, its
                    // subject as the URL and its id as "recipe_id", all read from the captured
                    // list by position.
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("TAG", WebCofig.TXMF);
                    intent.putExtra(WebCofig.TITLE, secretList.get(position).getRecipe_name());
                    intent.putExtra(WebCofig.URL, secretList.get(position).getRecipe_subject());
                    intent.putExtra("recipe_id", secretList.get(position).getRecipe_id());
                    startActivity(intent);
                }
            });
        }

        //卖遗馆
        final List<MainDataBean.DataBean.BusinessCircleListBean> businessCircleList = data.getBusinessCircleList();

        if (businessCircleList == null || businessCircleList.size() == 0) {

        } else {
            MainStoreCircleAdapter mainStoreCircleAdapter = new MainStoreCircleAdapter(getActivity(), businessCircleList);
            recycle_mzyg.setAdapter(mainStoreCircleAdapter);
            mainStoreCircleAdapter.setOnItemClickListener(new MainStoreCircleAdapter.OnItemClickListener() {
                @Override
                public void setOnItemClickListener(int position) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        Intent intent = new Intent(getActivity(), StoreListActivity.class);
                        intent.putExtra(WebCofig.ID, businessCircleList.get(position).getBusiness_id());
                        getActivity().startActivity(intent);
                    }
                }
            });
        }

        //秒杀商品
        String seckill_time = data.getSeckill_time();
        // seckill_time is read as whole seconds and converted to milliseconds for the countdown;
        // for example, "3600" starts a 3,600,000 ms (one-hour) countdown. A non-numeric value
        // makes Long.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(seckill_time)) {
            coundownview.start(Long.valueOf(seckill_time) * 1000);
        } else {
            coundownview.setVisibility(View.GONE);
        }

        final List<MainDataBean.DataBean.SeckillListBean> seckillList = data.getSeckillList();
        if (seckillList == null || seckillList.size() <= 0) {
        } else {
            MainHotShopAdapter mainHotShopAdapter = new MainHotShopAdapter(getActivity(), seckillList);
            recycle_xsqg.setAdapter(mainHotShopAdapter);
            mainHotShopAdapter.setOnItemClickListener(new MainHotShopAdapter.OnItemClickListener() {
                @Override
                public void setOnItemClickListener(int position) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("TAG", WebCofig.SPXQ);
                    intent.putExtra(WebCofig.ID, seckillList.get(position).getCode_id());
                    startActivity(intent);
                }
            });
        }

        // Chains the knowledge-list request, so that list follows each home-feed render.
        getKnowLedgeList();
    }

    private void setKnowLedgeListData(KnowLedgeListBean knowLedgeBean) {
        // knowledgeBean.getData() must be non-null. The click handler reads code_id from the same
        // rows list by position, so the list it uses always matches the one the adapter shows.
        KnowLedgeListAdapter adapter = new KnowLedgeListAdapter(getContext(), knowLedgeBean.getData().getRows());
        adapter.setOnItemClickListener(new KnowLedgeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("TAG", WebCofig.ZYZSK);
                intent.putExtra(WebCofig.ID, knowLedgeBean.getData().getRows().get(position).getCode_id());
                startActivity(intent);
            }
        });
        recycle_zykp.setAdapter(adapter);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // The HUD and the refresh indicator are closed before the body is parsed, so
                    // they also close when the code is non-zero or the JSON is malformed.
                    progressHud.dismiss();
                    smartfreshlayout.finishRefresh();
                    String data = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(data);
                        code = json.getString("code");
                        // "0" is the success code checked in every case. For any other code the
                        // server's "msg" is shown as a toast.
                        if (code.equals("0")) {
                            main_fragment_tv.setText(MyAppliction.getInstance().getCity());
                            // The whole body is parsed a second time, with Gson, into the typed
                            // bean. The first parse only read "code".
                            MainDataBean mainDataBean = gson.fromJson(String.valueOf(data), MainDataBean.class);
                            MainDataBean.DataBean dataBean = mainDataBean.getData();
                            setData(dataBean);
                        } else {
                            Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    Object obj = msg.obj;
                    try {
                        JSONObject json = new JSONObject(obj.toString());
                        code = json.getString("code");
                        if (code.equals("0")) {
                            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                            // The raw JSON of the search result is passed unchanged to the result
                            // screen under the "json" extra.
                            intent.putExtra("json", obj.toString());
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    Object obj3 = msg.obj;
                    try {
                        JSONObject json = new JSONObject(obj3.toString());
                        code = json.getString("code");
                        if (code.equals("0")) {
                            CheckCityBean bean = gson.fromJson(obj3.toString(), CheckCityBean.class);
                            if (bean != null) {
                                // Status "0" means the city is accepted: check_name becomes the
                                // app's city and the home feed reloads. Any other status opens the
                                // dialog from showDialog.
                                if (TextUtils.equals("0", bean.getData().getStatus())) {
                                    MyAppliction.getInstance().setCity(check_name);
                                    getFamousMedicalData();
                                } else {
                                    showDialog();
                                }
                            }
                        } else {
                            Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    Object data4 = msg.obj;
                    try {
                        JSONObject json = new JSONObject(data4.toString());
                        code = json.getString("code");
                        if (code.equals("0")) {
                            HotCityBean hotCityBean = gson.fromJson(data4.toString(), HotCityBean.class);
                            // A non-empty server list replaces MyAppliction.hotCities, with each
                            // entry's city name used for both the name and the province argument
                            // of HotCity. If the list is empty, five built-in cities are used. A
                            // non-zero code leaves the existing list as it is.
                            if (hotCityBean != null && hotCityBean.getData().getList().size() > 0) {
                                MyAppliction.hotCities = new ArrayList<>();
                                for (HotCityBean.List_ city : hotCityBean.getData().getList()) {
                                    MyAppliction.hotCities.add(new HotCity(city.getCity(), city.getCity(), city.getCode_id()));
                                }
                            } else {
                                MyAppliction.hotCities = new ArrayList<>();
                                MyAppliction.hotCities.add(new HotCity("北京", "北京", "101010100"));
                                MyAppliction.hotCities.add(new HotCity("上海", "上海", "101020100"));
                                MyAppliction.hotCities.add(new HotCity("广州", "广东", "101280101"));
                                MyAppliction.hotCities.add(new HotCity("深圳", "广东", "101280601"));
                                MyAppliction.hotCities.add(new HotCity("杭州", "浙江", "101210101"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        code = json.getString("code");
                        if (code.equals("0")) {
                            // A non-zero code is ignored without a toast, and the knowledge list
                            // keeps its previous adapter.
                            KnowLedgeListBean knowLedgeBean = gson.fromJson(msg.obj.toString(), KnowLedgeListBean.class);
                            setKnowLedgeListData(knowLedgeBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    // Sent only by getFamousMedicalData, for a transport failure or a non-2xx
                    // reply, so the HUD and the refresh indicator always close after a home-feed
                    // load.
                    progressHud.dismiss();
                    smartfreshlayout.finishRefresh();
                    ToastUtils.showShort("加载失败，请重试");
                    break;
            }

        }
    };

    /**
     * One CustomDialog is created the first time and reused afterwards, and the isShowing check
     * stops repeated rejections from stacking dialogs. The dialog cannot be dismissed by back or
     * by an outside touch; one of the two buttons has to be pressed.
     */
    private void showDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        }

        customDialog.setState("0");
        customDialog.setMsg(getResources().getString(R.string.tv_city_select));
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setNegate(getResources().getString(R.string.tv_hot_city_select));
        customDialog.setPositive(getResources().getString(R.string.tv_normol_city_select));
        //取消OnClickListener
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                // The negative button reopens the city picker, so the user can pick a city that
                // goes through checkCity again.
                showCitySelectDialog(getActivity());
            }
        });
        //确定的OnClickListener
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                if (main_fragment_tv != null) {
                    // The positive button saves 郑州 directly, without checkCity. autoRefresh(0)
                    // fires the refresh listener, which calls getFamousMedicalData for the new
                    // city.
                    main_fragment_tv.setText("郑州");
                    MyAppliction.getInstance().setCity("郑州");
                    smartfreshlayout.autoRefresh(0);
                }
            }
        });
        //设置触摸弹出框否消失
        customDialog.setCanceledOnTouchOutside(false);
        //窗口显示
        if (!customDialog.isShowing()) {
            customDialog.show();
        }

    }

    /**
     * Sends coordinates and city from MyAppliction's static fields, not from this fragment's
     * latitude and longitude fields. The HUD shown here is dismissed by handler case 1 or 6, and
     * one of the two is sent on every path except a response that arrives after destruction.
     */
    private void getFamousMedicalData() {
        progressHud.show();
        Map<String, String> role = new ConcurrentSkipListMap<>();
        role.put("lon", "" + MyAppliction.longitude);
        role.put("lat", "" + MyAppliction.latitude);
        role.put("city", MyAppliction.city);
        String url = "https://api.herbal-app.example/api/home/getHomeList";
        NetUtils.getInstance().postDataAsynToNet(url, role, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(6);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(6);
            }
        });
    }

    @Override
    public void OnBannerClick(int position) {
        // The position indexes the bannerList from the last setData. Banners with is_login "1"
        // need a logged-in user; for others, jump_type decides: "0" opens a web page with the
        // banner's title and URL, "1" opens the account screen, and "2" posts an EventBus message
        // with `what` 4.
        MainDataBean.DataBean.BannerListBean bannerBean = bannerList.get(position);
        if (TextUtils.equals("1", bannerBean.getIs_login())) {
            if (MyAppliction.getInstance().getIsLogin()) {
                String jump_type = bannerBean.getJump_type();
                if (TextUtils.equals("0", jump_type)) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("TAG", WebCofig.LBHD);
                    intent.putExtra(WebCofig.TITLE, bannerBean.getJump_title());
                    intent.putExtra(WebCofig.URL, bannerBean.getJump_url());
                    startActivity(intent);
                } else if (TextUtils.equals("1", jump_type)) {
                    startActivity(new Intent(getActivity(), OpenAccountActivity.class));
                } else if (TextUtils.equals("2", jump_type)) {
                    Message message = new Message();
                    message.what = 4;
                    EventBusUtils.post(message);
                }
            } else {
                // A logged-out user on a login-only banner sees a toast and is sent to login, and
                // no jump takes place.
                Toast.makeText(context, "请先登录您的账号", Toast.LENGTH_SHORT).show();
                startLogin();
            }
        } else {
            String jump_type = bannerBean.getJump_type();
            if (TextUtils.equals("0", jump_type)) {
                // Outside the login branch, a web jump needs a non-empty URL; an empty one makes
                // the tap do nothing. Jump types other than "0" to "2" also do nothing.
                if (!TextUtils.isEmpty(bannerBean.getJump_url())) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("TAG", WebCofig.LBHD);
                    intent.putExtra(WebCofig.TITLE, bannerBean.getJump_title());
                    intent.putExtra(WebCofig.URL, bannerBean.getJump_url());
                    startActivity(intent);
                }
            } else if (TextUtils.equals("1", jump_type)) {
                startActivity(new Intent(getActivity(), OpenAccountActivity.class));
            } else if (TextUtils.equals("2", jump_type)) {
                Message message = new Message();
                message.what = 4;
                EventBusUtils.post(message);
            }
        }
    }

    /**
     * The banner's image loader: display prefixes the relative path with the image host and loads
     * it through Glide using the application context. createImageView gives each page a
     * circle-mode YLCircleImageView with radius 10.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext())
                    .load("http://images.herbal-app.example/" + path)
                    .into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            YLCircleImageView CircleImageView = new YLCircleImageView(context, null);
            CircleImageView.setCircle(true);
            CircleImageView.setRadius(10);
            CircleImageView.invalidate();
            return CircleImageView;
        }
    }

    /**
     * Finds the views and gives each list its layout manager, so that setData only has to set
     * adapters. It also creates `gson`, which the handler needs before any response is parsed.
     */
    private void initView(View view) {
        main_search_tv = (PowerfulEditText) view.findViewById(R.id.main_search_tv);
        main_tese_iv = (ImageView) view.findViewById(R.id.main_tese_iv);
        main_jiankang_iv = (ImageView) view.findViewById(R.id.main_jiankang_iv);
        main_zhongyi_iv = (ImageView) view.findViewById(R.id.main_zhongyi_iv);
        iv_kswz = (ImageView) view.findViewById(R.id.iv_kswz);

        iv_main = (YLCircleImageView) view.findViewById(R.id.iv_main);

        main_banner = (Banner) view.findViewById(R.id.main_banner);

        main_master_more_ll = (LinearLayout) view.findViewById(R.id.main_master_more_ll);
        main_clinic_more_ll = (LinearLayout) view.findViewById(R.id.main_clinic_more_ll);
        main_physician_more_ll = (LinearLayout) view.findViewById(R.id.main_physician_more_ll);
        main_product_more_ll = (LinearLayout) view.findViewById(R.id.main_product_more_ll);

        main_master_rv = (RecyclerView) view.findViewById(R.id.main_master_rv);
        main_clinic_rv = (RecyclerView) view.findViewById(R.id.main_clinic_rv);
        main_hotshop_rv = (RecyclerView) view.findViewById(R.id.main_hotshop_rv);
        main_physician_rv = (RecyclerView) view.findViewById(R.id.main_physician_rv);
        main_fragment_tv = (TextView) view.findViewById(R.id.main_fragment_tv);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_look = (TextView) view.findViewById(R.id.tv_look);

        recycle_zykp = (RecyclerView) view.findViewById(R.id.recycle_zykp);
        recycle_txmf = (RecyclerView) view.findViewById(R.id.recycle_txmf);
        recycle_mzyg = (RecyclerView) view.findViewById(R.id.recycle_mzyg);

        // Vertical scrolling is turned off, so the knowledge list does not scroll by itself.
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(getActivity());
        customLinearLayoutManager.setScrollEnabled(false);
        recycle_zykp.setLayoutManager(customLinearLayoutManager);

        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycle_txmf.setLayoutManager(manager2);

        LinearLayoutManager manager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycle_mzyg.setLayoutManager(manager3);

        tv_hotshop_more = (TextView) view.findViewById(R.id.tv_hotshop_more);
        btn_msg = (Button) view.findViewById(R.id.btn_messagss);

        smartfreshlayout = (SmartRefreshLayout) view.findViewById(R.id.smartfreshlayout);
        // The right-hand icon of the search box runs a search. Empty input shows a toast;
        // otherwise the field is cleared and the captured text is sent.
        main_search_tv.setOnRightClickListener(new PowerfulEditText.OnRightClickListener() {
            @Override
            public void onClick(EditText editText) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    String search_text = editText.getText().toString();
                    if (TextUtils.isEmpty(search_text)) {
                        ToastUtils.showShort("请输入搜索内容!");
                        return;
                    } else {
                        main_search_tv.setText("");
                        getSearchData(search_text);
                    }
                }

            }
        });
        main_search_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled. It returns true to consume the action,
                // and false for empty input or any other action, so the keyboard keeps its default
                // behaviour then.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        String search_text = main_search_tv.getText().toString();
                        if (TextUtils.isEmpty(search_text)) {
                            ToastUtils.showShort("请输入搜索内容!");
                            return false;
                        } else {
                            hideKeyboard(main_search_tv);
                            main_search_tv.setText("");
                            getSearchData(search_text);
                        }
                    }

                    return true;
                }
                return false;
            }
        });
        gson = new Gson();

        btn_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (!MyAppliction.getInstance().getIsLogin()) {
                        ToastUtils.showShort("请先登录!");
                        // The login intent is built from the application context, and
                        // FLAG_ACTIVITY_NEW_TASK is set on it.
                        Intent intent = new Intent(MyAppliction.getContext(), Login_Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return;
                    } else {
                        Intent intent = new Intent(getActivity(), MsgCenterActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });

        //名院大厅
        main_wzy = (ImageView) view.findViewById(R.id.main_wzy);
        main_wzy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Message message = new Message();
                    message.what = 7;
                    EventBusUtils.post(message);
                }
            }
        });

        main_mzyg = (ImageView) view.findViewById(R.id.main_mzyg);
        main_mzyg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Message message = new Message();
                    message.what = 5;
                    EventBusUtils.post(message);
                }
            }
        });
        main_zyll = (ImageView) view.findViewById(R.id.main_zyll);
        main_zyll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), LLiaoListActivity.class);
                    startActivity(intent);
                }
            }
        });
        main_txmf = (ImageView) view.findViewById(R.id.main_txmf);

        main_txmf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), RecipeListActivity.class);
                    startActivity(intent);

                }
            }
        });

        ll_zykp = (LinearLayout) view.findViewById(R.id.ll_zykp);
        ll_zykp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), KnowLedgeActivity.class);
                    startActivity(intent);
                }
            }
        });

        ll_ygs = (LinearLayout) view.findViewById(R.id.ll_ygs);
        ll_ygs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), StoreSayActivity.class);
                    startActivity(intent);
                }
            }
        });
        ll_ygs_play = (LinearLayout) view.findViewById(R.id.ll_ygs_play);

        ll_txmf = (LinearLayout) view.findViewById(R.id.ll_txmf);
        ll_txmf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list screen opens only for a logged-in user; others get a toast and are sent
                // to login.
                if (MyAppliction.getInstance().getIsLogin()) {
                    Intent intent = new Intent(getActivity(), RecipeListActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }


            }
        });

        recycle_xsqg = (RecyclerView) view.findViewById(R.id.recycle_xsqg);
        LinearLayoutManager manager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycle_xsqg.setLayoutManager(manager4);

        coundownview = (CountdownView) view.findViewById(R.id.coundownview);

    }


    /**
     * POSTs the query with the app's stored coordinates. A 2xx reply goes to the handler as code
     * 2, which opens the result screen; failures and non-2xx replies are dropped.
     */
    private void getSearchData(String search_text) {
        Map<String, String> params = new ConcurrentSkipListMap<>();
        params.put("lon", "" + MyAppliction.longitude);
        params.put("lat", "" + MyAppliction.latitude);
        params.put("search", search_text);
        NetUtils.getInstance().postDataAsynToNet("https://api.herbal-app.example/api/home/search", params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        main_banner.stopAutoPlay();
        EventBusUtils.unregister(this);
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A LinearLayoutManager whose vertical scrolling can be switched off. Scrolling is allowed
     * only when the flag is true and the base class allows it, and the flag starts as true.
     */
    public static class CustomLinearLayoutManager extends LinearLayoutManager {


        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        private boolean isScrollEnabled = true;

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically();
        }
    }

    @OnClick({R.id.ll_kswz, R.id.ll_gyds_more,R.id.ll_jkzc,R.id.ll_mzts,R.id.ll_zyzx,R.id.ll_mzyg,R.id.ll_find_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_kswz://快速问诊
                Message message3 = new Message();
                message3.what = 7;
                EventBusUtils.post(message3);
                break;

            case R.id.ll_gyds_more://名老专科
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), MasterColumnActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_jkzc://健康专栏
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("TAG", 2);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mzts://名老特色
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), FeatureActivity.class);
                    intent.putExtra("TAG", 1);
                    startActivity(intent);
                }
                break;
            case R.id.ll_zyzx://中医资讯
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), ChineseDoctorZXActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mzyg://卖遗馆
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), StoreListActivity.class);
                    getActivity().startActivity(intent);
                }
                break;

            case R.id.ll_find_store:
                Message msg1 = new Message();
                msg1.what = 5;
                EventBusUtils.post(msg1);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message event) {
        if (event.what == 19) {
            smartfreshlayout.autoRefresh(0);
        }
    }

}
