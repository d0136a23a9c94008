/*
 * Sends the app's HTTP requests through one shared OkHttpClient held by a lazily created
 * singleton. Every public method builds a GET or form POST, optionally with a "token" header, and
 * hands it to enqueue. enqueue calls back into MyNetCall on OkHttp's own threads. Null form values
 * and a null token are sent as empty strings. Each response is closed once success() returns, so
 * callers must read the body inside success().
 */
package com.brimetra.common;

import com.brimetra.NetInterceptor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 所有网络请求：GET、表单 POST、带 token 请求头的 POST，结果回调到 MyNetCall（在 OkHttp 的线程上）
 */
public class NetUtils {

    /**
     * Created on first use inside the synchronized getInstance, so two threads cannot each build a
     * client.
     */
    private static NetUtils instance;
    /**
     * One client for the whole app, so all requests share its connection pool, its interceptor and
     * its timeouts.
     */
    private final OkHttpClient client;

    private NetUtils() {
        // Connecting gives up after 15 s and reading after 20 s; either one ends in failed().
        client = new OkHttpClient.Builder()
                .addInterceptor(new NetInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized NetUtils getInstance() {
        if (instance == null) {
            instance = new NetUtils();
        }
        return instance;
    }

    /**
     * Both methods run on an OkHttp worker thread, not the main thread, so UI work must be posted
     * to the main thread.
     */
    public interface MyNetCall {
        void success(Call call, Response response) throws IOException;

        void failed(Call call, IOException e);
    }

    //GET 请求
    public void getDataAsynFromNet(String url, MyNetCall myNetCall) {
        enqueue(new Request.Builder().url(url).get().build(), myNetCall);
    }

    //表单 POST
    public void postDataAsynToNet(String url, Map<String, String> params, MyNetCall myNetCall) {
        enqueue(new Request.Builder().url(url).post(form(params)).build(), myNetCall);
    }

    //单个参数的表单 POST
    public void postStringDataAsynToNet(String url, String key, String value, MyNetCall myNetCall) {
        // FormBody does not accept a null value, so null becomes "".
        FormBody body = new FormBody.Builder().add(key, value == null ? "" : value).build();
        enqueue(new Request.Builder().url(url).post(body).build(), myNetCall);
    }

    //表单 POST，请求头带当前登录的 token
    public void postDataHeader(String url, Map<String, String> params, MyNetCall myNetCall) {
        // The token is fetched at call time, so a login or logout takes effect on the next
        // request.
        postNewDataHeader(url, MyAppliction.getInstance().getToken(), params, myNetCall);
    }

    //表单 POST，请求头带给定的 token
    public void postNewDataHeader(String url, String token, Map<String, String> params, MyNetCall myNetCall) {
        Request request = new Request.Builder().url(url)
                .header("token", token == null ? "" : token)
                .post(form(params)).build();
        enqueue(request, myNetCall);
    }

    private static FormBody form(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The field order follows the map's iteration order.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    private void enqueue(Request request, final MyNetCall myNetCall) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached only when no HTTP answer arrives, for example a refused connection or a
                // timeout; an error status such as 500 still goes to success().
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //callers read the body only when the answer is a success: the connection is freed here
                try {
                    myNetCall.success(call, response);
                } finally {
                    // Done in finally so the connection is freed even when success() throws.
                    response.close();
                }
            }
        });
    }
}
