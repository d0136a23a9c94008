/*
 * Shows the "favourite physicians" screen as two swipeable pages with a tab strip above them, plus
 * a back button that closes the activity. onCreate runs four setup steps in order: it styles the
 * status bar, inflates the layout, looks up the views into fields, and then wires the click
 * listener and the pager. The later steps read those fields, so initView must come before them.
 * Tab labels are set by hand once the pager is linked, because the linking step rebuilds the tabs.
 */
package com.brimetra.activity.myfragmentactivity.health_account;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.brimetra.R;
import com.brimetra.adapter.ViewPagerFragmentAdapter;
import com.brimetra.common.StatusBarUtil;
import com.brimetra.fragment.FocusPhysicianFragmentA;
import com.brimetra.fragment.FocusPhysicianFragmentB;

import java.util.ArrayList;

/**
 * 收藏医师--界面
 */

public class FocusPhysicianActivity extends AppCompatActivity {

    private LinearLayout focus_physician_return_iv;
    private TabLayout focus_physician_tl;
    private ViewPager focus_physician_vp;
    /**
     * Page order in this list is the tab order: index 0 is FragmentA and index 1 is FragmentB.
     */
    private ArrayList<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_focus_physician);
        // Must run before the two calls below, which dereference the view fields it fills.
        initView();
        setFocusOnClickListener();
        setTabLayoutData();
    }

    private void setTabLayoutData() {

        fragmentList = new ArrayList<>();
        fragmentList.add(new FocusPhysicianFragmentA());
        fragmentList.add(new FocusPhysicianFragmentB());

        ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        focus_physician_vp.setAdapter(viewPagerFragmentAdapter);

        // Rebuilds the tab strip from the adapter's pages, which replaces any earlier tabs. That
        // is why the labels are set after this call and not before.
        focus_physician_tl.setupWithViewPager(focus_physician_vp);

        // Indexes 0 and 1 exist only because exactly two fragments were added above. Adding or
        // removing a page means changing these lines too.
        focus_physician_tl.getTabAt(0).setText("国医大师");
        focus_physician_tl.getTabAt(1).setText("普通医师");
    }

    private void setFocusOnClickListener() {
        focus_physician_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setToolBarColor() {
        // Runs before setContentView and hides the action bar, so the layout's own header row with
        // the back button stands in for it.
        StatusBarUtil.setTranslucentStatus(FocusPhysicianActivity.this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(FocusPhysicianActivity.this, true);
    }

    private void initView() {
        focus_physician_return_iv = (LinearLayout) findViewById(R.id.focus_physician_return_iv);
        focus_physician_tl = (TabLayout) findViewById(R.id.focus_physician_tl);
        focus_physician_vp = (ViewPager) findViewById(R.id.focus_physician_vp);
    }
}
