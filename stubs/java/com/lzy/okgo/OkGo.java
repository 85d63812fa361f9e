/* Stand-in for OkGo 3 (com.lzy.okgo) on OkHttp 3.12: written for this project; not the library's code. */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

/**
 * Global settings of the HTTP helper and the factory of its requests. init may be called more
 * than once; the last client given wins.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;
    private int retryCount = 3;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * A GET request for the url; its parameters go into the query string.
     */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /**
     * Nothing to set up: this stand-in keeps no cache or cookie store that would need the context.
     */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    /**
     * The client given to setOkHttpClient, or a default client when none was given.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /**
     * This stand-in keeps no response cache, so every mode goes to the network.
     */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /**
     * How many times a request that timed out is sent again before it fails.
     */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
