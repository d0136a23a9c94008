/*
 * Shows a paged list of lecture videos for the id passed in the launching intent, fetching one
 * page at a time from the server. The pull-to-refresh listener restarts from page 1 and empties
 * the held list, while load-more moves to the next page only while fewer rows are held than the
 * total reported by the first successful response. Each request posts its result to handler from
 * the network callback: 1 with the body, or 2 on failure. handleMessage then appends rows, creates
 * or refreshes the adapter and closes the refresh and load-more indicators, so rows, pages and
 * total are shared between the listeners and the handler.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.adapter.MasterLectureAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.MasterLectureBean;
import com.brimetra.base.WebCofig;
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

public class MasterLectureActivity extends BaseActivity {
    @BindView(R.id.rcview)
    RecyclerView rcview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    /**
     * Holds the "code" field of the latest response; it is set to null when the body is not JSON
     * or lacks that key, so the "0" check below fails.
     */
    private String code;
    /**
     * Stays true until the first successful response, which is the only one whose total is read.
     */
    private boolean isFirst = true;
    /**
     * Row count reported by the server on the first successful page. For example, with total 25
     * and 20 rows held, load-more fetches another page; with 25 held, it marks the list as having
     * no more data.
     */
    private int total;
    private MasterLectureAdapter adapter;
    /**
     * Id from the launching intent, sent as "id" on every request and forwarded to WebActivity
     * under WebCofig.DOCTIORID.
     */
    private String code_id;

    @Override
    public void init() {
        ButterKnife.bind(this);
        setToolBarColor();
        // gson must exist before the first response reaches handler, which parses the body with
        // it.
        gson=new Gson();
        code_id=getIntent().getStringExtra(WebCofig.ID);
        // Turns load-more off while the list does not fill the screen, so a short first page
        // cannot trigger a second request.
        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);
        setOnClick();
        getMasterLectureData();
    }

    private void setOnClick() {
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting the page and clearing rows makes the fresh first page replace the list
                // instead of being appended to it.
                pages=1;
                rows.clear();
                getMasterLectureData();

            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Only asks for another page while rows held are below the reported total.
                if (rows.size()<total){
                    pages++;
                    getMasterLectureData();
                }else{
                    smartrefreshlayout.setNoMoreData(true);
                }

            }
        });
    }

    private void getMasterLectureData() {
        Map<String, String> postMap = new ConcurrentSkipListMap<>();
        postMap.put("id", code_id);
        // Page number sent as a decimal string, counting from 1.
        postMap.put("pages", pages + "");
        NetUtils.getInstance().postDataAsynToNet("https://api.medicine-app.example/api/master/getVideoList", postMap, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // The body is read on the callback's thread and passed as a String to handler,
                // which runs on the main looper it was created with.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);

                } else {
                    // A non-success HTTP status is handled like a network failure.
                    handler.sendEmptyMessage(2);
                }

            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            final Object obj = msg.obj;
            if (msg.what == 1) {
                try {
                    JSONObject json = new JSONObject(obj.toString());
                    code = json.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                    code = null;
                }
                // Only code "0" counts as success; any other code leaves the list unchanged.
                if ("0".equals(code)) {
                    MasterLectureBean masterLectureBean = gson.fromJson(obj.toString(), MasterLectureBean.class);
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    if (isFirst) {
                        total = Integer.parseInt(masterLectureBean.getData().getTotal());
                        isFirst = false;
                    }
                    List<MasterLectureBean.Rows> rows1 = masterLectureBean.getData().getRows();

                    // An empty page adds nothing, but the adapter is still given the list.
                    if (rows1.size() != 0) {
                        rows.addAll(rows1);
                    }
                    // The layout manager is attached once, on the first successful response.
                    if (rcview.getLayoutManager() == null) {
                        LinearLayoutManager wrapContentLinearLayout = new LinearLayoutManager(MasterLectureActivity.this, LinearLayoutManager.VERTICAL, false);
                        rcview.setLayoutManager(wrapContentLinearLayout);
                    }
                    // The first success wraps rows in a new adapter; later ones pass the same list
                    // to setNewData.
                    if (adapter == null) {
                        adapter = new MasterLectureAdapter(MasterLectureActivity.this, rows);
                    } else {
                        adapter.setNewData(rows);
                    }
                    adapter.setOnItemClickListener(new MasterLectureAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(MasterLectureActivity.this, WebActivity.class);
                            // the adapter shows all loaded pages, so look the item up in the accumulated list
                            intent.putExtra(WebCofig.ID, rows.get(position).getCode_id());
                            intent.putExtra(WebCofig.DOCTIORID, code_id);
                            intent.putExtra("TAG", WebCofig.JZXQ);
                            startActivity(intent);

                        }
                    });
                    // The adapter is attached only when it is not already set, so later pages do
                    // not reset the RecyclerView.
                    if (rcview.getAdapter() != adapter) {
                        rcview.setAdapter(adapter);
                    }
                }
            } else if (msg.what == 2) {
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                // Undoes the page bump made by load-more so the next attempt asks for the same
                // page. For example, if pages is 3 and the load fails, it goes back to 2; page 1
                // never drops below 1.
                if (pages > 1) {
                    pages--;
                }
            }
        };
    };
    /**
     * Rows from every loaded page in order, shared with the adapter and used to look up clicked
     * items.
     */
    private List<MasterLectureBean.Rows> rows = new ArrayList<>();
    private Gson gson;
    int pages = 1;


    @OnClick(R.id.number_manager_return_iv)
    public void onViewClicked() {

        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_master_lecture;
    }
}
