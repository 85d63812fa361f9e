/* Stand-in for OkGo 3 (com.lzy.okgo) on OkHttp 3.12: written for this project; not the library's code. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Receives the outcome of a request on the main thread: onSuccess or onError, then onFinish.
 * convertResponse turns the raw answer into the body on the network thread.
 */
public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
