/*
 * Turns the given TextView on or off as the phone field changes. At 11 or more characters after
 * trimming, it takes the main text color, gets the activity as its click listener, and focus moves
 * to the code field. Below 11 it is made unclickable and shown in the hint color.
 */
package com.brimetra.impl;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetra.R;
import com.xw.repo.XEditText;

public class LoginPhoneTextChangeListenerImpl implements XEditText.OnXTextChangeListener {

    private Activity context;
    private EditText etSmsCode;
    private TextView textView;
    public LoginPhoneTextChangeListenerImpl(Activity context,TextView textView,EditText etSmsCode) {
        this.context=context;
        this.textView=textView;
        this.etSmsCode=etSmsCode;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().trim().length() >=11) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_main));
            // The cast requires the activity to implement View.OnClickListener; setting a listener
            // also makes the view clickable again after an earlier setClickable(false).
            textView.setOnClickListener((View.OnClickListener) context);
            etSmsCode.requestFocus();
        } else {
            textView.setClickable(false);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorLoginHint));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
