/*
 * Data holder for one conversation-list row: friend and group ids, display name, last content,
 * avatar, type and status codes, unread count, pin flag and time. Getters and setters read and
 * write the fields directly, except getId, which turns a missing id into 0. toString prints the
 * raw fields for logging.
 */
package com.valbetro.xqj.nettyim.vo;

import java.util.Date;

/**
 * One row of the chatlist table (the conversation list).
 */
public class ChatListVo {

    private Integer id;
    private String userid;//好友用户id
    private Integer groupid;//群组id
    private Integer chatType;//会话类型
    private String name;//会话显示名称
    private String content;//消息回话内容
    private String avatar;//头像路径
    private Integer contentType;//内容消息类型
    private Integer status;//状态 1:正常 3:撤回 4:删除
    /**
     * Boxed and null until set, not 0, so a count read from a fresh vo needs a null check before
     * arithmetic.
     */
    private Integer noread;//未阅读数量
    private Integer istop;//是否置顶 1:置顶
    private Date time;//时间

    public ChatListVo() {
    }

    /**
     * The row id; 0 (which matches no row) while the vo has none.
     */
    public int getId() {
        // Unboxes only after the null check, so it never throws: setId(5) gives 5, and setId(null)
        // or no set at all gives 0.
        return id == null ? 0 : id;
    }

    /**
     * Takes a boxed Integer while getId returns int, so a null stored here reads as 0 through
     * getId but as null through toString.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Integer getGroupid() {
        return groupid;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getNoread() {
        return noread;
    }

    public void setNoread(Integer noread) {
        this.noread = noread;
    }

    public Integer getIstop() {
        return istop;
    }

    public void setIstop(Integer istop) {
        this.istop = istop;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * Prints the id field itself, so an unset id shows id=null here even though getId reports 0.
     */
    @Override
    public String toString() {
        return "ChatListVo{" +
                "id=" + id +
                ", userid='" + userid + '\'' +
                ", groupid=" + groupid +
                ", chatType=" + chatType +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", avatar='" + avatar + '\'' +
                ", contentType=" + contentType +
                ", status=" + status +
                ", noread=" + noread +
                ", istop=" + istop +
                ", time=" + time +
                '}';
    }
}
