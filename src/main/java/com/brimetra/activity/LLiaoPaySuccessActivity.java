package com.brimetra.activity;

import android.content.Intent;
import android.view.View;

import com.brimetra.R;
import com.brimetra.base.WebCofig;

/**
 * Screen shown after a physiatry (理疗) order is paid from ShoppingLLiaoActivity: the same as
 * TxmfPaySuccessActivity, but the order opens in LLiaoOrderDetailActivity.
 */
public class LLiaoPaySuccessActivity extends TxmfPaySuccessActivity {

    @Override
    public void onViewClicked(View view) {
        // Only the appointment button is redirected. The order ID is passed through unchanged, and
        // finish() keeps back from returning to this page.
        if (view.getId() == R.id.btn_yuyue_jl) {
            Intent intent = new Intent(this, LLiaoOrderDetailActivity.class);
            intent.putExtra(WebCofig.ID, getIntent().getStringExtra(WebCofig.ID));
            startActivity(intent);
            finish();
        } else {
            super.onViewClicked(view);
        }
    }
}
