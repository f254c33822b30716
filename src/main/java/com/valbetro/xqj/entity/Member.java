/*
 * Holds one member's profile as plain fields with getters and setters and no logic. Object fields
 * start null, so a partially filled profile leaves many of them unset. isManage and isfollow are
 * primitives that start false. The list-like parts, namely photos, posts, profile items and
 * partner requirements, are kept as untyped fastjson JSONArray values whose elements readers must
 * unpack themselves.
 */
package com.valbetro.xqj.entity;

import com.alibaba.fastjson.JSONArray;

/**
 * A member's profile as the server sends it (login, member details, member lists).
 * The field names are the JSON keys.
 */
public class Member {

    private Long id;  // 会员ID
    private String phone;  // 手机号
    private String nickname;  // 昵称
    private String avatar;  // 头像
    private String realavatar;  // 实人认证头像
    /**
     * Sex is a string code, so compare it with "0" or "1" using equals, not ==.
     */
    private String sex;  // 性别 "0" 男, "1" 女
    /**
     * Age, height and weight are strings; parse them before doing arithmetic and expect null or a
     * non-numeric value.
     */
    private String age;  // 年龄
    private String height;  // 身高
    private String weight;  // 体重
    private String nation;  // 民族
    private String works;  // 职业
    private String marital;  // 婚姻状况
    private String city;  // 所在城市
    private String intro;  // 自我介绍
    private String tag;  // 标签
    private String remark;  // 备注
    /**
     * Latitude and longitude are boxed Doubles, so either one may be null on its own; check both
     * before using them as a position.
     */
    private Double latitude;  // 纬度
    private Double longitude;  // 经度
    /**
     * To test for the authenticated value, null-check this field first, because
     * getIsauthentication() == 2 unboxes the Long and throws when it is null.
     */
    private Long isauthentication;  // 实名认证状态, 2 已认证
    private Integer status;  // 会员状态
    /**
     * shield, isSystem, progres, enlistNum and the two heart status fields are boxed Integers.
     * Each may be null, so unbox them only after a check.
     */
    private Integer shield;  // 拉黑关系 1/2/3
    private Integer isSystem;  // 账号类型, 0 普通, 1/2 客服
    /**
     * These two primitive flags cannot be null and default to false when the server leaves them
     * out.
     */
    private boolean isManage;  // 是否管理员
    private boolean isfollow;  // 是否已关注
    private Integer progres;  // 资料完成度 %
    private Integer enlistNum;  // 应征数
    private Integer heartStatus;  // 心动状态
    private Integer heartStatusFrom;  // 对方心动状态
    /**
     * This field may be null when there is no record between the two members.
     */
    private MemberEnlist enlist;  // 与当前会员的应征记录
    /**
     * Each getter below returns the stored JSONArray itself, so editing the array edits this
     * member.
     */
    private JSONArray photo;  // 相册 {id,file,status,remark}
    private JSONArray dynamic;  // 动态 {file,type}
    private JSONArray profile;  // 个人资料 {param,label,value}
    private JSONArray ta;  // 择偶要求 {param,label,value}

    public Member() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealavatar() {
        return realavatar;
    }

    public void setRealavatar(String realavatar) {
        this.realavatar = realavatar;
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

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getWorks() {
        return works;
    }

    public void setWorks(String works) {
        this.works = works;
    }

    public String getMarital() {
        return marital;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getIsauthentication() {
        return isauthentication;
    }

    public void setIsauthentication(Long isauthentication) {
        this.isauthentication = isauthentication;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getShield() {
        return shield;
    }

    public void setShield(Integer shield) {
        this.shield = shield;
    }

    public Integer getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(Integer isSystem) {
        this.isSystem = isSystem;
    }

    /**
     * The getter for isManage is named getIsManage, not isManage.
     */
    public boolean getIsManage() {
        return isManage;
    }

    public void setIsManage(boolean isManage) {
        this.isManage = isManage;
    }

    public boolean getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public Integer getProgres() {
        return progres;
    }

    public void setProgres(Integer progres) {
        this.progres = progres;
    }

    public Integer getEnlistNum() {
        return enlistNum;
    }

    public void setEnlistNum(Integer enlistNum) {
        this.enlistNum = enlistNum;
    }

    public Integer getHeartStatus() {
        return heartStatus;
    }

    public void setHeartStatus(Integer heartStatus) {
        this.heartStatus = heartStatus;
    }

    public Integer getHeartStatusFrom() {
        return heartStatusFrom;
    }

    public void setHeartStatusFrom(Integer heartStatusFrom) {
        this.heartStatusFrom = heartStatusFrom;
    }

    public MemberEnlist getEnlist() {
        return enlist;
    }

    public void setEnlist(MemberEnlist enlist) {
        this.enlist = enlist;
    }

    /**
     * The array may be null, not just empty, when the profile carries no photos.
     */
    public JSONArray getPhoto() {
        return photo;
    }

    public void setPhoto(JSONArray photo) {
        this.photo = photo;
    }

    public JSONArray getDynamic() {
        return dynamic;
    }

    public void setDynamic(JSONArray dynamic) {
        this.dynamic = dynamic;
    }

    public JSONArray getProfile() {
        return profile;
    }

    public void setProfile(JSONArray profile) {
        this.profile = profile;
    }

    /**
     * The partner requirements share the element shape of profile, so code reading one can read
     * the other.
     */
    public JSONArray getTa() {
        return ta;
    }

    public void setTa(JSONArray ta) {
        this.ta = ta;
    }
}
