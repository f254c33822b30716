/*
 * Data holder for one one-to-one chat message. It holds sender and receiver ids, sender name and
 * avatar, content and its type, intro text, status, extra info, time and a second time. It also
 * holds a server message id, a client identifier and a status code. Getters and setters read and
 * write the fields directly, except getId, which maps a missing id to 0.
 */
package com.valbetro.xqj.nettyim.vo;

import java.util.Date;

/**
 * One one-to-one chat message (chatrecords table). chatType, times, identifier and messageCode
 * are kept in memory only.
 */
public class ChatRecordsVo {

    private Integer id;
    private String userid;//发送者id
    private String friendid;//接收者id
    private Integer chatType;//会话类型
    private String name;//名称
    private String avatar;//头像
    private String content;//内容
    private Integer contentType;//内容类型
    private String intro;//说明
    private Integer status;//状态 1:正常 3:撤回 4:删除
    /**
     * Free text kept as given; here it is named exist, while the frame class names its field
     * exists.
     */
    private String exist;//附加信息
    private Date time;//时间
    /**
     * A second Date separate from time; nothing here fills it from time or compares the two, so
     * callers set both.
     */
    private Date times;//上一条消息时间
    /**
     * Numeric id distinct from both the row id and the client identifier string; all three are set
     * independently.
     */
    private Integer messageId;//消息id
    private String identifier;//客户端消息标识
    /**
     * Boxed and null until set; nothing here checks it against any list of codes.
     */
    private Integer messageCode;//状态码

    public ChatRecordsVo() {
    }

    /**
     * The row id; 0 (which matches no row) while the vo has none.
     */
    public int getId() {
        // Null-safe unboxing: an id that was never set, or was set to null, reads as 0, so the
        // return is always a plain int.
        return id == null ? 0 : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFriendid() {
        return friendid;
    }

    public void setFriendid(String friendid) {
        this.friendid = friendid;
    }

    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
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

    public Date getTimes() {
        return times;
    }

    public void setTimes(Date times) {
        this.times = times;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    /**
     * Prints the raw id, so a missing one shows id=null rather than the 0 that getId returns; all
     * sixteen fields appear, including the in-memory ones.
     */
    @Override
    public String toString() {
        return "ChatRecordsVo{" +
                "id=" + id +
                ", userid='" + userid + '\'' +
                ", friendid='" + friendid + '\'' +
                ", chatType=" + chatType +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", content='" + content + '\'' +
                ", contentType=" + contentType +
                ", intro='" + intro + '\'' +
                ", status=" + status +
                ", exist='" + exist + '\'' +
                ", time=" + time +
                ", times=" + times +
                ", messageId=" + messageId +
                ", identifier='" + identifier + '\'' +
                ", messageCode=" + messageCode +
                '}';
    }
}
