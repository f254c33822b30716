/*
 * Carries one post with its author's profile summary and the viewer's follow and like state as
 * plain fields with getters and setters. Object fields start null, while the primitive memberid,
 * isfollow and islike start at 0 and false. The attached files are kept as an untyped fastjson
 * JSONArray, so readers must pick the elements out by index and type themselves.
 */
package com.valbetro.xqj.entity;

import com.alibaba.fastjson.JSONArray;
import java.util.Date;

/**
 * A post ("dynamic") with its author, from dynamic/getDynamic.
 */
public class DynamicVo {

    private Long id;  // 动态ID
    /**
     * Unlike id, this is a primitive long, so an author that was never set reads as 0, not null.
     */
    private long memberid;  // 作者ID
    private String avatar;
    private String nickname;
    private String sex;
    private String age;
    private String city;
    private String marital;
    private Long isauthentication;
    /**
     * The primitive flags default to false, so a missing value cannot be told apart from an
     * explicit false.
     */
    private boolean isfollow;
    private boolean islike;
    private String context;  // 正文
    private String location;  // 发布位置
    private String fileType;  // IMAGE 或 VIDEO
    /**
     * The getter returns the stored JSONArray itself, so editing it edits this post. Its elements
     * carry no declared type, and what they are depends on fileType.
     */
    private JSONArray file;  // 文件地址
    /**
     * likeNum and reviewNum are boxed, so they may be null; adding to them or comparing them to an
     * int throws if they are null.
     */
    private Integer likeNum;
    private Integer reviewNum;
    /**
     * This is a boxed Double and may be null when no distance was sent.
     */
    private Double distance;  // 距离, 米
    private Integer status;
    private String remark;
    /**
     * The getter returns the stored Date itself, so changes made through it change this post.
     */
    private Date createTime;

    public DynamicVo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMemberid() {
        return memberid;
    }

    public void setMemberid(long memberid) {
        this.memberid = memberid;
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

    public String getMarital() {
        return marital;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public Long getIsauthentication() {
        return isauthentication;
    }

    public void setIsauthentication(Long isauthentication) {
        this.isauthentication = isauthentication;
    }

    /**
     * This boolean getter is named get rather than is, like getIslike below.
     */
    public boolean getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public boolean getIslike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public JSONArray getFile() {
        return file;
    }

    public void setFile(JSONArray file) {
        this.file = file;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    public Integer getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(Integer reviewNum) {
        this.reviewNum = reviewNum;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
