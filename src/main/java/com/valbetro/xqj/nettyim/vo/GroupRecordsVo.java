/*
 * Data holder for one group message: group and sender ids, sender name and avatar, content and its
 * type, intro, status, extra info, time and a message id. Every getter returns its field
 * unchanged, every setter overwrites it, and toString prints all twelve fields.
 */
package com.valbetro.xqj.nettyim.vo;

import java.util.Date;

/**
 * One group chat message (grouprecords table).
 */
public class GroupRecordsVo {

    private Integer id;
    /**
     * Integer here while the sender id is a String; nothing in this class compares or converts
     * between the two kinds of id.
     */
    private Integer groupid;//群组id
    private String userid;//发送者id
    private String name;//名称
    private String avatar;//头像
    private String content;//内容
    private Integer contentType;//内容类型
    private String intro;//说明
    private Integer status;//状态
    private String exist;//附加信息
    /**
     * Keeps the given Date object, not a copy.
     */
    private Date time;//时间
    private Integer messageId;//消息id

    public GroupRecordsVo() {
    }

    /**
     * Returns the boxed field as it is, so it can be null; unlike the row-id getters of the other
     * two record types, no 0 default is applied, so unboxing it into an int needs a null check
     * first.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGroupid() {
        return groupid;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getExist() {
        return exist;
    }

    public void setExist(String exist) {
        this.exist = exist;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    /**
     * Prints id and the other boxed fields as null when unset, which matches what getId returns
     * here.
     */
    @Override
    public String toString() {
        return "GroupRecordsVo{" +
                "id=" + id +
                ", groupid=" + groupid +
                ", userid='" + userid + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", content='" + content + '\'' +
                ", contentType=" + contentType +
                ", intro='" + intro + '\'' +
                ", status=" + status +
                ", exist='" + exist + '\'' +
                ", time=" + time +
                ", messageId=" + messageId +
                '}';
    }
}
