/*
 * Shows the screen after a payment, whose buttons change with the TAG string extra from the
 * launching Intent. init binds the views, then picks one of three setups by comparing TAG to the
 * doctor, store or shop constants in WebCofig. Depending on the case, the buttons return to the
 * previous screen, open the doctor page, open reservation records, or open an order's details. Any
 * other TAG leaves both buttons with their layout text and no handlers set in init. The title-bar
 * back view finishes the screen, and the back-to-shop text posts an event message before
 * finishing.
 */
package com.brimetra.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimetra.R;
import com.brimetra.activity.consult.LookDotorActivity;
import com.brimetra.activity.myfragmentactivity.my_list_date.OrderDetailNextActivity;
import com.brimetra.activity.myfragmentactivity.my_list_date.ReservationRecordActivity;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.utils.EventBusUtils;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.number_manager_return_iv)
    LinearLayout number_manager_return_iv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_title)
    RelativeLayout rv_title;
    @BindView(R.id.btn_doctor_xq)
    Button btn_doctor_xq;
    @BindView(R.id.btn_yuyue_jl)
    Button btn_yuyue_jl;
    @BindView(R.id.tv_back_to_shop)
    TextView tvBackToShop;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void init() {
        // Binding must come first because every branch below uses the bound buttons.
        ButterKnife.bind(this);
        setToolBarColor();
        AddActivitys(this);

        String tag = getIntent().getStringExtra("TAG");
        // TextUtils.equals accepts a null TAG without error; the chosen branch decides both button
        // labels and what each click does.
        if (TextUtils.equals(WebCofig.DOCTIOR, tag)) {
            btn_doctor_xq.setText("返回医师详情");
            btn_doctor_xq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing returns to the screen below this one in the task stack, which is
                    // why this button is labelled as a return.
                    finish();
                }
            });

            btn_yuyue_jl.setText("立即开始咨询");
            btn_yuyue_jl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String doctor_id = getIntent().getStringExtra(WebCofig.ID);
                    // With no doctor id extra, the click does nothing and the screen stays open.
                    if (!TextUtils.isEmpty(doctor_id)) {
                        Intent intent = new Intent(PaySuccessActivity.this, LookDotorActivity.class);
                        intent.putExtra(WebCofig.ID, doctor_id);
                        startActivity(intent);
                        finish();
                    }
                }
            });


        } else if (TextUtils.equals(WebCofig.STORE, tag)) {
            btn_doctor_xq.setText("返回医馆详情");
            btn_doctor_xq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            btn_yuyue_jl.setText("预约记录");
            btn_yuyue_jl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PaySuccessActivity.this, ReservationRecordActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else if (TextUtils.equals(WebCofig.SHOP, tag)) {
            // Shop payments replace the first button with the back-to-shop text, whose click is
            // handled by onViewClicked().
            btn_doctor_xq.setVisibility(View.GONE);
            tvBackToShop.setVisibility(View.VISIBLE);
            btn_yuyue_jl.setText("查看订单详情");
            btn_yuyue_jl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order number comes from the DATA extra and is passed on under the key
                    // order_sn; it is null if the extra is absent.
                    String order_sh = getIntent().getStringExtra("DATA");
                    Intent intent = new Intent(PaySuccessActivity.this, OrderDetailNextActivity.class);
                    intent.putExtra("order_sn", order_sh);
                    startActivity(intent);
                    finish();
                }
            });
        }


    }

    /**
     * Bound to the title-bar back container; the switch lists only that id, so any other view
     * passed in is ignored.
     */
    @OnClick(R.id.number_manager_return_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.number_manager_return_iv:
                finish();
                break;
        }
    }


    @OnClick(R.id.tv_back_to_shop)
    public void onViewClicked() {
        // Posts a Message with what set to 12 through EventBusUtils, so a subscriber elsewhere can
        // react, then closes this screen.
        Message message = new Message();
        message.what = 12;
        EventBusUtils.post(message);
        finish();
    }
}
