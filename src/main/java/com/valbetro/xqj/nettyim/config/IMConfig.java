/*
 * Static client settings: app identity, version and client type, plus the length-header width and
 * pad character that MessageEncoder and MessageDecoder both use to frame each message.
 */
package com.valbetro.xqj.nettyim.config;

/**
 * IM配置类
 */
public class IMConfig {
    /**
     * APPID：用于消息推送位置发送使用
     */
    public static final String AppID = "YOUR_APP_ID";
    /**
     * 版本号
     */
    public static final String Version = "v1.0";
    /**
     * 客户端类型
     */
    public static final String ClientType = "ANDROID";

    public static final Integer TCPMessageDecoderEncoderByteSize = 10;
    public static final String TCPMessageDecoderEncoderByteSize_Repair = "_";
}
