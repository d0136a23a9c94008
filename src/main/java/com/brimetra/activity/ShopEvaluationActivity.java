/*
 * Lets the user rate a bought order on three rating bars and send the ratings, with text taken
 * from the adapter, to the server. init reads the order from the "DATA" extra: a MineShopOrderBean
 * row when the "TAG" extra is false, an OrderDetailNextBean when it is true. From it, init takes
 * the order number, the product list and the first product's code id. The send button requires all
 * three bars to be rated, then sendCommentToNet posts the request. Its callback forwards either
 * the body (message 1) or a failure (message 2) to handler, which dismisses loading and then
 * either finishes or shows a toast.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.activity.mainfragmentactivity.MainFragment;
import com.brimetra.adapter.OrderShopEvaluationAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.bean.MineShopOrderBean;
import com.brimetra.bean.OrderDetailNextBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品评价页面
 */
public class ShopEvaluationActivity extends BaseActivity {

    @BindView(R.id.my_order_return_iv)
    LinearLayout myOrderReturnIv;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.mrb_good_consultation)
    MaterialRatingBar mrbGoodConsultation;
    @BindView(R.id.mrb_good_wuliu)
    MaterialRatingBar mrbGoodWuliu;
    @BindView(R.id.mrb_good_shop)
    MaterialRatingBar mrbGoodShop;
    private OrderShopEvaluationAdapter adapter;
    /**
     * Only this first product's id is sent, as "id", whatever the number of products.
     */
    private String shop_id;// 第一个商品的id
    private String order_sn;

    private List<MineShopOrderBean.DataBean.RowsBean.ProductListBean> goodsList = new ArrayList<>();// 商品列表集合
    private MineShopOrderBean.DataBean.RowsBean rowsBean;
    /**
     * Chooses which bean type init casts the "DATA" extra to.
     */
    private boolean tag = false;// 为true时数据为OrderDetailNextBean

    @Override
    public void init() {
        setToolBarColor();
        MainFragment.CustomLinearLayoutManager manager = new MainFragment.CustomLinearLayoutManager(ShopEvaluationActivity.this);
        recycle.setLayoutManager(manager);

        // Defaults to false, so the MineShopOrderBean path is taken when the extra is absent.
        tag = getIntent().getBooleanExtra("TAG", false);

        if (!tag) {
            rowsBean = (MineShopOrderBean.DataBean.RowsBean) getIntent().getSerializableExtra("DATA");
            // With no extra, goodsList stays the empty list from its initializer, so the adapter
            // has no items and the check in onViewClicked never sends.
            if (rowsBean != null) {
                order_sn = rowsBean.getOrder_sn();
                goodsList = rowsBean.getProductList();
                // Requires a non-empty product list; an empty one makes get(0) throw
                // IndexOutOfBoundsException.
                shop_id = goodsList.get(0).getCode_id();
            }
        } else {
            // This branch reads the extra without a null check, so callers that set "TAG" to true
            // must also supply "DATA".
            OrderDetailNextBean mData = (OrderDetailNextBean) getIntent().getSerializableExtra("DATA");
            order_sn = mData.getData().getOrder_sn();
            goodsList = mData.getData().getGoodsList();
            shop_id = goodsList.get(0).getCode_id();
        }
        adapter = new OrderShopEvaluationAdapter(goodsList, ShopEvaluationActivity.this);
        recycle.setAdapter(adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_shop_evaluation;
    }

    @OnClick({R.id.my_order_return_iv, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_order_return_iv:
                finish();
                break;
            case R.id.btn_send://评价
                // A float concatenated to a string prints 0.0f as "0.0", so this matches an
                // untouched bar; 3.5 gives "3.5" and passes. The bars are checked in order and
                // only the first unrated one is reported.
                if (TextUtils.equals("0.0", "" + mrbGoodConsultation.getRating())) {
                    ToastUtils.showShort("请评价描述相符！");
                    return;
                } else if (TextUtils.equals("0.0", "" + mrbGoodWuliu.getRating())) {
                    ToastUtils.showShort("请评价物流服务！");
                    return;
                } else if (TextUtils.equals("0.0", "" + mrbGoodShop.getRating())) {
                    ToastUtils.showShort("请评价商品质量！");
                    return;
                }
                // Nothing is posted when there are no products to rate.
                if ((adapter != null) && (adapter.getItemCount() > 0)) {
                    sendCommentToNet();
                }
                break;
        }
    }

    // 发布评论
    private void sendCommentToNet() {
        // The loading indicator shown here is dismissed in both handler branches.
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        // ConcurrentSkipListMap rejects null values with NullPointerException, so shop_id and
        // adapter.getContext() must be non-null when this runs.
        Map<String, String> parMap = new ConcurrentSkipListMap<>();
        parMap.put("id", shop_id);
        // Ratings go out as float strings, e.g. four stars becomes "4.0".
        parMap.put("effect", mrbGoodConsultation.getRating() + "");
        parMap.put("attitude", mrbGoodWuliu.getRating() + "");
        parMap.put("quality", mrbGoodShop.getRating() + "");
        parMap.put("content", adapter.getContext());

        NetUtils.getInstance().postNewDataHeader("https://api.shop.example/api/product/insertProductComment", token, parMap, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // A successful HTTP response is passed to the handler for parsing; any other
                // status is reported to the handler as a failure.
                if (response.isSuccessful()) {
                    // The body is read here into a String and passed as message.obj; the callback
                    // touches no views itself.
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            switch (msg.what) {
                case 1: {
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        // A "code" of "0" counts as success and closes the screen; any other code
                        // shows the server's "msg". A JSONException is only logged, and loading
                        // has already been dismissed.
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            ToastUtils.showShort("评价成功！");
                            finish();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 2:
                    dismissLoading();
                    ToastUtils.showShort("评价失败，请重试！");
                    break;
            }
        }
    };
}
