/*
 * Shows a doctor card for a consultation, three rating bars and a text box for a review. The
 * launch intent supplies the serialized consultation as DATA, the consultation id and a TAG. A TAG
 * of "1" makes the form read-only and loads the existing comment from the server to fill it.
 * Otherwise the user rates and writes, confirms in a dialog, and the review is posted. Both
 * requests return through the handler, which dismisses the loading indicator and routes what 0 as
 * a failure, 1 as the submit result and 2 as the loaded comment.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.ConsultDetailBean;
import com.brimetra.bean.GetCommentBean;
import com.brimetra.common.Circle;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InsterCommentActivity extends BaseActivity {

    @BindView(R.id.number_manager_return_iv)
    LinearLayout number_manager_return_iv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_title)
    RelativeLayout rv_title;
    @BindView(R.id.master_column_name_ll)
    RelativeLayout master_column_name_ll;
    @BindView(R.id.online_head_iv)
    Circle online_head_iv;
    @BindView(R.id.online_zhuangtai_iv)
    ImageView online_zhuangtai_iv;
    @BindView(R.id.online_name_tv)
    TextView online_name_tv;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.attention_a_jianjie_tv)
    TextView attention_a_jianjie_tv;
    @BindView(R.id.online_biaoqian_tv)
    TextView online_biaoqian_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.mrb_good_consultation)
    MaterialRatingBar mrb_good_consultation;
    @BindView(R.id.tv_good_consultation)
    TextView tv_good_consultation;
    @BindView(R.id.mrb_good_service)
    MaterialRatingBar mrb_good_service;
    @BindView(R.id.tv_good_service)
    TextView tv_good_service;
    @BindView(R.id.mrb_good_doctor)
    MaterialRatingBar mrb_good_doctor;
    @BindView(R.id.tv_good_doctor)
    TextView tv_good_doctor;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.btn_complete)
    Button btn_complete;
    /**
     * Read from the DATA extra in init and must be non-null: setData and both requests read doctor
     * fields from it.
     */
    private ConsultDetailBean.DataBean data;
    /**
     * coid_id is the consultation id sent as "id" in both requests. is_comment is the TAG extra,
     * where "1" means view-only. code holds the last parsed response code and is shared by the
     * handler cases.
     */
    private String coid_id, code, is_comment;
    /**
     * Built on the main thread, so the view updates in handleMessage run there. Each case first
     * dismisses the loading indicator shown by the request.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            switch (msg.what) {
                case 0:
                    dismissLoading();
                    break;
                case 1:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        code = jsonObject.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Code "0" confirms the review was saved, and the screen closes. Any other
                    // code only dismisses the loading indicator and leaves the form filled in for
                    // another try.
                    if (TextUtils.equals("0", code)) {
                        ToastUtils.showShort("评价成功！");
                        finish();
                    }
                    break;
                case 2:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        code = jsonObject.getString("code");
                        if (TextUtils.equals("0", code)) {
                            // The same body is parsed again into the bean. The ratings arrive as
                            // strings, are parsed to float and then truncated to int, so "4.5"
                            // becomes 4.5f and then progress 4.
                            GetCommentBean getCommentBean = GsonUtils.fromJson(obj.toString(), GetCommentBean.class);
                            if (getCommentBean != null) {
                                et_comment.setText(getCommentBean.getData().getContent());
                                mrb_good_consultation.setProgress((int) Float.parseFloat(getCommentBean.getData().getEffect()));
                                mrb_good_service.setProgress((int) Float.parseFloat(getCommentBean.getData().getAttitude()));
                                mrb_good_doctor.setProgress((int) Float.parseFloat(getCommentBean.getData().getLevel()));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_inster_comment;
    }

    @Override
    public void init() {
        setToolBarColor();
        // The views must be bound before setData and the read-only branch touch them.
        ButterKnife.bind(this);
        data = (ConsultDetailBean.DataBean) getIntent().getSerializableExtra("DATA");
        coid_id = getIntent().getStringExtra(WebCofig.ID);
        is_comment = getIntent().getStringExtra("TAG");
        // Fills the doctor card from the intent right away, before any network request, so the
        // header shows even while the comment loads.
        setData();
        // In view-only mode the submit button is hidden and every input is disabled before the
        // stored comment is fetched, so the fetched values cannot be edited or resent.
        if (TextUtils.equals("1", is_comment)) {
            btn_complete.setVisibility(View.GONE);
            et_comment.setEnabled(false);
            mrb_good_consultation.setEnabled(false);
            mrb_good_service.setEnabled(false);
            mrb_good_doctor.setEnabled(false);
            getCommentData();

        }
    }

    /**
     * Posts the consultation id and doctor id, with the token passed as a separate argument
     * instead of in the map. A successful status sends the body as what 2. A failed status or an
     * IOException sends what 0 and shows a network-error toast, which leaves the disabled form
     * empty.
     */
    private void getCommentData() {
        String doctor_id = data.getDoctor_id();
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        Map<String, String> paramsMap = new ConcurrentSkipListMap<>();
        paramsMap.put("id", coid_id);
        paramsMap.put("doctor_id", doctor_id);
        NetUtils.getInstance().postNewDataHeader("https://api.medicine-app.example/api/consult/getDoctorComment", token, paramsMap, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 2;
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

    /**
     * Hides the status icon and price, and prefixes the specialty and department lines with their
     * labels. The avatar path is appended to the media host.
     */
    private void setData() {
        online_zhuangtai_iv.setVisibility(View.GONE);
        tv_money.setVisibility(View.GONE);
        online_name_tv.setText(data.getDoctor_name());
        attention_a_jianjie_tv.setText("擅长：" + data.getDoctor_good_at());
        time_tv.setText("科室：" + data.getCategory_name());
        online_biaoqian_tv.setText(data.getDoctor_label());
        Glide.with(this).load("http://media.medicine-app.example/" + data.getDoctor_avatar()).into(online_head_iv);
    }

    @OnClick({R.id.btn_complete, R.id.number_manager_return_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                String comment = et_comment.getText().toString().trim();
                // An unrated bar returns 0.0f, which concatenates to "0.0". Any other value, such
                // as 3.0 giving "3.0", passes. The checks run in order: consultation effect,
                // service attitude, doctor level, then text. The first one that fails shows its
                // toast and stops.
                if (TextUtils.equals("0.0", mrb_good_consultation.getRating() + "")) {
                    ToastUtils.showShort("请评价咨询效果！");
                    return;
                }
                if (TextUtils.equals("0.0", mrb_good_service.getRating() + "")) {
                    ToastUtils.showShort("请评价服务态度！");
                    return;
                }
                if (TextUtils.equals("0.0", mrb_good_doctor.getRating() + "")) {
                    ToastUtils.showShort("请评价医师水平！");
                    return;
                }
                // The text was trimmed, so a comment of only spaces counts as empty.
                if (TextUtils.isEmpty(comment)) {
                    ToastUtils.showShort("评价内容不能为空！");
                    return;
                }
                // The review is only sent after the user confirms in the dialog.
                showCommentDialog();

                break;
            case R.id.number_manager_return_iv:
                finish();
                break;
        }
    }

    private void showCommentDialog() {
        // Only the neutral "确定" button sends the review. Cancelling or dismissing sends nothing.
        // The dim amount is set on the dialog built by create().
        new UIAlertDialog.DividerIOSBuilder(this)
                .setTitle("提示")
                .setTitleTextColor(Color.parseColor("#333333"))
                .setTitleTextSize(20)
                .setTitleTextGravity(Gravity.CENTER)
                .setTitleTextFakeBoldEnable(true)
                .setMessage("是否确定发布评价？")
                .setMessageTextColorResource(R.color.colorAlertMessage)
                .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //添加评论
                        sendComment();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create()
                .setDimAmount(.6f)
                .show();
    }

    /**
     * The content is re-read and trimmed when sending. The ratings are sent as float strings, so
     * three stars goes as "3.0", and type is always "1". A successful status routes the body as
     * what 1; a failed status or an IOException sends what 0 with a network-error toast.
     */
    private void sendComment() {
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        Map<String, String> paramsMap = new ConcurrentSkipListMap<>();
        paramsMap.put("id", coid_id);
        paramsMap.put("doctor_id", data.getDoctor_id());
        paramsMap.put("content", et_comment.getText().toString().trim());
        paramsMap.put("effect", mrb_good_consultation.getRating() + "");
        paramsMap.put("attitude", mrb_good_service.getRating() + "");
        paramsMap.put("level", mrb_good_doctor.getRating() + "");
        paramsMap.put("type", "1");
        NetUtils.getInstance().postNewDataHeader("https://api.medicine-app.example/api/consult/insertComment", token, paramsMap, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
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
}
