/*
 * Turns the JSON search result passed in the "json" intent extra into three sections on one
 * screen: the getDoctorList, getStoreList and getGoodsList lists. Each section has its own
 * RecyclerView, header RelativeLayout and divider View. init binds the views, parses the payload
 * and calls one setter per section. Each setter hides all three views of its section when the list
 * is empty, or otherwise shows a short preview: one doctor, up to two stores, up to two goods.
 * Tapping an item opens a detail screen, and each "more" link hands that section's full list to
 * SearchDataMoreActivity, using the data field saved by init.
 */
package com.brimetra.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.activity.mainfragmentactivity.MainFragment;
import com.brimetra.adapter.ConsultFragmentListAdapter;
import com.brimetra.adapter.FamousMedicalAdapter;
import com.brimetra.adapter.HotShopAdapter_;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.bean.SearchBean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends BaseActivity {

    /**
     * Kept from init so that onViewClicked_ can forward the complete lists, not only the previewed
     * entries; the click handler therefore depends on init having run first.
     */
    private SearchBean.Datas data;

    /**
     * The views come in groups of three per section (list, header, divider), and each setter shows
     * or hides all three together so no empty header or stray divider remains.
     */
    @BindView(R.id.recycle_xgys)
    RecyclerView recycleXgys;
    @BindView(R.id.recycle_xgsp)
    RecyclerView recycleXgsp;
    @BindView(R.id.recycle_xgyg)
    RecyclerView recycleXgyg;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.main_yisi_more_ll)
    LinearLayout mainYisiMoreLl;
    @BindView(R.id.main_yiguan_more_ll)
    LinearLayout mainYiguanMoreLl;
    @BindView(R.id.main_master_more_ll)
    LinearLayout mainMasterMoreLl;
    @BindView(R.id.rl_ys)
    RelativeLayout rlYs;
    @BindView(R.id.rl_sp)
    RelativeLayout rlSp;
    @BindView(R.id.rl_yg)
    RelativeLayout rlYg;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;

    @Override
    public void init() {
        // Binding has to happen before the setters below, because every one of them dereferences
        // the bound view fields.
        ButterKnife.bind(this);
        setToolBarColor();
        // Only the getData part of the parsed SearchBean is kept; the three setters and the "more"
        // handler all read their lists from it.
        data = new Gson().fromJson(getIntent().getStringExtra("json"), SearchBean.class).getData();
        setYsData(data.getDoctorList());// 医师
        setYgData(data.getStoreList());// 医馆
        setSpData(data.getGoodsList());// 商品
    }

    //设置商品数据
    private void setSpData(final List<MainAllListBean.DataBean.HotShop> goodsList) {
        // An empty goods list collapses the whole section with GONE, so it takes no space at all
        // instead of leaving a blank gap.
        if (goodsList.size() == 0) {
            recycleXgsp.setVisibility(View.GONE);
            rlSp.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        } else {
            recycleXgsp.setVisibility(View.VISIBLE);
            rlSp.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            // Two columns, so the two-item cap below fills exactly one row of the grid.
            GridLayoutManager manager = new GridLayoutManager(SearchResultActivity.this, 2);
            recycleXgsp.setLayoutManager(manager);
            HotShopAdapter_ adapter_ = new HotShopAdapter_(SearchResultActivity.this, goodsList);
            // Caps the preview: 5 goods give an item count of 2, and 1 good gives 1; the full list
            // is still held by the adapter and by data.
            if (goodsList.size() >= 2) {
                adapter_.setItemCount(2);
            } else {
                adapter_.setItemCount(goodsList.size());
            }
            adapter_.setOnItemClickListener(new HotShopAdapter_.OnItemClickListener() {
                @Override
                public void onItemClick(int postion) {
                    // The position indexes the same goodsList the adapter was built from, so it
                    // maps straight to the tapped entry's code id.
                    Intent intent = new Intent(SearchResultActivity.this, WebActivity.class);
                    intent.putExtra("TAG", WebCofig.SPXQ);
                    intent.putExtra(WebCofig.ID, goodsList.get(postion).getCode_id());
                    startActivity(intent);
                }
            });
            recycleXgsp.setAdapter(adapter_);
        }
    }

    //设置医馆数据
    private void setYgData(final List<MainAllListBean.DataBean.StoreListBean> famousMedicalBean) {
        if (famousMedicalBean.size() == 0) {
            recycleXgyg.setVisibility(View.GONE);
            rlYg.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);

        } else {
            recycleXgyg.setVisibility(View.VISIBLE);
            rlYg.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            // Scrolling is turned off so this short preview list doesn't scroll on its own inside
            // the page.
            MainFragment.CustomLinearLayoutManager manager = new MainFragment.CustomLinearLayoutManager(SearchResultActivity.this);
            manager.setScrollEnabled(false);
            recycleXgyg.setLayoutManager(manager);
            FamousMedicalAdapter adapter = new FamousMedicalAdapter(SearchResultActivity.this, famousMedicalBean);
            // Same cap of two as the goods section: for example, 3 stores show 2.
            if (famousMedicalBean.size() >= 2) {
                adapter.setItemCount(2);
            } else {
                adapter.setItemCount(famousMedicalBean.size());
            }
            adapter.setOnItemClickListener(new FamousMedicalAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int postion) {
                    Intent intent = new Intent(SearchResultActivity.this, WebActivity.class);
                    intent.putExtra("TAG", WebCofig.MZYG);
                    intent.putExtra(WebCofig.ID, famousMedicalBean.get(postion).getCode_id());
                    // The whole store bean also travels under "DATA"; the cast to Serializable
                    // succeeds only if the bean class implements it, otherwise it throws
                    // ClassCastException at tap time.
                    intent.putExtra("DATA", (Serializable) famousMedicalBean.get(postion));
                    startActivity(intent);
                }
            });
            recycleXgyg.setAdapter(adapter);
        }
    }

    //设置医师数据
    private void setYsData(final List<MainAllListBean.DataBean.DoctorListBean> data) {

        if (data.size() == 0) {
            recycleXgys.setVisibility(View.GONE);
            rlYs.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        } else {
            recycleXgys.setVisibility(View.VISIBLE);
            rlYs.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);

            MainFragment.CustomLinearLayoutManager manager = new MainFragment.CustomLinearLayoutManager(SearchResultActivity.this);
            manager.setScrollEnabled(false);
            recycleXgys.setLayoutManager(manager);

            ConsultFragmentListAdapter adapter = new ConsultFragmentListAdapter(SearchResultActivity.this, data);
            // The doctor section previews a single entry: 4 doctors show 1. This branch is reached
            // only with a non-empty list.
            if (data.size() >= 1) {
                adapter.setItemCount(1);
            } else {
                adapter.setItemCount(data.size());
            }
            adapter.setOnItemClickListener(new ConsultFragmentListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int postion) {
                    // Unlike the other two sections, a doctor tap opens DoctorHomeActivity and
                    // passes only the code id, under WebCofig.DOCTIORID.
                    Intent intent = new Intent(SearchResultActivity.this, DoctorHomeActivity.class);
                    intent.putExtra(WebCofig.DOCTIORID, data.get(postion).getCode_id());
                    startActivity(intent);
                }
            });
            recycleXgys.setAdapter(adapter);
        }
    }

    @OnClick(R.id.number_manager_return_iv)
    public void onViewClicked() {
        finish();
    }

    /**
     * One handler serves all three "more" links; the clicked view's id picks the tag string ("1",
     * "2" or "3") and the matching full list.
     */
    @OnClick({R.id.main_yisi_more_ll, R.id.main_yiguan_more_ll, R.id.main_master_more_ll})
    public void onViewClicked_(View view) {
        // The intent is built before the switch; an id that matches no case starts nothing.
        Intent intent = new Intent(SearchResultActivity.this, SearchDataMoreActivity.class);
        switch (view.getId()) {
            case R.id.main_yisi_more_ll://医师
                intent.putExtra("tag", "1");
                // The list itself is cast to Serializable; that works only if the runtime list
                // type implements it.
                intent.putExtra("data", (Serializable) data.getDoctorList());
                startActivity(intent);
                break;
            case R.id.main_yiguan_more_ll://医馆
                intent.putExtra("tag", "2");
                intent.putExtra("data", (Serializable) data.getStoreList());
                startActivity(intent);
                break;
            case R.id.main_master_more_ll://商品
                intent.putExtra("tag", "3");
                intent.putExtra("data", (Serializable) data.getGoodsList());
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_result;
    }
}
