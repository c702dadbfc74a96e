/*
 * Parses the response body with Gson into T. T is read from the generic superclass of the runtime
 * class, so instances must be subclasses, such as anonymous ones, whose direct superclass has a
 * concrete type argument. For BaseEntity bodies, it records dataCount and turns a resultId other
 * than 200 into an IllegalStateException carrying resultType. onError then shows that text as a
 * toast, and shows a network message for any other failure.
 */
package com.pelvilia.CharacterClient.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 解析Json的基础网络请求类
 */

public abstract class SimpleJsonCallBack<T> extends AbsCallback<T> {

    private static final String TAG = SimpleJsonCallBack.class.getSimpleName();

    /**
     * Set during convertResponse before onSuccess runs, which is how RecycleViewCallBack reads the
     * server's total count.
     */
    protected int dataCount;

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;

        Type genType = getClass().getGenericSuperclass();
        // Takes the first type argument of the direct superclass. A subclass whose direct
        // superclass is not parameterized fails this cast.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        JsonReader jsonReader = new JsonReader(body.charStream());
        T data = gson.fromJson(jsonReader, type);

        if (data instanceof BaseEntity) {
            BaseEntity baseEntity = (BaseEntity) data;
            dataCount = baseEntity.dataCount;
            if (baseEntity.resultId != 200) {
                throw new IllegalStateException(baseEntity.resultType);
            }
        }

        return data;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Throwable exception = response.getException();
        // Server-side rejections from convertResponse are the IllegalStateExceptions, so their
        // message is shown as is.
        if (exception instanceof IllegalStateException) {
            ToastUtil.showToast(exception.getMessage());
        } else {
            ToastUtil.showToast("数据获取失败,请检测您的网络");
        }
    }
}
