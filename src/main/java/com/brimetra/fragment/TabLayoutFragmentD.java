/*
 * Loads one category of knowledge entries and shows them as a tappable list. onBindView picks the
 * category id, and getKnowLedgeList posts a request for page 1 through NetUtils. A successful
 * reply's body is sent to handler as a what-2 message; the handler parses it with Gson and
 * setKnowLedgeListData fills know_ledge_rv. Item clicks open WebActivity for the tapped row's
 * code_id. know_ledge_rv must already be bound when the reply arrives, because the handler uses it
 * directly.
 */
package com.brimetra.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.adapter.KnowLedgeListAdapter;
import com.brimetra.base.BaseFragment;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.KnowLedgeListBean;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

public class TabLayoutFragmentD extends BaseFragment {

    /**
     * Category id sent as "id"; 4 is used only when the fragment has no arguments bundle.
     */
    private int postion=4;
    @BindView(R.id.know_ledge_rv)
    RecyclerView know_ledge_rv;
    /**
     * The no-argument Handler attaches to the looper of the thread that creates the fragment, so
     * parsing and list setup run there rather than on the network callback thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==2){
                String result= (String) msg.obj;
                Log.e("obj",result);
                KnowLedgeListBean knowLedgeBean = new Gson().fromJson(result, KnowLedgeListBean.class);
                setKnowLedgeListData(knowLedgeBean);
            }
        }
    };

    /**
     * 设置数据
     */
    private void setKnowLedgeListData(final KnowLedgeListBean knowLedgeBean) {
        // Each reply installs a new layout manager and adapter, replacing whatever list was shown
        // before.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        know_ledge_rv.setLayoutManager(mLayoutManager);
        KnowLedgeListAdapter adapter=new KnowLedgeListAdapter(getContext(),knowLedgeBean.getData().getRows());
        adapter.setOnItemClickListener(new KnowLedgeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Intent intent=new Intent(getActivity(),WebActivity.class);
                intent.putExtra("TAG",WebCofig.ZYZSK);
                // position indexes the same rows list that was handed to the adapter, so it maps
                // to the tapped row.
                intent.putExtra(WebCofig.ID,knowLedgeBean.getData().getRows().get(position).getCode_id());
                startActivity(intent);
            }
        });
        know_ledge_rv.setAdapter(adapter);

    }

    /**
     * 获取列表
     */
    private void getKnowLedgeList() {
        NetUtils netUtils=NetUtils.getInstance();
        Map<String,String> params=new ConcurrentSkipListMap<>();
        params.put("pages","1");
        // This runs with the value postion holds at the time of the call: the POSITION argument
        // when one is given, else the default.
        params.put("id",postion+"");
        netUtils.postDataAsynToNet("https://api.medical-app.example/api/knowledge/list", params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Unsuccessful responses and failures post nothing, so the list is left as it was.
                if (response.isSuccessful()){
                    Message message = handler.obtainMessage();
                    // The body is read to a string on the callback thread, so only the plain
                    // string crosses over to the handler.
                    message.obj=response.body().string();
                    message.what=2;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    @Override
    public Object setLayout(Context mContext) {
        return R.layout.fragment_tablayout;
    }

    @Override
    public void onBindView(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when POSITION is missing, so a bundle without that key sends
            // id 0 rather than 4.
            postion = bundle.getInt("POSITION");
        }
        getKnowLedgeList();
    }
}
