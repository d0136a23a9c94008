package com.brimetra.impl;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.brimetra.R;

/**
 * 验证码倒计时，结束后恢复可点击
 */
public class CodeCountDownTimer extends CountDownTimer {
    private TextView tvGetSmsCode;
    private Activity activity;
    /**
     * millisInFuture The number of millis in the future from the call
     *                 to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                 is called.
     * countDownInterval The interval along the way to receive
     *                   {@link #onTick(long)} callbacks.
     */
    public CodeCountDownTimer(Activity activity, TextView tvGetSmsCode, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.tvGetSmsCode = tvGetSmsCode;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvGetSmsCode.setTextColor(ContextCompat.getColor(activity, R.color.text_main));
        // The cast binds to millisUntilFinished before the division, so 59999 ms shows as 59.
        tvGetSmsCode.setText("验证码" + "(" + (int) millisUntilFinished / 1000 + ")");

    }

    @Override
    public void onFinish() {
        tvGetSmsCode.setTextColor(ContextCompat.getColor(activity, R.color.text_main));
        tvGetSmsCode.setText("重新发送");
        // Only onFinish makes the view clickable again. The caller is expected to disable it when
        // starting the timer.
        tvGetSmsCode.setClickable(true);
    }
}
