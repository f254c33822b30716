/*
 * Plain data holder for one list row: each private field has a getter that returns it and a setter
 * that overwrites it, with no checks or conversions. Every field is a boxed or reference type, so
 * a new instance has all of them null and readers must handle null for any value never set.
 */
package com.valbetro.xqj.entity;

import java.util.Date;

/**
 * A row of the enlist and heart lists: the other member and the record between us.
 * content holds the record's history as JSON-array text of {memberid, status, content, time}.
 */
public class MemberConfession {

    private Long id;  // 对方会员ID
    private String avatar;
    private String nickname;
    private String sex;
    private String age;
    private String city;
    private Date time;
    /**
     * Boxed, so it is null until set; unboxing it straight into an int throws
     * NullPointerException.
     */
    private Integer status;  // 应征状态 1..16
    /**
     * Kept as raw text; nothing here parses or checks it, so callers decode the JSON themselves.
     */
    private String content;

    public MemberConfession() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Date getTime() {
        return time;
    }

    /**
     * Keeps the caller's Date object, not a copy, so changing that Date later also changes this
     * row.
     */
    public void setTime(Date time) {
        this.time = time;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
