/*
 * Sends a request built from a RequestConfig and reports the result through a ResultCallback. Both
 * public methods convert the config's parameters with ParamsConverter and chain them onto
 * OkGo.get together with the context and the REQUEST_FAILED_READ_CACHE constant. Each registers
 * a StringCallback whose onError override sends a fixed network-error message to onError and
 * whose onSuccess override passes response.body() to onSuccess. requestWithAuth also adds an
 * Authorization header and logs every response.
 */
package com.elvitro.adtool.http;

import android.content.Context;

import com.elvitro.adtool.AdLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 封装 request 操作
 */

public class HttpRequestHelper {

    private static HttpParams createParams(Context context, RequestConfig requestConfig) {
        return ParamsConverter.convertParams(requestConfig);
    }

    public static void requestFromCache(Context context, RequestConfig requestConfig, final ResultCallback resultCallback) {
        OkGo.<String>get(requestConfig.getUrl())
                .tag(context)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(createParams(context, requestConfig))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        if (resultCallback != null)
                            resultCallback.onError("网络异常，请检查网络设置");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both the callback and the response are checked here, so a null response
                        // is silently ignored.
                        if (resultCallback != null && response != null) {
                            resultCallback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    public static void requestWithAuth(Context context, RequestConfig requestConfig, final ResultCallback resultCallback) {
        OkGo.<String>get(requestConfig.getUrl())
                .tag(context)
                .headers("Authorization", "APPCODE " + (requestConfig.getAuthCode() == null ? "" : requestConfig.getAuthCode()))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(createParams(context, requestConfig))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // response.toString() runs before any check, so this override needs a
                        // non-null response.
                        AdLog.logWithTag("HttpAsyncTaskRequest result", response.toString());
                        if (resultCallback != null)
                            resultCallback.onError("网络异常，请检查网络设置");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        AdLog.logWithTag("HttpAsyncTaskRequest result", response.toString());
                        // Unlike requestFromCache, only the callback is checked here before
                        // response.body() is called.
                        if (resultCallback != null)
                            resultCallback.onSuccess(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }
}
