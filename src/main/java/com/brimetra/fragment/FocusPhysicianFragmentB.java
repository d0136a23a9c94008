/*
 * Lists collected physicians fetched from the collection-list endpoint with type "3" and opens
 * either a web page or a doctor home screen, depending on each row's label. ButterKnife injects
 * the views in onCreateView and releases them in onDestroyView. Between those, onStart triggers
 * getKnowLedgeList, which reads the stored coordinates, posts the request and forwards the body to
 * the handler. The handler parses it into FocusPhysicianBeanB and calls setKnowLedgeListData. That
 * method rebuilds the adapter, adds a divider, switches the empty view and wires item clicks.
 */
package com.brimetra.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.adapter.OnLinePhysicianItemAdapter;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.FocusPhysicianBeanB;
import com.brimetra.common.GPSUtils;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

public class FocusPhysicianFragmentB extends Fragment{

    /**
     * Filled by ButterKnife.bind in onCreateView; unbind sets the injected fields back to null,
     * which is what the guard in setKnowLedgeListData detects.
     */
    @BindView(R.id.focus_physician_item_b)
    RecyclerView focusPhysicianItemB;
    /**
     * Kept only so onDestroyView can release the injected view references.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_emty)
    LinearLayout ll_emty;

    /**
     * Written by the location callback and read when the parameters are built; 0.0 until a
     * location arrives.
     */
    double longitude ;
    double latitude ;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                String obj = (String) msg.obj;
                Log.e("obj1", obj);

                FocusPhysicianBeanB knowLedgeBean = new Gson().fromJson(obj, FocusPhysicianBeanB.class);
                setKnowLedgeListData(knowLedgeBean);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_focus_physician_fragment_b, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        getKnowLedgeList();
    }

    private void setKnowLedgeListData(FocusPhysicianBeanB knowLedgeBean) {
        // A response that arrives after onDestroyView finds the list unbound and is dropped here
        // instead of touching a destroyed view.
        if (focusPhysicianItemB == null) return;
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        focusPhysicianItemB.setLayoutManager(mLayoutManager);
        //创建并设置Adapter
        OnLinePhysicianItemAdapter hotSpotAdapter = new OnLinePhysicianItemAdapter(getContext(), knowLedgeBean.getData().getRows());
        focusPhysicianItemB.setAdapter(hotSpotAdapter);
        //添加每个Item的分割线
        DividerItemDecoration itemDecoration =new DividerItemDecoration(getActivity(),OrientationHelper.VERTICAL);
        // The divider drawable replaces DividerItemDecoration's default one and is drawn between
        // the vertical items.
        Drawable drawable = getResources().getDrawable(R.drawable.commit_order_line);
        itemDecoration.setDrawable(drawable);
        focusPhysicianItemB.addItemDecoration(itemDecoration);

        // An empty rows list shows the ll_emty placeholder and hides the list; any other size does
        // the reverse.
        if (knowLedgeBean.getData().getRows().size() == 0) {
            ll_emty.setVisibility(View.VISIBLE);
            focusPhysicianItemB.setVisibility(View.GONE);
        } else{
            ll_emty.setVisibility(View.GONE);
            focusPhysicianItemB.setVisibility(View.VISIBLE);
        }
        hotSpotAdapter.setOnItemClickListener(new OnLinePhysicianItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row label picks the destination. "3" opens WebActivity with the YGYS tag and
                // the doctor id, and "4" opens DoctorHomeActivity with the id under DOCTIORID. Any
                // other label does nothing. TextUtils.equals also accepts a null label without
                // throwing.
                String type = knowLedgeBean.getData().getRows().get(position).getLabel();
                if (TextUtils.equals("3",type)){
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("TAG", WebCofig.YGYS);
                    intent.putExtra(WebCofig.ID, knowLedgeBean.getData().getRows().get(position).getDoctor_id());
                    startActivity(intent);
                }else if(TextUtils.equals("4",type)){
                    Intent intnet= new Intent(getActivity(), DoctorHomeActivity.class);
                    intnet.putExtra(WebCofig. DOCTIORID,knowLedgeBean.getData().getRows().get(position).getDoctor_id());
                    startActivity(intnet);
                }
            }
        });
    }



    /**
     * 获取列表数据
     */
    private void getKnowLedgeList() {
        // The coordinates are only stored by this callback; the map below reads the fields
        // immediately, so a location delivered later only affects the next request.
        GPSUtils.getInstance(getActivity()).getLngAndLat(new GPSUtils.OnLocationResultListener() {
            @Override
            public void onLocationResult(Location location) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }

            @Override
            public void OnLocationChange(Location location) {

            }
        });
        NetUtils instance = NetUtils.getInstance();
        // Rejects null values, so a null token throws NullPointerException at put before the
        // request is made.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("type", "3");
        map.put("pages","1");
        // A single page of up to 10000 rows is requested, so this list does no paging.
        map.put("limit", "10000");
        map.put("lon",longitude+"");
        map.put("lat",latitude+"");

        instance.postDataHeader("https://api.clinic.example/api/personal/getMyCollectList", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Non-success responses and failures leave the current views unchanged.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields, so handler messages arriving after this point stop at the
        // null guard in setKnowLedgeListData.
        unbinder.unbind();
    }
}
