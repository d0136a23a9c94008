/*
 * Keeps an EditText at no more than maxNumber characters and shows the current length in a
 * separate TextView. beforeTextChanged saves the text, and afterTextChanged writes the count. If
 * the saved text is longer than the limit, afterTextChanged cuts the excess before the cursor,
 * puts the trimmed text back, restores the cursor and shows a toast naming the limit.
 */
package com.brimetra.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 输入框限制输入文字显示
 */
public class CharNumberTextWatcher implements TextWatcher {

    private EditText editText;
    private CharSequence temp;
    private int selectionStart;
    private int selectionEnd;

    private TextView textView;
    private int maxNumber;

    public CharNumberTextWatcher(EditText editText, TextView textView,int maxNumber) {
        this.editText=editText;
        this.textView=textView;
        this.maxNumber=maxNumber;
        textView.setText("0");//刚进来默认显示0个字
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The reference kept here is what afterTextChanged compares against maxNumber.
        temp=s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int number = s.length();
        // The count is written before any trimming, so on overflow it first shows the untrimmed
        // length.
        textView.setText(number+"");

        /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        if (temp.length() > maxNumber) {
            // Removes the excess characters just before the cursor, along with any selection. For example,
            // with max 10, typing an 11th character at the end deletes it again.
            s.delete(selectionStart - (number - maxNumber), selectionEnd);
            editText.setText(s);
            editText.setSelection(selectionStart);
            ToastUtils.showLong("您最多输入"+maxNumber+"个字");
            return;
        }
    }
}
