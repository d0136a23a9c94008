/*
 * Starts a store-list request when the view is bound, with no parameters, and handles the reply in
 * a handler. A code of "0" fills a vertical list whose row taps open WebActivity with the row's id
 * and the row object; any other result shows a toast. Separate helpers read a GPS or network
 * location (getLocation, getNetLocation) and reverse-geocode coordinates into a place
 * (getChineseAddress, getAddress). getLocation returns a {latitude, longitude} array, which is the
 * order getChineseAddress reads.
 */
package com.brimetra.activity.hospitalfragmentactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.adapter.HospitalFragmentAdapter;
import com.brimetra.base.BaseFragment;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.HospitalFragmentBean;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalFragmentOne extends BaseFragment {
    private RecyclerView hospital_one_rv;

    /**
     * Holds the code of the latest reply. It is set to "" when the reply cannot be parsed, so the
     * switch falls through to the toast.
     */
    private String code;



    @Override
    public Object setLayout(Context context) {
        return R.layout.fragment_hospital_fragment_one;
    }

    @Override
    public void onBindView(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        // The request is sent once each time the view is bound.
        getFamousMedicalData();

    }

    private void initView(View view) {
        hospital_one_rv = (RecyclerView) view.findViewById(R.id.hospital_one_rv);

    }



    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the fragment has left its screen is dropped.
            if (getActivity() == null) {
                return;
            }
            // msg.what is not read; every message is treated as a store-list reply.
            String obj = (String) msg.obj;
            Gson gson = new Gson();
            Log.e("obj1", obj);
            try {
                JSONObject jsonObject = new JSONObject(obj);
                // A reply that is not JSON, or has no code, is taken as no data.
                code = jsonObject.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
                code = "";
            }

            // Switching on a String is safe here because code is never null: the parse either sets
            // it or sets "".
            switch (code){
                case "0":
                    HospitalFragmentBean masterListBean = gson.fromJson(String.valueOf(obj), HospitalFragmentBean.class);
                    masterListBean.getData();
                    getMasterColumnData(masterListBean);
                    break;
                default:
                    Toast.makeText(getContext(), "暂时无法获取到数据", Toast.LENGTH_SHORT).show();
                    break;

            }

        }
    };
    /*名医专栏*/
    private void getMasterColumnData(HospitalFragmentBean masterListBean) {
        // The layout manager and the adapter are both replaced on every successful reply.
        LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        hospital_one_rv.setLayoutManager(linearLayoutManager0);

        HospitalFragmentAdapter masterListAdapter = new HospitalFragmentAdapter(getActivity(),masterListBean.getData().getRows());
        masterListAdapter.setOnItemClickListener(new HospitalFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("TAG", WebCofig.MZYG);
                intent.putExtra(WebCofig.ID, masterListBean.getData().getRows().get(position).getCode_id());
                // The row is sent as a Serializable extra "DATA", so the cast needs the row type
                // to implement Serializable or it throws ClassCastException.
                intent.putExtra("DATA", (Serializable) masterListBean.getData().getRows().get(position));
                startActivity(intent);
            }
        });
        hospital_one_rv.setAdapter(masterListAdapter);
    }


    private void getFamousMedicalData(){
        ConcurrentSkipListMap<String, String> concurrentSkipListMap = new ConcurrentSkipListMap<>();
        // The parameter map is empty, so unlike HospitalFragment this request sends no lon, lat or
        // city.
        NetUtils.getInstance().postDataAsynToNet("https://api.clinic-service.example/api/store/v6/getStoreList", concurrentSkipListMap, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = handler.obtainMessage();
                    msg.obj = response.body().string();
                    msg.what = 2;
                    handler.sendMessage(msg);

                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    /**
     * getLocation writes these fields; when no fix is found they keep their previous values, 0.0
     * at first.
     */
    double latitude;
    double longitude;
    private Location mlocation;
    /**
     * 根据经纬度获取当地的城市名
     *
     * @param locations 纬度和经度
     */
    private String getChineseAddress(double[] locations) {
        // Chinese locale, at most one result; locations[0] is latitude and locations[1] longitude,
        // matching the array getLocation returns.
        Geocoder ge = new Geocoder(getActivity().getBaseContext(), Locale.CHINESE);
        try {
            List<Address> addressList = ge.getFromLocation(locations[0], locations[1], 1);
            // When there is no result or geocoding throws, a toast is shown and a fixed fallback
            // city name is returned.
            if (addressList.size() > 0) {
                Address address = addressList.get(0);
                Log.e("addressData", address.toString());
                String locality = address.getLocality();
                return locality;
            } else {
                Toast.makeText(getContext(), "获取地址失败", Toast.LENGTH_SHORT).show();
                return "郑州市";
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "获取地址失败", Toast.LENGTH_SHORT).show();
        }
        return "郑州市";
    }


    /**
     * 首先判断系统是否开启了GPS定位
     */
    @SuppressLint("MissingPermission")
    private double[] getLocation() {
        // 1.获取位置管理器

        LocationManager locationManager = (LocationManager) Objects.requireNonNull(getActivity()).getSystemService(Context.LOCATION_SERVICE);
        // When GPS is enabled, the last known GPS fix is used, and a null fix falls back to
        // getNetLocation.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                //如果GPS为空，则切换到网络定位
                return getNetLocation();
            }

            latitude = location.getLatitude(); // 纬度
            longitude = location.getLongitude(); // 经度
        } else {
            // Registers a listener that ignores updates, then reads the last known network fix
            // instead.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {


                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            });
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // A null network fix leaves latitude and longitude as they were.
            if (location != null) {
                latitude = location.getLatitude(); // 纬度
                longitude = location.getLongitude(); // 经度
            }

        }
        double lats[] = {latitude, longitude};
        return lats;
    }

    @SuppressLint("MissingPermission")
    private double[] getNetLocation() {
        //获取网络定位
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, new LocationListener() {
            /**
             * 当位置发生改变时调用该方法
             */
            @Override
            public void onLocationChanged(Location location) {


            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        });
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // Locals rather than the fields, so a missing fix returns {0.0, 0.0} instead of earlier
        // values.
        double latitude = 0;
        double longitude = 0;
        if (location != null) {
            latitude = location.getLatitude(); // 纬度
            longitude = location.getLongitude(); // 经度
        }
        double lats[] = {latitude, longitude};
        return lats;
    }

    /**
     * 方法是根据经纬度获取地理位置
     */
    private List<Address> getAddress(Location location) {
        // Returns null when location is null or geocoding throws; callers must check for null
        // before using the list.
        List<Address> result = null;
        try {
            if (location != null) {
                Geocoder gc = new Geocoder(getContext(), Locale.getDefault());
                result = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }




}
