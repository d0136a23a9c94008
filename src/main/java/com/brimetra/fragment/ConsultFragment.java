/*
 * Builds the consult home screen from three chained requests whose JSON replies are handed to one
 * Handler and told apart by message code. Each resume posts the user id to the home page endpoint
 * (code 1), which shows or hides two badge icons, builds one tab per department the first time
 * only, and loads the first department's doctors. It then fetches the master list (code 2) for a
 * horizontal strip. Each tab selection, including one made from the all-departments popup,
 * requests that department's doctors (code 3), and the doctor list is rebuilt from the reply.
 */
package com.brimetra.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brimetra.R;
import com.brimetra.activity.MineDrugOrderActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.consult.ConsultActivity;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.activity.mainfragmentactivity.FeatureActivity;
import com.brimetra.activity.mainfragmentactivity.MainFragment;
import com.brimetra.activity.mainfragmentactivity.MasterColumnActivity;
import com.brimetra.activity.mainfragmentactivity.OnlinePhysicianActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.adapter.ConsultFragmentListAdapter;
import com.brimetra.adapter.MasterColumnAdapter;
import com.brimetra.base.BaseFragment;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.ConsultHomeKeShiBean;
import com.brimetra.bean.DoctorBean;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.bean.MasterColumnBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.DoubleUtils;
import com.brimetra.view.CustomFullScreenPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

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
 * Also implements OnTabSelectListener, but both of its callbacks are empty; tab changes are
 * handled by the listener that setKeShiData adds to the TabLayout.
 */
public class ConsultFragment extends BaseFragment implements OnTabSelectListener {
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.rv_title)
    RelativeLayout rv_title;
    @BindView(R.id.iv_consult_hd)
    ImageView iv_consult_hd;
    @BindView(R.id.ll_consult)
    LinearLayout ll_consult;
    @BindView(R.id.iv_drug_hd)
    ImageView iv_drug_hd;
    @BindView(R.id.ll_order_drug)
    LinearLayout ll_order_drug;
    @BindView(R.id.rl_ys)
    RelativeLayout rl_ys;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_all_kebie)
    ImageView ivAllKebie;
    @BindView(R.id.iv_jkzc)
    ImageView ivJkzc;
    @BindView(R.id.iv_znwz)
    ImageView ivZnwz;
    @BindView(R.id.iv_mzts)
    ImageView ivMzts;
    @BindView(R.id.ll_gyds)
    LinearLayout llGyds;
    @BindView(R.id.rv_gyds)
    RecyclerView rvGyds;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    Unbinder unbinder;

    /**
     * Built on the first all-departments click and reused after that, so the popup keeps the
     * category list it was given then.
     */
    private BasePopupView basePopupView;
    /**
     * Always sent as the page number; nothing in this class changes it from 1.
     */
    private int pages = 1;
    /**
     * Set from the first successful doctor reply only; isFirst then turns false, so later tab
     * switches leave it alone.
     */
    private int total;
    private boolean isFirst = true;

    private ConsultFragmentListAdapter adapter_;
    private List<MainAllListBean.DataBean.DoctorListBean> rows = new ArrayList<>();
    private ConsultHomeKeShiBean.DataBean keShiData;
    private List<ConsultHomeKeShiBean.DataBean.CategoryListBean> categoryList;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            switch (msg.what) {
                case 1:
                    try {
                        // JSONObject is used only to read the code field; Gson then maps the same
                        // string onto the full bean.
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        if (jsonObject.getString("code").equals("0")) {
                            ConsultHomeKeShiBean bean = GsonUtils.fromJson(obj.toString(), ConsultHomeKeShiBean.class);
                            if (bean != null) {
                                setKeShiData(bean);
                            }
                            //获取公益大师列表
                            getGYDSData();

                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        if (jsonObject.getString("code").equals("0")) {
                            MasterColumnBean bean = GsonUtils.fromJson(obj.toString(), MasterColumnBean.class);
                            //显示公益大师列表
                            setGYDSData(bean.getData());
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 3:
                    //根据科室ID获取医生
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        if (jsonObject.getString("code").equals("0")) {
                            DoctorBean bean = GsonUtils.fromJson(obj.toString(), DoctorBean.class);
                            // For example, if the first reply has total "12", total becomes 12,
                            // and later replies don't change it.
                            if (isFirst) {
                                total = Integer.parseInt(bean.getData().getTotal());
                                isFirst = false;
                            }

                            // A new layout manager and a new adapter are built for each reply, so
                            // switching tabs replaces the shown doctors instead of adding to them.
                            MainFragment.CustomLinearLayoutManager manager = new MainFragment.CustomLinearLayoutManager(getActivity());
                            manager.setScrollEnabled(false);
                            recycle.setLayoutManager(manager);
                            // The final local list is what the click listener reads. A tapped
                            // position therefore maps to this reply's rows, not to the rows field.
                            final List<MainAllListBean.DataBean.DoctorListBean> list = bean.getData().getRows();
                            adapter_ = new ConsultFragmentListAdapter(getActivity(), list);
                            recycle.setAdapter(adapter_);
                            adapter_.setOnItemClickListener(new ConsultFragmentListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Rapid repeat taps are dropped, so only one doctor screen
                                    // opens.
                                    if (!DoubleUtils.isFastDoubleClick()) {
                                        Intent intent = new Intent(getActivity(), DoctorHomeActivity.class);
                                        intent.putExtra(WebCofig.DOCTIORID, list.get(position).getCode_id());
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(getActivity(), "暂时无法获取到数据", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    @Override
    public Object setLayout(Context context) {
        return R.layout.fragment_consult;
    }

    @Override
    public void onBindView(View view, @Nullable Bundle savedInstanceState) {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The badge icons are refreshed each time, while the tabs are built
        // only once because setKeShiData checks isFrist.
        getKSData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Backing lists for MyPagerAdapter: the titles and pages are read by the same index, so the
     * two lists must stay the same length.
     */
    private ArrayList<String> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Separate from isFirst: this flag guards building the tabs and adding the tab listener, so
     * repeated resumes don't add duplicate tabs or listeners.
     */
    private boolean isFrist = true;

    /**
     * 获取科室大类
     */
    private void getKSData() {
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // When no user id is stored, an empty user_id is still sent, so the key is always present.
        String code_id = MyAppliction.getInstance().GetUserInfo().getCode_id();
        if (!TextUtils.isEmpty(code_id)) {
            map.put("user_id", code_id);
        } else {
            map.put("user_id", "");
        }
        // Replies that aren't successful and failed calls are both ignored, so the screen keeps
        // whatever it showed before.
        NetUtils.getInstance().postDataAsynToNet("https://api.medicine-app.example/api/v3/optimize/getConsultHomePage", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body is read here in the callback, and only the resulting string goes to
                    // the handler, which updates the views.
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    /**
     * 获取根据科室获取医生
     */
    private void getListData(String id) {
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // When the id is empty, the request has no id key at all.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("pages", pages + "");
        // The limit is the largest int, sent as text, so that one request with pages=1 returns the
        // whole department.
        map.put("limit", Integer.MAX_VALUE + "");
        map.put("type", 0 + "");
        // Unlike the other two requests, this one also sends the app's token.
        NetUtils.getInstance().postNewDataHeader("https://api.medicine-app.example/api/user/doctor/getCategoryDoctorList", MyAppliction.getInstance().getToken(), map, new NetUtils.MyNetCall() {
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

            }
        });
    }

    /**
     * 获取公益大师列表
     */
    private void getGYDSData() {
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // Only the first page of masters is fetched. The full list is opened from ll_gyds.
        map.put("pages", "1");
        NetUtils.getInstance().postDataAsynToNet("https://api.medicine-app.example/api/master/getMasterList", map, new NetUtils.MyNetCall() {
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

    @OnClick({R.id.rv_title, R.id.ll_consult, R.id.ll_order_drug, R.id.rl_ys, R.id.iv_all_kebie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_title:
                Intent intent = new Intent(getActivity(), OnlinePhysicianActivity.class);
                intent.putExtra("TAG", true);
                startActivity(intent);

                break;
            case R.id.ll_consult:
                // A user who isn't logged in gets a prompt and the login screen instead of the
                // consult screen.
                if (MyAppliction.getInstance().getIsLogin() == false) {
                    ToastUtils.showShort("请先登录!");
                    Intent intent2 = new Intent(MyAppliction.getContext(), Login_Activity.class);
                    intent2.putExtra("EventForLogin", true);
                    // The intent is built on the application context, not the activity, so it gets
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(getActivity(), ConsultActivity.class));
                }
                break;
            case R.id.ll_order_drug:
                // Same login check as ll_consult, guarding the drug order screen.
                if (MyAppliction.getInstance().getIsLogin() == false) {
                    ToastUtils.showShort("请先登录!");
                    Intent intent2 = new Intent(MyAppliction.getContext(), Login_Activity.class);
                    intent2.putExtra("EventForLogin", true);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(getActivity(), MineDrugOrderActivity.class));
                }
                break;
            case R.id.rl_ys:
                break;
            case R.id.iv_all_kebie:
                //全部科室弹框
                if (basePopupView == null) {
                    basePopupView = new XPopup.Builder(getActivity()).popupAnimation(PopupAnimation.TranslateFromBottom).hasStatusBarShadow(false)
                            .asCustom(new CustomFullScreenPopup(getActivity(), categoryList, new CustomFullScreenPopup.OnClickListener() {
                                @Override
                                public void onClick(String id) {
                                    // The popup is closed before the tab is changed, so the new
                                    // doctor list is visible behind it.
                                    if (basePopupView.isShow()) {
                                        basePopupView.dismiss();
                                    }
                                    // Finds the chosen category by id with a linear scan, using
                                    // the fact that tab i was made from categoryList entry i.
                                    // Selecting that tab fires onTabSelected, which loads its
                                    // doctors. If no id matches, nothing changes. If the matching
                                    // tab is already selected, only the empty onTabReselected
                                    // runs, so nothing reloads.
                                    for (int i = 0; i < categoryList.size(); i++) {
                                        ConsultHomeKeShiBean.DataBean.CategoryListBean categoryListBean = categoryList.get(i);
                                        if (categoryListBean.getCategory_id().equals(id)) {
                                            tablayout.getTabAt(i).select();
                                            break;
                                        }
                                    }
                                }
                            }));

                }
                basePopupView.show();

                break;
        }

    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Pages come from mFragments and titles from mTabEntities, both by the same position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabEntities.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @OnClick({R.id.iv_jkzc, R.id.iv_znwz, R.id.iv_mzts, R.id.ll_gyds})
    public void onViewClicked_(View view) {
        switch (view.getId()) {
            case R.id.iv_jkzc:
                // DoubleUtils drops a second tap that comes too soon after the first, so the web
                // screen opens once.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent1 = new Intent(getActivity(), WebActivity.class);
                    // The int extra TAG tells WebActivity which page to show; here it is 2, and
                    // iv_mzts passes 1 to FeatureActivity.
                    intent1.putExtra("TAG", 2);
                    startActivity(intent1);
                }

                break;
            case R.id.iv_znwz:
                //智能问诊
                ToastUtils.showShort("暂未开放");

                break;
            case R.id.iv_mzts:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), FeatureActivity.class);
                    intent.putExtra("TAG", 1);
                    startActivity(intent);
                }

                break;
            case R.id.ll_gyds:
                //更多大师
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent masterColumn = new Intent(getActivity(), MasterColumnActivity.class);
                    startActivity(masterColumn);
                }

                break;
        }
    }

    /**
     * Shows the masters in a horizontal list. A tap opens WebActivity in DSXQ mode with that
     * master's code_id. The click listener reads data.getRows() again, so a position maps to the
     * same rows the adapter was given.
     */
    private void setGYDSData(final MasterColumnBean.DataBean data) {
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvGyds.setLayoutManager(manager);
        MasterColumnAdapter adapter = new MasterColumnAdapter(getActivity(), data.getRows());
        adapter.setOnItemClickListener(new MasterColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent drugStoreDetailIntent = new Intent(getActivity(), WebActivity.class);
                drugStoreDetailIntent.putExtra("TAG", WebCofig.DSXQ);
                drugStoreDetailIntent.putExtra(WebCofig.ID, data.getRows().get(position).getCode_id());
                startActivity(drugStoreDetailIntent);
            }
        });
        rvGyds.setAdapter(adapter);
    }

    /**
     * Stores the home page data and updates the two badges. A flag of "1" shows a badge; any other
     * value, or null, hides it, because TextUtils.equals allows null.
     */
    private void setKeShiData(ConsultHomeKeShiBean bean) {
        keShiData = bean.getData();
        if (TextUtils.equals("1", keShiData.getConsultFlag())) {
            iv_consult_hd.setVisibility(View.VISIBLE);
        } else {
            iv_consult_hd.setVisibility(View.GONE);
        }
        if (TextUtils.equals("1", keShiData.getPrescriptionFlag())) {
            iv_drug_hd.setVisibility(View.VISIBLE);
        } else {
            iv_drug_hd.setVisibility(View.GONE);
        }
        // On the first call only, this keeps the category list, adds one tab per category in
        // order, loads the first category, and then adds the tab listener.
        if (isFrist) {
            categoryList = keShiData.getCategoryList();
            for (int i = 0; i < categoryList.size(); i++) {
                tablayout.addTab(tablayout.newTab().setText(categoryList.get(i).getCategory_name()));
            }
            // The first added tab becomes selected before the listener exists, so no selection
            // event fires for it. That is why its doctors are requested here directly.
            getListData(categoryList.get(0).getCategory_id());//首次默认加载第一个科室
            tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab position is used as the index into categoryList. This works because
                    // the tabs were added in list order and nothing else adds tabs.
                    getListData(categoryList.get(tab.getPosition()).getCategory_id());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            isFrist = false;
        }
    }
}
