// Stand-in for OkGo 3.x (com.lzy.okgo, not served here): what a request calls on its callback.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    /** Main thread, before the call. */
    void onStart(Request<T, ? extends Request> request);

    /** okhttp's thread; what it returns is the body of the Response given to onSuccess. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    /** Main thread; the response carries the exception of the failed call or of convertResponse. */
    void onError(Response<T> response);

    /** Main thread, after onSuccess or onError. */
    void onFinish();
}
