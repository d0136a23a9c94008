package com.brimetra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;

/**
 * Screen shown after a physiatry (理疗) order is paid from ShoppingLLiaoActivity: back, or open
 * the paid order.
 */
public class LLiaoPaySuccessActivity extends BaseActivity {

    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.tv_back_to_shop)
    TextView tvBackToShop;
    @BindView(R.id.btn_doctor_xq)
    Button btnDoctorXq;
    @BindView(R.id.btn_yuyue_jl)
    Button btnYuyueJl;
    private String order_id;

    @Override
    public void init() {
        setToolBarColor();
        // ShoppingLLiaoActivity sends the paid order's id under WebCofig.ID.
        order_id = getIntent().getStringExtra(WebCofig.ID);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_lliao_pay_success;
    }

    @OnClick({R.id.btn_doctor_xq, R.id.btn_yuyue_jl, R.id.number_manager_return_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.number_manager_return_iv:
                finish();
                break;
            case R.id.btn_doctor_xq:
                finish();
                break;
            case R.id.btn_yuyue_jl:
                // LLiaoOrderDetailActivity reads the order id from WebCofig.ID.
                Intent intent = new Intent(this, LLiaoOrderDetailActivity.class);
                intent.putExtra(WebCofig.ID, order_id);
                startActivity(intent);
                finish();
                break;
        }
    }
}
