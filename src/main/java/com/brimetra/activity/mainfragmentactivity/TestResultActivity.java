/*
 * Result screen that only inflates its layout, built on the plain Activity class rather than
 * AppCompatActivity.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.app.Activity;
import android.os.Bundle;

import com.brimetra.R;

public class TestResultActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);
    }
}
