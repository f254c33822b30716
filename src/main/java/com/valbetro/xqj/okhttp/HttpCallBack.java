/*
 * Callback pair for HTTP requests; each method receives a tag and the raw response text.
 */
package com.valbetro.xqj.okhttp;

/**
 * 回调
 */
public abstract class HttpCallBack<T> {
    public abstract void onSuccess(Object tag, String response);

    public abstract void onFail(Object tag, String response);
}
