/*
 * Shows knowledge articles under five scrollable tabs, each a separate fragment, with tab titles
 * taken from a category list fetched from the server. The request runs in onStart, so it repeats
 * each time the activity becomes visible. Its success callback passes the raw JSON to the handler,
 * which logs it, parses it with Gson into a KnowLedgeBean and calls setTabLayoutData. That method
 * builds a new fragment list and adapter on every call and then renames the tabs. The back button
 * simply finishes the activity.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.adapter.ViewPagerFragmentAdapter;
import com.brimetra.bean.KnowLedgeBean;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;
import com.brimetra.fragment.TabLayoutFragmentA;
import com.brimetra.fragment.TabLayoutFragmentB;
import com.brimetra.fragment.TabLayoutFragmentC;
import com.brimetra.fragment.TabLayoutFragmentD;
import com.brimetra.fragment.TabLayoutFragmentE;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class KnowLedgeActivity extends AppCompatActivity {
    private TabLayout health_tl;
    private ViewPager health_vp;
    private ArrayList<Fragment> fragmentList;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String obj = (String) msg.obj;
                Log.e("obj1", obj);
                Gson gson = new Gson();
                KnowLedgeBean knowLedgeBean = gson.fromJson(obj, KnowLedgeBean.class);
                setTabLayoutData(knowLedgeBean);
            }
        }
    };
    private LinearLayout health_return_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_health);

        initView();
        setHealthOnClickListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getKnowLedge();
    }

    private void getKnowLedge() {
        NetUtils.getInstance().getDataAsynFromNet("https://api.clinic-app.example/api/knowledge/getSortList", new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // string() consumes the body, so it is read once and passed on as text. A
                    // response that is not successful posts nothing, and the tabs are never built.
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

    private void setHealthOnClickListener() {
        health_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setTabLayoutData(KnowLedgeBean knowLedgeBean) {
        // Each fragment gets a POSITION argument equal to its 1-based index, so pager page i
        // (counting from 0) carries POSITION i + 1.
        fragmentList = new ArrayList<>();
        TabLayoutFragmentA tabLayoutFragmentA = new TabLayoutFragmentA();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", 1);
        tabLayoutFragmentA.setArguments(bundle);
        fragmentList.add(tabLayoutFragmentA);

        TabLayoutFragmentB tabLayoutFragmentB = new TabLayoutFragmentB();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("POSITION", 2);
        tabLayoutFragmentB.setArguments(bundle1);
        fragmentList.add(tabLayoutFragmentB);

        TabLayoutFragmentC tabLayoutFragmentC = new TabLayoutFragmentC();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("POSITION", 3);
        tabLayoutFragmentC.setArguments(bundle2);
        fragmentList.add(tabLayoutFragmentC);

        TabLayoutFragmentD tabLayoutFragmentD = new TabLayoutFragmentD();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("POSITION", 4);
        tabLayoutFragmentD.setArguments(bundle3);
        fragmentList.add(tabLayoutFragmentD);

        TabLayoutFragmentE tabLayoutFragmentE = new TabLayoutFragmentE();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("POSITION", 5);
        tabLayoutFragmentE.setArguments(bundle4);
        fragmentList.add(tabLayoutFragmentE);

        health_vp.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // Must follow setAdapter, because setupWithViewPager creates one tab per adapter page
        // (five here) and keeps tab selection and paging in step.
        health_tl.setupWithViewPager(health_vp);
        health_tl.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Bounded by both counts so that neither index runs past its end. With five tabs and three
        // names, tabs 0 to 2 are renamed and tabs 3 and 4 keep the titles they already had. With
        // eight names, only the first five are used.
        for (int i = 0; i < health_tl.getTabCount() && i < knowLedgeBean.getData().getList().size(); i++) {
            health_tl.getTabAt(i).setText(knowLedgeBean.getData().getList().get(i).getName());
        }
    }

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    private void initView() {
        health_return_iv = (LinearLayout) findViewById(R.id.health_return_iv);
        health_tl = (TabLayout) findViewById(R.id.health_tl);
        health_vp = (ViewPager) findViewById(R.id.health_vp);
    }
}
