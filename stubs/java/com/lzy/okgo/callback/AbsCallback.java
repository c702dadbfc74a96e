// Stand-in for OkGo 3.x (com.lzy.okgo, not served here): base of the app's callbacks, with the
// methods they override.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    @Override
    public void onFinish() {
    }

    /** Not reported by this stand-in (no caller uses it beyond calling super). */
    public void uploadProgress(Progress progress) {
    }

    /** Main thread, while a FileCallback saves the body. */
    public void downloadProgress(Progress progress) {
    }
}
