/*
 * Shows a list that the caller passes in, picking the layout, adapter and click target from the
 * intent's "tag" extra. Tag "1" shows doctors in a non-scrolling vertical list whose items open
 * DoctorHomeActivity. Tag "2" shows stores the same way, opening WebActivity with the chosen
 * store. Tag "3" shows hot-shop items in a two-column grid that open WebActivity. The list arrives
 * as a Serializable extra under "data" and must hold the element type that matches the tag.
 */
package com.brimetra.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimetra.R;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.activity.mainfragmentactivity.MainFragment;
import com.brimetra.adapter.FamousMedicalAdapter;
import com.brimetra.adapter.HotShopAdapter_;
import com.brimetra.adapter.OnLinePhysicianAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.MainAllListBean;

import java.io.Serializable;
import java.util.List;

public class SearchDataMoreActivity extends BaseActivity {
    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;

    @BindView(R.id.recycle_xgys)
    RecyclerView recycleXgys;


    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_data_more;
    }

    @Override
    public void init() {
        // Binds the annotated fields before the adapter setup below uses recycleXgys.
        ButterKnife.bind(this);
        setToolBarColor();
        // TextUtils.equals accepts a null tag. With no tag, or any value other than "1" to "3", no
        // adapter is set and the list stays empty.
        String tag = getIntent().getStringExtra("tag");
        if (TextUtils.equals("1", tag)) {//在线医生
            // The cast is unchecked, so a list of the wrong type fails only later, when the
            // adapter or click handler reads an element.
            List<MainAllListBean.DataBean.DoctorListBean> doctorListBean = (List<MainAllListBean.DataBean.DoctorListBean>) getIntent().getSerializableExtra("data");
            setAdapter(doctorListBean);
        } else if (TextUtils.equals("2", tag)) {//诊所
            List<MainAllListBean.DataBean.StoreListBean> famousMedicalBean = (List<MainAllListBean.DataBean.StoreListBean>) getIntent().getSerializableExtra("data");
            setAdapter_sd(famousMedicalBean);
        } else if (TextUtils.equals("3", tag)) {//商品
            final List<MainAllListBean.DataBean.HotShop> hotshop = (List<MainAllListBean.DataBean.HotShop>) getIntent().getSerializableExtra("data");
            setAdapter_sp(hotshop);
        }

    }

    private void setAdapter_sp(final List<MainAllListBean.DataBean.HotShop> hotshop) {
        // Two columns fill left to right, so item 3 (index 2) starts the second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycleXgys.setLayoutManager(gridLayoutManager);
        HotShopAdapter_ hotShopAdapter_ = new HotShopAdapter_(this, hotshop);
        hotShopAdapter_.setOnItemClickListener(new HotShopAdapter_.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(SearchDataMoreActivity.this, WebActivity.class);
                intent.putExtra("TAG", WebCofig.SPXQ);
                // Reads from the same list handed to the adapter, so the position matches the
                // tapped item.
                intent.putExtra(WebCofig.ID, hotshop.get(position).getCode_id());
                startActivity(intent);
            }
        });
        recycleXgys.setAdapter(hotShopAdapter_);
    }

    private void setAdapter_sd(final List<MainAllListBean.DataBean.StoreListBean> famousMedicalBean) {
        MainFragment.CustomLinearLayoutManager customLinearLayoutManager = new MainFragment.CustomLinearLayoutManager(this);
        // Turns off scrolling on the custom manager, the same setup as the doctor list below.
        customLinearLayoutManager.setScrollEnabled(false);
        recycleXgys.setLayoutManager(customLinearLayoutManager);
        FamousMedicalAdapter mFamousMedicalAdapter = new FamousMedicalAdapter(this, famousMedicalBean);
        mFamousMedicalAdapter.setOnItemClickListener(new FamousMedicalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(SearchDataMoreActivity.this, WebActivity.class);
                intent.putExtra("TAG", WebCofig.MZYG);
                intent.putExtra(WebCofig.ID, famousMedicalBean.get(position).getCode_id());
                // Besides its id, the whole store entry is sent under "DATA"; the cast succeeds
                // only if StoreListBean implements Serializable.
                intent.putExtra("DATA", (Serializable) famousMedicalBean.get(position));
                startActivity(intent);
            }
        });
        recycleXgys.setAdapter(mFamousMedicalAdapter);
    }

    private void setAdapter(final List<MainAllListBean.DataBean.DoctorListBean> doctorList) {
        MainFragment.CustomLinearLayoutManager customLinearLayoutManager = new MainFragment.CustomLinearLayoutManager(this);
        customLinearLayoutManager.setScrollEnabled(false);
        recycleXgys.setLayoutManager(customLinearLayoutManager);
        OnLinePhysicianAdapter onLinePhysicianAdapter = new OnLinePhysicianAdapter(this, doctorList);
        onLinePhysicianAdapter.setOnItemClickListener(new OnLinePhysicianAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(SearchDataMoreActivity.this, DoctorHomeActivity.class);
                // The doctor's code_id goes under WebCofig.DOCTIORID, not under WebCofig.ID as in
                // the other two branches.
                intent.putExtra(WebCofig.DOCTIORID, doctorList.get(position).getCode_id());
                startActivity(intent);
            }
        });
        recycleXgys.setAdapter(onLinePhysicianAdapter);
    }

    @OnClick(R.id.number_manager_return_iv)
    public void onViewClicked() {
        finish();
    }
}
