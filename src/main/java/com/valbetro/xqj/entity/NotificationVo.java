/*
 * Data holder for one notification: sender id, name, avatar and text as strings, plus two numeric
 * type codes. Getters and setters read and write the fields directly, and a new instance has all
 * six null.
 */
package com.valbetro.xqj.entity;

/**
 * An incoming chat message to be shown as a notification ("Notification" event).
 */
public class NotificationVo {

    private String userid;  // 发送人
    private String name;
    private String avatar;
    private String content;
    /**
     * Boxed Integers that hold whatever code the caller sets; nothing here maps them to meanings,
     * and they are null until set.
     */
    private Integer chatType;
    private Integer contentType;

    public NotificationVo() {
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

    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }
}
