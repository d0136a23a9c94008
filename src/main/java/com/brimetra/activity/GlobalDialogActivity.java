/*
 * Shows an incoming video-call screen with the caller's name and avatar, loops a ringtone, and
 * lets the user decline or accept. Declining posts a hang-up request, and the response is passed
 * to the handler; a code of "0" there closes the screen and cancels the notification whose id came
 * in the launch intent. Accepting forwards the room, user id and token to VideoMainActivity and
 * closes this screen. The screen also closes when an event-bus message with what 13 arrives, and
 * the back key and onDestroy stop the sound and cancel the same notification. init must run first,
 * because it fills the intent fields that every later path reads.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.common.Circle;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.utils.mPermissionUtils;
import com.brimetra.video.VideoMainActivity;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalDialogActivity extends BaseActivity {
    // Tencent TRTC SDK app id
    private static final int TRTC_SDK_APP_ID = 0;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_guaduan)
    TextView tvGuaduan;
    @BindView(R.id.tv_jieting)
    TextView tvJieting;
    @BindView(R.id.img_userHead)
    Circle imgUserHead;
    private SoundPool soundPool;
    /**
     * Filled from intent extras in init. aliyun_notification_id_ is kept as a string and parsed to
     * an int at each NotificationManager.cancel call, so it must hold a number.
     */
    private String type, roomId, doctorId, doctorToken, push_id, consult_id, aliyun_notification_id_, name, avatar;
    private final String PERMISSION_CAMERA = "android.permission.CAMERA";
    private final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so finish() and cancel() run there. The hang-up callback hands over the
     * response body as msg.obj with what 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        String code = jsonObject.getString("code");
                        // Only code "0" closes the screen. Any other code, or JSON that fails to
                        // parse, leaves the dialog open with the ringtone still playing.
                        if (TextUtils.equals("0", code)) {
                            // finish() only schedules the close, so the cancel on the next line
                            // still runs.
                            finish();
                            NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            mManager.cancel(Integer.parseInt(aliyun_notification_id_));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_global_dialog;
    }

    @Override
    public void init() {
        EventBusUtils.register(this);

        // Camera and microphone permissions are requested up front. The success callback is empty,
        // so nothing in this screen waits for the result.
        mPermissionUtils.checkAndRequestMorePermissions(this, new String[]{PERMISSION_CAMERA, RECORD_AUDIO}, 0, new mPermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
            }
        });
        Intent intent = getIntent();
        consult_id = intent.getStringExtra("consult_id");
        doctorId = intent.getStringExtra("userId");
        push_id = intent.getStringExtra("push_id");
        doctorToken = intent.getStringExtra("userToken");
        name = intent.getStringExtra("name");
        type = intent.getStringExtra("type");
        roomId = intent.getStringExtra("roomId");
        avatar = intent.getStringExtra("avatar");
        aliyun_notification_id_ = intent.getStringExtra("_ALIYUN_NOTIFICATION_ID_");

        tvName.setText(name);
        // avatar is a relative path appended to the media host.
        Glide.with(this).load("http://media.medicine-app.example/" + avatar).into(imgUserHead);
        // Allows up to 10 simultaneous streams on the system audio stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(this, R.raw.waiting, 1);
        // Playback starts only once loading completes, since the sample cannot play before then.
        // play uses sample id 1, the first sample this pool loaded. A loop of -1 repeats until it
        // is stopped, and a rate of 1 is normal speed.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                soundPool.play(1, 10, 10, 1, -1, 1);
            }
        });
    }

    @OnClick({R.id.tv_guaduan, R.id.tv_jieting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_guaduan:
                // The time is sent as "0".
                doctorHangUpVideo(consult_id, "0", push_id, roomId);
                break;
            case R.id.tv_jieting:
                Intent intent1 = new Intent(this, VideoMainActivity.class);
                intent1.putExtra("sdkAppId", TRTC_SDK_APP_ID);
                // parseInt requires roomId to be a numeric string, because VideoMainActivity
                // receives the room as an int.
                int rommInt = Integer.parseInt(roomId);
                intent1.putExtra("roomId", rommInt);
                intent1.putExtra("userId", doctorId);
                intent1.putExtra("userSig", doctorToken);
                intent1.putExtra("push_id", push_id);
                intent1.putExtra(WebCofig.CODE_ID, consult_id);
                intent1.putExtra("icon", "");
                intent1.putExtra("name", "");
                intent1.putExtra("TAG", 1);
                startActivity(intent1);
                // Finishing after starting the call screen removes this dialog from the back
                // stack.
                finish();
                break;
        }
    }

    /**
     * ConcurrentSkipListMap keeps the parameters sorted by key (id, push_id, room_id, time,
     * token). The session token is taken from the application object. On a successful HTTP status
     * the body goes to the handler as what 1; a failed status or an IOException does nothing, so
     * the dialog stays up.
     */
    private void doctorHangUpVideo(String consult_id, String time, String push_id, String roomId) {
        Map<String, String> paramsMap = new ConcurrentSkipListMap<>();
        paramsMap.put("id", consult_id);
        paramsMap.put("time", time);
        paramsMap.put("push_id", push_id);
        paramsMap.put("room_id", roomId);
        paramsMap.put("token", MyAppliction.getInstance().getToken());
        NetUtils.getInstance().postDataAsynToNet("https://api.medicine-app.example/api/consult/v5/userHangUpVideo", paramsMap, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = new Message();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only silences the ringtone and clears the notification. The super call then
        // applies the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            soundPool.stop(1);
            NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mManager.cancel(Integer.parseInt(aliyun_notification_id_));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread. Only what 13 is handled; every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        //处理消息
        if (msg.what == 13) {
            if (soundPool != null) {
                soundPool.stop(1);
            }
            finish();
            NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mManager.cancel(Integer.parseInt(aliyun_notification_id_));
        }
    }

    @Override
    protected void onDestroy() {
        if (soundPool != null) {
            soundPool.stop(1);
        }
        // Pairs with the register call in init, so the bus stops delivering to a destroyed
        // activity.
        EventBusUtils.unregister(this);
        // Any exception from parsing the id or cancelling is swallowed, so super.onDestroy is
        // always reached.
        try {
            NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mManager.cancel(Integer.parseInt(aliyun_notification_id_));
        } catch (Exception e) {

        }
        super.onDestroy();
    }
}
