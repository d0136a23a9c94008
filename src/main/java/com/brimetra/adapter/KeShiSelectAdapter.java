package com.brimetra.adapter;

import android.content.Context;
import android.os.Message;

import com.brimetra.bean.EventBusBean;
import com.brimetra.bean.KeShiBean;
import com.brimetra.utils.EventBusUtils;

import java.util.List;

/**
 * Department cells of the online doctors' department popup. A tap posts an EventBus Message with
 * what 2 and an EventBusBean (code = the department's code_id, name = its category_name); the
 * screen closes the popup, shows the name and reloads the doctors of that department (code "1"
 * meaning all departments).
 */
public class KeShiSelectAdapter extends SingleSelectAdapter<KeShiBean.List_> {

    public KeShiSelectAdapter(Context context, List<KeShiBean.List_> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(KeShiBean.List_ row) {
        return row.getCategory_name();
    }

    /**
     * Sends on EventBus instead of a listener. Receivers single out this message by what == 2, so
     * that number and the code and name fields must stay in step with the screen's handler.
     */
    @Override
    protected void onPicked(KeShiBean.List_ bean) {
        EventBusBean busBean = new EventBusBean();
        busBean.setCode(bean.getCode_id());
        busBean.setName(bean.getCategory_name());
        Message message = new Message();
        message.what = 2;
        message.obj = busBean;
        EventBusUtils.post(message);
    }
}
