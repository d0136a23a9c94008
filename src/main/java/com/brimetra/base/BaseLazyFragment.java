/*
 * Inflates the layout named by getLayoutID, hands it to initView, and turns each visibility hint
 * from the pager into an onVisible or onInvisible call, keeping the latest hint in isVisible.
 */
package com.brimetra.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
 * 懒加载碎片基类：用户可见时调用 onVisible()，不可见时调用 onInvisible()
 */
public abstract class BaseLazyFragment extends Fragment {

    protected boolean isVisible;

    public abstract Object getLayoutID();

    public abstract void initView(View view, Bundle subViewSavedInstanceState);

    protected abstract void onVisible();

    protected abstract void onInvisible();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflate(getLayoutID(), inflater, container);
        initView(view, savedInstanceState);
        return view;
    }

    //布局可以是布局 id 或 View
    static View inflate(Object layout, LayoutInflater inflater, ViewGroup container) {
        if (layout instanceof View) {
            // A ready View is used as it is; anything else must be an Integer layout id, or the
            // cast throws.
            return (View) layout;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate((Integer) layout, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Pagers can send this hint before onCreateView, so onVisible may run before initView.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
