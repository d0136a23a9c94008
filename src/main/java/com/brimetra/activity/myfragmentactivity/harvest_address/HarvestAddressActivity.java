/*
 * A form for adding a new delivery address or editing an existing one, chosen by the "string"
 * intent extra. The value "编辑" prefills the fields from the extras and saves to the update
 * endpoint; any other value starts empty and saves to the insert endpoint. Province, city and area
 * come from a three-level picker whose lists are parsed from the province.json asset on first use
 * and then cached in fields. Saving checks the phone number, then the required fields, posts
 * through NetUtils and routes the reply to the handler as what 1 for add or 2 for edit. The
 * handler shows the result and closes the screen on code "0".
 */
package com.brimetra.activity.myfragmentactivity.harvest_address;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.bean.JsonBean;
import com.brimetra.common.GetJsonDataUtil;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HarvestAddressActivity extends AppCompatActivity {

    private LinearLayout account_pay_return_iv;
    private TextView harvest_address_save_tv;
    private TextView address_location_tv;
    private CheckBox address_default_cb;
    //解析省市区三级列表
    private List<JsonBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    private EditText address_contact_et;
    private EditText address_careful_et;
    /**
     * The last chosen or prefilled region parts, sent as province, city and region when saving.
     * They are set together with the text of address_location_tv, so a non-empty location text
     * means they were filled.
     */
    private String province, city, area;
    /**
     * The "string" extra, compared against "编辑" both when loading and when saving, so it must be
     * present in the starting intent.
     */
    private String editor;
    private RelativeLayout harvest_address_rl;
    private EditText harvest_address_title_et;
    private String code;
    /**
     * Bound by ButterKnife.bind in onCreate, unlike the other views, which initView looks up.
     */
    @BindView(R.id.harvest_address_title_tv)
    TextView harvestAddressTitleTv;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //添加
            if (msg.what == 1) {
                String revertRedNumberData = (String) msg.obj;
                Log.e("obj1", revertRedNumberData);
                try {
                    JSONObject json = new JSONObject(revertRedNumberData);
                    code = json.getString("code");
                    if (code.equals("0")) {
                        Toast.makeText(HarvestAddressActivity.this, "收货地址添加成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // On a non-zero code the server's msg text is shown as is; a body that is
                        // not JSON or lacks these keys only logs the stack trace and shows
                        // nothing.
                        Toast.makeText(HarvestAddressActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //编辑
            } else {
                String revertRedNumberData = (String) msg.obj;
                Log.e("obj1", revertRedNumberData);
                try {
                    JSONObject json = new JSONObject(revertRedNumberData);
                    code = json.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Tests the shared code field, so a reply that fails to parse is judged by the
                // value left from an earlier reply, or by null, which counts as failure.
                if ("0".equals(code)) {
                    Toast.makeText(HarvestAddressActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(HarvestAddressActivity.this, "编辑失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView; it adjusts the window and action bar, not the layout views.
        setToolBarColor();
        setContentView(R.layout.activity_harvest_address);
        ButterKnife.bind(this);
        initView();
        //接受数据
        getIntentData();
        //点击事件
        setOnClickListener();
    }

    /**
     * 接受值
     */
    private void getIntentData() {
        editor = getIntent().getStringExtra("string");
        //编辑
        if (editor.equals("编辑")) {
            // Edit mode copies the name, phone, region parts and details from the extras; a state
            // of "0" means default, so it checks the box.
            harvestAddressTitleTv.setText("编辑收货地址");
            //姓名
            harvest_address_title_et.setText(getIntent().getStringExtra("name"));
            //联系电话
            address_contact_et.setText(getIntent().getStringExtra("number"));
            // The region parts are stored in the fields as well as shown, so an edit saved without
            // reopening the picker resends the existing region.
            province = getIntent().getStringExtra("province");
            city = getIntent().getStringExtra("city");
            area = getIntent().getStringExtra("area");
            address_location_tv.setText(province + city + area);
            //详细地址
            address_careful_et.setText(getIntent().getStringExtra("details"));
            //是否默认
            if (getIntent().getStringExtra("state").equals("0")) {
                address_default_cb.setChecked(true);
            } else {
                address_default_cb.setChecked(false);
            }
        } else {
            harvestAddressTitleTv.setText("添加收货地址");
        }
    }

    /**
     * 编辑收货地址
     */
    private void setEditorData() {
        //添加请求参数
        Map<String, String> parmas = new ConcurrentSkipListMap<>();
        // The checks run in the order name, region, detail, and stop at the first empty one with a
        // toast; the phone was already validated by the save click. The token goes to
        // postNewDataHeader as its own argument rather than in the map.
        String token = MyAppliction.getInstance().getToken();
        String title = harvest_address_title_et.getText().toString();
        String number = address_contact_et.getText().toString();
        String address = address_careful_et.getText().toString();
        boolean state = address_default_cb.isChecked();
        if (title.isEmpty()) {
            Toast.makeText(HarvestAddressActivity.this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (address_location_tv.getText().toString().isEmpty()) {
            Toast.makeText(HarvestAddressActivity.this, "请输入地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (address.isEmpty()) {
            Toast.makeText(HarvestAddressActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        //收货地址id
        parmas.put("id", getIntent().getStringExtra("useId"));
        //收货人名称
        parmas.put("receive_name", title);
        //收货人电话
        parmas.put("receive_number", number);
        //是否是默认
        if (state) {
            // A checked box is sent as default_status "0", the same value AddressManagerActivity
            // treats as the default.
            parmas.put("default_status", "0");
        } else {
            parmas.put("default_status", "1");
        }
        //省市区
        parmas.put("province", province);
        parmas.put("city", city);
        parmas.put("region", area);
        //详细地址
        parmas.put("detail_address", address);
        // Only HTTP-successful replies reach the handler, as what 2; network failures and other
        // statuses give no feedback.
        NetUtils.getInstance().postNewDataHeader("https://api.shop.example/api/personal/updateAddress", token, parmas, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
            }
        });
    }

    /**
     * 设置点击事件
     */
    private void setOnClickListener() {
        //回退
        account_pay_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //加载地址
        harvest_address_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //软键盘
                hideInput();
                // Reuses the lists cached by an earlier showAddressPicker call; the first tap
                // instead parses the asset, which builds the lists and shows the picker.
                if (options1Items != null && options2Items != null && options3Items != null) {
                    showAddressPicker(options1Items, options2Items, options3Items);
                } else {
                    initJsonData();
                }
            }
        });
        //保存
        harvest_address_save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone check runs before the mode-specific save, so both save paths receive
                // only a number that passed isPhoneNumber.
                boolean isPhoneNumber = isPhoneNumber(address_contact_et.getText().toString());
                if (isPhoneNumber) {
                    if (editor.equals("编辑")) {
                        setEditorData();
                    } else {
                        setPost();
                    }
                } else {
                    Toast.makeText(HarvestAddressActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 加载地址
     */
    public void initJsonData() {//解析数据
        String JSON = null;
        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        JSON = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        // parseData returns an empty or partial list if the asset cannot be parsed, so the loops
        // below may run zero times.
        ArrayList<JsonBean> jsonBean = parseData(JSON);//用Gson 转成实体

        ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areaItems = new ArrayList<>();
        // For each province, builds its list of city names and, in step, one list of area names
        // per city, so the indexes line up across the three levels. For example, a province with
        // two cities having three areas and one area adds two names to cityItems and [[a, b, c],
        // [d]] to areaItems.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            cityItems.add(CityList);
            /**
             * 添加地区数据
             */
            areaItems.add(Province_AreaList);
        }
        showAddressPicker(jsonBean, cityItems, areaItems);
    }

    /**
     * 弹出地址拾取器
     *
     * @param options1Items
     * @param options2Items
     * @param options3Items
     */
    public void showAddressPicker(final List<JsonBean> options1Items, final ArrayList<ArrayList<String>> options2Items, final ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        // Caching here lets later taps on the region row skip parsing.
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1, option2 and options3 are the selected wheel positions. Each level
                // falls back to an empty string when its list is empty, so an empty data set
                // yields an empty location text, which the save checks reject with the address
                // prompt.
                province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";

                city = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(option2) : "";

                area = options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(option2).size() > 0 ? options3Items.get(options1).get(option2).get(options3) : "";
                //返回的分别是三个级别的选中位置
                String address = province + city + area;
                address_location_tv.setText(address);

            }
        }).setSubCalSize(18).setSubmitColor(Color.parseColor("#c79e6e")).setCancelColor(Color.parseColor("#c79e6e")).setContentTextSize(18)
                .setCyclic(false, false, false).isRestoreItem(false).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Maps each element of the JSON array to a JsonBean through Gson. Any exception, such as from
     * malformed text or an element that is not an object, ends the loop and returns the entries
     * parsed up to that point.
     */
    private ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    /**
     * 添加收货地址
     */
    private void setPost() {
        //添加请求参数
        Map<String, String> parmas = new ConcurrentSkipListMap<>();
        // Uses the same checks and parameters as setEditorData but without an id; the request goes
        // to the insert endpoint, and its reply is handled as what 1.
        String token = MyAppliction.getInstance().getToken();
        String title = harvest_address_title_et.getText().toString();
        String number = address_contact_et.getText().toString();
        String address = address_careful_et.getText().toString();
        boolean state = address_default_cb.isChecked();
        if (title.isEmpty()) {
            Toast.makeText(HarvestAddressActivity.this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (address_location_tv.getText().toString().isEmpty()) {
            Toast.makeText(HarvestAddressActivity.this, "请输入地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (address.isEmpty()) {
            Toast.makeText(HarvestAddressActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        //收货人名称
        parmas.put("receive_name", title);
        //收货人电话
        parmas.put("receive_number", number);
        //是否是默认
        if (state) {
            parmas.put("default_status", "0");
        } else {
            parmas.put("default_status", "1");
        }
        //省市区
        parmas.put("province", province);
        parmas.put("city", city);
        parmas.put("region", area);
        //详细地址
        parmas.put("detail_address", address);
        NetUtils.getInstance().postNewDataHeader("https://api.shop.example/api/personal/insertAddress", token, parmas, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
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

    /**
     * 隐藏软键盘
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet, and in that case nothing
        // is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 设置状态栏
     */
    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        // Requires the theme to provide a support action bar; otherwise getSupportActionBar
        // returns null.
        getSupportActionBar().hide();
        //设置状态栏颜色
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * 实例化控件
     */
    private void initView() {
        account_pay_return_iv = (LinearLayout) findViewById(R.id.account_pay_return_iv);
        harvest_address_save_tv = (TextView) findViewById(R.id.harvest_address_save_tv);
        address_contact_et = (EditText) findViewById(R.id.address_contact_et);
        address_location_tv = (TextView) findViewById(R.id.address_location_tv);
        address_careful_et = (EditText) findViewById(R.id.address_careful_et);
        address_default_cb = (CheckBox) findViewById(R.id.address_default_cb);
        harvest_address_rl = (RelativeLayout) findViewById(R.id.harvest_address_rl);
        harvest_address_title_et = (EditText) findViewById(R.id.harvest_address_title_et);
    }

    /**
     * 判断是否为合法的手机号
     *
     * @param content 输入手机号
     */
    public static boolean isPhoneNumber(String content) {
        // 首先判断是否为空串
        if (TextUtils.isEmpty(content))
            return false;
        // Only exactly 11 characters pass, and the loop below requires each one to be a digit from
        // 0 to 9.
        if (content.length() != 11)
            return false;
        // 判断每一位是否都是数字
        for (int i = 0; i < 11; i++) {
            if (!PhoneNumberUtils.isISODigit(content.charAt(i)))
                return false;
        }
        // For an 11-digit input the pattern requires a leading 1, a second digit from 3 to 9, and
        // eight more digits. For example, "13000000000" matches as 130 followed by eight zeros,
        // while "12000000000" passes the digit loop but fails here.
        boolean flag = false;
        try {
            // 现在的手机号码一般是以0，86或者17951开头，后面是13、14、15、16、17、18或19开头
            String regex = "^(0|86|17951)?(13[0-9]|15[0-9]|17[0-9]|18[0-9]|14[0-9]|16[0-9]|19[0-9])[0-9]{8}$";
            // 实例化一个Pattern表达式
            Pattern p = Pattern.compile(regex);
            // 实例化一个Matcher匹配器
            Matcher m = p.matcher(content);
            flag = m.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }
}
