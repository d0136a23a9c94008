/*
 * Screen that inflates the followed-physician layout and keeps a reference to its RecyclerView.
 */
package com.brimetra.item;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.brimetra.R;

//关注医生
public class Focus_Physician_a extends AppCompatActivity {

    private RecyclerView focus_physician_rv_a;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus__physician_a);
        // initView must come after setContentView, because findViewById searches the hierarchy
        // that call inflates; earlier it would find nothing.
        initView();
    }

    private void initView() {
        focus_physician_rv_a = (RecyclerView) findViewById(R.id.focus_physician_rv_a);
    }
}
