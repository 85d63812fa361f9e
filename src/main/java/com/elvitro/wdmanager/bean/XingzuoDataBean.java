/*
 * Pairs a XingzuoInfoBean body with an int result code; it has only getters and setters, so
 * callers read the code and the body separately.
 */
package com.elvitro.wdmanager.bean;

public class XingzuoDataBean {

    private XingzuoInfoBean showapi_res_body;
    private int showapi_res_code;

    public XingzuoInfoBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public int getShowapi_res_code() {
        return showapi_res_code;
    }

    public void setShowapi_res_body(XingzuoInfoBean showapi_res_body) {
        this.showapi_res_body = showapi_res_body;
    }

    public void setShowapi_res_code(int showapi_res_code) {
        this.showapi_res_code = showapi_res_code;
    }
}
