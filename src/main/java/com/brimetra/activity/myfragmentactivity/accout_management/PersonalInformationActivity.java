/*
 * onCreate hides the action bar, inflates the form, fills it from the user info held by
 * MyAppliction and hooks up three click handlers. Saving trims the nickname and birthday into the
 * user_name and birthday fields, posts them with the token through NetUtils, and hands the
 * response body to the handler. On code "0" the handler writes those same two values into the
 * stored user info, and it toasts the server's msg either way. The birthday is changed through a
 * date picker that writes back yyyy-MM-dd text, which the save step sends as it stands.
 */
package com.brimetra.activity.myfragmentactivity.accout_management;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.GetUserInformationBean;
import com.brimetra.common.AppNetConfig;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 个人资料页面：显示已保存的用户信息，可修改昵称和生日并保存
 */
public class PersonalInformationActivity extends AppCompatActivity {

    private LinearLayout personal_information_return_iv;
    private TextView personal_information_save_tv;//保存
    private ImageView personal_information_head_iv;//头像
    private EditText personal_information_name_et;//昵称
    private TextView personal_information_phone_tv;//手机号
    private RelativeLayout personal_information_birthday_rl;
    private TextView personal_information_birthday_tv;//生日
    private TextView personal_information_area_tv;//所在地区
    /**
     * Values of the latest save attempt. The handler reads them when a reply arrives, so if
     * another save starts before the first reply, the later pair is what gets stored.
     */
    private String user_name, birthday;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the save callback posts here, always with the body string. A body that is not
            // JSON, or lacks code or msg, lands in the catch and shows nothing.
            String obj = (String) msg.obj;
            try {
                JSONObject jsonObject = new JSONObject(obj);
                if (TextUtils.equals("0", jsonObject.getString("code"))) {
                    // The saved copy is what MyFragment and the other screens read, so it takes
                    // the values that were just sent.
                    GetUserInformationBean.DataBean data = MyAppliction.getInstance().GetUserInfo();
                    data.setUser_name(user_name);
                    data.setBirthday(birthday);
                    MyAppliction.getInstance().SaveUserInfo(data);
                }
                // Runs for both outcomes, so the user also sees the server's message on failure
                // codes.
                ToastUtils.showShort(jsonObject.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_personal_information);
        // initView has to run before the other two, since both read the view fields it assigns.
        initView();
        setUserData();
        setOnClickListener();
    }

    /**
     * Fills the form from the user info saved at login.
     */
    private void setUserData() {
        GetUserInformationBean.DataBean data = MyAppliction.getInstance().GetUserInfo();
        String avatar = data.getAvatar();
        // With no avatar the image keeps its layout default; otherwise Glide loads the stored path
        // under a fixed host.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load("http://oss.example/" + avatar).into(personal_information_head_iv);
        }
        personal_information_name_et.setText(notNull(data.getUser_name()));
        personal_information_phone_tv.setText(notNull(data.getPhone()));
        personal_information_birthday_tv.setText(notNull(data.getBirthday()));
        // The three parts are joined with no separator, and null parts become empty: province "A",
        // city null and area "C" give "AC".
        personal_information_area_tv.setText(notNull(data.getProvince_name()) + notNull(data.getCity_name()) + notNull(data.getArea_name()));
    }

    private void setOnClickListener() {
        //返回
        personal_information_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //生日
        personal_information_birthday_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPicker();
            }
        });

        //保存
        personal_information_save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserDataToNet();
            }
        });
    }

    private void showBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        String text = personal_information_birthday_tv.getText().toString();
        // Starts on the saved birthday when it reads yyyy-MM-dd, otherwise on today.
        String[] parts = text.split("-");
        // For "1990-05-07" the parts give set(1990, 4, 7), with the month reduced by one because
        // Calendar months start at zero. Empty text splits into one part and keeps today, and a
        // part that is not a number falls back to today.
        if (parts.length == 3) {
            try {
                calendar.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1, Integer.parseInt(parts[2].trim()));
            } catch (NumberFormatException e) {
                calendar = Calendar.getInstance();
            }
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so year 1990, month 4 and day 7 become
                // "1990-05-07", the same form the opening parse reads.
                personal_information_birthday_tv.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 保存个人资料 传入参数:token,user_name,birthday
     */
    private void setUserDataToNet() {
        user_name = personal_information_name_et.getText().toString().trim();
        birthday = personal_information_birthday_tv.getText().toString().trim();
        // An empty nickname stops the save with a prompt; an empty birthday is still sent, as an
        // empty string.
        if (TextUtils.isEmpty(user_name)) {
            ToastUtils.showShort("请输入昵称");
            return;
        }
        // ConcurrentSkipListMap keeps keys sorted, so parameters go out in the order birthday,
        // token, user_name. It rejects null values, so a null token throws here.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("user_name", user_name);
        map.put("birthday", birthday);
        NetUtils.getInstance().postDataHeader(AppNetConfig.SET_USER_DATA, map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // Only a successful HTTP reply reaches the handler. Other status codes, like the
                // empty failed callback, leave the form as it is with no message.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body is read into a string here, before posting to the handler, and it
                    // can be read only once.
                    message.obj = response.body().string();
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
            }
        });
    }

    /**
     * Turns a missing value into empty text, so setText and concatenation never show "null".
     */
    private static String notNull(String s) {
        return s == null ? "" : s;
    }

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    private void initView() {
        personal_information_return_iv = (LinearLayout) findViewById(R.id.personal_information_return_iv);
        personal_information_save_tv = (TextView) findViewById(R.id.personal_information_save_tv);
        personal_information_head_iv = (ImageView) findViewById(R.id.personal_information_head_iv);
        personal_information_name_et = (EditText) findViewById(R.id.personal_information_name_et);
        personal_information_phone_tv = (TextView) findViewById(R.id.personal_information_phone_tv);
        personal_information_birthday_rl = (RelativeLayout) findViewById(R.id.personal_information_birthday_rl);
        personal_information_birthday_tv = (TextView) findViewById(R.id.personal_information_birthday_tv);
        personal_information_area_tv = (TextView) findViewById(R.id.personal_information_area_tv);
    }
}
