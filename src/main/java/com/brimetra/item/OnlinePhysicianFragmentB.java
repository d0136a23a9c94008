/*
 * Inflates a fixed layout and adds no data, listeners or state.
 */
package com.brimetra.item;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimetra.R;

public class OnlinePhysicianFragmentB extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_online_physician_fragment_b, container, false);
        return inflate;
    }
}
