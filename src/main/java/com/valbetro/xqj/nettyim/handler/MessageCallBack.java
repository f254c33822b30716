/*
 * Base for result callbacks; subclasses implement one success hook and one failure hook.
 */
package com.valbetro.xqj.nettyim.handler;

//消息返回反馈启动
public abstract class MessageCallBack {
    public abstract void onSuccess();
    public abstract void onFail();
}
