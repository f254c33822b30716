/*
 * Defines the app's server addresses and endpoint URLs as static strings, each built by joining a
 * base URL with a path. NettyURL on port 9802 serves the unread-count and push-token endpoints.
 * URL on port 9803 serves the rest, and MinioURL is the media base. URLReplace and MinioURLReplace
 * are loopback prefixes that FileUpdateServerUtils swaps for URL and MinioURL. The final String
 * fields are built only from string constants, so Java treats them as compile-time constants and
 * inlines them into callers, which need recompiling after an edit.
 */
package com.valbetro.xqj.okhttp;

/**
 * Every member is static, so callers read values through the class name and no instance holds
 * state.
 */
public class HttpApi {

    /**
     * Host used by NettyURL; NettyIP starts with the same text but is a separate field.
     */
    public static final String NettyIMIP = "chat.example";
    public static final String NettyURL = "http://" + NettyIMIP + ":9802";
    /**
     * A boxed Integer, not an int, so it is not a compile-time constant and is read from this
     * class at runtime; comparing it with == against another Integer compares references.
     */
    public static final Integer NettyPort = 9800;
    /**
     * Not final, so any code can reassign it at runtime and later readers see the new host. It is
     * not derived from NettyIMIP, so editing that constant leaves this value as written.
     */
    public static  String NettyIP = "chat.example";

    /**
     * Host used by URL, so every endpoint built on URL inherits it.
     */
    public static final String URLIP = "api.example";
    public static final String URL = "http://" + URLIP + ":9803";
    /**
     * Host used only in MinioURL.
     */
    public static final String MinioIP = "media.example";
    public static final String MinioURL = "http://" + MinioIP + ":9803/camel";

    /**
     * Matched literally by replaceUrl and replaceLocalUrl, so only paths containing this exact
     * text, scheme and port included, are rewritten to URL. A path with "localhost:9803" stays
     * unchanged.
     */
    public static final String URLReplace = "http://127.0.0.1:9803";
    /**
     * Matched literally by replaceUrl and sendVideoToM3u8; its port 9000 is what replaceUrl's
     * ":9000" test looks for, and it differs from MinioURL's 9803.
     */
    public static final String MinioURLReplace = "http://127.0.0.1:9000";

    //    获取未读数量接口
    public static final String GetUnreadNumURL = NettyURL + "/camel/common/statistics/getUnreadNum";


    /*
     *
     * @Description 文件上传
     */
    public static final String UploadFileURL = URL + "/camel/minioApi/uploadFile";

    /**
     * sendFile and sendBitmapFile post one file at a time to UploadFileURL, whereas sendFileMore
     * sends a list here. sendFileMore reads the reply's data as an array of objects that each
     * carry a url.
     */
    public static final String UploadFilesURL = URL + "/camel/minioApi/uploadFiles";

    /**
     * Video upload endpoint used by sendVideoToM3u8; the url it returns goes through the media
     * prefix rewrite before reaching the listener.
     */
    public static final String UploadVideoToM3u8URL = URL + "/camel/m3u8/uploadVideoToM3u8";

    //    用户协议
    public static final String UserAgreementURL = URL + "/camel/privacy/policy/show/1";
    //    隐私协议
    public static final String PrivacyPolicyURL_PU = URL + "/camel/privacy/policy/show/2";
    //    帮助反馈
    public static final String HelpFeedbackURL = URL + "/camel/privacy/policy/show/3";

    //    登录
    public static final String LoginURL = URL + "/camel/business/member/login";
    //    单点验证码
    public static final String MsgVerifyURL = URL + "/camel/business/member/MsgVerify";
    //    修改密码，找回密码
    public static final String ForgotPasswordURL = URL + "/camel/business/member/forgotPassword";
    //    注册接口
    public static final String RegisterURL = URL + "/camel/business/member/register";

    //    获取验证码
    public static final String VerificationGetCodeURL = URL + "/camel/business/verificationcode/getCode";
    //    修改密码
    public static final String ChangePWURL = URL + "/camel/business/member/changePW";
    //    修改手机号
    public static final String ChangePhoneURL = URL + "/camel/business/member/changePhone";


    /*
     *
     * @Description 用户
     */
    //    编辑用户
    public static final String UpdateMemberURL = URL + "/camel/business/member/edit";

    //    用户信息
    public static final String GetMemberDetailsURL = URL + "/camel/business/member/getmemberdetails";
    //    按Id获取用户
    public static final String GetMemberIdURL = URL + "/camel/business/member";
    //    获取个性提示
    public static final String TipsGetURL = URL + "/camel/business/tips/getTips";

    //    查看记录列表
    public static final String SeeListlURL = URL + "/camel/business/see/listsee";
    //    用户列表
    public static final String GetMemberlistURL = URL + "/camel/business/member/list";
    //    获取用户列表
    public static final String GetListMemberURL = URL + "/camel/business/member/getlist";
    //    获取客服
    public static final String GetCustomerURL = URL + "/camel/business/member/getCustomer";

    //    更新用户在线状态
    public static final String UpStatusURL = URL + "/camel/business/member/upStatus";
    //    远程注销
    public static final String QuitURL = URL + "/camel/business/member/quit";
    //    更新位置
    public static final String updateLocationURL = URL + "/camel/business/member/updateLocation";
    //    查询屏蔽及状态
    public static final String IsShieldandStatusURL = URL + "/camel/business/member/isShieldandStatus";
    //    更新头像错误审核
    public static final String AvatarOrmalTipsURL = URL + "/camel/business/member/avatarOrmalTips";
    //    删除用户
    public static final String DelAccountURL = URL + "/camel/business/member/delAccount";
    //    获取用户消息总数
    public static final String MessageNumURL = URL + "/camel/business/member/getMessageNum";


    /*
     *
     * @Description 照片
     */
    //    添加照片
    public static final String BatchAddPhotoURL = URL + "/camel/business/photo/batchadd";
    //    删除照片
    public static final String DetelePhotoURL = URL + "/camel/business/photo/detelePhoto";
    //    获取一张照片
    public static final String GETPhotoURL = URL + "/camel/business/photo/getPhotoUrl";
    //    照片审核
    public static final String PhotoCheckURL = URL + "/camel/business/photo/check";
    //    拍照集合
    public static final String PhotoListURL = URL + "/camel/business/photo/listuser";
    //    自己的照片
    public static final String PhotoListsURL = URL + "/camel/business/photo/list";


    /*
     *
     * @Description 报名
     */
    //    添加报名
    public static final String EnlistAddURL = URL + "/camel/business/enlist/add";
    //    获取报名列表
    public static final String EnlistListURL = URL + "/camel/business/enlist/list";
    //    获取报名信息
    public static final String EnlistGetURL = URL + "/camel/business/enlist/getEnlist";
    //    获取与我相关报名人数
    public static final String EnlistNumURL = URL + "/camel/business/enlist/getEnlistNum";
    //    获取与我相关的报名官宣
    public static final String EnlistConfessionURL = URL + "/camel/business/enlist/getEnlistConfession";
    //    获取与我相关报名精选
    public static final String EnlistSelectionURL = URL + "/camel/business/enlist/getEnlistSelection";


    /*
     *
     * @Description 心愿单
     */

    //    添加心愿单
    public static final String HeartAddURL = URL + "/camel/business/heart/add";
    //    获取心愿单列表
    public static final String HeartListURL = URL + "/camel/business/heart/list";
    //    获取与我相关心愿单人数
    public static final String HeartEnlistNumURL = URL + "/camel/business/member/getHeartEnlistNum";

    //    获取与我相关的心愿单官宣
    public static final String HeartConfessionURL = URL + "/camel/business/heart/getHeartConfession";
    //    获取与我相关心愿单精选
    public static final String HeartSelectionURL = URL + "/camel/business/heart/getHeartSelection";


    /*
     *
     * @Description enlist,heart
     */
    //    获取评论列表
    public static final String ReviewListURL = URL + "/camel/business/review/getlist";
    //    添加评论删除评论
    public static final String ReviewAddDeteleURL = URL + "/camel/business/review/addDetele";
    //    添加或取消关注
    public static final String FollowAddCancelURL = URL + "/camel/business/follow/addcancel";
    //    获取关注列表
    public static final String FollowListCancelURL = URL + "/camel/business/follow/getlist";
    //    添加或取消点赞
    public static final String LikeAddCancelURL = URL + "/camel/business/like/addcancel";


    /*
     *
     * @Description 反馈历史记录
     */
    //    添加反馈
    public static final String FeedbackAddURL = URL + "/camel/business/feedback/add";
    //    反馈列表
    public static final String FeedbackListURL = URL + "/camel/business/feedback/list";
    //    恢复反馈
    public static final String RecoverFeedbackURL = URL + "/camel/business/feedback/recover";

    /*
     *
     * @Description 举报
     */
    //    添加举报
    public static final String ReportAddURL = URL + "/camel/business/report/add";
    //    举报审核
    public static final String ReportCheckURL = URL + "/camel/business/report/check";
    //    举报列表
    public static final String ReportListURL = URL + "/camel/business/report/list";
    //    举报列表
    public static final String ReportListsURL = URL + "/camel/business/report/list";

    /*
     *
     * @Description 评价
     */
    //    添加评价
    public static final String EvaluateAddURL = URL + "/camel/business/evaluate/add";
    //    编辑评价
    public static final String EvaluateEditURL = URL + "/camel/business/evaluate/edit";
    //    删除评价
    public static final String DeleteEvaluateURL = URL + "/camel/business/evaluate/delete";
    //    评价列表
    public static final String EvaluateListURL = URL + "/camel/business/evaluate/list";
    //    评价列表
    public static final String EvaluateListsURL = URL + "/camel/business/evaluate/list";


    /*
     *
     * @Description 屏蔽
     */
    //    添加屏蔽
    public static final String ShieldAddURL = URL + "/camel/business/shield/add";
    //    取消屏蔽
    public static final String ShieldCancelURL = URL + "/camel/business/shield/cancel";
    //    查询屏蔽
    public static final String IsShieldURL = URL + "/camel/business/shield/isShield";
    //    屏蔽列表
    public static final String ShieldGetListURL = URL + "/camel/business/shield/listShield";

    /*
     *
     * @Description 智能消息发布
     */
    //    查询下一页
    public static final String DynamicGetListURL = URL + "/camel/business/dynamic/getListPage";
    //    查询智能Id
    public static final String DynamicGetDetailsURL = URL + "/camel/business/dynamic/getDynamic";
    //    添加智能消息
    public static final String DynamicAddURL = URL + "/camel/business/dynamic/add";
    //    智能消息列表
    public static final String DynamicListURL = URL + "/camel/business/dynamic/list";
    //    智能消息审核
    public static final String DynamicCheckURL = URL + "/camel/business/dynamic/check";
    //    智能消息变状态
    public static final String DynamicUpStatusURL = URL + "/camel/business/dynamic/upstatus";
    //    评论审核
    public static final String DynamicReviewCheckURL = URL + "/camel/business/review/check";
    //    评论列表
    public static final String DynamicReviewListURL = URL + "/camel/business/review/list";


    /*
     *
     * @Description 版本查询
     */
    //    版本查询
    public static final String VersionGetURL = URL + "/camel/business/version/version";


    /*
     *
     * @Description 认证
     */
    //    认证
    public static final String AuthenAddURL = URL + "/camel/business/authen/add";
    //    查询认证
    public static final String AuthenListURL = URL + "/camel/business/authen/list";
    //    查询认证
    public static final String AuthenGetURL = URL + "/camel/business/authen/getAuthen";
    //    身份证协议
    public static final String AuthenIDcardURL = URL + "/camel/privacy/policy/showType/IDCARD_AGREEMENT";

    //    检测认证
    public static final String CheckAuthenURL = URL + "/camel/business/authen/CheckAuthen";
    //    应用控制状态
    public static final String AppControlsStatusURL = URL + "/camel/business/controls/type";
    //    应用管理
    public static final String GetAppmanagedataURL = URL + "/camel/business/appmanage/getdata";
    //    推送Token服务
    public static final String PushTokenAdd = NettyURL + "/camel/push/token/add";
    //    推送Token服务
    public static final String PushTokenDetele = NettyURL + "/camel/push/token/detele";
    //    推区分后台
    public static final String GetBrandType = NettyURL + "/camel/push/brand/getBrandType";

    /*
     *
     * @Description 不良信息举报协议
     */
    public static final String BadInformationReportingURL = URL + "/camel/privacy/policy/show/4";

    /*
     *
     * @Description 媒体禁用
     */
    //    更新提示状态
    public static final String UpdateTipsStatusURL = URL + "/camel/business/tips/updateTipsStatus";

    /*
     *
     * @Description 一张纸
     */
    //    获取一张纸列表
    public static final String GetBlindwillList = URL + "/camel/business/blindwill/getList";


    /*
     *
     * @Description 客服中心
     */
    //     加载聊天数据
    public static final String CustomerChatURL = URL + "/camel/business/customer/listUser";
    //     加载全部数据
    public static final String ListChatURL = URL + "/camel/business/customer/listChat";
    //     加载客服消息
    public static final String ListSingleChatURL = URL + "/camel/business/customer/listSingleChat";
    //     更新已读状态
    public static final String UpHasReadURL = URL + "/camel/business/customer/upHasRead";
    //     发消息
    public static final String SendMsgChatURL = URL + "/camel/business/customer/sendMsg";
    //     是否官方
    public static final String GetIsSystemURL = URL + "/camel/business/customer/getIsSystem";

    /*
     * 违规通知
     */
    //     违规列表
    public static final String ViolateListsURL = URL + "/camel/modules/violate/list";
    //     获取违规通知数量
    public static final String ViolateListURL = URL + "/camel/modules/violate/listuser";

    /*
     * 敏感词汇
     */
    //     敏感词汇
    public static final String WordListURL = URL + "/camel/filter/word/list";
    //     敏感词汇新增
    public static final String WordAddURL = URL + "/camel/filter/word/add";
    //     敏感词汇编辑
    public static final String WordEditURL = URL + "/camel/filter/word/edit";

    //    记录添加
    public static final String AddTaskRecordURL = URL + "/camel/business/taskrecord/add";
    //    记录获取
    public static final String GetTaskRecordURL = URL + "/camel/business/taskrecord/getrecord";

    //过滤统计
    public static final String FilterMemListsURL = URL + "/camel/filter/records/listStatistics";
    //过滤列表
    public static final String MemFilterListsURL = URL + "/camel/filter/records/list";
    //APP提示
    public static final String GetChattipsURL = URL + "/camel/modules/chattips/gettips";
    //APP提示
    public static final String ChattipsListURL = URL + "/camel/modules/chattips/list";
    //APP提示
    public static final String ChattipsAddURL = URL + "/camel/modules/chattips/add";
    //APP提示
    public static final String ChattipsEditURL = URL + "/camel/modules/chattips/edit";
}
