/*
 * Data holder for one friend entry: four string fields with plain getters and setters and a
 * toString that prints all of them. All four start null, and nothing ties id to userId.
 */
package com.valbetro.xqj.nettyim.vo;

/**
 * The friend carried as the JSON message of ADDFRIEND / ADDFRIENDAGREE frames.
 */
public class ImUserVO {

    /**
     * A separate string from userId; neither is filled from the other, so each must be set on its
     * own.
     */
    private String id;
    private String userId;//用户id
    private String avatar;//头像
    private String userNickname;//昵称

    public ImUserVO() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    @Override
    public String toString() {
        return "ImUserVO{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userNickname='" + userNickname + '\'' +
                '}';
    }
}
