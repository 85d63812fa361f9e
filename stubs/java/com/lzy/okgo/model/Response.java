/* Stand-in for OkGo 3 (com.lzy.okgo) on OkHttp 3.12: written for this project; not the library's code. */
package com.lzy.okgo.model;

/**
 * The outcome of a request: the converted body on success, or the failure (an I/O error, a
 * non-2xx answer or a conversion error), with the raw answer when there was one.
 */
public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    @Override
    public String toString() {
        return "Response{code=" + (rawResponse == null ? -1 : rawResponse.code())
                + ", url=" + (rawResponse == null ? null : rawResponse.request().url())
                + ", body=" + body + ", exception=" + exception + "}";
    }
}
