/*
 * Runs one consultation's chat screen. init reads the ids and the isFast flag from the Intent,
 * wires up the views and calls getChatMsgList. Network callbacks never touch views; they post to
 * handler, which dispatches on msg.what (1 history, 2 send result, 3 failure). The messages list
 * is a single object shared with ChatAdapter, so every load or send edits it in place and then
 * notifies the adapter. A send parks its text in sendingText and disables the button until case 2
 * or 3 arrives, and only a success appends the text locally.
 */
package com.brimetra.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.chart.bean.ChatMessageBean;
import com.brimetra.common.AppNetConfig;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 图文问诊的聊天：按问诊 id 取聊天记录（AppNetConfig.GET_CHAT_MSG_LIST），我发的（is_from "0"）在右边，
 * 医生的（is_from "1"）在左边；输入文字发送（AppNetConfig.SEND_MSG），成功后接在列表末尾。
 * 页面传值：WebCofig.DOCTIORID 医生 id、WebCofig.CONSULTID 问诊 id、WebCofig.FRIENDID 就诊患者 id，
 * "isFast" 为 true 表示刚发起的新问诊（显示等待医生回复的提示）。
 */
public class ChartListViewActivity extends BaseActivity {

    /**
     * Prefix that fullUrl puts in front of avatar and image paths that do not start with "http".
     */
    private static final String AVATAR_URL = "http://media.example/";

    private LinearLayout numberManagerReturnIv;
    private TextView tvTitle;
    private TextView tvFastTip;
    private RecyclerView recycleChat;
    private EditText etSendMsg;
    private Button btnSend;

    private String doctor_id;
    private String consult_id;
    private String friend_id;
    private boolean isFast;
    /**
     * Text of the message in flight. Handler case 2 appends it only once the server answers with
     * code "0", so it must not change before then.
     */
    private String sendingText;

    /**
     * The adapter reads this same list instance. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<ChatMessageBean> messages = new ArrayList<>();
    private ChatAdapter chatAdapter;

    /**
     * A Handler built without a Looper argument binds to the thread that constructs the activity.
     * View updates in handleMessage therefore run there, not on the network callback's thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            switch (msg.what) {
                case 1://聊天记录
                    showMessages(msg.obj.toString());
                    break;
                case 2://发送结果
                    // Re-enabled before parsing, so a malformed reply still leaves sending
                    // possible. The parse error is only printed.
                    btnSend.setEnabled(true);
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // Code "0" means success, and only then is the text shown locally and the
                        // input cleared. A failed send leaves the typed text in place so it can be
                        // retried.
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            appendMine(sendingText);
                            etSendMsg.setText("");
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    // Shared by both requests' failures and non-success HTTP statuses, so it also
                    // re-enables the send button after a failed history load.
                    btnSend.setEnabled(true);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                    break;
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_chart_list_view;
    }

    @Override
    public void init() {
        setToolBarColor();
        numberManagerReturnIv = findViewById(R.id.number_manager_return_iv);
        tvTitle = findViewById(R.id.tv_title);
        tvFastTip = findViewById(R.id.tv_fast_tip);
        recycleChat = findViewById(R.id.recycle_chat);
        etSendMsg = findViewById(R.id.et_send_msg);
        btnSend = findViewById(R.id.btn_send);

        doctor_id = getIntent().getStringExtra(WebCofig.DOCTIORID);
        consult_id = getIntent().getStringExtra(WebCofig.CONSULTID);
        friend_id = getIntent().getStringExtra(WebCofig.FRIENDID);
        // Defaults to false, so the waiting tip stays hidden unless the caller passes true.
        isFast = getIntent().getBooleanExtra("isFast", false);

        tvTitle.setText("在线问诊");
        tvFastTip.setVisibility(isFast ? View.VISIBLE : View.GONE);
        numberManagerReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Stacking from the end pins a short conversation to the bottom of the list, next to the
        // input.
        layoutManager.setStackFromEnd(true);
        recycleChat.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter(this, messages);
        recycleChat.setAdapter(chatAdapter);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndSend();
            }
        });
        etSendMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's send action. Any other action returns
                // false and is passed on.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    checkAndSend();
                    return true;
                }
                return false;
            }
        });

        getChatMsgList();
    }

    private void checkAndSend() {
        // Trimmed first, so input made only of spaces counts as empty and is not sent.
        String content = etSendMsg.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请先输入内容！");
            return;
        }
        // Without a consultation id no request is made, and the user sees the generic
        // network-error toast instead.
        if (TextUtils.isEmpty(consult_id)) {
            ToastUtils.showShort("网络错误,请稍后重试!");
            return;
        }
        sendMsg(content);
    }

    /**
     * 获取聊天记录
     */
    private void getChatMsgList() {
        // With no id nothing is requested, the list stays empty and no loading indicator is shown.
        if (TextUtils.isEmpty(consult_id)) {
            return;
        }
        showLoading();
        // ConcurrentSkipListMap keeps its keys sorted and throws NullPointerException on a null
        // value, which is why sendMsg turns null ids into "".
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("consult_id", consult_id);
        NetUtils.getInstance().postNewDataHeader(AppNetConfig.GET_CHAT_MSG_LIST, MyAppliction.getInstance().getToken(), map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body is read here on the callback's thread, and only the resulting
                    // string is passed to the handler.
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * 发送一条文字消息
     */
    private void sendMsg(String content) {
        sendingText = content;
        // Stays disabled until handler case 2 or 3 arrives, so the button cannot start a second
        // send while one is pending.
        btnSend.setEnabled(false);
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("consult_id", consult_id);
        // A missing extra becomes "" because the sorted map rejects null values. consult_id and
        // content need no such guard, since checkAndSend has already rejected them when empty.
        map.put("doctor_id", doctor_id == null ? "" : doctor_id);
        map.put("friend_id", friend_id == null ? "" : friend_id);
        // Type "1" is a text message, matching the adapter, which shows msg as text for type 1.
        map.put("type", "1");
        map.put("msg", content);
        NetUtils.getInstance().postNewDataHeader(AppNetConfig.SEND_MSG, MyAppliction.getInstance().getToken(), map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * 回复：{"code":"0","data":{"rows":[ChatMessageBean...]}}，按时间先后排列
     */
    private void showMessages(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A code other than "0" leaves the current list untouched and only shows the server's
            // msg.
            if (!TextUtils.equals("0", jsonObject.getString("code"))) {
                ToastUtils.showShort(jsonObject.getString("msg"));
                return;
            }
            // Cleared before refilling so a reload replaces the history instead of duplicating it.
            // A missing data or rows leaves the list empty.
            messages.clear();
            JSONObject data = jsonObject.optJSONObject("data");
            JSONArray rows = data == null ? null : data.optJSONArray("rows");
            if (rows != null) {
                for (int i = 0; i < rows.length(); i++) {
                    ChatMessageBean bean = GsonUtils.fromJson(rows.getJSONObject(i).toString(), ChatMessageBean.class);
                    // Rows that map to null are skipped rather than added as blank entries.
                    if (bean != null) {
                        messages.add(bean);
                    }
                }
            }
            // The title takes the first non-empty doctor_name in list order. For rows [no name,
            // "A"] it becomes "A"; if no row has a name, the title set in init stays.
            for (ChatMessageBean bean : messages) {
                if (!TextUtils.isEmpty(bean.getDoctor_name())) {
                    tvTitle.setText(bean.getDoctor_name());
                    break;
                }
            }
            // A full refresh is used because the whole list was rebuilt, and the scroll then shows
            // the newest message.
            chatAdapter.notifyDataSetChanged();
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送成功后把自己的消息接在末尾
     */
    private void appendMine(String content) {
        ChatMessageBean bean = new ChatMessageBean();
        bean.setMsg(content);
        bean.setType(1);
        // "0" marks the message as the user's own, so the adapter draws it on the right.
        bean.setIs_from("0");
        bean.setConsult_id(consult_id);
        bean.setDoctor_id(doctor_id);
        bean.setFriend_id(friend_id);
        // Stamped with the device clock in yyyy-MM-dd HH:mm:ss form, and the adapter shows that
        // text exactly as written.
        bean.setCreate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        // 头像沿用记录里自己一方的头像
        for (int i = messages.size() - 1; i >= 0; i--) {
            // The scan runs from the newest row back, so the most recent non-empty friend_avatar
            // wins. With no history the new row has no avatar, and the adapter clears the image
            // view.
            if (!TextUtils.isEmpty(messages.get(i).getFriend_avatar())) {
                bean.setFriend_avatar(messages.get(i).getFriend_avatar());
                break;
            }
        }
        messages.add(bean);
        chatAdapter.notifyItemInserted(messages.size() - 1);
        scrollToBottom();
    }

    private void scrollToBottom() {
        // Guards the empty case, where size() - 1 would be -1 and not a valid position.
        if (!messages.isEmpty()) {
            recycleChat.scrollToPosition(messages.size() - 1);
        }
    }

    private static String fullUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // A path starting with "http" (https included) is used as given, and any other path gets
        // AVATAR_URL in front, so "a/b.png" becomes AVATAR_URL + "a/b.png". A null or empty path
        // gives "".
        return path.startsWith("http") ? path : AVATAR_URL + path;
    }

    /**
     * 聊天列表：每条消息一行，上面是时间，我的在右、医生的在左；1 文字、2 图片、3 语音（显示为文字提示）
     */
    static class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {
        private Context context;
        private List<ChatMessageBean> list;

        ChatAdapter(Context context, List<ChatMessageBean> list) {
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            ChatMessageBean bean = list.get(position);
            holder.tv_chat_time.setText(bean.getCreate_time());
            holder.tv_chat_time.setVisibility(TextUtils.isEmpty(bean.getCreate_time()) ? View.GONE : View.VISIBLE);
            // Only is_from "1" counts as the doctor. "0", null or any other value is drawn on the
            // user's side.
            boolean mine = !TextUtils.equals("1", bean.getIs_from());
            // Both sides are set on every bind because rows are recycled and would otherwise keep
            // the previous message's layout.
            holder.ll_chat_left.setVisibility(mine ? View.GONE : View.VISIBLE);
            holder.ll_chat_right.setVisibility(mine ? View.VISIBLE : View.GONE);
            if (mine) {
                // The user's side shows friend_avatar and the doctor's side shows doctor_avatar.
                bind(bean, bean.getFriend_avatar(), holder.iv_right_avatar, holder.tv_right_msg, holder.iv_right_img);
            } else {
                bind(bean, bean.getDoctor_avatar(), holder.iv_left_avatar, holder.tv_left_msg, holder.iv_left_img);
            }
        }

        private void bind(ChatMessageBean bean, String avatar, ImageView ivAvatar, TextView tvMsg, ImageView ivImg) {
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(context).load(fullUrl(avatar)).into(ivAvatar);
            } else {
                // Cleared explicitly so a recycled row does not keep another message's avatar.
                ivAvatar.setImageDrawable(null);
            }
            // Type 2 shows the image from url, type 3 shows a fixed placeholder text, and every
            // other type, 1 included, shows msg as text. Both views' visibility is set each time
            // for the same recycling reason.
            if (bean.getType() == 2) {
                tvMsg.setVisibility(View.GONE);
                ivImg.setVisibility(View.VISIBLE);
                Glide.with(context).load(fullUrl(bean.getUrl())).into(ivImg);
            } else {
                ivImg.setVisibility(View.GONE);
                tvMsg.setVisibility(View.VISIBLE);
                if (bean.getType() == 3) {
                    tvMsg.setText("[语音消息]");
                } else {
                    tvMsg.setText(bean.getMsg());
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_chat_time;
            private LinearLayout ll_chat_left;
            private ImageView iv_left_avatar;
            private TextView tv_left_msg;
            private ImageView iv_left_img;
            private LinearLayout ll_chat_right;
            private ImageView iv_right_avatar;
            private TextView tv_right_msg;
            private ImageView iv_right_img;

            MyViewHolder(@NonNull View view) {
                super(view);
                tv_chat_time = view.findViewById(R.id.tv_chat_time);
                ll_chat_left = view.findViewById(R.id.ll_chat_left);
                iv_left_avatar = view.findViewById(R.id.iv_left_avatar);
                tv_left_msg = view.findViewById(R.id.tv_left_msg);
                iv_left_img = view.findViewById(R.id.iv_left_img);
                ll_chat_right = view.findViewById(R.id.ll_chat_right);
                iv_right_avatar = view.findViewById(R.id.iv_right_avatar);
                tv_right_msg = view.findViewById(R.id.tv_right_msg);
                iv_right_img = view.findViewById(R.id.iv_right_img);
            }
        }
    }
}
