/*
 * Data holder for one member's IM identity: nine fields, each with a plain getter and setter, and
 * a toString that prints them all. Every field starts null, and nothing is checked or converted
 * when set.
 */
package com.valbetro.xqj.nettyim;

/**
 * The IM identity of a member: sent as the LOGIN message and read back from LOGINACK.
 * Bean names are the JSON keys: appId, userId, userName, userNickname, sex, avatar,
 * clientType, versions, brand.
 */
public class ImUser {

    private String appId;//应用id
    private String userId;//用户id（会员id）
    private String userName;//用户名（手机号）
    private String userNickname;//昵称
    /**
     * Boxed Long, so it is null until set, and unboxing it without a check throws
     * NullPointerException.
     */
    private Long sex;//性别
    private String avatar;//头像
    private String clientType;//客户端类型
    private String versions;//版本
    private String brand;//手机品牌

    public ImUser() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public Long getSex() {
        return sex;
    }

    public void setSex(Long sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Prints every field, with strings in single quotes and sex bare, so unset values show as
     * 'null' or null. With only userId set to 7, the output begins ImUser{appId='null',
     * userId='7', and later contains sex=null. The output includes userName and avatar, so any
     * code that logs it logs those too.
     */
    @Override
    public String toString() {
        return "ImUser{" +
                "appId='" + appId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userNickname='" + userNickname + '\'' +
                ", sex=" + sex +
                ", avatar='" + avatar + '\'' +
                ", clientType='" + clientType + '\'' +
                ", versions='" + versions + '\'' +
                ", brand='" + brand + '\'' +
                '}';
    }
}
