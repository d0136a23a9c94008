/*
 * Fetches the video visit records for one consultation: init reads the consultation id and stored
 * token, sets up a vertical list, and posts both to the server. The network callback forwards the
 * raw response text through a Handler as message 1; handleMessage parses the code field and, when
 * it is "0", maps the JSON to VideoJiuzhenBean and installs a new VideoRecordAdapter over its
 * list. The code field carries the parsed result between those two steps.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.brimetra.R;
import com.brimetra.adapter.VideoJiuzhenBean;
import com.brimetra.adapter.VideoRecordAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
患者视频就诊记录

 */
public class VideoListActivity extends BaseActivity {


    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.recycle_msg)
    RecyclerView recycleMsg;
    /**
     * code holds the last parsed response code and is read right after parsing; if parsing fails
     * it keeps its previous value.
     */
    private String token,coid_id,code;

    @Override
    public int getContentViewId() {
        return R.layout.activity_viedo_list;
    }

    @Override
    public void init() {
        setToolBarColor();
        ButterKnife.bind(this);
        // Taken from the launching intent under WebCofig.ID; it is null if the extra is absent.
        coid_id=getIntent().getStringExtra(WebCofig.ID);
        token = MyAppliction.getInstance().getToken();
        initRecycle();
        getVideoList();
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(VideoListActivity.this, LinearLayoutManager.VERTICAL, false);
        recycleMsg.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(VideoListActivity.this, DividerItemDecoration.VERTICAL);
        // Uses the commit_order_line drawable as the divider between rows instead of the default.
        decoration.setDrawable(getResources().getDrawable(R.drawable.commit_order_line));
        recycleMsg.addItemDecoration(decoration);
    }
    //请求视频就诊记录列表数据
    private void getVideoList() {
        // A ConcurrentSkipListMap keeps keys sorted, so the parameters iterate as id then token.
        Map<String, String> childmap = new ConcurrentSkipListMap<>();
        childmap.put("id", coid_id);
        childmap.put("token", token);

        NetUtils.getInstance().postDataAsynToNet("https://api.clinic.example/api/consult/getConsultVideoList", childmap, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body string can be read only once, so it is read here and passed on; the
                    // list is then built in handleMessage on the handler's thread rather than in
                    // this callback.
                    Message message =  handler.obtainMessage();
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
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            if (msg.what == 1) {
                try {
                    JSONObject object = new JSONObject(obj.toString());
                    code = object.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Comparing with "0".equals avoids a NullPointerException when code was never set.
                if ("0".equals(code)) {
                    VideoJiuzhenBean videoJiuzhenBean = GsonUtils.fromJson(obj.toString(), VideoJiuzhenBean.class);
                    // Each response replaces the adapter instead of adding rows to an existing
                    // one.
                    VideoRecordAdapter videoRecordAdapter = new VideoRecordAdapter(VideoListActivity.this, videoJiuzhenBean.getData().getList());
                    recycleMsg.setAdapter(videoRecordAdapter);
                }
            }
        }
    };


    @OnClick({R.id.number_manager_return_iv})
    public void onViewClicked() {
        finish();
    }
}
