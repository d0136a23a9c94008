/*
 * Lets the user pick one friend from a three-column grid, checks with the server whether that
 * friend already has a text consult with the doctor, and then starts a new consult. There are
 * three POST requests: the friend list on every onStart, the purchase check on each friend tap,
 * and the new consult from the start button. Each success callback passes the raw body as text to
 * one Handler, which tells them apart by what and parses the JSON on the main thread. doctor_id
 * comes from the intent, while select_pos and select_code_id are set by a tap and read by both
 * later requests. So the list must load before a tap, and a tap that passes the check must come
 * before the start button.
 */
package com.brimetra.activity.consult;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.activity.AddMineFriendsActivity;
import com.brimetra.adapter.MineFrienfTextImageActivityAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.IsBuyTextConsultBean;
import com.brimetra.bean.MineFriensBean;
import com.brimetra.bean.NewChartBean;
import com.brimetra.chart.ChartListViewActivity;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.impl.CharNumberTextWatcher;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 图文咨询的界面
 */
public class TextImageConsultActivity extends BaseActivity {

    /**
     * These fields are filled and later cleared by TextImageConsultActivity_ViewBinding, which
     * also wires the return row and the start button to onViewClicked.
     */
    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.recycle_qy)
    RecyclerView recycleQy;
    @BindView(R.id.et_bingqing)
    EditText etBingqing;
    @BindView(R.id.tv_bingqing_number)
    TextView tvBingqingNumber;
    @BindView(R.id.et_guomin)
    EditText etGuomin;
    @BindView(R.id.tv_guomin_number)
    TextView tvGuominNumber;
    @BindView(R.id.btn_start_consult)
    Button btnStartConsult;
    /**
     * doctor_id comes from the launching intent. select_code_id is the tapped friend's code_id; it
     * stays empty until a friend is tapped, is cleared when that friend has an ongoing consult,
     * and the start button checks it.
     */
    private String doctor_id, select_code_id;
    private MineFrienfTextImageActivityAdapter mineFrienfTextImageActivityAdapter;
    /**
     * Rows from the last successful list response, shared with the adapter; a tap at a position
     * equal to its size is treated as the add-friend cell.
     */
    private List<MineFriensBean.DataBean.RowsBean> mineFriendsData;
    /**
     * Index of the last tapped friend, kept so the purchase-check reply can check that same cell.
     */
    private int select_pos;

    @Override
    public int getContentViewId() {
        return R.layout.activity_text_image_consult;
    }

    @Override
    public void init() {
        setToolBarColor();
        initListener();
        // Three friend cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleQy.setLayoutManager(gridLayoutManager);
        // If the extra is missing this stays null, and the start button then stops at its first
        // check with the network-error toast.
        doctor_id = getIntent().getStringExtra(WebCofig.DOCTIORID);
    }

    private void initListener() {
        // Each editor is paired with the view that shows its count; the limits passed are 200 for
        // etBingqing and 100 for etGuomin.
        etBingqing.addTextChangedListener(new CharNumberTextWatcher(etBingqing, tvBingqingNumber, 200));
        etGuomin.addTextChangedListener(new CharNumberTextWatcher(etGuomin, tvGuominNumber, 100));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back from AddMineFriendsActivity reloads the list and
        // builds a fresh adapter, with no cell checked.
        getFriendsData();
    }

    /**
     * 获取好友列表
     */
    private void getFriendsData() {
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        NetUtils instance = NetUtils.getInstance();
        // The request parameters are kept in sorted key order.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("pages", "1");
        // Asks for page 1 with up to 1000 rows; no further pages are ever requested.
        map.put("limit", "1000");
        instance.postNewDataHeader("https://api.medicine.example/api/user/friend/getUserFriendList", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The what codes are 1 for the friend list, 2 for the purchase check and 3 for
                    // the new consult; a failed request posts 0. The body is read to a String
                    // here, so the handler only gets text. A response with an unsuccessful HTTP
                    // status posts nothing.
                    Message obtain = handler.obtainMessage();
                    obtain.obj = response.body().string();
                    obtain.what = 1;
                    handler.sendMessage(obtain);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // What 0 matches no case in handleMessage, so it only dismisses the loading view.
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            // Runs before the switch, so every message hides the loading view, including what 0.
            dismissLoading();
            try {
                switch (msg.what) {
                    case 1:
                        dismissLoading();
                        // A code of "0" means success; any other code shows the server's msg. A
                        // parse error or missing key in any case is caught by the empty catch
                        // below, and the screen stays as it was.
                        JSONObject jsonObject1 = new JSONObject(obj.toString());
                        if (TextUtils.equals("0", jsonObject1.getString("code"))) {
                            MineFriensBean mineFriendsBean = GsonUtils.fromJson(obj.toString(), MineFriensBean.class);
                            mineFriendsData = mineFriendsBean.getData().getRows();
                            //加载好友列表
                            mineFrienfTextImageActivityAdapter = new MineFrienfTextImageActivityAdapter(TextImageConsultActivity.this, mineFriendsData);
                            recycleQy.setAdapter(mineFrienfTextImageActivityAdapter);
                            mineFrienfTextImageActivityAdapter.setOnItemClickListener(new MineFrienfTextImageActivityAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // With 4 friends, positions 0 to 3 pick a friend, while
                                    // position 4 opens AddMineFriendsActivity with ADD set to
                                    // true.
                                    if (position == mineFriendsData.size()) {
                                        Intent toThere = new Intent(TextImageConsultActivity.this, AddMineFriendsActivity.class);
                                        toThere.putExtra(WebCofig.ADD, true);
                                        startActivity(toThere);
                                    } else {
                                        // Both are recorded before the server answers; an
                                        // ongoing consult found for the friend clears the id.
                                        select_pos = position;
                                        select_code_id = mineFriendsData.get(select_pos).getCode_id();
                                        isBuyTextConsult();
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showShort(jsonObject1.getString("msg"));
                        }
                        break;
                    case 2:
                        dismissLoading();
                        JSONObject isBuyJsonObject = new JSONObject(obj.toString());
                        if (TextUtils.equals("0", isBuyJsonObject.getString("code"))) {
                            IsBuyTextConsultBean isBuyTextConsultBean = GsonUtils.fromJson(obj.toString(), IsBuyTextConsultBean.class);
                            //如果是1，说明购买过文字问诊
                            if (TextUtils.equals("1", isBuyTextConsultBean.getData()
                                    .getFlag())) {
                                // The friend already has a text consult with this doctor, so the
                                // user is offered to join it instead of starting another, and no
                                // friend stays chosen.
                                select_code_id = null;
                                // cancleCheck is called for every friend index, so no cell stays
                                // checked after this reply.
                                for (int i = 0; i < mineFriendsData.size(); i++) {
                                    mineFrienfTextImageActivityAdapter.cancleCheck(i);
                                }
                                showIsBuyDialog(isBuyTextConsultBean.getData().getConsult_id());
                            } else {
                                //没有购买过文字问诊，选中当前好友
                                mineFrienfTextImageActivityAdapter.setCheck(select_pos);
                            }
                        } else {
                            ToastUtils.showShort(isBuyJsonObject.getString("msg"));
                        }
                        break;
                    case 3:
                        dismissLoading();
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            // The new consult's code_id is sent as CONSULTID and the chosen friend
                            // as FRIENDID, with isFast set to true. finish removes this screen, so
                            // going back from the chat skips it.
                            NewChartBean newConsultBean = GsonUtils.fromJson(obj.toString(), NewChartBean.class);
                            Intent toThere = new Intent(TextImageConsultActivity.this, ChartListViewActivity.class);
                            toThere.putExtra(WebCofig.DOCTIORID, doctor_id);
                            toThere.putExtra(WebCofig.CONSULTID, newConsultBean.getData().getCode_id());
                            toThere.putExtra(WebCofig.FRIENDID, select_code_id);
                            toThere.putExtra("isFast", true);
                            startActivity(toThere);
                            finish();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }
    };


    @OnClick({R.id.number_manager_return_iv,R.id.btn_start_consult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.number_manager_return_iv:
                finish();
                break;
            case R.id.btn_start_consult:
                // The checks run in order: doctor id, then chosen friend, then etBingqing.
                // etGuomin is optional.
                if (TextUtils.isEmpty(doctor_id)) {
                    ToastUtils.showShort("网络错误,请稍后重试!");
                    return;
                }
                if (TextUtils.isEmpty(select_code_id)) {
                    ToastUtils.showShort("请先选择患者!");
                    return;
                }
                if (TextUtils.isEmpty(etBingqing.getText().toString())) {
                    ToastUtils.showShort("请先填写病情!");
                    return;
                }
                intoConsult();
                break;
        }
    }

    /**
     * 开始新的文字问诊
     */
    private void intoConsult() {
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        NetUtils instance = NetUtils.getInstance();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("doctor_id", doctor_id);
        map.put("friend_id", select_code_id);
        map.put("illness", etBingqing.getText().toString());
        // An empty etGuomin leaves the allergy key out of the request instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(etGuomin.getText().toString())) {
            map.put("allergy", etGuomin.getText().toString());
        }
        instance.postNewDataHeader("https://api.medicine.example/api/v5/user/startTextChat", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message obtain = handler.obtainMessage();
                    obtain.obj = response.body().string();
                    obtain.what = 3;
                    handler.sendMessage(obtain);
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
     * 查询是否购买过 文字问诊
     */
    private void isBuyTextConsult() {
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        NetUtils instance = NetUtils.getInstance();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // The tap has already set select_code_id, so the check is about the friend just tapped.
        map.put("doctor_id", doctor_id);
        map.put("friend_id", select_code_id);
        instance.postNewDataHeader("https://api.medicine.example/api/v5/user/isBuyTextConsult", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message obtain = handler.obtainMessage();
                    obtain.obj = response.body().string();
                    obtain.what = 2;
                    handler.sendMessage(obtain);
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
     * 显示已经购买文字问诊弹窗
     */
    private void showIsBuyDialog(String consult_id) {
        // The dialog can't be closed by back or by an outside touch, only by its two buttons. The
        // positive button opens LookDotorActivity with the existing consult id and leaves this
        // screen open underneath.
        new UIAlertDialog.DividerIOSBuilder(this)
                .setMessage("该患者正在和医生进行问诊，是否进入问诊？")
                .setMessageTextColorResource(R.color.colorAlertMessage)
                .setNegativeButton("取消", null)
                .setPositiveButton("进入问诊", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(TextImageConsultActivity.this, LookDotorActivity.class);
                        intent.putExtra(WebCofig.ID, consult_id);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#D0A476"))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create()
                .setDimAmount(0.6f)
                .show();
    }
}
