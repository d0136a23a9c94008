/*
 * Shows a vertical list of recommended doctors, fetched once when the screen opens, and opens a
 * doctor's home page on tap. getDoctorList posts an empty parameter map with the user's token. Its
 * callback passes the body to handler as what 1, or sends what 2 for a non-2xx reply or a
 * transport failure. handler parses on the main thread, refills doctorList (the list the adapter
 * was built with) and shows or hides the empty text.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.adapter.FastInterRogationDoctorListAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.RecommendDoctorBean;
import com.brimetra.common.AppNetConfig;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.DoubleUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 快速问诊：列出推荐的医生（AppNetConfig.GET_FIND_DOCTOR_LIST），点一位医生进入医生主页
 * （DoctorHomeActivity，WebCofig.DOCTIORID 为医生 id），在那里发起问诊。
 */
public class FastInterrogationActivity extends BaseActivity {

    private LinearLayout numberManagerReturnIv;
    private TextView tvTitle;
    private TextView tvEmpty;
    private RecyclerView recycleDoctor;

    /**
     * This list is shared with the adapter and refilled in place, so click positions index the
     * same rows that are on screen.
     */
    private List<RecommendDoctorBean.DataBean.DoctorListBean> doctorList = new ArrayList<>();
    private FastInterRogationDoctorListAdapter adapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            // dismissLoading comes first so the spinner closes on every message.
            if (msg.what == 1) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (TextUtils.equals("0", jsonObject.getString("code"))) {
                        RecommendDoctorBean bean = GsonUtils.fromJson(msg.obj.toString(), RecommendDoctorBean.class);
                        // The list is cleared before filling, so a successful reply with no data
                        // or no doctorList shows the empty text instead of old rows.
                        doctorList.clear();
                        if (bean != null && bean.getData() != null && bean.getData().getDoctorList() != null) {
                            doctorList.addAll(bean.getData().getDoctorList());
                        }
                        // setNewData receives the same list object the adapter was created with.
                        adapter.setNewData(doctorList);
                        tvEmpty.setVisibility(doctorList.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        // A code other than "0" keeps the current rows and shows the server's msg.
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
        return R.layout.activity_fast_interrogation;
    }

    @Override
    public void init() {
        setToolBarColor();
        numberManagerReturnIv = findViewById(R.id.number_manager_return_iv);
        tvTitle = findViewById(R.id.tv_title);
        tvEmpty = findViewById(R.id.tv_empty);
        recycleDoctor = findViewById(R.id.recycle_doctor);
        tvTitle.setText("快速问诊");
        numberManagerReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycleDoctor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new FastInterRogationDoctorListAdapter(this, doctorList);
        adapter.setOnItemClickListener(new FastInterRogationDoctorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Fast repeat taps are ignored, and so are positions outside doctorList, so get
                // never goes out of range.
                if (DoubleUtils.isFastDoubleClick() || position < 0 || position >= doctorList.size()) {
                    return;
                }
                Intent intent = new Intent(FastInterrogationActivity.this, DoctorHomeActivity.class);
                // The doctor's code_id is passed to DoctorHomeActivity under DOCTIORID.
                intent.putExtra(WebCofig.DOCTIORID, doctorList.get(position).getCode_id());
                startActivity(intent);
            }
        });
        recycleDoctor.setAdapter(adapter);
        // The request is started last, so the adapter and click listener already exist when
        // handler fills the list.
        getDoctorList();
    }

    /**
     * 获取推荐医生
     */
    private void getDoctorList() {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // No body parameters are sent; the request carries only the user's token.
        NetUtils.getInstance().postNewDataHeader(AppNetConfig.GET_FIND_DOCTOR_LIST, MyAppliction.getInstance().getToken(), map, new NetUtils.MyNetCall() {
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
