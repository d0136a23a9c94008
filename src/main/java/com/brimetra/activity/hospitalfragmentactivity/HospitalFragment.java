/*
 * Builds a home screen that shows a city label, a banner, a horizontal list of physiatry items and
 * a vertical store list. A pull-to-refresh calls getHotPhysiatryList. Its reply reaches the shared
 * handler as message 1, which fills the banner and physiatry list and then chains getStoreList.
 * That reply comes back as message 2 and fills the store list. A city picked in CityPicker is sent
 * to checkCity, and its reply (message 3) either stores the city and refreshes, or opens a dialog
 * offering the hot-city picker or a fixed city; isFrist decides whether onResume starts a refresh.
 */
package com.brimetra.activity.hospitalfragmentactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.activity.LLiaoDetailActivity;
import com.brimetra.activity.LLiaoListActivity;
import com.brimetra.activity.StoreListActivity;
import com.brimetra.adapter.LLiaoStoreList_HosAdapter;
import com.brimetra.adapter.MainStoreListAdapter;
import com.brimetra.base.BaseFragment;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.CheckCityBean;
import com.brimetra.bean.HospitalFragmentBean;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.bean.StoreLLFWBean;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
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
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so a pull-down (or autoRefresh) starts the load chain, and
 * OnBannerListener to receive banner taps.
 */
public class HospitalFragment extends BaseFragment implements OnBannerListener, OnRefreshListener {

    TextView addressTv;
    EditText etSeach;
    RelativeLayout hospitalFragmentRl;
    LinearLayout llLlfu;
    RecyclerView rcviewLlfw;
    Banner storeBanner;
    LinearLayout llMzyg;
    RecyclerView rcviewStore;
    NestedScrollView nestedScrollView;
    SmartRefreshLayout smartrefreshlayout;
    LinearLayout mLL;
    private KProgressHUD kud;
    /**
     * True until a message-1 reply arrives with code "0". While it is true, onResume triggers a
     * refresh, so coming back to the screen after a successful load does not refetch. onRefresh
     * sets it back to true, so a load that fails is retried on the next resume.
     */
    boolean isFrist = true;


    @Override
    public Object setLayout(Context context) {
        return R.layout.fragment_hospital_new;
    }


    @Override
    public void onBindView(View view, @Nullable Bundle savedInstanceState) {
        // The HUD is created here because getHotPhysiatryList shows it and handler cases 1 and 2
        // dismiss it.
        kud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        // Must run before the layout managers are set, because the view fields stay null until
        // initView assigns them.
        initView(view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcviewStore.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rcviewLlfw.setLayoutManager(linearLayoutManager1);



        // Only pull-down refresh is used; the listener routes each pull to onRefresh.
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setOnRefreshListener(this);
    }
    private void initView(View view) {
        addressTv = view.findViewById(R.id.address_tv);
        etSeach = view.findViewById(R.id.et_seach);
        hospitalFragmentRl = view.findViewById(R.id.hospital_fragment_rl);
        llLlfu = view.findViewById(R.id.ll_llfu);
        rcviewLlfw = view.findViewById(R.id.rcview_llfw);
        storeBanner = view.findViewById(R.id.store_banner);
        llMzyg = view.findViewById(R.id.ll_mzyg);
        rcviewStore = view.findViewById(R.id.rcview_store);
        nestedScrollView = view.findViewById(R.id.nested_scroll_view);
        smartrefreshlayout = view.findViewById(R.id.smartrefreshlayout);
        mLL = view.findViewById(R.id.mLL);
    }

    @Override
    public void onResume() {
        super.onResume();
        /*显示当前选中的城市*/
        addressTv.setText(MyAppliction.getInstance().getCity());
        // autoRefresh(0) runs the refresh animation with no delay and calls onRefresh, which
        // starts the request chain.
        if (isFrist) {
            smartrefreshlayout.autoRefresh(0);
        }
    }
    /*名医诊疗热门接口*/

    private void getHotPhysiatryList() {
        kud.show();
        // The request sends lon, lat and city from MyAppliction's static fields. The doubles are
        // turned into strings by concatenating them with "".
        Map<String, String> fwMap = new ConcurrentSkipListMap<>();
        fwMap.put("lon", MyAppliction.longitude + "");
        fwMap.put("lat", MyAppliction.latitude + "");
        fwMap.put("city",MyAppliction.city);
        // On a non-2xx response no message is posted, so the progress HUD and the refresh spinner
        // stay up.
        NetUtils.getInstance().postDataAsynToNet("https://api.clinic-service.example/api/physiatry/getHotPhysiatryList", fwMap, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read inside the callback and passed on as a String; what = 1
                    // selects the physiatry branch of the handler.
                    Message msg = handler.obtainMessage();
                    msg.obj = response.body().string();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // Posted to the handler so that the HUD, the spinner and the toast are handled on
                // the handler's thread rather than in the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        kud.dismiss();
                        smartrefreshlayout.finishRefresh();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Created lazily and then reused by every later showDialog call; each call resets its text and
     * listeners.
     */
    private CustomDialog customDialog;

    private void showDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        }
        customDialog.setState("0");
        customDialog.setMsg(getResources().getString(R.string.tv_city_select));
        // With cancel and outside-touch disabled, the dialog closes only through one of its two
        // buttons.
        customDialog.setCancelable(false);
        //设置为不可点击外部dismiss
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setNegate(getResources().getString(R.string.tv_hot_city_select));
        customDialog.setPositive(getResources().getString(R.string.tv_normol_city_select));
        // The negative button reopens the city picker so the user can choose another city.
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                showCitySelectDialog(getActivity());
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The positive button writes a fixed city name to both the label and MyAppliction,
                // then reloads with autoRefresh.
                customDialog.dismiss();
                /*切换成郑州*/
                if (addressTv != null) {
                    addressTv.setText("郑州");
                    MyAppliction.getInstance().setCity("郑州");
                    smartrefreshlayout.autoRefresh(0);
                }
            }
        });
        customDialog.setCanceledOnTouchOutside(false);
        // The guard keeps a second failed city check from showing the dialog again while it is
        // already open.
        if (!customDialog.isShowing()) {
            customDialog.show();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            smartrefreshlayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    try {
                        kud.dismiss();
                        String data = (String) msg.obj;
                        JSONObject jsonObject = new JSONObject(data);
                        // code is compared as the string "0". If the key is missing, getString
                        // throws, and the exception is caught and printed after the HUD has
                        // already been dismissed.
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            // Cleared only on success, so onResume stops auto-refreshing once one
                            // load has worked.
                            isFrist = false;
                            StoreLLFWBean storeLLFWBean = GsonUtils.fromJson(data, StoreLLFWBean.class);
                            // setData fills the banner and physiatry list and then starts the
                            // store-list request, so message 2 only follows a successful message
                            // 1.
                            setData(storeLLFWBean);
                        } else {
                            // For a non-zero code, only the server's msg is shown and the store
                            // list is not requested.
                            ToastUtils.showLong(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2://店铺列表
                    kud.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            HospitalFragmentBean hospitalFragmentBean = GsonUtils.fromJson(msg.obj.toString(), HospitalFragmentBean.class);
                            List<MainAllListBean.DataBean.StoreListBean> recentOrderDataBeans = hospitalFragmentBean.getData().getRows();
                            // A new adapter is built for every reply, replacing the list that was
                            // shown before.
                            MainStoreListAdapter mainStoreListAdapter = new MainStoreListAdapter(getActivity(),recentOrderDataBeans);
                            rcviewStore.setAdapter(mainStoreListAdapter);
                           mainStoreListAdapter.setOnItemClickListener(new MainStoreListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                                    // The click uses the same recentOrderDataBeans list the
                                    // adapter displays, so position indexes the row that was
                                    // tapped; its code_id travels under WebCofig.ID.
                                    intent.putExtra(WebCofig.ID, recentOrderDataBeans.get(position).getCode_id());
                                    startActivity(intent);
                                }
                            });
                        }else {
                            ToastUtils.showLong(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://切换城市
                    // Reply to checkCity. check_name holds the name sent with the most recent
                    // check.
                    String data1 = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(data1);
                        if (jsonObject.getString("code").equals("0")) {
                            CheckCityBean checkCityBean = GsonUtils.fromJson(data1, CheckCityBean.class);
                            if (checkCityBean != null) {
                                // A status of "0" keeps check_name as the city and reloads; any
                                // other status opens the choice dialog. A null bean skips both.
                                if (TextUtils.equals("0", checkCityBean.getData().getStatus())) {
                                    // check_name is the name from the latest checkCity call. If
                                    // two picks overlap, both replies use the later name.
                                    MyAppliction.getInstance().setCity(check_name);
                                    smartrefreshlayout.autoRefresh(0);
                                } else {
                                    showDialog();
                                }
                            }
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

    /**
     * Banner image loader: each path is appended to a fixed image host and loaded with Glide using
     * the application context.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext()).load("http://images.clinic-service.example/" + path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            // Each banner page is a circle-clipped image view with radius 10.
            YLCircleImageView yl = new YLCircleImageView(context, null);
            yl.setCircle(true);
            yl.setRadius(10);
            yl.invalidate();
            return yl;
        }
    }

    /*轮播图数据赋值*/
    private void setData(StoreLLFWBean storeLLFWBean) {
        //设置轮播数据
        List<StoreLLFWBean.DataBean.BannerListBean> bannerList = storeLLFWBean.getData().getBannerList();
        // A null or empty banner list leaves the banner as it was.
        if (bannerList != null && bannerList.size() != 0) {
            // Only the url field of each banner entry is kept, in list order.
            List<String> pictrues = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                pictrues.add(bannerList.get(i).getUrl());
            }
            // Circle indicator, depth-page transition, autoplay every 2000 ms, images through
            // GlideImageLoader, and taps sent to OnBannerClick.
            storeBanner.setImages(pictrues).setBannerStyle(BannerConfig.CIRCLE_INDICATOR).setBannerAnimation(Transformer.DepthPage).isAutoPlay(true).setDelayTime(2000).setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();
        }
        //设置名医诊疗数据 item点击 进入名医详情店铺
        List<StoreLLFWBean.DataBean.PhysiatryListsBean> physiatryLists = storeLLFWBean.getData().getPhysiatryLists();
        // A null or empty physiatry list keeps the previous adapter.
        if (physiatryLists != null && physiatryLists.size() != 0) {
            LLiaoStoreList_HosAdapter lLiaoStoreList_hosAdapter = new LLiaoStoreList_HosAdapter(getContext(), physiatryLists);
            rcviewLlfw.setAdapter(lLiaoStoreList_hosAdapter);
            lLiaoStoreList_hosAdapter.setOnItemClickListener(new LLiaoStoreList_HosAdapter.OnItemClickListener() {
                @Override
                public void setOnItemClickListener(int pos) {
                    Intent intent = new Intent(getActivity(), LLiaoDetailActivity.class);
                    // The tapped item's physiatry_id is passed to the detail screen under
                    // WebCofig.ID.
                    intent.putExtra(WebCofig.ID, physiatryLists.get(pos).getPhysiatry_id());
                    getActivity().startActivity(intent);
                }
            });
        }
        //获取店铺列表
        getStoreList();
    }



    private void getStoreList() {
        Map<String, String> serviceMap = new ConcurrentSkipListMap<>();
        serviceMap.put("lon", MyAppliction.longitude + "");
        serviceMap.put("lat", MyAppliction.latitude + "");
        // Page 1 with a limit of Integer.MAX_VALUE, sent as "2147483647", asks for every store in
        // a single page.
        serviceMap.put("pages", "1");
        serviceMap.put("limit", Integer.MAX_VALUE + "");
        serviceMap.put("city",MyAppliction.city);
        NetUtils.getInstance().postDataAsynToNet("https://api.clinic-service.example/api/store/v6/getStoreList", serviceMap, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = handler.obtainMessage();
                    msg.obj = response.body().string();
                    // what = 2 selects the store-list branch of the handler.
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }


    @Override
    public void OnBannerClick(int position) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner's autoplay timer when the fragment is destroyed.
        storeBanner.stopAutoPlay();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //下拉刷新
        isFrist = true;
        //获取名医诊疗列表
        getHotPhysiatryList();
    }


    /**
     * ButterKnife click binding. The search box and ll_mzyg both open the store list; the address
     * label opens the city picker.
     */
    @OnClick({R.id.et_seach, R.id.ll_llfu, R.id.ll_mzyg,R.id.address_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_seach:
            case R.id.ll_mzyg:
                Intent intent = new Intent(getActivity(), StoreListActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_llfu:
                Intent intent1 = new Intent(getActivity(), LLiaoListActivity.class);
                getActivity().startActivity(intent1);
                break;
            case R.id.address_tv:
                //启动城市选择弹窗
                showCitySelectDialog(getActivity());
                break;
            default:
                break;
        }
    }
    /*启动城市选择弹框*/
    public void showCitySelectDialog(FragmentActivity activity) {
        // Opens the picker with no located city at first and the hot cities from MyAppliction; the
        // located city is filled in later by onLocate.
        CityPicker.from(activity)
                .enableAnimation(true)//启动动画效果
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(null)
                .setHotCities(MyAppliction.hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // The label shows the picked name straight away, before the server check.
                        // If the city is not accepted, the dialog appears while the label still
                        // shows it.
                        addressTv.setText(data.getName());
                        //校验选中城市是否已开通
                        checkCity(data.getName());
                    }

                    @Override
                    public void onLocate() {
                        //开始定位，这里模拟一下定位
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CityPicker.from(activity).locateComplete(new LocatedCity(!"".equals(MyAppliction.locationCity) ? MyAppliction.locationCity : MyAppliction.getInstance().getCity(), "", ""), LocateState.SUCCESS);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }
    private String check_name;
    public void checkCity(String name){
        // Stored for handler case 3, which saves this name as the city only if the server accepts
        // it.
        check_name = name;
        Map<String, String> cityMap = new ConcurrentSkipListMap<>();
        cityMap.put("city",name);
        NetUtils.getInstance().postDataAsynToNet("https://api.clinic-service.example/api/home/checkCity",cityMap, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // A failure shows a toast only; the city stays unchanged and the label keeps the
                // picked name.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }



}
