/*
 * Tells domain names from other host strings: after trimming, isDomain rejects null, blank, IPv4,
 * colon-bearing and digits-and-dots text, then applies the domain pattern.
 */
package com.valbetro.xqj.okhttp;

import java.util.regex.Pattern;

/**
 * 判断主机名是域名还是 IP 地址
 */
public class DomainOrIPValidator {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern DOMAIN = Pattern.compile(
            "^(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*\\.?$");

    //是域名（需要解析）返回 true；IP 地址、空串或不合法的主机名返回 false
    public static boolean isDomain(String host) {
        if (host == null) {
            return false;
        }
        String h = host.trim();
        if (h.isEmpty() || IPV4.matcher(h).matches() || h.contains(":")) {
            return false;
        }
        //全是数字和点的不是域名
        if (h.matches("^[\\d.]+$")) {
            return false;
        }
        return DOMAIN.matcher(h).matches();
    }
}
