/*
 * Loads a self-test web page into an AgentWebView with JavaScript on and the user's token sent as
 * a request header, and lets the page open TestResultActivity. onCreate styles the status bar,
 * binds the view, then configures and loads the page in andJavaScript. The page calls back into
 * the app through an object registered under the name decoObject.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.brimetra.R;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.StatusBarUtil;
import com.just.agentweb.AgentWebView;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class HealthSelfTestActivity extends AppCompatActivity {
    private AgentWebView mAgentWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_health_self_test);

        initView();
        andJavaScript();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void andJavaScript() {
        WebSettings settings = mAgentWebView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);

        //拼接url 获取token值
        String user_token = MyAppliction.getInstance().getToken();
        // ConcurrentSkipListMap rejects null values, so put throws NullPointerException when no
        // token is stored.
        Map<String, String> extraHeaders = new ConcurrentSkipListMap<>();
        extraHeaders.put("token", user_token);

        mAgentWebView.loadUrl("https://mall.clinic-app.example/single/html/test.html", extraHeaders);

        // 注入js函数监听
        mAgentWebView.addJavascriptInterface(new JavascriptInterface(HealthSelfTestActivity.this), "decoObject");

        // A plain WebViewClient keeps link navigation inside this view instead of handing URLs to
        // another app.
        mAgentWebView.setWebViewClient(new WebViewClient());

    }

    public class JavascriptInterface {
        private Context context;

        /**
         * Holds the activity so that openImage can start TestResultActivity as an ordinary
         * activity launch.
         */
        public JavascriptInterface(Context context) {
            this.context = context;
        }


        @android.webkit.JavascriptInterface
        public void openImage() {
            Intent intent = new Intent();
            intent.setClass(context, TestResultActivity.class);
            context.startActivity(intent);
        }

    }


    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    private void initView() {
        mAgentWebView = (AgentWebView) findViewById(R.id.health_self_wb);
    }
}
