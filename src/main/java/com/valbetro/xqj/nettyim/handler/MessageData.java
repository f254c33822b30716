/*
 * Data holder for one IM frame. Its twenty fields cover routing (command, app id, sender and
 * receiver ids), sender and device details, chat and message type codes, the payload, a client
 * identifier, a server message id, a status code, a time and group details. Getters and setters
 * read and write the fields directly with no checks, and toString prints every field for logging.
 * A new instance has every field null, so a frame carries only what its sender set.
 */
package com.valbetro.xqj.nettyim.handler;

import java.util.Date;

/**
 * One IM frame, written and read as JSON (fastjson bean names are the wire keys).
 * message is a String for chat frames and an object (ImUser) for LOGIN; time travels as epoch
 * milliseconds.
 */
public class MessageData {

    /**
     * Boxed Integer: compare it with equals, or unbox it after a null check, because == between
     * two Integers compares objects and a null unboxes into NullPointerException.
     */
    private Integer command;//命令
    private String appId;//应用id
    private String userId;//发送者id
    private String toId;//接收者id
    private String nickName;//发送者昵称
    private String avatar;//发送者头像
    private String version;//版本
    private String clientType;//客户端类型
    private String imei;//设备号
    private Integer chatType;//会话类型 0:客服 1:系统 3:聊天 4:群组
    private Integer messageType;//消息类型 1:文字 2:图片 3:语音 4:视频 6/7:通话
    /**
     * Typed Object so that one field can carry either a string or a structured value; getMessage
     * returns whatever was set, so readers must check its type before casting.
     */
    private Object message;//消息内容
    /**
     * Client-side text key kept apart from the numeric messageId; the two are independent fields
     * and neither is derived from the other.
     */
    private String identifier;//客户端消息标识
    private String exists;//附加信息
    private Integer messageId;//服务端消息id
    /**
     * Holds the raw code; nothing here turns it into success or failure.
     */
    private Integer messageCode;//状态码 200:成功 500:失败
    /**
     * Keeps the given Date itself rather than a copy.
     */
    private Date time;//时间
    private Integer groupId;//群组id
    private String groupName;//群组名称
    private String groupAvatar;//群组头像

    public MessageData() {
    }

    public Integer getCommand() {
        return command;
    }

    public void setCommand(Integer command) {
        this.command = command;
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

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getExists() {
        return exists;
    }

    public void setExists(String exists) {
        this.exists = exists;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    /**
     * Prints message through its own toString and time through Date.toString, so a log line shows
     * a readable date rather than epoch milliseconds. For example, a frame with only command 1 set
     * prints MessageData{command=1, appId='null', followed by every other field as null.
     */
    @Override
    public String toString() {
        return "MessageData{" +
                "command=" + command +
                ", appId='" + appId + '\'' +
                ", userId='" + userId + '\'' +
                ", toId='" + toId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", version='" + version + '\'' +
                ", clientType='" + clientType + '\'' +
                ", imei='" + imei + '\'' +
                ", chatType=" + chatType +
                ", messageType=" + messageType +
                ", message=" + message +
                ", identifier='" + identifier + '\'' +
                ", exists='" + exists + '\'' +
                ", messageId=" + messageId +
                ", messageCode=" + messageCode +
                ", time=" + time +
                ", groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", groupAvatar='" + groupAvatar + '\'' +
                '}';
    }
}
