/*
 * Static string helpers for validation, null-to-empty handling, underscore-to-camel conversion,
 * file suffixes, member tag text and masking. isNOtNullOrEmpty is the shared emptiness test:
 * NullEmptyToStr and getMemeberTAG both depend on it, so changing what counts as empty changes
 * them too.
 */
package com.valbetro.xqj.utils;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Both patterns are anchored and used with matches(). PHONE needs exactly 11 digits beginning
     * 1 followed by 3 to 9. NUMERIC allows one leading minus sign and no spaces, decimals or plus
     * sign.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NUMERIC = Pattern.compile("^-?\\d+$");

    //非空判断：null、空白和 "null"（如 ""+null）都算空
    public static boolean isNOtNullOrEmpty(String str) {
        if (str == null) {
            return false;
        }
        String s = str.trim();
        // The check runs on the trimmed text, so "  NULL " is also empty; the untrimmed original
        // is what NullEmptyToStr returns.
        return !s.isEmpty() && !s.equalsIgnoreCase("null");
    }

    //中国大陆手机号：1开头，第二位3~9，共11位数字
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    //整数字符串
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    //null 或空转为 ""
    public static String NullEmptyToStr(String str) {
        return isNOtNullOrEmpty(str) ? str : "";
    }

    //下划线转驼峰：real_name -> realName
    public static String changeUnderToUpperCase(String str) {
        // A string with no underscore is returned as the same instance, and no builder is created.
        if (str == null || str.indexOf('_') < 0) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.length());
        boolean upper = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '_') {
                // A leading underscore sets no uppercase flag, so "_id" becomes "id"; repeated or
                // trailing underscores are dropped, so "a__b_" gives "aB".
                upper = sb.length() > 0;
            } else if (upper) {
                sb.append(Character.toUpperCase(c));
                upper = false;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    //文件后缀（不含点），没有后缀返回 ""
    public static String getFileSuffix(String fileName) {
        if (fileName == null) {
            return "";
        }
        String name = fileName;
        // The query is cut off first and then the path up to the last slash, so "x/a.b/c?v=1.2"
        // yields "" because "c" has no dot; "a.tar.gz" yields "gz".
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // A name ending in a dot, like "file.", counts as having no suffix.
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1);
    }

    /**
     * 会员标签：性别、年龄、民族、城市、婚姻状况，跳过空项，用 separator 连接。
     * 例：("|", "0", "28", "汉族", "北京", "未婚") -> "男|28岁|汉族|北京|未婚"
     */
    public static String getMemeberTAG(String separator, String sex, String age, String nation, String city, String marital) {
        String sexText = null;
        if (isNOtNullOrEmpty(sex)) {
            // Sex codes other than "0" and "1" are shown as given.
            if (sex.equals("0")) {
                sexText = "男";
            } else if (sex.equals("1")) {
                sexText = "女";
            } else {
                sexText = sex;
            }
        }
        String ageText = null;
        if (isNOtNullOrEmpty(age)) {
            // Only the trimmed text is tested as numeric: "28" becomes "28岁", while "28-30" is
            // kept unchanged.
            ageText = isNumeric(age.trim()) ? age.trim() + "岁" : age;
        }
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{sexText, ageText, nation, city, marital}) {
            if (isNOtNullOrEmpty(part)) {
                if (sb.length() > 0) {
                    // A null separator joins the parts directly, for example "男28岁".
                    sb.append(separator == null ? "" : separator);
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * 隐藏中间字符：保留前 front 位和后 end 位，其余用 * 代替。
     * 例：("张三丰", 1, 1) -> "张*丰"；("110101199001011234", 3, 1) -> "110**************4"
     */
    public static String hiddenchar(String str, int front, int end) {
        if (str == null) {
            return "";
        }
        int len = str.length();
        front = Math.max(front, 0);
        end = Math.max(end, 0);
        // When the string is too short: with "abc", front 2 and end 2, keep = min(2, 2) = 2,
        // giving "ab*"; a single character gives keep 0, so "a" becomes "*".
        if (len <= front + end) {
            //太短时只保留前 front 位（至少遮住一位）
            int keep = Math.min(front, Math.max(len - 1, 0));
            return str.substring(0, keep) + stars(len - keep);
        }
        return str.substring(0, front) + stars(len - front - end) + str.substring(len - end);
    }

    private static String stars(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    //显示用的会员ID
    public static String setID(Long id) {
        // Returns "" for null rather than the "null" that String.valueOf(Object) would give.
        return id == null ? "" : String.valueOf(id);
    }
}
