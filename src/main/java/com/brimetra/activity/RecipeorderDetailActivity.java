/*
 * Shows one recipe order, fetched by the id passed in the intent, in one of two layouts chosen by
 * recipe_type: a delivery order with address, payment and shipping status, or a service order with
 * a verification code and a list of stores. Each onResume calls getData. The network callback
 * posts the raw JSON to handler as message 1, and handler calls setData. For a shipped delivery
 * order, the confirm button opens a six-digit password dialog. The typed digits build up in ps
 * until senSHToNet posts them, and its reply returns as message 2, which reloads the page.
 * order_id, dataBean, dialog and ps are shared between these steps.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.activity.hospitalfragmentactivity.StoreDetailActivity;
import com.brimetra.adapter.RecipeDetailSYYGListAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.RecipeOrderDetailBean;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.DialogUtils;
import com.brimetra.common.KeyBoardView;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.PsView;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RecipeorderDetailActivity extends BaseActivity {


    @BindView(R.id.cardview_address)
    CardView cardviewAddress;
    @BindView(R.id.order_address_hhh)
    ImageView orderAddressHhh;
    @BindView(R.id.order_details_next_name)
    TextView orderDetailsNextName;
    @BindView(R.id.order_details_next_number)
    TextView orderDetailsNextNumber;
    @BindView(R.id.order_details_next_address)
    TextView orderDetailsNextAddress;
    @BindView(R.id.im_more_address)
    ImageView imMoreAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.cardview_content)
    CardView cardviewContent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_xdsj)
    TextView tvXdsj;
    @BindView(R.id.tv_dsh)
    TextView tvDsh;
    @BindView(R.id.tv_tksh)
    TextView tvTksh;
    @BindView(R.id.rl_bootom)
    RelativeLayout rlBootom;
    @BindView(R.id.ll_dsh)
    LinearLayout llDsh;
    @BindView(R.id.tv_shouhuo_day)
    TextView tvShouhuoDay;
    @BindView(R.id.tv_recip_name)
    TextView tv_recip_name;
    @BindView(R.id.rl_type_1)
    RelativeLayout rlType1;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_hx_context)
    TextView tv_hx_context;
    @BindView(R.id.tv_yuyuema)
    TextView tvYuyuema;
    @BindView(R.id.tv_symd)
    TextView tv_symd;
    @BindView(R.id.cardview_symd)
    CardView cardviewSymd;
    @BindView(R.id.recycle_syyg)
    RecyclerView recycleSyyg;
    @BindView(R.id.btn_cancle)
    Button btnCancle;
    @BindView(R.id.my_spa_return_iv)
    LinearLayout mySpaReturnIv;
    @BindView(R.id.order_details_next_bt)
    Button orderDetailsNextBt;
    @BindView(R.id.my_spa_details_return)
    ImageView mySpaDetailsReturn;

    @BindView(R.id.my_spa_rl)
    RelativeLayout mySpaRl;
    private Dialog dialog;
    private RecipeOrderDetailBean.DataBean dataBean;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            // For empty messages obj is null; the cast gives null, and no case reads it.
            String result = (String) msg.obj;
            switch (msg.what) {
                case 1:               //获取数据
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws JSONException when "code" or "msg" is missing, and the
                        // catch below only logs it. For example, {"code":"1","msg":"x"} shows the
                        // toast "x" and leaves the views unchanged.
                        if (jsonObject.getString("code").equals("0")) {
                            // The same string is parsed a second time, this time into the bean; a
                            // null bean is skipped.
                            RecipeOrderDetailBean recipeOrderDetailBean = GsonUtils.fromJson(result, RecipeOrderDetailBean.class);
                            if (recipeOrderDetailBean != null) {
                                setData(recipeOrderDetailBean.getData());
                            }
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:                //确认收货
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // Message 2 comes from senSHToNet and uses the same code/msg rule as
                        // message 1.
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            ToastUtils.showShort("收货成功！");
                            // Reloading redraws the page from the status the server now returns
                            // for the order.
                            getData();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private String order_id;

    @Override
    public int getContentViewId() {
        return R.layout.activity_recipeorder_detail;
    }

    @Override
    public void init() {
        setToolBarColor();
        // The intent must carry this id: getData puts it into a ConcurrentSkipListMap, which
        // rejects null values.
        order_id = getIntent().getStringExtra(WebCofig.ID);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
        // With the flag off, canScrollVertically returns false, so the store list never scrolls by
        // itself.
        customLinearLayoutManager.setScrollEnabled(false);     //禁止RecycleView滑动
        recycleSyyg.setLayoutManager(customLinearLayoutManager);
    }

    /**
     * A LinearLayoutManager whose vertical scrolling can be switched off; the flag starts as true,
     * so by default it behaves like its parent.
     */
    public static class CustomLinearLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            // A false flag always wins. When the flag is true, the parent's answer decides, which
            // is true only for vertical orientation.
            return isScrollEnabled && super.canScrollVertically();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the load is in onResume, returning from the logistics or store screen fetches
        // the order again.
        getData();
    }

    @SuppressLint("LongLogTag")
    private void getData() {
        showLoading();
        // ConcurrentSkipListMap keeps the keys sorted and allows no null keys or values.
        ConcurrentSkipListMap<String, String> params = new ConcurrentSkipListMap<>();
        params.put("order_id", order_id);
        String url = "https://api.app.example/api/recipe/order/getRecipeOrderById";
        // In this request the token goes through the header variant, whereas senSHToNet puts it in
        // the body.
        NetUtils.getInstance().postNewDataHeader(url, MyAppliction.getInstance().getToken(), params, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // When the HTTP status is not successful, or the request fails, an empty message
                // is sent so the handler still dismisses the loading view shown above.
                if (response.isSuccessful()) {
                    // A response body can be read only once, so the string is read here and passed
                    // on in the message.
                    String json = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.obj = json;
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络异常，请稍后重试");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }

    private void setData(RecipeOrderDetailBean.DataBean data) {
        // Kept so that senSHToNet can read the order number when receipt is confirmed.
        dataBean = data;
        String recipe_type = data.getRecipe_type();
        // "0" selects the delivery layout and "1" the service layout. Any other value changes no
        // views and sets no listeners.
        if (TextUtils.equals("0", recipe_type)) {  //送货上门处方详情
            llDsh.setVisibility(View.VISIBLE);
            cardviewAddress.setVisibility(View.VISIBLE);
            cardviewContent.setVisibility(View.VISIBLE);
            rlType1.setVisibility(View.GONE);

            orderDetailsNextName.setText(data.getReceiver_name());
            orderDetailsNextNumber.setText(data.getReceiver_phone());
            orderDetailsNextAddress.setText(data.getReceiver_detail_address());
            tvContent.setText(data.getRecipe_name());
            // The amount is appended as it comes; for example, a pay_amount of 12.5 shows as
            // "¥12.5".
            tvMoney.setText("¥" + data.getPay_amount());
            String pay_type = data.getPay_type();
            //支付类型
            if (TextUtils.equals("0", pay_type)) {
                tvPayType.setText("支付宝");
            } else if (TextUtils.equals("1", pay_type)) {
                tvPayType.setText("微信");
            } else if (TextUtils.equals("2", pay_type)) {
                tvPayType.setText("余额");
            }
            tvDdbh.setText("订单编号：" + data.getOrder_sn());
            tvXdsj.setText("下单时间：" + data.getCreate_time());
            String status = data.getStatus();
            // Status "1" is awaiting shipment, "2" shipped and "3" received. For "1", the whole
            // bottom bar is hidden.
            if (TextUtils.equals("1", status)) {
                tvDsh.setText("待发货");
                // INVISIBLE keeps the view's space in the layout, whereas GONE would collapse it.
                tvShouhuoDay.setVisibility(View.INVISIBLE);
                rlBootom.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", status)) {
                tvDsh.setText("已发货");
                tvShouhuoDay.setVisibility(View.INVISIBLE);
                rlBootom.setVisibility(View.VISIBLE);
                orderDetailsNextBt.setVisibility(View.VISIBLE);
                orderDetailsNextBt.setText("确认收货");
                // setOnClickListener replaces the earlier listener, so reloading in onResume does
                // not stack click handlers.
                orderDetailsNextBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPassword();
                    }
                });
                btnCancle.setVisibility(View.VISIBLE);
                // In the shipped state this button is repurposed to open the logistics screen.
                btnCancle.setBackgroundResource(R.mipmap.button_chaxunwuliu);
                btnCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RecipeorderDetailActivity.this, LogisticsInformationActivity.class);
                        // The listener captures data, so the intent carries the values from the
                        // load that set it up.
                        intent.putExtra("order_sn", data.getOrder_sn());
                        intent.putExtra("delivery_sn", data.getDelivery_sn());
                        intent.putExtra("delivery_company", data.getDelivery_company());
                        startActivity(intent);
                    }
                });
            } else if (TextUtils.equals("3", status)) {
                tvDsh.setText("已收货");
                // Only the days text and the confirm button change in this branch; btnCancle and
                // the bottom bar keep their earlier state.
                tvShouhuoDay.setVisibility(View.VISIBLE);
                orderDetailsNextBt.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("1", recipe_type)) {   //医药副订单详情
            llDsh.setVisibility(View.GONE);
            cardviewAddress.setVisibility(View.GONE);
            cardviewContent.setVisibility(View.GONE);
            rlType1.setVisibility(View.VISIBLE);
            tv_recip_name.setText(data.getRecipe_name());   //处方药名
            tvYuyuema.setText(data.getVerification_code()); //预约码

            // Html.fromHtml renders the text inside the font tag in the given colour after the
            // plain prefix.
            tv_symd.setText(Html.fromHtml("适用门店地址" + " <font color='#D0A170',text-decoration='' >" + "（可选择一家享受服务）" + "</font>"));
            tvMoney.setText("¥" + data.getPay_amount());
            String pay_type = data.getPay_type();
            if (TextUtils.equals("0", pay_type)) {
                tvPayType.setText("支付宝");
            } else if (TextUtils.equals("1", pay_type)) {
                tvPayType.setText("微信");
            } else if (TextUtils.equals("2", pay_type)) {
                tvPayType.setText("余额");
            }
            tvDdbh.setText("订单编号：" + data.getOrder_sn());
            tvXdsj.setText("下单时间：" + data.getCreate_time());
            String status = data.getStatus();
            // Statuses "1" and "2" both get the unused badge. Only "3" marks the code as used and
            // changes how it looks.
            if (TextUtils.equals("1", status)) {
                ivType.setImageResource(R.mipmap.biaoqian_weishiyong_txmf);
            } else if (TextUtils.equals("2", status)) {
                ivType.setImageResource(R.mipmap.biaoqian_weishiyong_txmf);
            } else if (TextUtils.equals("3", status)) {
                ivType.setImageResource(R.mipmap.biaoqian_yishiyong_txmf);
                tvYuyuema.setTextColor(Color.parseColor("#A3A29F")); //预约码
                // setFlags sets the paint's whole flag set to strike-through rather than adding
                // that flag to the existing ones.
                tvYuyuema.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_hx_context.setText("此核销码已失效");
            }
            // The list is held in a final local so the click callback can index it by adapter
            // position.
            final List<RecipeOrderDetailBean.DataBean.StoresListBean> storesList = data.getStoresList();
            RecipeDetailSYYGListAdapter recipeDetailSYYGListAdapter = new RecipeDetailSYYGListAdapter(this, storesList);
            recycleSyyg.setAdapter(recipeDetailSYYGListAdapter);
            recipeDetailSYYGListAdapter.setOnItemClickListener(new RecipeDetailSYYGListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(RecipeorderDetailActivity.this, StoreDetailActivity.class);
                    // The store's code_id is sent to StoreDetailActivity under the same key this
                    // screen reads its own id from.
                    intent.putExtra(WebCofig.ID, storesList.get(position).getCode_id());
                    startActivity(intent);
                }

                @Override
                public void onCallPhoneClick(String phone) {
                    showDialog_call(phone);
                }
            });
        }
    }

    /**
     * 输入密码窗口
     */
    private String ps = "";

    /**
     * Builds the keypad dialog and wires its callbacks; the value it returns is ps as it stands
     * when the dialog opens.
     */
    private String setPassword() {
        View inflate = getLayoutInflater().inflate(R.layout.layout_psd_keyboard, null);
        final PsView psView = inflate.findViewById(R.id.ps_view);
        final KeyBoardView keyBoardView = inflate.findViewById(R.id.key_board);
        ImageView diess_dialog = inflate.findViewById(R.id.diess_dialog);
        // Twelve key labels in order, with a blank entry before "0" and "backspace" last.
        keyBoardView.setKeyBoardData(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "backspace"});
        // psView's width is known only after layout, so the slot count is set in the first global
        // layout pass, and the listener removes itself.
        psView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //删除监听器，避免多次执行该方法
                psView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //初始化需要显示的密码条目个数
                psView.setAdapter(psView.getWidth());
            }
        });
        // The dialog is stored in the field so that the close button and the six-digit callback
        // can dismiss it.
        dialog = DialogUtils.ShowPsdDialog(this, inflate);
        diess_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ps = "";
            }
        });
        keyBoardView.setOnKeyBoardItemClickListener(new KeyBoardView.OnKeyBoardItemClickListener() {
            @Override
            public void onNumItemClick(View view, String text) {
                // This callback puts no limit on length; only onTotalNum checks for six digits.
                ps += text;
            }

            @Override
            public void onBackSpaceClick(View view) {
                // On an empty buffer, backspace does nothing instead of failing on substring.
                if (ps.length() >= 1) {
                    ps = ps.substring(0, ps.length() - 1);
                }
            }

            @Override
            public void onTotalNum(View view) {
                // For example, after the sixth digit the length is 6: the code is sent, ps is
                // cleared and the dialog closes, and the call below redraws zero filled slots.
                // With five digits, only the display updates, to five.
                if (ps.length() == 6) {
                    // The argument keeps the six digits because Strings are immutable, so clearing
                    // ps afterwards does not affect it.
                    senSHToNet(ps);
                    ps = "";
                    dialog.dismiss();
                }
                psView.notifyDataSetChangedPs(ps.length());
            }
        });
        return ps;
    }

    @SuppressLint("LongLogTag")
    private void senSHToNet(String ps) {
        // The loading view shown here is hidden by the handler, to which failed also posts an
        // empty message.
        kud.show();
        ConcurrentSkipListMap<String, String> params = new ConcurrentSkipListMap<>();
        params.put("token", MyAppliction.getInstance().getToken());
        // dataBean is non-null here, since the confirm button is wired only inside setData.
        params.put("order_sn", dataBean.getOrder_sn());
        // The password goes as a form field together with the token, not in a header.
        params.put("payPassword", ps);
        String url = "https://api.app.example/api/recipe/order/confirmRecipe";
        NetUtils.getInstance().postDataAsynToNet(url, params, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // Only successful HTTP replies post message 2, which carries the body for handler
                // to check.
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = json;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 拨打电话
     */
    public void showDialog_call(final String phone) {
        // Builds a two-button confirm dialog showing the number; a call is placed only from the
        // positive button.
        CustomDialog myDialog = new CustomDialog(this, R.style.CustomDialog);
        myDialog.setState("0");
        myDialog.setMsg(phone);                       //设置dialog消息内容
        myDialog.setNegate("取消");                 //设置dialog左边消息
        myDialog.setPositive("呼叫");
        myDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                callPhone(phone);
            }
        });
        // Taps outside are ignored, so the dialog closes only through one of its two buttons.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
    }

    @SuppressLint("MissingPermission")
    public void callPhone(String phone) {
        // ACTION_CALL dials straight away without the dialer confirming. It needs the CALL_PHONE
        // permission at runtime; without it the dialer opens instead.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // A tel: URI carries the number for both the call and the dial action.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            // The same intent is reused with only its action changed, so the tel: data stays.
            intent.setAction(Intent.ACTION_DIAL);
            startActivity(intent);
        }
    }

    /**
     * ButterKnife routes clicks on both ids to this method, and the id tells them apart.
     */
    @OnClick({R.id.my_spa_return_iv, R.id.tv_tksh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_spa_return_iv:
                finish();
                break;
            case R.id.tv_tksh:
                // Calls a fixed service number through the same confirm dialog used for store
                // phones.
                showDialog_call("55500100");
                break;
        }
    }
}
