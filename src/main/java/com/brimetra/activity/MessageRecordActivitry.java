/*
 * Shows the message thread of a consultation and lets the user send a reply to the doctor. init
 * reads the consultation and doctor ids from the intent and the token from the application,
 * prepares the list and the keyboard send action, then loads the thread. getMsgList and
 * sedMsgToDoctor both post their response bodies to handler, as 1 for the list and 2 for the send
 * result. A successful send clears the input, hides the keyboard and calls getMsgList again, so
 * the new message appears only after that second request. The send button and the keyboard send
 * action share the same empty-text check before sending.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.adapter.MessageListAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.MessageBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRecordActivitry extends BaseActivity {
    @BindView(R.id.recycle_msg)
    RecyclerView recycleMsg;
    @BindView(R.id.et_send_msg)
    EditText etSendMsg;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;

    /**
     * Consultation id from the launching intent, sent as "id" on both the list request and the
     * send request.
     */
    private String coid_id;
    /**
     * Sent only with new messages, as "doctor_id".
     */
    private String doctor_id;
    /**
     * Shared by both handler branches; it is overwritten only when the body parses and has a
     * "code" key.
     */
    private String code;
    /**
     * Read once in init; the list request puts it in the form fields, while the send request
     * passes it to postNewDataHeader apart from the map.
     */
    private String token;

    @Override
    public void init() {
        setToolBarColor();
        ButterKnife.bind(this);
        coid_id = getIntent().getStringExtra(WebCofig.ID);
        doctor_id = getIntent().getStringExtra(WebCofig.DOCTIORID);
        token = MyAppliction.getInstance().getToken();
        // The layout manager is set before the first load so the adapter has one when it is
        // attached.
        initRecycle();
        getMsgList();


    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycleMsg.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the app's drawable.
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycle_line_20dp));
        recycleMsg.addItemDecoration(divider);
        etSendMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is handled; returning false for other actions
                // leaves them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String etcontent = etSendMsg.getText().toString().trim();
                    if (TextUtils.isEmpty(etcontent)) {
                        ToastUtils.showShort("请先输入内容！");
                        // Empty or whitespace-only input shows a toast and sends nothing.
                        return false;
                    } else {
                        sedMsgToDoctor(etcontent);
                        return true;
                    }
                }
                return false;
            }
        });

    }

    private void getMsgList() {
        Map<String, String> postMap = new ConcurrentSkipListMap<>();
        postMap.put("id", coid_id);
        postMap.put("token", token);
        NetUtils.getInstance().postDataAsynToNet("https://api.medicine-app.example/api/consult/getMessageList", postMap, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Failed calls and non-success statuses post no message, so the screen keeps its
                // current list.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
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

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            final Object obj = msg.obj;
            // 1 carries the message list, 2 carries the reply result.
            switch (msg.what){
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        code = jsonObject.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if ("0".equals(code)) {

                        MessageBean messageBean = GsonUtils.fromJson(obj.toString(), MessageBean.class);
                        // Each load builds a new adapter from the returned list, replacing the
                        // previous one outright.
                        MessageListAdapter adapter = new MessageListAdapter(MessageRecordActivitry.this, messageBean.getData().getList());
                        recycleMsg.setAdapter(adapter);
                    }
                    break;
                case 2:
                    try {
                        JSONObject jsonObjectsend = new JSONObject(obj.toString());
                        code = jsonObjectsend.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only code "0" counts as a sent reply; anything else shows the failure toast
                    // and keeps the typed text.
                    if ("0".equals(code)) {
                        ToastUtils.showShort("回复成功！");

                        etSendMsg.setText("");
                        hideKeyboard(etSendMsg);
                        // Reloads the thread so the reply just sent is shown.
                        getMsgList();

                    }else {
                        ToastUtils.showShort("回复失败！");
                    }
                    break;
            }

        }
    };


    @OnClick({R.id.btn_send, R.id.number_manager_return_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Trimming makes input made only of whitespace count as empty.
                String content = etSendMsg.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请先输入内容！");
                    return;
                }
                sedMsgToDoctor(content);


                break;

            case R.id.number_manager_return_iv:
                this.finish();


                break;
        }
    }

    private void sedMsgToDoctor(String content) {
        Map<String, String> postMap = new ConcurrentSkipListMap<>();
        postMap.put("id", coid_id);
        postMap.put("content", content);
        postMap.put("doctor_id", doctor_id);
        // Uses a different NetUtils call from getMsgList, taking the token as its own argument.
        NetUtils.getInstance().postNewDataHeader("https://api.medicine-app.example/api/consult/insertMessage", token, postMap, new NetUtils.MyNetCall() {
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

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_record_activitry;
    }
}
