/*
 * Shows the user's messages under three tabs, each sending a type from 1 to 3 to a paged server
 * list call made with the app token. getMsgList sends type and pages, and its callback forwards
 * either the body (what 1) or a failure (what 2) to a main-thread handler. On success the handler
 * appends the page to rows and rebinds the adapter and its item-click routing. Tab changes and
 * pull-to-refresh reset pages to 1 and clear rows, while load-more advances pages until rows
 * reaches total. Before each request, isFirst is set from pages, so total is re-read from every
 * first-page reply.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brimetra.R;
import com.brimetra.activity.consult.LookDotorActivity;
import com.brimetra.adapter.MessageCenterListAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.MessageCenterBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.entity.TabEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgCenterActivity extends BaseActivity {

    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.commontablayout)
    CommonTabLayout commontablayout;
    @BindView(R.id.recycle_msg)
    RecyclerView recycleMsg;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    private String code;
    private MessageCenterListAdapter messageCenterListAdapter;
    private int pages = 1;//页
    private int total;//总条数
    /**
     * The tab label at index i selects type i + 1 in onTabSelect.
     */
    private String[] mTitles = {"订单信息", "问诊通知", "系统消息"};
    private int type = 1;//1 2 3
    /**
     * Indexed by the same i as mTitles in init, so both arrays must be the same length; each entry
     * serves as both the selected and unselected icon.
     */
    private int[] mIconSelectIds = {
            R.mipmap.icon_dingdanxinxi,
            R.mipmap.icon_xitongxiaoxi,
            R.mipmap.icon_wenzhentongzhi};

    /**
     * Filled once in init and handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            if (msg.what == 1) {
                // The loading dialog shown in getMsgList is dismissed here or, for a failed
                // request, in the what == 2 branch.
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    code = jsonObject.getString("code");
                    // getString throws when "code" is absent, which lands in the catch below, so
                    // code is non-null at this point.
                    if (code.equals("0")) {
                        smartrefreshlayout.finishRefresh();
                        smartrefreshlayout.finishLoadMore();
                        MessageCenterBean messageCenterBean = GsonUtils.fromJson(obj.toString(), MessageCenterBean.class);
                        if (messageCenterBean != null) {

                            // A new vertical layout manager is installed on every successful
                            // reply.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(MsgCenterActivity.this);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recycleMsg.setLayoutManager(layoutManager);
                            // isFirst is set again for every page-1 request, so total follows
                            // the current tab and refresh.
                            if (isFirst) {
                                // Example: a page 1 reply reporting "23" sets total to 23, and
                                // replies for pages 2 and 3 leave it unchanged.
                                total = Integer.parseInt(messageCenterBean.getData().getTotal());
                                isFirst = false;
                            }
                            List<MessageCenterBean.Bean> list = messageCenterBean.getData().getRows();
                            // An empty page adds nothing, but the adapter below is still
                            // refreshed.
                            if (list.size() != 0) {
                                rows.addAll(list);
                            }
                            // Built on the first reply; later replies pass the same rows list to
                            // setNewData.
                            if (messageCenterListAdapter == null) {
                                messageCenterListAdapter = new MessageCenterListAdapter(MsgCenterActivity.this, rows);
                                recycleMsg.setAdapter(messageCenterListAdapter);
                            } else {
                                messageCenterListAdapter.setNewData(rows);
                            }
                            // Registered again after every reply. The listener reads rows at click
                            // time, so position indexes the list as it is then.
                            messageCenterListAdapter.setOnItemClickListener(new MessageCenterListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                    // Only labels 3 to 6 open another screen. Label 3 also passes
                                    // association_id under DOCTIORID, and label 6 passes its info
                                    // under "DATA" rather than WebCofig.ID. Every other label does
                                    // nothing.
                                    String massage_label = rows.get(position).getMassage_label();
                                    if (TextUtils.equals("1", massage_label)) {//无跳转

                                    } else if (TextUtils.equals("2", massage_label)) {//无跳转

                                    } else if (TextUtils.equals("3", massage_label)) {//跳转消息列表
                                        Intent intent = new Intent(MsgCenterActivity.this, MessageRecordActivitry.class);
                                        intent.putExtra(WebCofig.ID, rows.get(position).getAssociation_info());
                                        intent.putExtra(WebCofig.DOCTIORID, rows.get(position).getAssociation_id());
                                        startActivity(intent);
                                    } else if (TextUtils.equals("4", massage_label)) {//跳转医生页
                                        Intent intent = new Intent(MsgCenterActivity.this, LookDotorActivity.class);
                                        intent.putExtra(WebCofig.ID, rows.get(position).getAssociation_info());
                                        startActivity(intent);
                                    } else if (TextUtils.equals("5", massage_label)) {//跳转处方
                                        Intent intent = new Intent(MsgCenterActivity.this, PrescriptionActivity.class);
                                        intent.putExtra(WebCofig.ID, rows.get(position).getAssociation_info());
                                        startActivity(intent);
                                    } else if (TextUtils.equals("6", massage_label)) {//跳转医嘱
                                        Intent intent = new Intent(MsgCenterActivity.this, DoctorAdviceActivity.class);
                                        intent.putExtra("DATA", rows.get(position).getAssociation_info());
                                        startActivity(intent);
                                    } else if (TextUtils.equals("7", massage_label)) {//无跳转

                                    } else if (TextUtils.equals("8", massage_label)) {//无跳转

                                    } else if (TextUtils.equals("9", massage_label)) {//无跳转

                                    } else if (TextUtils.equals("10", massage_label)) {//无跳转

                                    } else if (TextUtils.equals("11", massage_label)) {//无跳转

                                    } else if (TextUtils.equals("12", massage_label)) {//无跳转

                                    } else if (TextUtils.equals("13", massage_label)) {//无跳转

                                    }
                                }
                            });
                        }
                    } else {
                        // A non-zero reply shows its msg as a toast and leaves the spinners
                        // running.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                dismissLoading();
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                // Stepping pages back after a failed load-more makes the next attempt request the
                // same page. Example: a failure on page 3 returns pages to 2, and the next
                // load-more asks for 3 again. A failure on page 1 leaves it at 1.
                if (pages > 1) {
                    pages--;
                }
                ToastUtils.showShort("加载失败");
            }
        }
    };
    private boolean isFirst = true;
    private List<MessageCenterBean.Bean> rows = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_msg_center;
    }

    @Override
    public void init() {
        setToolBarColor();
        ButterKnife.bind(this);
        // Load-more is not triggered when the list does not fill the screen.
        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconSelectIds[i]));
        }
        commontablayout.setTabData(mTabEntities);
        setOnClick();
        getMsgList();


    }

    private void getMsgList() {


        // The token is handed to postNewDataHeader together with the form parameters.
        String token = MyAppliction.getInstance().getToken();
        // Only a page 1 request lets the handler overwrite total.
        isFirst = pages == 1;
        // Paired with dismissLoading in both handler branches, so every request closes the dialog
        // whether it succeeds or fails.
        showLoading();
        // Key-ordered map that rejects null values; both values here are built by string
        // concatenation, so neither is null.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("type", "" + type);
        map.put("pages", "" + pages);
        NetUtils.getInstance().postNewDataHeader("https://api.medical-app.example/api/home/getMassageList", token, map,
                new NetUtils.MyNetCall() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        // An unsuccessful response or a network failure posts what == 2 to the
                        // handler, which stops the loading dialog and spinners.
                        if (response.isSuccessful()) {
                            Message message = handler.obtainMessage();
                            // Read off the main thread, because an OkHttp body can be consumed
                            // only once.
                            message.obj = response.body().string();
                            message.what = 1;
                            handler.sendMessage(message);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        handler.sendEmptyMessage(2);
                    }
                });
    }

    private void setOnClick() {
        commontablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions 0, 1 and 2 map to types 1, 2 and 3, and any other position is ignored.
                // Each branch clears rows so the new tab's reply does not mix with the old tab's
                // items.
                if (position == 0) {
                    type = 1;
                    pages = 1;
                    rows.clear();
                    getMsgList();
                } else if (position == 1) {
                    type = 2;
                    pages = 1;
                    rows.clear();
                    getMsgList();
                } else if (position == 2) {
                    type = 3;
                    pages = 1;
                    rows.clear();
                    getMsgList();
                }


            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh keeps the current tab's type and reloads from page 1.
                pages = 1;
                rows.clear();
                getMsgList();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: total 23 with 20 rows requests page 3; with 23 rows no request is made.
                if (rows.size() < total) {
                    pages++;
                    getMsgList();
                } else {
                    smartrefreshlayout.setNoMoreData(true);
                    // No request is sent on this path, so the load-more spinner has to be stopped
                    // here.
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

    }

    @OnClick(R.id.number_manager_return_iv)
    public void onViewClicked() {
        // Returning closes the screen.
        finish();
    }
}
