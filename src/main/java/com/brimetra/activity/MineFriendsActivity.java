/*
 * Lists the account's patients (relatives) in a three-column grid, and opens
 * AddMineFriendsActivity to add or edit one. getFriendsData runs on every onResume, so coming back
 * from the edit page reloads the list. Its callback passes the body to handler as what 1, or sends
 * what 2 on a non-2xx reply or a failure. On a "0" code, handler refills friends, builds a new
 * adapter with a click listener and sets it on the grid.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.adapter.MineFrienfTextImageActivityAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.MineFriensBean;
import com.brimetra.common.AppNetConfig;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的亲友（就诊患者）：列出账号下的就诊人，点一个进入编辑，最后的“新增就诊患者”格子进入新增。
 * 每次回到本页都重新获取列表，新增、修改、删除后的结果随之显示。
 */
public class MineFriendsActivity extends BaseActivity {

    private LinearLayout numberManagerReturnIv;
    private TextView tvTitle;
    private RecyclerView recycleFriends;

    /**
     * Refilled in place on each successful load; the click listener reads it to map positions to
     * rows.
     */
    private List<MineFriensBean.DataBean.RowsBean> friends = new ArrayList<>();
    private MineFrienfTextImageActivityAdapter adapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Loading closes on every message, including ones whose body fails to parse.
            dismissLoading();
            if (msg.what == 1) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (TextUtils.equals("0", jsonObject.getString("code"))) {
                        MineFriensBean bean = GsonUtils.fromJson(msg.obj.toString(), MineFriensBean.class);
                        // Cleared before filling, so a successful reply with no rows gives an
                        // empty friends list.
                        friends.clear();
                        if (bean != null && bean.getData() != null && bean.getData().getRows() != null) {
                            friends.addAll(bean.getData().getRows());
                        }
                        // 选中标记按列表长度建立，所以每次换一个新的 adapter
                        adapter = new MineFrienfTextImageActivityAdapter(MineFriendsActivity.this, friends);
                        adapter.setOnItemClickListener(new MineFrienfTextImageActivityAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // A position equal to the list size is the add cell after the last
                                // friend; with 3 friends, positions 0–2 open edit and position 3
                                // opens add.
                                if (position == friends.size()) {
                                    Intent intent = new Intent(MineFriendsActivity.this, AddMineFriendsActivity.class);
                                    intent.putExtra(WebCofig.ADD, true);
                                    startActivity(intent);
                                } else {
                                    MineFriensBean.DataBean.RowsBean friend = friends.get(position);
                                    Intent intent = new Intent(MineFriendsActivity.this, AddMineFriendsActivity.class);
                                    // These extras use the keys AddMineFriendsActivity reads.
                                    // CODE_ID must be non-empty there, or that page falls back to
                                    // add mode.
                                    intent.putExtra(WebCofig.ADD, false);
                                    intent.putExtra(WebCofig.CODE_ID, friend.getCode_id());
                                    intent.putExtra("name", friend.getName());
                                    intent.putExtra("sex", friend.getSex());
                                    intent.putExtra("birthday", friend.getBirthday());
                                    intent.putExtra("relation", friend.getRelation());
                                    startActivity(intent);
                                }
                            }
                        });
                        recycleFriends.setAdapter(adapter);
                    } else {
                        // On a code other than "0", the previous adapter, if any, stays on the
                        // grid.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_mine_friends;
    }

    @Override
    public void init() {
        setToolBarColor();
        numberManagerReturnIv = findViewById(R.id.number_manager_return_iv);
        tvTitle = findViewById(R.id.tv_title);
        recycleFriends = findViewById(R.id.recycle_friends);
        tvTitle.setText("我的亲友");
        numberManagerReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // No adapter is set here; the grid stays empty until the first successful load in handler.
        recycleFriends.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void onResume() {
        // Reloading on every resume covers the first opening as well as coming back after adding,
        // editing or deleting.
        super.onResume();
        getFriendsData();
    }

    /**
     * 获取亲友列表（第一页，最多 1000 个）
     */
    private void getFriendsData() {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // Only page 1, with up to 1000 rows, is requested; this page never asks for a second page.
        map.put("pages", "1");
        map.put("limit", "1000");
        NetUtils.getInstance().postNewDataHeader(AppNetConfig.GET_USER_FRIEND_LIST, MyAppliction.getInstance().getToken(), map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                Message message = handler.obtainMessage();
                if (response.isSuccessful()) {
                    message.obj = response.body().string();
                    message.what = 1;
                } else {
                    message.what = 2;
                }
                handler.sendMessage(message);
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }
        });
    }
}
