/*
 * Shows one inquiry record. init sets up a vertical list and reads the record id from the
 * launching intent. Every onResume posts that id with the user's token to the inquiry endpoint.
 * The network callback passes the body, or a failure signal, to a Handler field, which closes the
 * loading indicator and checks the JSON code. On "0" it parses the whole body into WZDetailBean
 * and calls setData to fill the text views and a new list adapter; any other code shows the
 * server's msg.
 */
package com.brimetra.activity.consult;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.adapter.WZDListAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.WZDetailBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.DoubleUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问诊单详情
 */
public class WZDetailActivity extends BaseActivity {
    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hunf)
    TextView tvHunf;
    @BindView(R.id.tv_zhiy)
    TextView tvZhiy;
    @BindView(R.id.tv_minz)
    TextView tvMinz;
    @BindView(R.id.tv_sgtz)
    TextView tvSgtz;
    @BindView(R.id.recycle_wzd)
    RecyclerView recycleWzd;
    /**
     * Replaced on each successful load; setData reads only this field.
     */
    private WZDetailBean wzDetailBean;
    /**
     * Read once in init and reused for every reload.
     */
    private String inquiry_id;


    @Override
    public void init() {
        setToolBarColor();
        // The layout manager is set here, before the first onResume load assigns an adapter.
        recycleWzd.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        inquiry_id = getIntent().getStringExtra(WebCofig.ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen shows the loading indicator and
        // refetches.
        getDetail();
    }


    private void getDetail() {
        showLoading();
        // ConcurrentSkipListMap rejects null values, so the intent must carry the id extra or put
        // throws.
        Map<String, String> params = new ConcurrentSkipListMap<String, String>();
        // The token goes as its own argument, not inside params.
        String token = MyAppliction.getInstance().getToken();
        params.put("inquiry_id", inquiry_id);
        NetUtils.getInstance().postNewDataHeader("https://api.consult-service.example/api/v5/user/getInquiryById", token, params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Only successful HTTP responses are passed on; others, like failures, close the
                // loading box with a message. The body is read here and handed to the handler, so
                // parsing and view updates run on the thread that created the handler.
                if (response.isSuccessful()) {
                    Message msg = handler.obtainMessage();
                    msg.obj = response.body().string();
                    // Message code 1 carries a reply, code 0 a failure.
                    msg.what = 1;
                    handler.sendMessage(msg);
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

    /**
     * The field initializer runs while the activity is constructed, so this no-argument Handler
     * binds to that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            // Both codes close the loading indicator; for code 1 this happens before parsing, so a
            // parse error leaves only a printed stack trace.
            if (msg.what == 1) {
                dismissLoading();
                try {
                    // The body is parsed twice: first to read code, then by Gson only on success.
                    // getString coerces, so {"code":0} yields "0" and passes; a missing code
                    // throws and is caught below.
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    if (jsonObject.getString("code").equals("0")) {
                        wzDetailBean = GsonUtils.fromJson(obj.toString(), WZDetailBean.class);
                        setData();
                    } else {
                        // A missing msg key also throws JSONException, which is only printed.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 0) {
                dismissLoading();
            }
        }
    };

    @OnClick(R.id.number_manager_return_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wzdetail;
    }

    private void setData() {
        // TextUtils.equals accepts null: "0" selects 男, and any other value, null included,
        // selects 女.
        String sex = wzDetailBean.getData().getSex();
        try {
            // If date parsing or age calculation throws, tvName keeps its old text while the other
            // fields still fill. Example: name 张三, age 30, sex "0" gives "张三 30 男".
            String ageByBirth = DoubleUtils.getAgeByBirth(DoubleUtils.String2Data(wzDetailBean.getData().getBirthday()));
            tvName.setText(TextUtils.equals("0", sex) ? wzDetailBean.getData().getName() + " " + ageByBirth + " 男" : wzDetailBean.getData().getName() + " " + ageByBirth + " 女");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String concatenation turns a null bean value into the literal text null inside the bold
        // label.
        tvZhiy.setText(Html.fromHtml("职业：<font color='#333333'><strong>" + wzDetailBean.getData().getProfession() + "</strong></font>"));
        tvMinz.setText(Html.fromHtml("民族：<font color='#333333'><strong>" + wzDetailBean.getData().getNation() + "</strong></font>"));
        tvSgtz.setText(Html.fromHtml("身高体重：<font color='#333333'><strong>" + wzDetailBean.getData().getHeight() + " " + wzDetailBean.getData().getWeight() + "</strong></font>"));
        List<WZDetailBean.DataBean.ListBean> list = wzDetailBean.getData().getList();
        // A new adapter is built on every load, replacing the previous one and its list.
        WZDListAdapter wzdListAdapter = new WZDListAdapter(this, list);
        recycleWzd.setAdapter(wzdListAdapter);
    }
}
