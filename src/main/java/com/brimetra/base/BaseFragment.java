/*
 * Builds the fragment's view from setLayout, which may return a layout id or a ready View, through
 * the same helper that BaseLazyFragment uses, then binds ButterKnife to that view and passes it to
 * onBindView. The Unbinder saved there is released in onDestroy. The other helpers start login and
 * other activities from the host Activity and hide the keyboard.
 */
package com.brimetra.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.new_interface.IBaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/*
 * 碎片基类：setLayout() 给出布局 id 或 View，绑定控件后调用 onBindView()
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = BaseLazyFragment.inflate(setLayout(getActivity()), inflater, container);
        // Binding happens before onBindView, so the bound fields are ready inside it.
        unbinder = ButterKnife.bind(this, view);
        onBindView(view, savedInstanceState);
        return view;
    }

    //answers that come back after the page left the pager still reach its views: unbound only when the fragment goes
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no view was ever created, for example when the fragment is destroyed before
        // onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    //去登录，登录成功后回到当前页面
    public void startLogin() {
        Intent intent = new Intent(getActivity(), Login_Activity.class);
        intent.putExtra("EventForLogin", true);
        startActivity(intent);
    }

    public Intent getIntent(Class<?> cls) {
        // Builds an explicit intent from the host Activity, which exists only while the fragment
        // is attached.
        return new Intent(getActivity(), cls);
    }

    public void startToActivity(Intent intent) {
        startActivity(intent);
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
