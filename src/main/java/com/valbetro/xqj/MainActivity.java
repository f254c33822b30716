package com.valbetro.xqj;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.alibaba.fastjson.JSONObject;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.dialog.MainDialog;
import com.valbetro.xqj.dialog.MainOkDialog;
import com.valbetro.xqj.dialog.VersionDialog;
import com.valbetro.xqj.entity.AppVersion;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.entity.NotificationVo;
import com.valbetro.xqj.nettyim.ImUser;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.nettyim.config.IMCommand;
import com.valbetro.xqj.nettyim.handler.MessageData;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.push.PushUtils;
import com.valbetro.xqj.ui.message.ChatActivity;
import com.valbetro.xqj.ui.message.SysMsgActivity;
import com.valbetro.xqj.ui.mine.seting.CustomerActivity;
import com.valbetro.xqj.utils.ApkVersionUtils;
import com.valbetro.xqj.utils.AppUtils;
import com.valbetro.xqj.utils.LocationUtils;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.hwutils;
import com.valbetro.xqj.utils.notification.BadgeUtil;
import com.valbetro.xqj.utils.notification.NotificationPermissUtil;
import com.valbetro.xqj.utils.notification.NotificationUtils;

import java.util.Map;

public class MainActivity extends AppCompatActivity {
    TextView msgNum;

    Integer notificaNum=0;
    boolean isShowVersion=false;
    boolean isPHONESTATE=false,isLOCATION=true;
    JSONObject jsonTips=new JSONObject();
    Member member;
    public static AppVersion version;
    public static Integer DynamW=0,DynamH=0;//动态宫格命名宽高
    public static Integer TaskW=0,TaskH=0;//任务宫格命名宽高
    public static Integer BlindW=0,BlindH=0;//盲约宫格命名宽高
    public static Integer DrawW=0,DrawH=0;//抽签宫格命名宽高


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(MainActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    String localVersion = ApkVersionUtils.getVerName(MainActivity.this);
                    System.out.println("=======" + MainActivity.version.getVersion() + "====" + localVersion);
                    int i = ApkVersionUtils.compareVersion(version.getVersion(), localVersion);
                    if (i == 1) {//版本比较更新规则
                        isShowVersion = true;
                        String versionStr = MainActivity.version.getVersion(), Content = MainActivity.version.getContent(), Url = MainActivity.version.getFile();
                        Long Isforce = MainActivity.version.getIsforce();
                        VersionDialog versionDialog = new VersionDialog(MainActivity.this, versionStr, Content, Url, Isforce);
                        versionDialog.setOnClickBottomListener(new VersionDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {


                            }
                        }).show();
                    }

                    break;
                case 2://公告
                    if (isShowVersion) return;
                    if(jsonTips.size()>0) {
                        String s = jsonTips.getString("content");
                        MainDialog mainDialog = new MainDialog(MainActivity.this,s);
                        mainDialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                if(jsonTips.getString("type").equals("1")){
                                    UpdateTips(jsonTips.getString("id"));
                                }
                                try {//ext 可指定点击后要打开的页面
                                    String ext=jsonTips.getString("ext");
                                    if(StringUtils.isNOtNullOrEmpty(ext)){
                                        JSONObject ExtObj=JSONObject.parseObject(ext);
                                        if(ExtObj.getString("type").equals("startActivity")){
                                            Class<?> cls = Class.forName(ExtObj.getString("value"));
                                            Intent intent=new Intent(MainActivity.this, cls);
                                            startActivity(intent);
                                        }
                                    }
                                } catch (ClassNotFoundException e) {
                                    throw new RuntimeException(e);
                                }
                                mainDialog.dismiss();
                            }
                        }).show();
                    }
                    break;
                case 3://获取未读消息数量
                    int numb=MyApplication.getDBChatListDao().getNoreadNum();
                    System.out.println("===numnum==" + numb);
                    if(numb>0){
                        numb= numb>99?99:numb;
                        msgNum.setText(""+numb);
                        msgNum.setVisibility(View.VISIBLE);
                    }else {
                        msgNum.setText("");
                        msgNum.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    String abnormal= SharedDataUtils.getCommon("Member_Abnormal");
                    System.out.println("==cont===="+abnormal);
                    if(StringUtils.isNOtNullOrEmpty(abnormal)){
                        mineExmar.setVisibility(View.VISIBLE);
                    }else {
                        mineExmar.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    };
    ImageView mineExmar;
    MainDialog mainDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar=new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_main);

        //1、获得系统信息
        MyApplication.setActivity(this);
        member=MyApplication.getMember();
        hwutils.getSignatures(this);
        System.out.println("=====获取手机制造商=MANUFACTURER===" + android.os.Build.MANUFACTURER);
        System.out.println("=====获取手机品牌=BRAND===" + android.os.Build.BRAND);
        System.out.println("=====获取手机型号=MODEL===" + android.os.Build.MODEL);
        System.out.println("=====获取手机设备名=DEVICE===" + android.os.Build.DEVICE);
        System.out.println("=====获取手机产品名称（厂商）=PRODUCT===" + android.os.Build.PRODUCT);
        System.out.println("=====getIsManagexxx===" + member.getIsManage());
        //初始化推送
        PushUtils.setPush(this);


        BottomNavigationView navView = findViewById(R.id.nav_view);//底部导航切换
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dynamic, R.id.navigation_mine,R.id.navigation_mine)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(navView, navController);
        BottomNavigationViewClearOnLongClickToast(navView);

        // 获取底部导航栏的 BottomNavigationMenuView
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navView.getChildAt(0);
        // 获取底部导航栏的第三个按钮
        BottomNavigationItemView messageButton = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(2);
        //消息显示未读数
        View view = LayoutInflater.from(this).inflate(R.layout.im_badge, bottomNavigationMenuView, false);
        // 将自定义布局添加到按钮中
        messageButton.addView(view);
        msgNum=view.findViewById(R.id.msg_num);
        msgNum.setText(String.valueOf(0));
        msgNum.setVisibility(View.GONE);

        // 获取底部导航栏的第四个按钮
        BottomNavigationItemView mineButton = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);
        //我的显示未读数
        View viewMine = LayoutInflater.from(this).inflate(R.layout.mine_badge, bottomNavigationMenuView, false);
        // 将自定义布局添加到按钮中
        mineButton.addView(viewMine);
        mineExmar=viewMine.findViewById(R.id.mine_exmar);
        mineExmar.setVisibility(View.GONE);



        MyApplication.setInit();
        getVersion();
        getTips();

        //监听IM登录连接结果
        LiveEventBus.get("LOGINACK",JSONObject.class).observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject jsonObject) {
                Integer code=jsonObject.getInteger("code");
                System.out.println("===LOGINACK===" + code);
                if (code ==200){
                    //发送获取离线消息命令
                    ImUser imUser= JSONObject.parseObject(jsonObject.getString("msg"), ImUser.class);
                    imUser.setUserNickname(member.getNickname());//姓名可能发生变化  以最新登录为准
                    imUser.setAvatar(member.getAvatar());         //图像可能发生变化  以最新登录为准
                    MyApplication.setImUser(imUser);//设置ImUser信息
                    System.out.println("=====imUser===" + imUser);
                    System.out.println("=====imUser==ss="+ MyApplication.getImUser());

                    MessageData messageData = new MessageData();
                    messageData.setCommand(IMCommand.UNDELIVERED.getCommand());
                    messageData.setUserId(MyApplication.getImUser().getUserId());
                    NettyIMClient.send(messageData);
                }else {
                    String msg=jsonObject.getString("msg");
                    MainOkDialog mainDialog = new MainOkDialog(MainActivity.this,"服务器链接失败，请稍后再试！");
                    mainDialog.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            mainDialog.dismiss();
                            MainActivity.this.finish();
                        }
                    }).show();
                }

            }
        });

        //监听新IM消息通知
        LiveEventBus.get("Notification", NotificationVo.class).observe(this, new Observer<NotificationVo>() {
            @Override
            public void onChanged(NotificationVo vo) {
                System.out.println("=====Notification========"+vo);
                boolean isbackground= AppUtils.isBackground(MainActivity.this);
                if(isbackground){
                    notificaNum=MyApplication.getDBChatListDao().getNoreadNum();//获取数量
                    Integer idnum= StringUtils.isNumeric(vo.getUserid())?Integer.parseInt(vo.getUserid()):0;
                    NotificationUtils.sendNotification(MyApplication.getContext(), idnum, vo.getName(), vo.getContent(),notificaNum);
                }else {
                    notificaNum=0;
                    if((ChatActivity.isForeground&&vo.getUserid().equals(ChatActivity.idStr))||SysMsgActivity.isForeground||CustomerActivity.isForeground){
                    }else {
                        NotificationUtils.WindowManagerShow(MainActivity.this, vo.getUserid(),
                                FileUpdateServerUtils.replaceUrl(vo.getAvatar()), vo.getName(), vo.getContent(),"刚刚","" + vo.getChatType());
                    }
                }

            }
        });

        //初始化角标消息数量
        handler.sendEmptyMessage(3);
        //监听未读消息数量
        LiveEventBus.get("UnReadMSGNum", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String nums) {
                handler.sendEmptyMessage(3);
            }
        });
        //监听账号异常状态
        LiveEventBus.get("Abnormal", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                handler.sendEmptyMessage(5);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        BadgeUtil.resetBadgeCount(this,  MyApplication.getDBChatListDao().getNoreadNum()); // 重置徽标数量
        NotificationUtils.cancelNotification(this);
        System.out.println("====获取未送达数据======="+ NettyIMClient.isconnect+"==="+ NettyIMClient.loginfutureisSuccess);
        if(MyApplication.getImUser()!=null) {
            if (!NettyIMClient.isconnect||NettyIMClient.loginfutureisSuccess==-1) {//若没链接上
                System.out.println("===未送达====");
                NettyIMClient.connect();
            } else {//若已连接
                System.out.println("===netty=onResume===Active:"+NettyIMClient.channel.isActive()+"====Open:"+NettyIMClient.channel.isOpen()+"====Regist:"+NettyIMClient.channel.isRegistered()+"====Writable:"+NettyIMClient.channel.isWritable());
                MessageData messageData = new MessageData();
                messageData.setCommand(IMCommand.UNDELIVERED.getCommand());
                messageData.setUserId(MyApplication.getImUser().getUserId());
                NettyIMClient.send(messageData);
            }
        }

    }

    public void PHONESTATEPermiss() {
        if(!MyApplication.isInit) {
            String[] permiss = {Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CHANGE_WIFI_STATE};
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                for (int i=0;i<4;i++) {
                    int phoneNumPermiss = ContextCompat.checkSelfPermission(this, permiss[i]);
                    if (permiss[i]==Manifest.permission.READ_PHONE_STATE){
                        if (phoneNumPermiss == PackageManager.PERMISSION_GRANTED) {
                            isPHONESTATE=true;
                            MyApplication.setInit();
                        }
                    }else {
                        if (phoneNumPermiss != PackageManager.PERMISSION_GRANTED) {
                            isLOCATION=false;
                        }
                    }
                }
                System.out.println("====isPHONESTATE==="+isPHONESTATE+"==="+isLOCATION);
                if(!isPHONESTATE&&!isLOCATION) {
                    Permission.WindowShow(this,"请允许相亲角使用电话、定位权限","为提供更好的即时通讯和本地区域信息服务，我们需要获取您的设备识别码和位置信息。");
                    ActivityCompat.requestPermissions(this,
                            permiss,
                            50);
                }else {
                    if (!isPHONESTATE) {
                        String[] permis = {Manifest.permission.READ_PHONE_STATE};
                        Permission.WindowShow(this, "请允许相亲角使用电话权限", "为提供更好的即时通讯聊天服务，我们需要获取您的设备识别码信息。");
                        ActivityCompat.requestPermissions(this,
                                permis,
                                50);
                    }else {
                        if(!isLOCATION) {
                            String[] permis = {
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.CHANGE_WIFI_STATE
                            };
                            Permission.WindowShow(this, "请允许相亲角使用定位权限", "为提供更好的本地区域信息服务，我们需要获取您的位置信息。");
                            ActivityCompat.requestPermissions(this,
                                    permis,
                                    50);
                        }else {
                            CheckPermiss();
                        }
                    }
                }
            }else {
                MyApplication.setInit();
                CheckPermiss();
            }
        }
    }
    public void CheckPermiss() {//验证开关权限
        if(mainDialog!=null) {
            if(mainDialog.isShowing()) {
                mainDialog.dismiss();
            }
        }
        if (!NotificationPermissUtil.isNotifyEnabled(MainActivity.this)){//通知未开启
            mainDialog = new MainDialog(MainActivity.this,"还没有打开通知权限，快去打开权限吧！");
            mainDialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    NotificationPermissUtil.openPermiss(MainActivity.this);
                    mainDialog.dismiss();
                }
            }).show();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                mainDialog = new MainDialog(MainActivity.this, "还没有打开悬浮权限，快去打开权限吧！");
                mainDialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        mainDialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }).show();
            }
        }
    }

    public void BottomNavigationViewClearOnLongClickToast(BottomNavigationView bottomNavigationView){
        View navigationViewChildAt = bottomNavigationView.getChildAt(0);
        View navigationHome = navigationViewChildAt.findViewById(R.id.navigation_home);
        View navigationDynamic = navigationViewChildAt.findViewById(R.id.navigation_dynamic);
        View navigationMessage = navigationViewChildAt.findViewById(R.id.navigation_message);
        View navigationMine = navigationViewChildAt.findViewById(R.id.navigation_mine);
        navigationHome.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //Return true 清空弹框，开发者可以自定义弹框，这样就不会显示
                return true;
            }
        });
        navigationDynamic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        navigationMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        navigationMine.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    private long clickTime = 0;//记录第一次点击的时间
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当keyCode等于4说明按的点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - clickTime > 2000) {
                Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
                clickTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    public void updateMember(Map<String, Object> map){
        OkhttpUtils.getInstance(this).PUTJSON("http://server.example:9803/camel/business/member/updateLocation", map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object obj, String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200") && jsonObject.getString("success").equals("true")) {
                    MyApplication.setMember(member);
                }else {
                    member=MyApplication.getMember();
                }
            }

            @Override
            public void onFail(Object obj, String result) {
                member=MyApplication.getMember();
            }
        });
    }

    public void getVersion(){
        OkhttpUtils.getInstance(this).Get("http://server.example:9803/camel/business/version/version?type=Android", new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object obj, String result) {
                LogUtils.e("========VersionGetURL===="+result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200") ) {
                    if(jsonObject.get("data")!=null){
                        version=jsonObject.getObject("data", AppVersion.class);
                        handler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void onFail(Object obj, String result) {
            }
        });
    }
    public void getTips(){
       OkhttpUtils.getInstance(this).Get("http://server.example:9803/camel/business/tips/getTips?memberid="+MyApplication.getMember().getId(), new HttpCallBack<String>() {
           @Override
           public void onSuccess(Object obj, String result) {
               LogUtils.e("========TipsGetURL===="+result);
               JSONObject jsonObject = JSONObject.parseObject(result);
               if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200") ) {
                   if(jsonObject.get("data")!=null){
                       jsonTips=jsonObject.getJSONObject("data");
                       handler.sendEmptyMessage(2);
                       if(jsonTips.getString("status").equals("1") && StringUtils.isNOtNullOrEmpty(jsonTips.getString("tipstype"))){
                           SharedDataUtils.setCommon("Member_Abnormal",jsonTips.getString("content"));
                           handler.sendEmptyMessage(5);
                       }else {
                           SharedDataUtils.setCommon("Member_Abnormal","");
                       }
                   }
               }
           }

           @Override
           public void onFail(Object obj, String result) {
           }
       });
    }
    public void UpdateTips(String id){
        OkhttpUtils.getInstance(this).Get("http://server.example:9803/camel/business/tips/updateTipsStatus?id="+id, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object obj, String result) {
                LogUtils.e("========UpdateTipsStatus====="+result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200") ) {
                    if(jsonObject.get("data")!=null){
                        jsonTips=jsonObject.getJSONObject("data");
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onFail(Object obj, String result) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==55||requestCode==50){//定位
            boolean bol=Permission.PermissionsResultISpermission(permissions,grantResults );
            Log.e("Permission","定位授权！LOCATION="+bol);
            if(bol) {
                LocationUtils.Location(this);
                Permission.CloseWindowShow();
            }else {
                Permission.showPermissionSettingDialog(this);
            }
        } else if (requestCode == 56) {//电话
            boolean bol=Permission.PermissionsResultISpermission(permissions,grantResults );
            Log.e("Permission","电话授权！PHONE="+(bol?1:0));
            if(!bol) {
                Permission.showPermissionSettingDialog(this);
            }else {
                Permission.CloseWindowShow();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
