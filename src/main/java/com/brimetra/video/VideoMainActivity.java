/*
 * Call screen for a video consultation. It reads call parameters from the intent, shows the other
 * party, and tracks a waiting or connected state. While connected, a Handler ticks once a second
 * to raise the elapsed-seconds counter and redraw the state line. hangUp stops the ticks, reports
 * the consultation id, elapsed seconds, push id and room to the server, and finishes. The hungUp
 * flag lets hangUp run once only, and both the back key and the hang-up button go through it.
 */
package com.brimetra.video;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.common.AppNetConfig;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.DoubleUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 视频问诊的通话页。通话的音视频属于设备（音视频 SDK），不在这里；本页显示对方（头像、名字）和通话状态，
 * 挂断（im_g）通知服务器后关闭本页，接听（im_q）把状态变为通话中并开始计时。
 * 页面传值：sdkAppId、roomId（int）、userId、userSig、push_id、WebCofig.CODE_ID（问诊 id）、icon、name；
 * "TAG" 为 1 表示从来电弹窗接听进来（已接通），否则是自己呼叫医生、等待对方接听。
 */
public class VideoMainActivity extends BaseActivity {

    private static final String AVATAR_URL = "http://media.example/";
    /**
     * Message code for the one-second timer, also used to cancel pending ticks.
     */
    private static final int TICK = 10;

    private ImageView ivVideoIcon;
    private TextView tvVideoName;
    private TextView tvVideoState;
    private View imQ;

    private int sdkAppId;
    private int roomId;
    private String userId;
    private String userSig;
    private String push_id;
    private String consult_id;
    private String icon;
    private String name;
    private boolean connected;
    /**
     * Elapsed seconds counted by the ticks; hangUp reports this value as time.
     */
    private long seconds;
    /**
     * Once true, ticks stop and hangUp returns early. It is never reset.
     */
    private boolean hungUp;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick schedules the next only while connected and not hung up, so the chain
            // stops by itself after hangUp.
            if (msg.what == TICK && connected && !hungUp) {
                seconds++;
                showState();
                sendEmptyMessageDelayed(TICK, 1000);
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_main;
    }

    @Override
    public void init() {
        setToolBarColor();
        ivVideoIcon = findViewById(R.id.iv_video_icon);
        tvVideoName = findViewById(R.id.tv_video_name);
        tvVideoState = findViewById(R.id.tv_video_state);
        imQ = findViewById(R.id.im_q);

        sdkAppId = getIntent().getIntExtra("sdkAppId", 0);
        roomId = getIntent().getIntExtra("roomId", 0);
        userId = getIntent().getStringExtra("userId");
        userSig = getIntent().getStringExtra("userSig");
        push_id = getIntent().getStringExtra("push_id");
        consult_id = getIntent().getStringExtra(WebCofig.CODE_ID);
        icon = getIntent().getStringExtra("icon");
        name = getIntent().getStringExtra("name");
        // TAG 1 means the call was already answered, so timing starts at once. Any other value
        // shows the waiting state with the answer button.
        connected = getIntent().getIntExtra("TAG", 0) == 1;

        tvVideoName.setText(TextUtils.isEmpty(name) ? "医生" : name);
        if (!TextUtils.isEmpty(icon)) {
            // Values starting with http load as given; other values are treated as paths under
            // AVATAR_URL.
            Glide.with(this).load(icon.startsWith("http") ? icon : AVATAR_URL + icon).into(ivVideoIcon);
        }
        if (connected) {
            startTiming();
        } else {
            showState();
        }
    }

    private void showState() {
        if (connected) {
            imQ.setVisibility(View.GONE);
            // For example, 75 seconds shows 通话中 00:01:15.
            tvVideoState.setText("通话中 " + DoubleUtils.formatTimeS(seconds));
        } else {
            imQ.setVisibility(View.VISIBLE);
            tvVideoState.setText("正在等待对方接听...");
        }
    }

    private void startTiming() {
        connected = true;
        showState();
        // Pending ticks are removed before one is scheduled, so calling startTiming twice does not
        // double the counting speed.
        handler.removeMessages(TICK);
        handler.sendEmptyMessageDelayed(TICK, 1000);
    }

    /**
     * 挂断
     */
    public void onViewClicked() {
        hangUp();
    }

    /**
     * 接听
     */
    public void onViewClickedX() {
        // Answering again while connected does nothing, so the timer is not restarted.
        if (!connected) {
            startTiming();
        }
    }

    @Override
    public void onBackPressed() {
        // 离开通话页即挂断
        hangUp();
    }

    /**
     * 通知服务器挂断（问诊 id、通话秒数、push_id、房间号），然后关闭本页
     */
    private void hangUp() {
        if (hungUp) {
            return;
        }
        hungUp = true;
        handler.removeMessages(TICK);
        // Keys are kept sorted in this map.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // Null ids become empty strings because ConcurrentSkipListMap rejects null values.
        map.put("id", consult_id == null ? "" : consult_id);
        map.put("time", String.valueOf(seconds));
        map.put("push_id", push_id == null ? "" : push_id);
        map.put("room_id", String.valueOf(roomId));
        map.put("token", MyAppliction.getInstance().getToken());
        NetUtils.getInstance().postDataAsynToNet(AppNetConfig.SEND_VIDEO_URL_HANGUP, map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // The body is not read; closing the response releases it.
                response.close();
            }

            @Override
            public void failed(Call call, IOException e) {
            }
        });
        // finish runs without waiting for the request, so the server's answer never affects this
        // screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are dropped so the Handler stops referring to a destroyed activity.
        handler.removeMessages(TICK);
        super.onDestroy();
    }
}
