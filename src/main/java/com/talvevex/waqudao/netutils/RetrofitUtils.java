/*
 * Both services are built once, at class load, and share the two interceptors. Gson parses the
 * replies, and callbacks are delivered on the main thread, so screens may update views directly in
 * onResponse and onFailure.
 */
package com.talvevex.waqudao.netutils;

import android.os.Handler;
import android.os.Looper;

import com.talvevex.waqudao.bean.Account;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.utils.Md5Utils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's Retrofit services. getService() sends what the caller passes; getPubService()
 * also sends the logged-in session: sid, timestamp and sign (MD5 of the token and the timestamp).
 * The server address is the one setting "waqudao.server" (a system property, default
 * http://127.0.0.1:8765/); absolute addresses on *.example hosts are sent to that server too.
 */
public class RetrofitUtils {

    /**
     * Parsed at class load, so an invalid value throws there. Retrofit also requires a base
     * address ending in '/', so a value without one makes create() fail.
     */
    private static final HttpUrl SERVER = HttpUrl.get(System.getProperty("waqudao.server", "http://127.0.0.1:8765/"));

    private static final Interceptor TO_SERVER = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            // Only hosts ending in '.example' match. Relative paths already point at the server,
            // and other absolute hosts pass through untouched. Path and query are kept as they
            // are, so the server's own path is not prepended.
            if (url.host().endsWith(".example")) {
                url = url.newBuilder().scheme(SERVER.scheme()).host(SERVER.host()).port(SERVER.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    };

    private static final Interceptor SESSION = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Account account = Account.getAccount();
            // A fresh timestamp for each request. With token "abc" and timestamp "123", sign is
            // Md5Utils.encode("abc123").
            String timestamp = String.valueOf(System.currentTimeMillis());
            // Added as query parameters even on form posts, so these values travel in the URL
            // beside the body fields.
            HttpUrl url = request.url().newBuilder()
                    .addQueryParameter(GlobeConstants.sid, account.getSid())
                    .addQueryParameter(GlobeConstants.timestamp, timestamp)
                    .addQueryParameter(GlobeConstants.sign, Md5Utils.encode(account.getToken() + timestamp))
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    };

    private static final UserService SERVICE = create(new OkHttpClient.Builder().addInterceptor(TO_SERVER));
    /**
     * Interceptors run in the order added: the redirect runs first, then the session parameters
     * are added to the redirected URL.
     */
    private static final UserService PUB_SERVICE = create(new OkHttpClient.Builder().addInterceptor(TO_SERVER).addInterceptor(SESSION));

    private RetrofitUtils() {
    }

    public static UserService getService() {
        return SERVICE;
    }

    public static UserService getPubService() {
        return PUB_SERVICE;
    }

    private static UserService create(OkHttpClient.Builder client) {
        // Each callback is posted through a new Handler on the main looper, while the network work
        // itself runs on OkHttp's threads.
        return new Retrofit.Builder()
                .baseUrl(SERVER)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(UserService.class);
    }
}
