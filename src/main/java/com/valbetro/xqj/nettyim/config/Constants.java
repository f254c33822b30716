/*
 * String codes for the friendship state between users: a pending application, an existing friend,
 * or no friend.
 */
package com.valbetro.xqj.nettyim.config;

public class Constants {
    //类型： APPLY:向别人申请  ISFRIEND:已经是好友    NOFRIEND:不是好友
    public static final String FriendType_APPLY ="APPLY";
    public static final String FriendType_ISFRIEND = "ISFRIEND";
    public static final String FriendType_NOFRIEND = "NOFRIEND";
}
