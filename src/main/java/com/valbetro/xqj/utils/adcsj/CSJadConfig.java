/*
 * Holds a constant id and a builder for the local ad configuration object.
 */
package com.valbetro.xqj.utils.adcsj;

import org.json.JSONObject;

/**
 * 广告配置：快手内容页位置 id，穿山甲聚合的本地配置
 */
public class CSJadConfig {

    /** 快手内容联盟内容页的位置 id（占位值，发布时填入平台分配的 id） */
    public static final long KS_ContentId = 0L;

    /**
     * 穿山甲聚合的本地兜底配置，在线配置拉取成功前使用。
     * 本项目不带本地瀑布流配置，返回空对象。
     */
    public static JSONObject getLocalConfig() {
        // A fresh object is built on each call, so keys one caller adds do not carry into later
        // calls.
        return new JSONObject();
    }
}
