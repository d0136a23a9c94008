/*
 * Binds saved addresses into rows and runs the row actions for editing and deleting. Each bind
 * fills the texts and default box, lets the screen attach its own handling to that box, and
 * installs fresh edit and delete listeners that capture the row's bean. Editing passes the row's
 * fields to HarvestAddressActivity as extras; deleting asks for confirmation, posts the id to the
 * server, and on the UI thread either posts a "refresh" EventBusCarrier or shows a failure toast.
 * The adapter never removes a row itself, so the list only changes when the screen reloads it and
 * calls setNewData.
 */
package com.brimetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.activity.myfragmentactivity.harvest_address.HarvestAddressActivity;
import com.brimetra.bean.AddressManagerBean;
import com.brimetra.bean.EventBusCarrier;
import com.brimetra.common.AppNetConfig;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lists the user's saved addresses: receiver name, phone, full address and the default box, with
 * an edit button (opens HarvestAddressActivity in edit mode) and a delete button (asks first, then
 * deletes on the server and posts a "refresh" EventBusCarrier so the screen reloads the list).
 * "0" in default_status marks the default address, "1" a normal one.
 */
public class AddressManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AddressManagerBean.DataBean.ListBean> list;
    /**
     * Bound to the main looper so network callbacks can show toasts and post EventBus events on
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public AddressManagerAdapter(Context context, List<AddressManagerBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference rather than copying into the old one, then redraws every row.
     */
    public void setNewData(List<AddressManagerBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_manager, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final AddressManagerBean.DataBean.ListBean bean = list.get(position);

        myViewHolder.address_manager_name_tv.setText(bean.getReceive_name());
        myViewHolder.address_manager_number_tv.setText(bean.getReceive_number());
        // Missing parts are dropped rather than shown as "null"; e.g. province "A", city null,
        // region "C", detail "D" gives "ACD".
        myViewHolder.address_manager_address_tv.setText(notNull(bean.getProvince()) + notNull(bean.getCity())
                + notNull(bean.getRegion()) + notNull(bean.getDetail_address()));

        // TextUtils.equals treats a null status as not equal to "0", so such rows show as not
        // default.
        boolean isDefault = TextUtils.equals("0", bean.getDefault_status());
        myViewHolder.address_manager_default_cb.setChecked(isDefault);
        myViewHolder.address_manager_default_tv.setText(isDefault ? "默认地址" : "设为默认");
        myViewHolder.address_manager_default_tv.setTextColor(isDefault ? Color.parseColor("#D0A476") : Color.parseColor("#666666"));

        // The screen installs its own click handling on the box for this row.
        if (onItemCheckedClickListener != null) {
            // Called on every bind, so the screen gets the box of the recycled holder together
            // with the position it now shows and can re-attach its handler each time.
            onItemCheckedClickListener.setOnItemCheckedClickListener(position, myViewHolder.address_manager_default_cb);
        }

        // Listeners are replaced on each bind, so a recycled holder acts on the bean it currently
        // shows, not the one it was first bound with.
        myViewHolder.address_manager_editor_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleUtils reports as a fast repeat are ignored, so one tap does not
                // open the editor twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(context, HarvestAddressActivity.class);
                intent.putExtra("string", "编辑");
                intent.putExtra("name", bean.getReceive_name());
                intent.putExtra("number", bean.getReceive_number());
                intent.putExtra("province", bean.getProvince());
                intent.putExtra("city", bean.getCity());
                intent.putExtra("area", bean.getRegion());
                intent.putExtra("details", bean.getDetail_address());
                // A null default status is sent as "1", the normal-address value, so the editor
                // always gets a state.
                intent.putExtra("state", bean.getDefault_status() == null ? "1" : bean.getDefault_status());
                intent.putExtra("useId", bean.getCode_id());
                context.startActivity(intent);
            }
        });

        myViewHolder.address_manager_delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Deletion is not sent yet; the confirm dialog decides whether it happens.
                showDeleteDialog(bean.getCode_id());
            }
        });
    }

    /**
     * Turns null into an empty string so address parts can be joined safely.
     */
    private static String notNull(String s) {
        return s == null ? "" : s;
    }

    private void showDeleteDialog(final String code_id) {
        new UIAlertDialog.DividerIOSBuilder(context)
                .setTitle("提示")
                .setTitleTextColor(Color.parseColor("#333333"))
                .setTitleTextSize(20)
                .setTitleTextGravity(Gravity.CENTER)
                .setTitleTextFakeBoldEnable(true)
                .setMessage("确定删除该收货地址吗？")
                .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button deletes; the cancel button has no listener and
                        // just closes the dialog, as does tapping outside since the dialog is
                        // cancelable.
                        deleteAddress(code_id);
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create()
                .setDimAmount(.6f)
                .show();
    }

    private void deleteAddress(String code_id) {
        Map<String, String> params = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        // A null token or id is sent as an empty string so the parameter map gets no null values.
        params.put("token", token == null ? "" : token);
        params.put("id", code_id == null ? "" : code_id);
        NetUtils.getInstance().postNewDataHeader(AppNetConfig.DELETE_ADDRESS, token, params, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // The body is read on the callback's thread and only for a successful response;
                // any other status leaves it null, which is shown as a failed delete below.
                final String body = response.isSuccessful() ? response.body().string() : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String code = null;
                        String msg = null;
                        if (body != null) {
                            try {
                                JSONObject json = new JSONObject(body);
                                // optString gives an empty string for a missing key, so a reply
                                // without msg falls back to the generic failure text.
                                code = json.optString("code");
                                msg = json.optString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Success needs a parsed code of exactly "0"; a null body, invalid JSON or
                        // any other code all end in the failure toast.
                        if (TextUtils.equals("0", code)) {
                            ToastUtils.showShort("删除成功");
                            EventBusCarrier carrier = new EventBusCarrier();
                            carrier.setEventType("refresh");
                            // The list is not changed here; the screen listening for "refresh" is
                            // expected to reload and call setNewData.
                            EventBus.getDefault().post(carrier);
                        } else {
                            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "删除失败" : msg);
                        }
                    }
                });
            }

            @Override
            public void failed(Call call, IOException e) {
                // Network failures are reported on the main thread with the same text as a
                // rejected delete.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("删除失败");
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView address_manager_name_tv;
        private TextView address_manager_number_tv;
        private TextView address_manager_address_tv;
        private CheckBox address_manager_default_cb;
        private TextView address_manager_default_tv;
        private TextView address_manager_editor_tv;
        private TextView address_manager_delete_tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            address_manager_name_tv = itemView.findViewById(R.id.address_manager_name_tv);
            address_manager_number_tv = itemView.findViewById(R.id.address_manager_number_tv);
            address_manager_address_tv = itemView.findViewById(R.id.address_manager_address_tv);
            address_manager_default_cb = itemView.findViewById(R.id.address_manager_default_cb);
            address_manager_default_tv = itemView.findViewById(R.id.address_manager_default_tv);
            address_manager_editor_tv = itemView.findViewById(R.id.address_manager_editor_tv);
            address_manager_delete_tv = itemView.findViewById(R.id.address_manager_delete_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so it reflects the row's current place after any updates;
                    // NO_POSITION taps are dropped.
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.setOnItemClickListener(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }

    public interface OnItemCheckedClickListener {
        void setOnItemCheckedClickListener(int position, CheckBox address_manager_default_cb);
    }

    /**
     * Both listeners are optional; while unset, row taps and box handling are skipped.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemCheckedClickListener onItemCheckedClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemCheckedClickListener(OnItemCheckedClickListener onItemCheckedClickListener) {
        this.onItemCheckedClickListener = onItemCheckedClickListener;
    }
}
