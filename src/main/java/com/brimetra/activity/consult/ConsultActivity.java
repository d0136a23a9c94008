/*
 * Shows a paged list fetched from the server in a pull-to-refresh RecyclerView. Each resume starts
 * a refresh whose listener resets the page to 1, clears rows and calls getListData; load-more
 * raises the page while fewer rows than total are held. getListData posts the page number with the
 * user's token, and a successful HTTP reply is passed as text to the handler, which parses it,
 * appends the page to rows, binds or refreshes the adapter and toggles the empty view. rows,
 * pages, total and isFirst are shared by the listeners, the network callback and the handler.
 */
package com.brimetra.activity.consult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.adapter.ConsultAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.ConsultBean;
import com.brimetra.common.MyAppliction;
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

public class ConsultActivity extends BaseActivity {

  @BindView(R.id.number_manager_return_iv)
  LinearLayout numberManagerReturnIv;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rv_title)
  RelativeLayout rvTitle;
  @BindView(R.id.rcview)
  RecyclerView rcview;
  @BindView(R.id.ll_emty)
  LinearLayout llEmty;
  @BindView(R.id.smartrefreshlayout)
  SmartRefreshLayout smartrefreshlayout;
  private ConsultAdapter adapter;

  /**
   * Server-reported row count, read only from the first successful reply and compared with
   * rows.size() to stop loading more.
   */
  private int total;

  /**
   * Rows from all pages loaded so far; the same list object is handed to the adapter.
   */
  private List<ConsultBean.Rows_> rows = new ArrayList<>();

  /**
   * 1-based page number sent as "pages"; after a refresh and two load-mores it is 3.
   */
  int pages = 1;
  /**
   * True until the first successful reply has set total.
   */
  private boolean isFirst = true;

  @Override
  public int getContentViewId() {
    return R.layout.activity_consult;
  }

  @Override
  public void init() {
    setToolBarColor();

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
        LinearLayoutManager.VERTICAL, false);
    rcview.setLayoutManager(layoutManager);

    // Load-more stays off while the list does not fill the screen, so a short first page does not
    // trigger a second request at once.
    smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);
    smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pages = 1;
        //下拉刷新清除数据
        rows.clear();
        getListData();
      }
    });
    smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        //首先判断做一次本地的数据和接口总共数据的对比,可以防止频繁刷新的情况
        if (rows.size() < total) {
          //上拉加载,页数要++
          pages++;
          getListData();
        } else {
          // Reached when rows.size() >= total, for example 25 rows held against a total of 25, so
          // the footer shows that there is no more data.
          smartrefreshlayout.setNoMoreData(true);
        }
      }
    });
  }

  private Activity getActivity() {
    return this;
  }

  /**
   * 数据
   */
  private void getListData() {
    // Sorted map keyed by parameter name; only the page number is sent.
    Map<String, String> params = new ConcurrentSkipListMap<>();
    String token = MyAppliction.getInstance().getToken();
    params.put("pages", pages + "");
    NetUtils.getInstance()
        .postNewDataHeader("https://api.medical-app.example/api/v5/user/getConsultList", token, params, new NetUtils.MyNetCall() {
          @SuppressLint("LongLogTag")
          @Override
          public void success(Call call, Response response) throws IOException {
            // A response without a success status stops the spinners, as a failure does.
            if (response.isSuccessful()) {
              // The body is read into a String on the callback and handed to the handler, which
              // was created with the activity and runs the UI work there.
              Message message = handler.obtainMessage();
              // An OkHttp body can be read only once, so the string is taken here and carried in
              // the message.
              message.obj = response.body().string();
              message.what = 1;
              handler.sendMessage(message);
            } else {
              smartrefreshlayout.finishRefresh();
              smartrefreshlayout.finishLoadMore();
            }
          }

          @Override
          public void failed(Call call, IOException e) {
            smartrefreshlayout.finishRefresh();
            smartrefreshlayout.finishLoadMore();
          }
        });
  }

  /**
   * 1.页面数据的加载
   */
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Only messages with what 1 are handled; getListData sends no other kind.
      if (msg.what == 1) {
        Object obj = msg.obj;
        try {
          JSONObject object = new JSONObject(obj.toString());
          //智能刷新,结合SmartRefresh
          smartrefreshlayout.finishRefresh();
          smartrefreshlayout.finishLoadMore();
          // Only code "0" counts as success. Any other code shows the server's msg and leaves rows
          // unchanged.
          if (object.getString("code").equals("0")) {
            // The same text is parsed again, this time into ConsultBean, to reach the typed total
            // and rows.
            ConsultBean consultBean = GsonUtils.fromJson(obj.toString(), ConsultBean.class);
            if (isFirst) {
              total = Integer.parseInt(consultBean.getData().getTotal());
              isFirst = false;
            }
            //1.获取列表数据,当前页数据
            List<ConsultBean.Rows_> newRows = consultBean.getData().getRows();
            //2.添加数据适配器，更新视图
            if (newRows.size() != 0) {
              boolean contains = rows.contains(newRows);
              if (!contains) {
                rows.addAll(newRows);
              }
            }
            //3.更新适配器视图
            if (adapter == null) {
              // The adapter is built once around rows; later replies pass the same list back
              // through setNewData to redraw it.
              adapter = new ConsultAdapter(getActivity(), rows);
              rcview.setAdapter(adapter);
            } else {
              adapter.setNewData(rows);
            }
            //是否显示缺省页
            if (adapter.getItemCount() == 0) {
              rcview.setVisibility(View.GONE);
              llEmty.setVisibility(View.VISIBLE);
            } else {
              rcview.setVisibility(View.VISIBLE);
              llEmty.setVisibility(View.GONE);
            }
            // The listener is set again on every reply; position indexes straight into rows, which
            // backs the adapter.
            adapter.setOnItemClickListener(new ConsultAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), LookDotorActivity.class);
                // The clicked row's code_id goes to LookDotorActivity under the WebCofig.ID key.
                intent.putExtra(WebCofig.ID, rows.get(position).getCode_id());
                startActivity(intent);
              }
            });

          } else {
            ToastUtils.showShort(object.getString("msg"));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  };

  //状态刷新
  @Override
  public void onResume() {
    super.onResume();
    // Starting a refresh on every resume runs the refresh listener, so coming back to this screen
    // reloads from page 1.
    smartrefreshlayout.autoRefresh(0);
  }

  @OnClick(R.id.number_manager_return_iv)
  public void onViewClicked() {
    finish();
  }
}
