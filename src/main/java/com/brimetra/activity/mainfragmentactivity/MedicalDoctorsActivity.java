/*
 * Shows a fixed list of placeholder strings in a vertical RecyclerView with dividers between rows.
 * onCreate styles the status bar, inflates the layout, looks up the views, and then fills the list
 * and attaches a HospitalAdapter.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.brimetra.R;
import com.brimetra.adapter.HospitalAdapter;
import com.brimetra.common.StatusBarUtil;

import java.util.ArrayList;

public class MedicalDoctorsActivity extends AppCompatActivity {

    private LinearLayout hospital_return_iv;
    private RecyclerView hospital_rv;
    ArrayList<String> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_medical_doctors);

        initView();
        initRecycler();
    }

    private void initRecycler() {
        // The bound is inclusive, so i runs 0 to 10 and the list gets eleven entries, "item1"
        // through "item11".
        for (int i = 0; i <=10 ; i++) {
            list.add("item"+ (i + 1));
        }
        //创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置manager
        hospital_rv.setLayoutManager(layoutManager);
        // Adds a line between rows in the same vertical direction as the layout manager.
        hospital_rv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        HospitalAdapter adapter = new HospitalAdapter();
        adapter.setList(list);
        hospital_rv.setAdapter(adapter);
    }

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        //黑色字体
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    private void initView() {
        hospital_return_iv = (LinearLayout) findViewById(R.id.hospital_return_iv);
        hospital_rv = (RecyclerView) findViewById(R.id.hospital_rv);
    }
}
