/*
 * Holds the settings for one request and is built through the nested Builder. Only url, authCode
 * and params have getters, and those three are what HttpRequestHelper and ParamsConverter read.
 * The remaining fields are set but have no reader in this class.
 */
package com.elvitro.adtool.http;

import java.util.Map;

public class RequestConfig {

    private String url;
    private Class<?> responseType;
    private String host;
    private String scheme;
    private String body;
    private String path;
    private String method;
    private String query;
    private boolean secure;
    private boolean cacheable;
    private String tag;
    private String authCode;
    /**
     * The map is stored by reference, so later changes to the caller's map show up here, including
     * the time entry that ParamsConverter adds.
     */
    private Map<String, Object> params;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setResponseType(Class<?> responseType) {
        this.responseType = responseType;
    }


    /**
     * Collects a url, an auth code and params, and build copies every builder field into a new
     * RequestConfig. The other builder fields have no setter, so they reach build as null or
     * false.
     */
    public static class Builder {
        private String url;
        private Class<?> responseType;
        private String host;
        private String scheme;
        private String body;
        private String path;
        private String method;
        private String query;
        private boolean secure;
        private boolean cacheable;
        private String tag;
        private String authCode;
        private Map<String, Object> params;


        public Builder() {
        }


        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder withAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        /**
         * Order matters: call withAuthCode first, or this method sees a null auth code and adds
         * appid and appsecret entries. The map is changed in place, so it must be non-null and
         * mutable.
         */
        public Builder withParams(Map<String, Object> params) {
            if (this.authCode == null) {
                params.put("appid", "YOUR_APP_ID");
                params.put("appsecret", "YOUR_APP_SECRET");
            }
            this.params = params;
            return this;
        }

        /**
         * Each call makes a fresh RequestConfig, but all of them share the same params map object.
         */
        public RequestConfig build() {
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.setParams(this.params);
            requestConfig.setUrl(this.url);
            requestConfig.setCacheable(this.cacheable);
            requestConfig.setBody(this.body);
            requestConfig.setResponseType(this.responseType);
            requestConfig.setHost(this.host);
            requestConfig.setTag(this.tag);
            requestConfig.setSecure(this.secure);
            requestConfig.setPath(this.path);
            requestConfig.setScheme(this.scheme);
            requestConfig.setQuery(this.query);
            requestConfig.setMethod(this.method);
            requestConfig.setAuthCode(this.authCode);
            return requestConfig;
        }
    }

}
