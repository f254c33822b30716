package com.valbetro.xqj.nettyim.config;

//消息指令
public enum IMCommand{
    PING(9999),//心跳检测指令
    REGISTER(9000),//注册固定9000
    REGISTERACK(9000001),//注册返回的结果
    LOGIN(9001),//登陆发送的uuid
    LOGINACK(9001001),//登陆反馈消息
    LOGOUT(9002),//退出登录
    LOGOUTACK(9003),//退出登录反馈消息
    UNDELIVERED(8000),//未能发送的结果反回
    READACK(8000001),//已经阅读消息反馈
    CHATSINGLE(8001),//单聊消息发送
    CHATSINGLEACK(8001001),//单聊反馈消息
    CHATSINGLECXL(8001002),//撤回消息
    SHIELD(80013),//屏蔽
    CHATGROUP(8002),//群聊消息消息
    ADDFRIEND(8003),//添加好友
    ADDFRIENDAGREE(8004),//同意好友
    ONLINEUSER(8005),//获取在线用户列表
    SYSTEMMSG(10000),//系统通知
    ;
    /**
     * Most replies are the request code times 1000 plus a suffix: LOGIN 9001 gives LOGINACK
     * 9001001, and CHATSINGLE 8001 gives CHATSINGLECXL 8001002.
     */
    IMCommand(int command) {
        this.command = command;
    }
    private int command;
    public int getCommand(){
        return command;
    }
}
