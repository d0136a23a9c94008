/*
 * Gives every page one startup order in onCreate: set the layout from getContentViewId, bind the
 * ButterKnife views, create a spinner HUD, then run init. The HUD is shared by showLoading and
 * dismissLoading and is closed in onDestroy, which also drops the page from the static activities
 * list that AddActivitys fills. The remaining helpers open login, show a two-button confirm dialog
 * and hide the keyboard.
 */
package com.brimetra.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.brimetra.R;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.common.StatusBarUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/*
 * 页面基类：加载布局、绑定控件后调用 init()
 */
public abstract class BaseActivity extends AppCompatActivity {

    //AddActivitys 收集的页面，可一起关闭
    public static List<Activity> activities = new ArrayList<>();
    protected KProgressHUD kud;

    public abstract int getContentViewId();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Binding has to follow setContentView, because the views it looks up exist only after the
        // layout is set.
        ButterKnife.bind(this);
        kud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        // The HUD is created before init, so showLoading already works inside init.
        init();
    }

    @Override
    protected void onDestroy() {
        // The HUD is closed first so that its dialog does not outlive the page's window.
        dismissLoading();
        activities.remove(this);
        super.onDestroy();
    }

    public void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    public void showLoading() {
        if (!kud.isShowing()) {
            kud.show();
        }
    }

    public void dismissLoading() {
        if (kud != null && kud.isShowing()) {
            kud.dismiss();
        }
    }

    //去登录，登录成功后回到当前页面
    public void startLogin() {
        Intent intent = new Intent(this, Login_Activity.class);
        intent.putExtra("EventForLogin", true);
        startActivity(intent);
    }

    public void AddActivitys(Activity activity) {
        // The contains check keeps each page in the list at most once, so repeated calls add no
        // duplicates.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    //确认框：点确定时调用 ll
    public void showUIAlertDialog(String mes, DialogInterface.OnClickListener ll) {
        // Because the dialog is cancelable, it can close without ever calling ll.
        UIAlertDialog dialog = new UIAlertDialog.DividerIOSBuilder(this)
                .setMessage(mes)
                .setMessageTextColorResource(R.color.colorAlertMessage)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", ll)
                .setPositiveButtonTextColor(Color.parseColor("#D0A476"))
                .setCancelable(true).create();
        dialog.setDimAmount(0.6f).show();
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // v only supplies the window token, so any attached view of the page works.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
