/*
 * Shows a paged list of comments for the id passed in the intent under WebCofig.ID. getData posts
 * that id and the current page number, and its callback only forwards the raw body or a failure to
 * the handler. The handler is created on the main thread, so parsing, appending and adapter
 * updates happen there. Pull-to-refresh restarts at page 1 with an empty list, and load-more asks
 * for the next page only while fewer than total rows are held. pages, total, rows and isFirst are
 * shared between the listeners and the handler.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.adapter.CommentAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.CommentBean;
import com.brimetra.bean.DoctorDetailInfoBean;
import com.brimetra.common.NetUtils;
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

public class MoreCommentListActivity extends BaseActivity {

    private String code;
    /**
     * One-based page sent with every request; refresh sets it to 1 and load-more increments it.
     */
    private int pages=1;
    /**
     * Server-reported comment count, compared with rows.size() to decide whether another page
     * exists; it stays 0 until the first successful reply.
     */
    private int total;
    private CommentAdapter adapter;
    /**
     * Holds every page received so far; the adapter is given this same list object.
     */
    private List<DoctorDetailInfoBean.DataBean.CommentListBean> rows=new ArrayList<>();
    private String code_id;
    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.rcview)
    RecyclerView rcview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    boolean isFirst = true;//是否是第一次加载

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
            }
            if (msg.what == 1) {
                Object obj = msg.obj;
                String obj1 = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(obj1);
                    // If the body is not valid JSON, code keeps its last value and may still be
                    // null.
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only a code of "0" touches the list; any other code leaves rows and the adapter
                // unchanged.
                if ("0".equals(code)){
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    CommentBean commentBean = GsonUtils.fromJson(obj.toString(), CommentBean.class);
                    if (isFirst) {
                        // isFirst is never set back to true in this class, so total comes from the
                        // first successful reply only.
                        total = Integer.parseInt(commentBean.getData().getTotal());
                        isFirst = false;
                    }
                    List<DoctorDetailInfoBean.DataBean.CommentListBean> list = commentBean.getData().getRows();
                    if (list.size() != 0) {
                        rows.addAll(list);
                        // Example: with total 25 and pages of 10, the third reply brings rows to
                        // 25, and 25 >= 25 turns load-more off.
                        smartrefreshlayout.setNoMoreData(rows.size() >= total);
                    }
                    // The adapter is built on the first reply; later replies hand the same rows
                    // list to setNewData.
                    if (adapter == null) {
                        adapter = new CommentAdapter(MoreCommentListActivity.this, rows,false);
                        rcview.setAdapter(adapter);
                    } else {
                        adapter.setNewData(rows);
                    }
                }
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_more_comment_list;
    }

    @Override
    public void init() {
        setToolBarColor();
        ButterKnife.bind(this);
        code_id = getIntent().getStringExtra(WebCofig.ID);
        setOnclcik();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcview.setLayoutManager(layoutManager);
        getData();
    }

    private void getData() {
        // The map keeps parameters in key order and rejects null values, so the intent must carry
        // the id.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id",code_id);
        map.put("pages",""+pages);
        NetUtils.getInstance().postDataAsynToNet("https://api.medical-app.example/api/user/doctor/getCommentList", map, new NetUtils.MyNetCall() {

            @Override
            public void success(Call call, Response response) throws IOException {

                // A response that fails, or a network failure, sends what 0: the refresh or
                // load-more spinner stops.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body is read fully here, off the main thread, because an OkHttp body can
                    // be consumed only once.
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            }
            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    private void setOnclcik() {
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pages = 1;
                // Clearing before the request lets the page 1 reply replace the list rather than
                // append to it.
                rows.clear();
                getData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: total 25 with 20 rows fetches page 3; with 25 rows no request is sent
                // and no-more-data is set.
                if (rows.size() < total) {
                    pages++;
                    getData();
                } else {
                    smartrefreshlayout.setNoMoreData(true);
                }
            }
        });
    }

    @OnClick(R.id.number_manager_return_iv)
    public void onViewClicked() {
        finish();
    }


}
