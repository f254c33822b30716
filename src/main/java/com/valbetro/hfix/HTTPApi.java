/*
 * Builds the version, log and plugin-list endpoint URLs from one server base, and replaceUrl
 * rewrites loopback-host URLs to point at that base.
 */
package com.valbetro.hfix;

public class HTTPApi {
    static String serverurl = "http://192.168.1.24";
    public static String versionurl = serverurl+":9801/camel/hfix/version/getversion";
    public static String logurl = serverurl+":9801/camel/hfix/versionlog/add";
    public static String allplugin = serverurl+":9801/camel/hfix/version/getplugin";

    public static String replaceUrl(String url){
        return url.replace("http://127.0.0.1",serverurl);
    }
}
