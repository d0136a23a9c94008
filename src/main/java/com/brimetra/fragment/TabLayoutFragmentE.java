/*
 * Fetches the knowledge list for one category and shows it as a clickable list. onBindView settles
 * the category id and starts getKnowLedgeList, which posts a request for page 1 through NetUtils.
 * On success the raw body reaches handler as a what-2 message; the handler turns it into a
 * KnowLedgeListBean and setKnowLedgeListData shows its rows in know_ledge_rv. Tapping a row opens
 * WebActivity with that row's code_id. The reply handling assumes know_ledge_rv is already bound.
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

public class TabLayoutFragmentE extends BaseFragment {

    /**
     * Category id sent as "id"; stays 5 only when no arguments bundle is given.
     */
    private int postion=5;
    @BindView(R.id.know_ledge_rv)
    RecyclerView know_ledge_rv;
    /**
     * Built with no Looper argument, the Handler runs its messages on the creating thread's
     * looper, keeping view work off the network callback thread.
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
        // Every parsed reply builds a fresh layout manager and adapter, so earlier rows are
        // replaced, not appended.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        know_ledge_rv.setLayoutManager(mLayoutManager);
        KnowLedgeListAdapter adapter=new KnowLedgeListAdapter(getContext(),knowLedgeBean.getData().getRows());
        adapter.setOnItemClickListener(new KnowLedgeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Intent intent=new Intent(getActivity(),WebActivity.class);
                intent.putExtra("TAG",WebCofig.ZYZSK);
                // The click index refers to the same rows list the adapter displays.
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
        // ConcurrentSkipListMap iterates its keys in sorted order, so "id" precedes "pages".
        Map<String,String> params=new ConcurrentSkipListMap<>();
        params.put("pages","1");
        // Uses the value postion holds when called: the POSITION argument, else the default 5.
        params.put("id",postion+"");
        netUtils.postDataAsynToNet("https://api.medical-app.example/api/knowledge/list", params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Non-2xx replies are dropped, and failed is empty, so errors leave the list
                // unchanged.
                if (response.isSuccessful()){
                    Message message = handler.obtainMessage();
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
            // A bundle lacking POSITION yields 0 from getInt, which replaces the default 5.
            postion = bundle.getInt("POSITION");
        }
        getKnowLedgeList();
    }
}
