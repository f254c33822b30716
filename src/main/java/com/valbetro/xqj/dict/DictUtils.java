/*
 * Static lookups that turn stored code strings into Chinese display labels for sex, member,
 * certification, enlistment and comment status. Each method compares the input with fixed codes in
 * order and returns a default when none match. The two sex methods also convert in reverse,
 * turning a label back into its code.
 */
package com.valbetro.xqj.dict;

import io.netty.util.internal.StringUtil;

/**
 * 字典转换
 */
public class DictUtils {
    /** 性别 */
    public static String getSex(String sex){
        // Null or empty gives "未设置" (not set). For example, "0" gives "男" and "男" gives "0", so
        // one method converts in both directions.
        if(StringUtil.isNullOrEmpty(sex)){
            return "未设置";
        }else if(sex.equals("0")){
            return "男";
        }else if(sex.equals("1")){
            return "女";
        }else if(sex.equals("男")){
            return "0";
        }else if(sex.equals("女")){
            return "1";
        }else{
            return "未设置";
        }
    }

    /**
     * Uses the opposite pairing to getSex: "0" gives "女" and "女" gives "0". Null, empty or unknown
     * input returns an empty string instead of "未设置".
     */
    public static String getSexTeverse(String sex){
        if(StringUtil.isNullOrEmpty(sex)){
            return "";
        }else if(sex.equals("0")){
            return "女";
        }else if(sex.equals("1")){
            return "男";
        }else if(sex.equals("男")){
            return "1";
        }else if(sex.equals("女")){
            return "0";
        }else{
            return "";
        }
    }

    /** 用户状态 */
    public static String getMemberStatusText(String status){
        // status must be non-null because equals is called on it directly. An unmatched code such
        // as "7" keeps the default "正常", the same label as "1".
        String memberText = "正常";
        if(status.equals("-1")){
            memberText = "不显示";
        }else if(status.equals("0")){
            memberText = "注销";
        }else if(status.equals("1")){
            memberText = "正常";
        }else if(status.equals("2") || status.equals("3")){
            memberText = "停用";
        }else if(status.equals("4")){
            memberText = "应征中";
        }else if(status.equals("5")){
            memberText = "恋爱中";
        }else if(status.equals("6")){
            memberText = "牵手成功";
        }
        return memberText;
    }

    /** 认证状态 */
    public static String getAuthenStatusText(String authenStatus){
        // The default "正常" is returned for any code other than "0" to "3", and none of those four
        // produces it; the input must be non-null.
        String memberText = "正常";
        if(authenStatus.equals("0")){
            memberText = "删除";
        }else if(authenStatus.equals("1")){
            memberText = "待审核";
        }else if(authenStatus.equals("2")){
            memberText = "通过";
        }else if(authenStatus.equals("3")){
            memberText = "失败";
        }
        return memberText;
    }

    /** 应征状态 */
    public static String getEnlistStatusText(String status){
        // Codes "0" through "16" each map to their own label; anything else, such as "17", returns
        // the default "正常".
        String memberText = "正常";
        if(status.equals("0")){
            memberText = "删除";
        }else if(status.equals("1")){
            memberText = "申请应征";
        }else if(status.equals("2")){
            memberText = "取消申请";
        }else if(status.equals("3")){
            memberText = "同意申请";
        }else if(status.equals("4")){
            memberText = "拒绝申请";
        }else if(status.equals("5")){
            memberText = "应征成功";
        }else if(status.equals("6")){
            memberText = "应征失败";
        }else if(status.equals("7")){
            memberText = "申请恋爱";
        }else if(status.equals("8")){
            memberText = "取消恋爱申请";
        }else if(status.equals("9")){
            memberText = "恋爱申请同意";
        }else if(status.equals("10")){
            memberText = "恋爱申请拒绝";
        }else if(status.equals("11")){
            memberText = "恋爱成功";
        }else if(status.equals("12")){
            memberText = "恋爱失败";
        }else if(status.equals("13")){
            memberText = "牵手申请";
        }else if(status.equals("14")){
            memberText = "取消牵手申请";
        }else if(status.equals("15")){
            memberText = "牵手成功";
        }else if(status.equals("16")){
            memberText = "牵手失败";
        }
        return memberText;
    }

    /** 评论动态状态 */
    public static String getEvaluateStatusText(String status) {
        // Unknown codes return "正常", the same as "1"; the input must be non-null.
        String statusStr = "正常";
        if(status.equals("0")){
            statusStr = "删除";
        }else if(status.equals("1")){
            statusStr = "正常";
        }else if(status.equals("2")){
            statusStr = "反驳";
        }
        return statusStr;
    }

}
