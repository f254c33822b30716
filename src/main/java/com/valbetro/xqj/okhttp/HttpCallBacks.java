/*
 * Abstract callback with three hooks, each given the caller's tag: a success body, a failure
 * message, or an integer progress value.
 */
package com.valbetro.xqj.okhttp;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class HttpCallBacks<T> {

    public abstract void onSuccess(Object tags, String string);

    public abstract void onFail(Object tags, String exception);

    public abstract void onprogress(Object tags, int progress);

}
