/*
 * Shows the favorites saved under the stored token in three tabs (clinics, products, therapy
 * videos), loads them page by page from one favorites list endpoint, and lets the user delete a
 * selection. A tab switch, pull-to-refresh or load-more sets the shared type and pages fields and
 * calls one of three fetch methods. Each network callback hands the raw body to the handler, which
 * drops replies for a tab no longer shown and passes the rest to that tab's setter; the setter
 * appends rows, builds or refreshes the adapter and toggles the empty view. The edit button's
 * label doubles as the edit-mode flag, and a successful delete reloads the current tab from page
 * one. The select-all box also reacts to EventBus messages, so the activity registers in init and
 * unregisters in onDestroy.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brimetra.R;
import com.brimetra.adapter.MedicineAdapter;
import com.brimetra.adapter.ProductAdapter;
import com.brimetra.adapter.VideoAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.bean.MedicineBean;
import com.brimetra.bean.ProductBean;
import com.brimetra.bean.VideoBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.entity.TabEntity;
import com.brimetra.utils.EventBusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MineCollectionActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.my_favorite_return_iv)
    LinearLayout myFavoriteReturnIv;
    @BindView(R.id.id_to_main)
    Button idToMain;
    @BindView(R.id.my_favorite_cancel)
    Button myFavoriteCancel;
    @BindView(R.id.my_favorite_finish)
    TextView myFavoriteFinish;
    @BindView(R.id.my_favorite_all_select_cb)
    CheckBox myFavoriteAllSelectCb;
    /**
     * Tab positions 0, 1 and 2 map to type codes 0, 2 and 5 in onTabSelect. Requests send those
     * codes, not the positions, and every type check in this class compares against them.
     */
    private final String[] mTitles = {"中医馆", "商品", "理疗"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    private MedicineAdapter masterColumnAdapter;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    private ProductAdapter productAdapter;
    @BindView(R.id.rcview)
    RecyclerView rcview;
    @BindView(R.id.ll_emty)
    LinearLayout llEmty;
    private double longitude = 0;
    private double latitude = 0;
    private Location mlocation;
    /**
     * Shared by all three tabs. It is overwritten from the first reply after a tab switch or
     * refresh, while isFirst is set, and then bounds load-more for whichever tab is current.
     */
    private int total;//总条数

    /**
     * Runs on the main thread. The network callbacks only post raw response bodies here, so every
     * view and list change happens in this handler. The what codes are 1 for clinics, 2 for
     * products, 3 for therapy videos and 4 for deleting favorites; 0 is a failed request.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message dismisses the loading indicator, including list replies that arrive
            // while none is shown.
            dismissLoading();
            Object obj = msg.obj;
            // For what 0 the message was sent empty, so obj and json are null here; that case
            // never reads them.
            String json = (String) obj;
            // A list reply for a tab that is no longer shown is dropped.
            if ((msg.what == 1 && type != 0) || (msg.what == 2 && type != 2) || (msg.what == 3 && type != 5)) {
                return;
            }
            switch (msg.what) {
                case 0://请求失败
                    // A failed request still has to end both the refresh and the load-more
                    // animations, or the spinner would stay up.
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    break;
                case 1://中医馆

                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();

                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        // The server's code field is compared as a string. "0" means the body is
                        // parsed; any other value has its msg shown as a toast and leaves the list
                        // unchanged.
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            // The same body is parsed a second time with Gson, this time into the
                            // typed bean that the setter reads.
                            MedicineBean medicineBean = GsonUtils.fromJson(json, MedicineBean.class);
                            setFavoriteListData(medicineBean);
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://商品

                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();

                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            ProductBean productBean = GsonUtils.fromJson(json, ProductBean.class);
                            setShopListData(productBean);
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://理疗

                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();

                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            VideoBean videoBean = GsonUtils.fromJson(json, VideoBean.class);
                            setVideoList(videoBean);
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4://删除收藏

                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        String code = jsonObject.getString("code");

                        if (TextUtils.equals("0", code)) {
                            // After a delete the current tab is reloaded from the first page. Its
                            // list is emptied first, so the new pages are not appended after the
                            // stale rows.
                            pages = 1;

                            if (type == 0) {
                                // Edit mode is switched off on the adapter and the delete bar is
                                // hidden before the reload.
                                masterColumnAdapter.setCheckBox(false);
                                bottom.setVisibility(View.GONE);
                                rows.clear();
                                getFavoriteListData();
                            } else if (type == 5) {
                                rows_video.clear();
                                videoAdapter.setCheckBox(false);
                                bottom.setVisibility(View.GONE);
                                getVideoList();

                            } else if (type == 2) {
                                rows_shop.clear();
                                productAdapter.setCheckBox(false);
                                bottom.setVisibility(View.GONE);
                                getShopList();
                            }

                            // Restoring the edit label sends the next tap in onViewClickedBtn to
                            // its enter-edit branch.
                            myFavoriteFinish.setText("编辑");
                        } else if (TextUtils.equals("1", code)) {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                // Case 4 has no break and runs on into default, which only breaks.
                default:
                    break;
            }
        }
    };
    private List<ProductBean.DataBean.RowsBean> rows_shop = new ArrayList<>();
    private List<VideoBean.DataBean.RowsBean> rows_video = new ArrayList<>();
    private VideoAdapter videoAdapter;
    /**
     * Type code of the current tab: 0, 2 or 5. It is the filter in handleMessage and the branch
     * key for refresh, load-more, select-all and delete.
     */
    private int type = 0;
    /**
     * One-based page number sent with each list request. It is reset to 1 on tab switch, refresh
     * and successful delete, and only load-more raises it.
     */
    private int pages = 1;
    /**
     * While true, the next parsed list reply sets total; each setter clears the flag after reading
     * it.
     */
    private boolean isFirst = true;//第一次进入

    @Override
    public int getContentViewId() {
        return R.layout.activity_mine_collection;
    }

    @Override
    public void init() {

        setToolBarColor();

        // Registered here so that onEvent receives messages; the matching unregister is in
        // onDestroy.
        EventBusUtils.register(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcview.setLayoutManager(linearLayoutManager);

        // Load-more does not fire while the rows do not fill the list, so a short first page never
        // asks for page 2 on its own.
        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // One divider decoration serves all three tabs, because every adapter is shown in this
        // same RecyclerView.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.commit_order_line));

        rcview.addItemDecoration(dividerItemDecoration);

        for (int i = 0; i < mTitles.length; i++) {
            // Each tab gets only its title; both icon ids are 0.
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tablayout.setTabData(mTabEntities);
        tablayout.setOnTabSelectListener(this);


        //下拉刷新 上啦加载

        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over: page 1, and isFirst set so that the next reply re-reads
                // total.
                pages = 1;
                isFirst = true;

                if (type == 0) {//中医馆
                    // The tab's list is emptied before the request, so page 1 replaces the old
                    // rows instead of being appended to them.
                    rows.clear();

                    getFavoriteListData();

                } else if (type == 2) {//商品
                    rows_shop.clear();

                    getShopList();

                } else if (type == 5) {//理疗
                    rows_video.clear();
                    getVideoList();

                }

            }
        });

        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (type == 0) {
                    // Another page is requested only while fewer rows are held than total. With
                    // total 25 and 20 rows loaded, pages goes up by one and is fetched. At 25 rows
                    // the footer is marked as having no more data and the load ends without a
                    // request.
                    if (rows.size() < total) {
                        pages++;
                        getFavoriteListData();
                    } else {
                        smartrefreshlayout.setNoMoreData(true);
                        smartrefreshlayout.finishLoadMore();//完成加载载
                    }
                } else if (type == 2) {
                    if (rows_shop.size() < total) {
                        pages++;
                        getShopList();
                    } else {
                        smartrefreshlayout.setNoMoreData(true);
                        smartrefreshlayout.finishLoadMore();//完成加载载
                    }
                } else if (type == 5) {
                    if (rows_video.size() < total) {
                        pages++;
                        getVideoList();
                    } else {
                        smartrefreshlayout.setNoMoreData(true);
                        smartrefreshlayout.finishLoadMore();//完成加载载
                    }
                }
            }
        });

        //首次进入请求数据
        getFavoriteListData();


        //点击全选
        myFavoriteAllSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    if (type == 0) {
                        // Only the adapter of the current type is told to select all.
                        masterColumnAdapter.setAllCheckBox(true);
                    } else if (type == 2) {
                        productAdapter.setAllCheckBox(true);
                    } else if (type == 5) {
                        videoAdapter.setAllCheckBox(true);
                    }

                    // Setting the box to the value it already has does not call this listener
                    // again, because CompoundButton only notifies on a change.
                    myFavoriteAllSelectCb.setChecked(true);

                } else {

                    if (type == 0) {
                        masterColumnAdapter.setAllCheckBox(false);
                    } else if (type == 2) {
                        productAdapter.setAllCheckBox(false);
                    } else if (type == 5) {
                        videoAdapter.setAllCheckBox(false);
                    }

                    myFavoriteAllSelectCb.setChecked(false);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onTabSelect(int position) {
        // A tab switch starts the new tab fresh: page 1, total re-read from its first reply, and
        // edit mode off.
        isFirst = true;
        pages = 1;


        // With the adapters nulled, the next setter builds a new adapter for the tab and sets it
        // on rcview. Until that reply arrives, the edit button's null checks fail and it shows the
        // no-favorites toast.
        masterColumnAdapter = null;
        productAdapter = null;
        videoAdapter = null;
        myFavoriteFinish.setText("编辑");
        bottom.setVisibility(View.GONE);

        if (position == 0) {

            type = 0;
            // The chosen tab's list is cleared before its fetch, so the new adapter starts from
            // page 1 only.
            rows.clear();
            getFavoriteListData();
        } else if (position == 1) {//商品
            type = 2;
            rows_shop.clear();
            getShopList();

        } else if (position == 2) {//理疗
            type = 5;
            rows_video.clear();
            getVideoList();
        }

    }


    /**
     * 中医馆列表
     */
    private List<MainAllListBean.DataBean.StoreListBean> rows = new ArrayList<>();


    /**
     * Requests one page of clinic favorites with the current type and pages. A successful body
     * reaches the handler as what 1, and any failure as what 0.
     */
    private void getFavoriteListData() {
        String token = MyAppliction.getInstance().getToken();
        NetUtils netUtils = NetUtils.getInstance();
        // A ConcurrentSkipListMap keeps the form keys in sorted order.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("type", type + "");
        map.put("pages", pages + "");

        netUtils.postNewDataHeader("https://api.medicine.example/api/personal/getMyCollectList", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // Only the body string is passed to the handler; it is read here, inside the
                    // callback.
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // A non-success status closes the response unread and sends what 0, so the
                    // refresh states still end.
                    response.close();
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
     * 请求商品列表
     */
    private void getShopList() {
        // Unlike the other two fetches, the type is fixed at "2" here rather than read from the
        // field; replies arrive as what 2.
        String token = MyAppliction.getInstance().getToken();
        NetUtils netUtils = NetUtils.getInstance();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("type", "2");
        map.put("pages", pages + "");


        netUtils.postNewDataHeader("https://api.medicine.example/api/personal/getMyCollectList", token, map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    response.close();
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
                Log.e("getKnowLedgeListData", "404");
            }
        });
    }

    /**
     * 获取理疗视频列表
     */
    private void getVideoList() {

        // Sends the current type, which is 5 on this tab, and reports its reply as what 3.
        String token = MyAppliction.getInstance().getToken();
        NetUtils netUtils = NetUtils.getInstance();

        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("type", type + "");
        map.put("pages", pages + "");

        netUtils.postNewDataHeader("https://api.medicine.example/api/personal/getMyCollectList", token, map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 3;
                    handler.sendMessage(message);
                } else {
                    response.close();
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
                Log.e("getKnowLedgeListData", "404");
            }
        });
    }


    /**
     * 中医馆适配器
     */
    private void setFavoriteListData(MedicineBean medicineBean) {

        // total arrives as a string and is parsed with Integer.parseInt. It is taken only from the
        // first reply, and later pages leave it unchanged.
        if (isFirst) {
            total = Integer.parseInt(medicineBean.getData().getTotal());
            isFirst = false;
        }

        List<MainAllListBean.DataBean.StoreListBean> rows1 = medicineBean.getData().getRows();

        // Rows are appended, so page 2 lands after page 1; refresh, tab switch and delete clear
        // the list beforehand.
        if (rows1.size() != 0) {
            rows.addAll(rows1);
        }

        // The adapter is built once for each visit to the tab; later pages pass the same growing
        // list to setNewData.
        if (masterColumnAdapter == null) {
            //中医馆适配器
            masterColumnAdapter = new MedicineAdapter(rows, this);
            rcview.setAdapter(masterColumnAdapter);

        } else {
            masterColumnAdapter.setNewData(rows);

        }
        // An empty result hides the refresh layout and the list and shows the empty view; any row
        // restores them.
        if (rows.size() == 0) {
            smartrefreshlayout.setVisibility(View.GONE);
            rcview.setVisibility(View.GONE);
            llEmty.setVisibility(View.VISIBLE);
        } else {
            smartrefreshlayout.setVisibility(View.VISIBLE);
            rcview.setVisibility(View.VISIBLE);
            llEmty.setVisibility(View.GONE);
        }

        // The click listener is set again on every reply. pos indexes the activity's rows list,
        // the same list the adapter was given.
        masterColumnAdapter.setOnItemClickListener(new MedicineAdapter.OnItemClickListener() {

                    @Override
                    public void setOnItemClickListener(int pos, View view) {


                        // Opens the clinic in WebActivity with its store id, the whole row as a
                        // Serializable, and the favorited flag "1".
                        Intent intent = new Intent(MineCollectionActivity.this, WebActivity.class);
                        intent.putExtra("TAG", WebCofig.MZYG);
                        intent.putExtra(WebCofig.ID, rows.get(pos).getStore_id());
                        intent.putExtra("DATA", (Serializable) rows.get(pos));
                        intent.putExtra(WebCofig.ISSHOUCANG, "1");
                        startActivity(intent);

                    }
                }
        );
    }

    /**
     * 商品适配器
     */
    private void setShopListData(ProductBean productBean) {

        if (isFirst) {
            total = Integer.parseInt(productBean.getData().getTotal());
            isFirst = false;
        }
        List<ProductBean.DataBean.RowsBean> rows1 = productBean.getData().getRows();

        if (rows1.size() != 0) {
            rows_shop.addAll(rows1);
        }

        if (productAdapter == null) {

            // Built with rows_shop, the list that this method appends to and that the click
            // handler indexes.
            productAdapter = new ProductAdapter(rows_shop, getActivity());
            rcview.setAdapter(productAdapter);

        } else {
            productAdapter.setNewData(rows_shop);
        }
        if (rows_shop.size() == 0) {
            smartrefreshlayout.setVisibility(View.GONE);
            rcview.setVisibility(View.GONE);
            llEmty.setVisibility(View.VISIBLE);
        } else {
            smartrefreshlayout.setVisibility(View.VISIBLE);
            rcview.setVisibility(View.VISIBLE);
            llEmty.setVisibility(View.GONE);
        }

        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {

            @Override
            public void setOnItemClickListener(int pos, View view) {

                Intent intent = new Intent(MineCollectionActivity.this.getActivity(), WebActivity.class);
                intent.putExtra("TAG", WebCofig.SPXQ);
                // Products open in WebActivity with only the product id, without the row or the
                // favorited flag.
                intent.putExtra(WebCofig.ID, rows_shop.get(pos).getProduct_id());
                startActivity(intent);

            }
        });
    }


    /**
     * Returns this activity, for use inside anonymous listeners where this would mean the
     * listener.
     */
    private Activity getActivity() {
        return this;
    }

    /**
     * 理疗视频适配器
     */
    private void setVideoList(VideoBean videoBean) {

        if (isFirst) {
            total = Integer.parseInt(videoBean.getData().getTotal());
            isFirst = false;
        }
        // This local rows hides the clinic list field of the same name for the rest of this
        // method.
        List<VideoBean.DataBean.RowsBean> rows = videoBean.getData().getRows();

        if (rows.size() != 0) {
            rows_video.addAll(rows);
        }

        if (videoAdapter == null) {
            videoAdapter = new VideoAdapter(rows_video, getActivity());
            rcview.setAdapter(videoAdapter);
        } else {

            videoAdapter.setNewData(rows_video);
        }
        if (rows_video.size() == 0) {
            smartrefreshlayout.setVisibility(View.GONE);
            rcview.setVisibility(View.GONE);
            llEmty.setVisibility(View.VISIBLE);
        } else {
            smartrefreshlayout.setVisibility(View.VISIBLE);
            rcview.setVisibility(View.VISIBLE);
            llEmty.setVisibility(View.GONE);
        }

        videoAdapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {

            @Override
            public void setOnItemClickListener(int pos, View view) {


                // Videos open LLiaoDetailActivity with the physiatry id instead of a web page.
                Intent intent = new Intent(MineCollectionActivity.this.getActivity(), LLiaoDetailActivity.class);
                intent.putExtra(WebCofig.ID, rows_video.get(pos).getPhysiatry_id());

                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.my_favorite_return_iv)
    public void onViewClicked() {
        // Closes the screen without posting any event.
        finish();
    }

    @OnClick(R.id.my_favorite_finish)
    public void onViewClickedBtn() {

        // The button's label holds the edit-mode state: 编辑 means not editing and 取消 means editing.
        if (TextUtils.equals("编辑", myFavoriteFinish.getText().toString())) {
            // Edit mode starts only when the current tab's adapter exists and has rows (none exists
            // before the tab's first reply). Otherwise the user gets a "no favorites" toast.
            if (tablayout.getCurrentTab() == 0 && masterColumnAdapter != null && (masterColumnAdapter.getItemCount() > 0)) {

                myFavoriteFinish.setText("取消");
                masterColumnAdapter.setCheckBox(true);
                bottom.setVisibility(View.VISIBLE);

            } else if (tablayout.getCurrentTab() == 1 && productAdapter != null && productAdapter.getItemCount() > 0) {
                myFavoriteFinish.setText("取消");
                productAdapter.setCheckBox(true);
                bottom.setVisibility(View.VISIBLE);

            } else if (tablayout.getCurrentTab() == 2 && videoAdapter != null && videoAdapter.getItemCount() > 0) {

                myFavoriteFinish.setText("取消");
                videoAdapter.setCheckBox(true);
                bottom.setVisibility(View.VISIBLE);
            } else {

                ToastUtils.showShort("暂无收藏!");
                bottom.setVisibility(View.GONE);

            }


        } else if (TextUtils.equals("取消", myFavoriteFinish.getText().toString())) {

            myFavoriteFinish.setText("编辑");
            // Leaving edit mode reads the current tab's adapter without a null check. The label
            // only reads 取消 after the enter branch found that adapter non-null, and a tab switch
            // resets the label.
            if (tablayout.getCurrentTab() == 0 && (masterColumnAdapter.getItemCount() > 0)) {
                masterColumnAdapter.setCheckBox(false);
                bottom.setVisibility(View.GONE);
            } else if (tablayout.getCurrentTab() == 1 && productAdapter.getItemCount() > 0) {
                productAdapter.setCheckBox(false);
                bottom.setVisibility(View.GONE);
            } else if (tablayout.getCurrentTab() == 2 && videoAdapter.getItemCount() > 0) {
                videoAdapter.setCheckBox(false);
                bottom.setVisibility(View.GONE);
            } else {

                ToastUtils.showShort("暂无收藏!");
                bottom.setVisibility(View.GONE);

            }


        }

    }

    /**
     * 取消收藏
     **/
    @OnClick(R.id.my_favorite_cancel)
    public void onViewClicked_Cancel() {
        // Sends the selected ids for the current tab. With nothing selected, it only leaves edit
        // mode and makes no request.
        if (type == 0) {
            // The adapter returns its selection as one string; an empty string counts as no
            // selection.
            String selectIDS = masterColumnAdapter.getSelectIDS();
            if (!TextUtils.isEmpty(selectIDS)) {
                sendCancle(selectIDS);
            } else {
                masterColumnAdapter.setCheckBox(false);
                bottom.setVisibility(View.GONE);
                myFavoriteFinish.setText("编辑");
            }
        } else if (type == 2) {

            String selectIDS = productAdapter.getSelectIDS();
            if (!TextUtils.isEmpty(selectIDS)) {
                sendCancle(selectIDS);
            } else {
                productAdapter.setCheckBox(false);
                bottom.setVisibility(View.GONE);
                myFavoriteFinish.setText("编辑");
            }

        } else if (type == 5) {
            String selectIDS = videoAdapter.getSelectIDS();
            if (!TextUtils.isEmpty(selectIDS)) {
                sendCancle(selectIDS);
            } else {
                videoAdapter.setCheckBox(false);
                bottom.setVisibility(View.GONE);
                myFavoriteFinish.setText("编辑");
            }
        }

    }

    private void sendCancle(String selectIDS) {
        // The loading indicator shown here is dismissed by handleMessage on whichever message
        // comes back, success or failure.
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // All selected ids go in one request under the key ids. A success reply arrives as what 4
        // and triggers the reload.
        map.put("ids", selectIDS);
        NetUtils.getInstance().postNewDataHeader("https://api.medicine.example/api/personal/deleteCollect", MyAppliction.getInstance().getToken(), map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 4;
                    handler.sendMessage(message);
                } else {
                    response.close();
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

    @Override
    public void onTabReselect(int position) {

    }

    @OnClick(R.id.id_to_main)
    public void onViewClicked_To_Main() {

        // Posts what 15 on the EventBus before closing. Nothing in this class handles 15.
        Message message = new Message();
        message.what=15;
        EventBusUtils.post(message);
        finish();




    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // 17 flips the select-all box, and 18 clears it if it is set. Each real change runs the
        // box's listener, which applies the new state to the current tab's adapter.
        switch (message.what) {
            case 17:
                myFavoriteAllSelectCb.setChecked(!myFavoriteAllSelectCb.isChecked());
                break;

            case 18:
                if (myFavoriteAllSelectCb.isChecked()) {
                    myFavoriteAllSelectCb.setChecked(false);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in init, so the bus drops its reference to this
        // activity when it is destroyed.
        EventBusUtils.unregister(this);
    }
}
