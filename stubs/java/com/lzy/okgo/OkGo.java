// Stand-in for OkGo 3.x (com.lzy.okgo, not served here): entry point of the request chains,
// written from the project's callers. Requests run on the okhttp3 client set here.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;
    private int retryCount;
    /** Calls started by requests whose callbacks have not been delivered yet, with their client. */
    private final Map<Call, OkHttpClient> calls = new ConcurrentHashMap<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Nothing here needs the application; kept for the callers' chain. */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    /** A call that fails with an I/O error is tried again up to this many times. */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void track(Call call, OkHttpClient client) {
        calls.put(call, client);
    }

    public void untrack(Call call) {
        calls.remove(call);
    }

    /** Cancels the calls on {@code client} tagged with {@code tag}; they deliver no more callbacks. */
    public static void cancelTag(OkHttpClient client, Object tag) {
        if (tag == null) return;
        for (Map.Entry<Call, OkHttpClient> entry : INSTANCE.calls.entrySet()) {
            if (entry.getValue() == client && tag.equals(entry.getKey().request().tag())) {
                entry.getKey().cancel();
            }
        }
    }
}
