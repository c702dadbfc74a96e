// Stand-in for OkGo 3.x (com.lzy.okgo, not served here): what a callback gets, the converted body
// or the exception.
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    public Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /** HTTP status, or -1 when no response came. */
    public int code() {
        return rawResponse != null ? rawResponse.code() : -1;
    }

    /** HTTP status message, or the exception's message when no response came. */
    public String message() {
        if (rawResponse != null) return rawResponse.message();
        return exception != null ? exception.getMessage() : null;
    }
}
