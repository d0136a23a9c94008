/*
 * Adds or edits one patient (relative) record on the account, and can delete it in edit mode. init
 * reads the intent extras once to pick the mode and fill the form. save checks the form and builds
 * a sorted parameter map. Both save and the delete confirmation go through send, which posts to
 * the server with the user's token. send's callback hands the raw body to handler with a what code
 * (1 save, 2 delete, 3 network error), so parsing and toasts run on the main thread, and a server
 * code of "0" closes the page.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.common.AppNetConfig;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.DoubleUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新增 / 编辑就诊患者（亲友）。
 * 新增：WebCofig.ADD 为 true（或没有 WebCofig.CODE_ID）。
 * 编辑：WebCofig.ADD 为 false，WebCofig.CODE_ID 为亲友 id，"name"、"sex"、"birthday"、"relation" 为原来的资料；
 * 编辑时可删除。保存或删除成功后关闭本页，来源页在回到前台时重新获取列表。
 * sex："0" 男，"1" 女；birthday：yyyy-MM-dd。
 */
public class AddMineFriendsActivity extends BaseActivity {

    private LinearLayout numberManagerReturnIv;
    private TextView tvTitle;
    private EditText etFriendName;
    private RadioGroup rgFriendSex;
    private RadioButton rbFriendMan;
    private RadioButton rbFriendWoman;
    private TextView tvFriendBirthday;
    private EditText etFriendRelation;
    private Button btnSaveFriend;
    private Button btnDeleteFriend;

    /**
     * True when creating a record; it is set once in init, and save uses it to choose the insert
     * or update endpoint and to decide whether to send "id".
     */
    private boolean isAdd;
    private String code_id;
    /**
     * The chosen date as yyyy-MM-dd, empty until the user picks one or init fills it. save will
     * not send while it is empty, and showDatePicker opens on it.
     */
    private String birthday = "";

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            switch (msg.what) {
                case 1://保存
                // Save and delete share one parse. Any code other than "0" shows the server's msg
                // and keeps the page open. A body that is not JSON, or has no code, only prints a
                // stack trace.
                case 2://删除
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            ToastUtils.showShort(msg.what == 1 ? "保存成功" : "删除成功");
                            // Closing the page is the only follow-up here; the list page fetches
                            // its data again when it resumes.
                            finish();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    ToastUtils.showShort("网络错误,请稍后重试!");
                    break;
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_mine_friends;
    }

    @Override
    public void init() {
        setToolBarColor();
        numberManagerReturnIv = findViewById(R.id.number_manager_return_iv);
        tvTitle = findViewById(R.id.tv_title);
        etFriendName = findViewById(R.id.et_friend_name);
        rgFriendSex = findViewById(R.id.rg_friend_sex);
        rbFriendMan = findViewById(R.id.rb_friend_man);
        rbFriendWoman = findViewById(R.id.rb_friend_woman);
        tvFriendBirthday = findViewById(R.id.tv_friend_birthday);
        etFriendRelation = findViewById(R.id.et_friend_relation);
        btnSaveFriend = findViewById(R.id.btn_save_friend);
        btnDeleteFriend = findViewById(R.id.btn_delete_friend);

        code_id = getIntent().getStringExtra(WebCofig.CODE_ID);
        // The ADD extra defaults to false, but a missing or empty CODE_ID still forces add mode.
        // For example, ADD=false with no id gives the add title and hides delete, because update
        // and delete both need the id.
        isAdd = getIntent().getBooleanExtra(WebCofig.ADD, false) || TextUtils.isEmpty(code_id);
        if (isAdd) {
            tvTitle.setText("新增就诊患者");
            btnDeleteFriend.setVisibility(View.GONE);
        } else {
            tvTitle.setText("编辑就诊患者");
            btnDeleteFriend.setVisibility(View.VISIBLE);
            String name = getIntent().getStringExtra("name");
            etFriendName.setText(name == null ? "" : name);
            String sex = getIntent().getStringExtra("sex");
            // Only "0" and "1" check a button. Any other value leaves the group unchecked, so save
            // will ask for the sex.
            if (TextUtils.equals("0", sex)) {
                rbFriendMan.setChecked(true);
            } else if (TextUtils.equals("1", sex)) {
                rbFriendWoman.setChecked(true);
            }
            String oldBirthday = getIntent().getStringExtra("birthday");
            if (!TextUtils.isEmpty(oldBirthday)) {
                birthday = oldBirthday;
                tvFriendBirthday.setText(birthday);
            }
            String relation = getIntent().getStringExtra("relation");
            etFriendRelation.setText(relation == null ? "" : relation);
        }

        numberManagerReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFriendBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                showDatePicker();
            }
        });
        btnSaveFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save runs only when DoubleUtils reports that this is not a fast repeat click, so
                // one tap cannot post twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    save();
                }
            }
        });
        btnDeleteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on the current birthday if one is set; if converting it throws, the
        // calendar stays at today.
        if (!TextUtils.isEmpty(birthday)) {
            try {
                calendar.setTime(DoubleUtils.String2Data(birthday));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so year 1990, month 4, day 7 becomes "1990-05-07".
                // Locale.CHINA keeps ASCII digits, and the zero padding matches the yyyy-MM-dd
                // format the server receives.
                birthday = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                tvFriendBirthday.setText(birthday);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Dates after the present moment cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void save() {
        String name = etFriendName.getText().toString().trim();
        String relation = etFriendRelation.getText().toString().trim();
        String sex;
        if (rgFriendSex.getCheckedRadioButtonId() == R.id.rb_friend_man) {
            sex = "0";
        } else if (rgFriendSex.getCheckedRadioButtonId() == R.id.rb_friend_woman) {
            sex = "1";
        } else {
            sex = "";
        }
        // Checks run in form order and stop at the first empty field with a toast, so no request
        // is sent with a value missing.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名!");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.showShort("请选择性别!");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showShort("请选择出生日期!");
            return;
        }
        if (TextUtils.isEmpty(relation)) {
            ToastUtils.showShort("请输入与本人的关系!");
            return;
        }
        // ConcurrentSkipListMap keeps keys sorted; in edit mode the order is birthday, id, name,
        // relation, sex.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("name", name);
        map.put("sex", sex);
        map.put("birthday", birthday);
        map.put("relation", relation);
        String url;
        if (isAdd) {
            url = AppNetConfig.INSTER_USER_FRIEND;
        } else {
            // Only edit mode sends the record id, which init took from CODE_ID.
            map.put("id", code_id);
            url = AppNetConfig.UPDATE_USER_FRIEND;
        }
        send(url, map, 1);
    }

    private void showDeleteDialog() {
        new UIAlertDialog.DividerIOSBuilder(this).setMessage("确定要删除该就诊患者吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> map = new ConcurrentSkipListMap<>();
                        map.put("id", code_id);
                        // what 2 selects the delete toast in handler. code_id is present because
                        // the delete button is only visible in edit mode, and edit mode needs a
                        // non-empty id.
                        send(AppNetConfig.DELETE_USER_FRIEND, map, 2);
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#D0A476"))
                .setCancelable(true)
                .create().setDimAmount(0.6F).show();
    }

    private void send(String url, Map<String, String> map, final int what) {
        // The loading shown here is closed in handler, because each path of the callback sends
        // exactly one message.
        showLoading();
        NetUtils.getInstance().postNewDataHeader(url, MyAppliction.getInstance().getToken(), map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                Message message = handler.obtainMessage();
                // A non-2xx reply and a transport failure both become what 3. The body is read
                // here in the callback, so handler only receives a string.
                if (response.isSuccessful()) {
                    message.obj = response.body().string();
                    message.what = what;
                } else {
                    message.what = 3;
                }
                handler.sendMessage(message);
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }
        });
    }
}
