/*
 * Data holder for a pair of members. Five fields describe the member, five ta-prefixed fields with
 * the same names and types describe the other one, and two Dates record creation and last update.
 * Each getter returns its field and each setter overwrites it without checks. Nothing links the
 * two sides, so filling one set never fills the other.
 */
package com.valbetro.xqj.entity;

import java.util.Date;

/**
 * A pair of members (enlist, love and hand lists): the member and "ta", the other one.
 */
public class MemberToMemberVo {

    private String avatar;
    private String nickname;
    private String sex;
    private String age;
    private String city;
    /**
     * Mirrors avatar through city one for one; when a field is added to one side, a matching ta
     * field, getter and setter keep the two sets aligned.
     */
    private String taAvatar;
    private String taNickname;
    private String taSex;
    private String taAge;
    private String taCity;
    /**
     * Both Dates start null, and their setters keep the caller's object rather than a copy.
     */
    private Date createTime;
    private Date updateTime;

    public MemberToMemberVo() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTaAvatar() {
        return taAvatar;
    }

    public void setTaAvatar(String taAvatar) {
        this.taAvatar = taAvatar;
    }

    public String getTaNickname() {
        return taNickname;
    }

    public void setTaNickname(String taNickname) {
        this.taNickname = taNickname;
    }

    public String getTaSex() {
        return taSex;
    }

    public void setTaSex(String taSex) {
        this.taSex = taSex;
    }

    public String getTaAge() {
        return taAge;
    }

    public void setTaAge(String taAge) {
        this.taAge = taAge;
    }

    public String getTaCity() {
        return taCity;
    }

    public void setTaCity(String taCity) {
        this.taCity = taCity;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
