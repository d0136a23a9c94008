/*
 * Redirects outgoing OkHttp requests to a host named by a system property, reading it anew on
 * every call.
 */
package com.brimetra;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 设置了 brimetra.server（如 http://127.0.0.1:8080）时，把每个请求转到那台服务器，保留路径和参数；未设置时按原地址发出
 */
public class NetInterceptor implements Interceptor {
    public static final String SERVER_SETTING = "brimetra.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(SERVER_SETTING);
        // Empty or unparseable values give null, leaving the request unchanged.
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target != null) {
            // Path, query and fragment stay from the original; any path in the setting is ignored.
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
