/*
 * Data holder for one list row: private fields, each read by a getter and replaced by a setter,
 * with nothing checked or converted. A new instance has every field null because all are reference
 * types, including age, which is kept as text rather than a number.
 */
package com.valbetro.xqj.entity;

import java.util.Date;

/**
 * A row of the follow, visitor and block lists. listid is the id of the list record itself.
 */
public class MemberFriend {

    /**
     * Boxed Long, null until set; compare two ids with equals, not ==.
     */
    private Long listid;  // 记录ID
    private String avatar;
    private String nickname;
    private String sex;
    private String age;
    private String nation;
    private String city;
    private String marital;
    private Date time;

    public MemberFriend() {
    }

    public Long getListid() {
        return listid;
    }

    public void setListid(Long listid) {
        this.listid = listid;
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

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMarital() {
        return marital;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public Date getTime() {
        return time;
    }

    /**
     * Stores the given Date itself, so later changes to that object show up here.
     */
    public void setTime(Date time) {
        this.time = time;
    }
}
