// Stand-in for OkGo 3.x (com.lzy.okgo, not served here): the request chain (tag, params, client,
// execute) and its asynchronous run on okhttp3 with callbacks on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    /** Form fields (GET: query string); a null value is left out. */
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;
    private OkHttpClient client;

    protected Request(String url) {
        this.url = url;
    }

    /** The okhttp3 request for the url and params, without the tag. */
    protected abstract okhttp3.Request.Builder build();

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Runs this request on {@code client} instead of OkGo's client. */
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    /** isReplace only takes the callers' {@code new boolean[0]}: a value replaces the key's earlier one. */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.putAll(params);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.putAll(params.urlParams);
        return (R) this;
    }

    /**
     * onStart on the main thread, then the call; convertResponse runs on okhttp's thread, and
     * onSuccess or onError, then onFinish, on the main thread. A cancelled call delivers nothing.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Runnable start = () -> {
            callback.onStart(this);
            okhttp3.Request request;
            try {
                request = build().tag(tag).build();
            } catch (RuntimeException e) {
                deliver(main, null, callback, new Response<>(null, e, null));
                return;
            }
            OkHttpClient c = client != null ? client : OkGo.getInstance().getOkHttpClient();
            enqueue(main, c, request, callback, OkGo.getInstance().getRetryCount());
        };
        if (Looper.myLooper() == Looper.getMainLooper()) start.run();
        else main.post(start);
    }

    private Call enqueue(final Handler main, final OkHttpClient c, final okhttp3.Request request,
                         final Callback<T> callback, final int retriesLeft) {
        Call call = c.newCall(request);
        OkGo.getInstance().track(call, c);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retriesLeft > 0) {
                    Call next = enqueue(main, c, request, callback, retriesLeft - 1);
                    OkGo.getInstance().untrack(call);
                    if (call.isCanceled()) next.cancel();
                } else {
                    deliver(main, call, callback, new Response<>(null, e, null));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                try {
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    response = new Response<>(callback.convertResponse(raw), null, raw);
                } catch (Throwable t) {
                    response = new Response<>(null, t, raw);
                } finally {
                    raw.close();
                }
                deliver(main, call, callback, response);
            }
        });
        return call;
    }

    private void deliver(Handler main, final Call call, final Callback<T> callback, final Response<T> response) {
        main.post(() -> {
            if (call != null) {
                OkGo.getInstance().untrack(call);
                if (call.isCanceled()) return;
            }
            if (response.getException() == null) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
