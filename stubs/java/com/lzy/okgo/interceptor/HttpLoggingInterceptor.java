// Stand-in for OkGo 3.x (com.lzy.okgo, not served here): logs requests and responses to
// java.util.logging, under the tag, at the colour level.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs the request line, then the status line with its time in milliseconds, through a
 * java.util.logging Logger named by the tag at colorLevel. Headers are logged from HEADERS and
 * text bodies only at BODY. In this stub a non-text body is skipped with no line noting it, while
 * OkGo logs that a binary body was omitted.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) return chain.proceed(request);

        boolean headers = level != Level.BASIC;
        boolean bodies = level == Level.BODY;
        RequestBody requestBody = request.body();
        log("--> " + request.method() + " " + request.url());
        if (headers && request.headers().size() > 0) log(request.headers().toString());
        if (bodies && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            log(buffer.readUtf8());
        }

        long start = System.nanoTime();
        okhttp3.Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        ResponseBody body = response.body();
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + ms + "ms)");
        if (headers && response.headers().size() > 0) log(response.headers().toString());
        if (bodies && body != null && isText(body.contentType())) {
            log(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    /** Bodies are logged only when they are text (form fields, JSON, XML, HTML...). */
    private static boolean isText(MediaType type) {
        return type != null && ("text".equals(type.type())
                || type.subtype().matches(".*(json|xml|html|x-www-form-urlencoded).*"));
    }
}
