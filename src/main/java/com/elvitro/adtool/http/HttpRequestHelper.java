/*
 * Sends a request built from a RequestConfig and reports the result through a ResultCallback. Both
 * public methods convert the config's parameters with ParamsConverter and chain them onto
 * a.d.a.a_2.a together with the context and the REQUEST_FAILED_READ_CACHE constant. Each registers
 * an a.d.a.d.c subclass whose b override sends a fixed network-error message to onError and whose
 * c override passes response.a() to onSuccess. requestWithAuth also adds an Authorization header
 * and logs every response.
 */
package com.elvitro.adtool.http;

import android.content.Context;

import com.elvitro.adtool.AdLog;

/**
 * 封装 request 操作
 */

public class HttpRequestHelper {

    private static a.d.a.j.b_2 createParams(Context context, RequestConfig requestConfig) {
        return ParamsConverter.convertParams(requestConfig);
    }

    public static void requestFromCache(Context context, RequestConfig requestConfig, final ResultCallback resultCallback) {
        a.d.a.a_2.<String>a(requestConfig.getUrl())
                .s(context)
                .c(a.d.a.c.b_2.REQUEST_FAILED_READ_CACHE)
                .r(createParams(context, requestConfig))
                .d(new a.d.a.d.c() {
                    @Override
                    public void b(a.d.a.j.d<String> response) {
                        if (resultCallback != null)
                            resultCallback.onError("网络异常，请检查网络设置");
                    }

                    @Override
                    public void c(a.d.a.j.d<String> response) {
                        // Both the callback and the response are checked here, so a null response
                        // is silently ignored.
                        if (resultCallback != null && response != null) {
                            resultCallback.onSuccess(response.a());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    public static void requestWithAuth(Context context, RequestConfig requestConfig, final ResultCallback resultCallback) {
        a.d.a.a_2.<String>a(requestConfig.getUrl())
                .s(context)
                .q("Authorization", "APPCODE " + (requestConfig.getAuthCode() == null ? "" : requestConfig.getAuthCode()))
                .c(a.d.a.c.b_2.REQUEST_FAILED_READ_CACHE)
                .r(createParams(context, requestConfig))
                .d(new a.d.a.d.c() {
                    @Override
                    public void b(a.d.a.j.d<String> response) {
                        // response.toString() runs before any check, so this override needs a
                        // non-null response.
                        AdLog.logWithTag("HttpAsyncTaskRequest result", response.toString());
                        if (resultCallback != null)
                            resultCallback.onError("网络异常，请检查网络设置");
                    }

                    @Override
                    public void c(a.d.a.j.d<String> response) {
                        AdLog.logWithTag("HttpAsyncTaskRequest result", response.toString());
                        // Unlike requestFromCache, only the callback is checked here before
                        // response.a() is called.
                        if (resultCallback != null)
                            resultCallback.onSuccess(response.a());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }
}
