/*
 * Shows one store entry: its video, cover, title, view and comment counts, text, and comments, and
 * lets a logged-in user post a comment. init reads special_id from the intent and, when it is
 * non-empty, getData posts it. sendToNet posts a typed comment. Both hand the reply to one Handler
 * keyed by message what, and a successful post triggers getData again so the page reflects the new
 * comment. setData fills the views, rebuilds the comment adapter and sets the collapsed or
 * expanded state that the tip button later toggles through isOpen.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.android.library.YLCircleImageView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chaychan.viewlib.expandabletextview.ExpandableTextView;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.mainfragmentactivity.MainFragment;
import com.brimetra.adapter.StoreSayComMentsAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.StoreSayDetailBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.DoubleUtils;
import com.brimetra.view.MyJzvdStd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StroeSayDetailActivity extends BaseActivity {

    @BindView(R.id.return_iv)
    LinearLayout returnIv;
    @BindView(R.id.video_player)
    MyJzvdStd videoPlayer;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_simple_msg)
    ExpandableTextView tvSimpleMsg;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.bottom_container_ll)
    LinearLayout bottomContainerLl;
    @BindView(R.id.tongbao_utils)
    LinearLayout tongbaoUtils;
    @BindView(R.id.my_head_circle)
    YLCircleImageView myHeadCircle;
    @BindView(R.id.my_head_circle_rp)
    YLCircleImageView myHeadCircleRp;
    @BindView(R.id.mess_et_rp)
    TextView messEtRp;
    @BindView(R.id.mess_et)
    EditText messEt;
    @BindView(R.id.btn_add_say)
    LinearLayout btnAddSay;

    /**
     * Replaced wholesale by the list from each detail response in setData; the adapter is built
     * around that list.
     */
    private List<StoreSayDetailBean.DataBean.CommentListBean> commentList = new ArrayList<StoreSayDetailBean.DataBean.CommentListBean>();
    private StoreSayComMentsAdapter adapter;
    /**
     * Entry id from the launching intent; both the detail request and the comment post send it.
     */
    private String special_id;

    @Override
    public int getContentViewId() {
        return R.layout.activity_stroe_say_detail;
    }

    @Override
    public void init() {
        setToolBarColor();
        MainFragment.CustomLinearLayoutManager layoutManager = new MainFragment.CustomLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        recycle.setLayoutManager(layoutManager);

        special_id = getIntent().getStringExtra(WebCofig.ID);
        // Without an id nothing is requested, and the screen keeps its layout's empty views.
        if (!TextUtils.isEmpty(special_id)){
            getData();
        }
    }

    private void getData() {
        showLoading();

        // The sorted map rejects null values, so a null token or id throws a NullPointerException
        // before any request is made.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("special_id", special_id);
        NetUtils.getInstance().postDataHeader("https://api.service-backend.example/api/home/getStoreSpecialById", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    // what 1 routes the body to the detail-parsing branch of the handler.
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // A failure from either request sends what 0, which only closes the loading
                // indicator.
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    // what: 0 = a request failed, 1 = detail loaded, 2 = comment posted
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // For what 0, obj is null; the cast still succeeds, and that branch never reads it.
            String s = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what){
                case 0:
                    dismissLoading();
                    break;
                case 1:
                    try {
                        JSONObject object = new JSONObject(s);
                        String code = object.getString("code");
                        dismissLoading();
                        // A code of "0" means success; any other code shows the server's msg field
                        // as a toast.
                        if (code.equals("0")){
                            StoreSayDetailBean bean = GsonUtils.fromJson(s, StoreSayDetailBean.class);
                            setData(bean.getData());
                        } else {
                            String msg1 = object.getString("msg");
                            ToastUtils.showShort(msg1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        JSONObject object = new JSONObject(s);
                        String code = object.getString("code");
                        dismissLoading();
                        // After a successful post the input is cleared and the whole detail is
                        // fetched again, so the comment list and counts are rebuilt through
                        // setData.
                        if (code.equals("0")){
                            ToastUtils.showShort("评论成功");
                            messEt.setText("");
                            getData();
                        } else {
                            String msg1 = object.getString("msg");
                            ToastUtils.showShort(msg1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    /**
     * Posts the typed text as the comment content for the current special_id and sends the reply
     * to the handler as what 2.
     */
    private void sendToNet(String s) {
        showLoading();

        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("special_id", special_id);
        map.put("content", s);
        NetUtils.getInstance().postDataHeader("https://api.service-backend.example/api/home/insertStoreSpecialComment", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    private void setData(StoreSayDetailBean.DataBean bean) {
        // Video, cover and avatar fields hold relative paths, and each is joined to the same fixed
        // media host prefix.
        videoPlayer.setUp("http://media.service-storage.example/" + bean.getVideo(), "");
        Glide.with(StroeSayDetailActivity.this).load("http://media.service-storage.example/" + bean.getCover_img()).into(videoPlayer.thumbImageView);

        Glide.with(StroeSayDetailActivity.this).load("http://media.service-storage.example/" + MyAppliction.getInstance().GetUserInfo().getAvatar()).placeholder(R.drawable.img_touxiang).into(myHeadCircleRp);
        Glide.with(StroeSayDetailActivity.this).load("http://media.service-storage.example/" + MyAppliction.getInstance().GetUserInfo().getAvatar()).placeholder(R.drawable.img_touxiang).into(myHeadCircle);
        tvContent.setText(bean.getTitle());
        // Combines view count, comment count and the release_people field into one line of the
        // form "12查看   3评论 / name".
        tvLook.setText(bean.getBrowse() + "查看   " + bean.getComments() + "评论 / " + bean.getRelease_people());
        tvSimpleMsg.setText(bean.getContent());

        // A new adapter is created only when comments exist; with an empty list the previous
        // adapter stays attached to the RecyclerView.
        commentList = bean.getCommentList();
        if (commentList.size() != 0){
            adapter = new StoreSayComMentsAdapter(this,commentList);
            recycle.setAdapter(adapter);
        }

        // With 5 comments the tip is shown, setItem(3) is called and isOpen becomes false; with 3
        // or fewer the tip is hidden and isOpen keeps its last value.
        if (commentList.size() > 3){
            tvTip.setVisibility(View.VISIBLE);
            adapter.setItem(3);
            isOpen = false;
            tvTip.setText("展开全部评论");
        } else {
            tvTip.setVisibility(View.GONE);
        }

        // The send key on the soft keyboard posts the current text; other editor actions return
        // false so the framework handles them.
        messEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    String s = messEt.getText().toString();
                    sendToNet(s);
                    return true;
                }
                return false;
            }
        });

        // A tap on the input opens the keyboard only when a token exists; otherwise it shows a
        // login prompt and starts login.
        messEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String token = MyAppliction.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    DoubleUtils.showSoftInput(messEt);
                }else {
                    ToastUtils.showShort("请先登录您的账号");
                    startLogin();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen leaves the foreground, so video playback stops.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player library handles the back press itself and returns true, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Holds the four views of a comment row and the comment they show; refreshUI loads the
     * commenter's avatar and fills in the name, content and time.
     */
    class ViewHolder{
        YLCircleImageView iv_head;
        TextView tv_name,tv_content,tv_time;
        StoreSayDetailBean.DataBean.CommentListBean commentListBean;

        public ViewHolder(View view, StoreSayDetailBean.DataBean.CommentListBean bean) {
            iv_head = (YLCircleImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            commentListBean = bean;
        }

        private void refreshUI() {
            Glide.with(StroeSayDetailActivity.this).load("http://media.service-storage.example/" + commentListBean.getAvatar()).placeholder(R.drawable.img_touxiang).into(iv_head);
            tv_name.setText(commentListBean.getUser_name());
            tv_content.setText(commentListBean.getContent());
            tv_time.setText(commentListBean.getCreate_time());
        }
    }

    @OnClick({R.id.return_iv,R.id.mess_et_rp,R.id.btn_add_say,R.id.tv_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.mess_et_rp:
            case R.id.btn_add_say:
                // Taps in quick succession are ignored while isFastDoubleClick returns true;
                // otherwise a missing token leads to login instead of the keyboard.
                if (!DoubleUtils.isFastDoubleClick()) {
                    String token = MyAppliction.getInstance().getToken();
                    if (TextUtils.isEmpty(token)) {
                        ToastUtils.showShort("请先登录您的账号");
                        startLogin();
                        return;
                    }
                    DoubleUtils.showSoftInput(messEt);
                }
                break;
            case R.id.tv_tip:
                // Each tap flips between setItem(3) with the expand label and isOpen false, and
                // setItem(0) with the collapse label and isOpen true.
                if (isOpen){
                    adapter.setItem(3);
                    isOpen = false;
                    tvTip.setText("展开全部评论");
                } else {
                    adapter.setItem(0);
                    isOpen = true;
                    tvTip.setText("收起部分评论");
                }
                break;
        }
    }

    /**
     * Tracks the comment toggle: false after setItem(3), true after setItem(0). setData sets it to
     * false whenever it collapses a list longer than three.
     */
    private boolean isOpen = false;
}
