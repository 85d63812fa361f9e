/*
 * Receives the outcome of a HttpRequestHelper request, either the response or an error message.
 */
package com.elvitro.adtool.http;

public interface ResultCallback {

    void onSuccess(Object result);

    void onError(String message);
}
