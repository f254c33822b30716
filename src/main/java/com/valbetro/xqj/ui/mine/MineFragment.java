/*
 * Shows the signed-in member's own profile page: the header views are filled from the member held
 * by MyApplication, four counters and a member list come from the server, and each row opens its
 * own screen. The network callbacks never touch views themselves; they post a code to the single
 * handler, which does the UI work: 0 shows an error toast, 1 rebinds the profile, 2 applies the
 * counters and 3 refreshes the abnormal-status banner. Pulling in either direction re-fetches both
 * the profile and the counters. getData saves the fetched member into MyApplication before posting
 * 1, and bindData always reads from MyApplication. Results from the profile and authentication
 * screens also trigger a rebind, and an "Abnormal" bus event refreshes the banner.
 */
package com.valbetro.xqj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.AppConfig;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.MineFAdapter;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.mine.manage.ManageActivity;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.view.MarqueeTextView;
import com.valbetro.xqj.view.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.netty.util.internal.StringUtil;

//我的--------------------------------
public class MineFragment extends Fragment implements View.OnClickListener {
    /**
     * Snapshot taken by bindData from MyApplication, or replaced by getData; onClick reads its
     * authentication status.
     */
    Member member;//个人资料
    PullToRefreshScrollView scroll;
    ImageView bg;
    MarqueeTextView tips;//滚动内容
    RoundedImageView avatar;//头像
    RoundedImageView realavatar;//真人形象标识
    TextView nickname;//昵称
    TextView id;//ID
    ImageView sex;//性别
    TextView text;//文本内容
    TextView tag;//标签
    TextView heartnum;//心动数
    TextView heartsnum;//心动我的数
    TextView enlistnum;//应征数
    TextView enlistsnum;//应征我的数
    TextView authen_text;//认证文本
    MineFAdapter adapter;
    MyListView list;
    /**
     * The "data" object of the counters response. getMessageNum replaces it whole before posting
     * 2, and handler case 2 reads it; it starts empty.
     */
    JSONObject jsonNum = new JSONObject();
    /**
     * The same instance is handed to the adapter, so case 2 must clear and refill it in place;
     * assigning a new array here would leave the adapter showing the old one.
     */
    JSONArray arr = new JSONArray();
    Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        scroll = view.findViewById(R.id.mine_scroll);
        scroll.setScrollY(0);//滑动到顶部
        bg = view.findViewById(R.id.mine_bg);
        tips = view.findViewById(R.id.mine_tips);
        avatar = view.findViewById(R.id.mine_avatar);//头像
        realavatar = view.findViewById(R.id.mine_realavatar);//真人形象标识
        nickname = view.findViewById(R.id.mine_nickname);//昵称
        id = view.findViewById(R.id.mine_id);//ID
        sex = view.findViewById(R.id.mine_sex);//性别
        text = view.findViewById(R.id.mine_text);//文本内容
        tag = view.findViewById(R.id.mine_tag);//标签
        LinearLayout profile = view.findViewById(R.id.mine_profile);
        LinearLayout heart = view.findViewById(R.id.mine_heart);
        heartnum = view.findViewById(R.id.mine_heartnum);//心动数
        LinearLayout hearts = view.findViewById(R.id.mine_hearts);
        heartsnum = view.findViewById(R.id.mine_heartsnum);//心动我的数
        LinearLayout enlist = view.findViewById(R.id.mine_enlist);
        enlistnum = view.findViewById(R.id.mine_enlistnum);//应征数
        LinearLayout enlists = view.findViewById(R.id.mine_enlists);
        enlistsnum = view.findViewById(R.id.mine_enlistsnum);//应征我的数
        list = view.findViewById(R.id.mine_list);
        LinearLayout manage = view.findViewById(R.id.mine_manage);//管理
        LinearLayout task = view.findViewById(R.id.mine_task);//任务
        LinearLayout video_rewards = view.findViewById(R.id.mine_video_rewards);//看视频领奖励
        LinearLayout video = view.findViewById(R.id.mine_video);//娱乐（视频）
        LinearLayout dynamic = view.findViewById(R.id.mine_dynamic);//我的动态
        LinearLayout authen = view.findViewById(R.id.mine_authen);//认证
        authen_text = view.findViewById(R.id.mine_authen_text);//认证文本
        LinearLayout evaluate = view.findViewById(R.id.mine_evaluate);//我的评价
        LinearLayout report = view.findViewById(R.id.mine_report);//我的举报
        LinearLayout see = view.findViewById(R.id.mine_see);//谁看过我
        LinearLayout shield = view.findViewById(R.id.mine_shield);//屏蔽内容
        LinearLayout help = view.findViewById(R.id.mine_help);//帮助与反馈
        LinearLayout seting = view.findViewById(R.id.mine_seting);//设置

        // Nothing in this class makes the real-avatar badge visible again.
        realavatar.setVisibility(View.GONE);
        tips.setVisibility(View.INVISIBLE);//滚动内容默认隐藏

        // Decided once when the view is created; a later refresh does not re-check it.
        if (MyApplication.getMember().getIsManage()) {
            manage.setVisibility(View.VISIBLE);
        } else {
            manage.setVisibility(View.GONE);
        }
        // Both video rows follow the same AppConfig switch.
        if (AppConfig.openADRewards) {
            video_rewards.setVisibility(View.VISIBLE);
            video.setVisibility(View.VISIBLE);
        } else {
            video_rewards.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
        }
        // Built before getMessageNum starts, so the adapter already exists when case 2 notifies
        // it.
        adapter = new MineFAdapter(getContext(), arr);
        list.setAdapter(adapter);

        // Shows the cached member at once and fetches the counters; the profile itself is only
        // re-fetched from the server on a pull.
        bindData();
        getMessageNum();

        profile.setOnClickListener(this);
        heart.setOnClickListener(this);
        hearts.setOnClickListener(this);
        enlist.setOnClickListener(this);
        enlists.setOnClickListener(this);
        manage.setOnClickListener(this);
        task.setOnClickListener(this);
        video_rewards.setOnClickListener(this);
        video.setOnClickListener(this);
        dynamic.setOnClickListener(this);
        authen.setOnClickListener(this);
        evaluate.setOnClickListener(this);
        report.setOnClickListener(this);
        see.setOnClickListener(this);
        shield.setOnClickListener(this);
        help.setOnClickListener(this);
        seting.setOnClickListener(this);
        // Both directions do the same work. The spinner stops in handler case 1 when getData
        // succeeds, or in case 0 when either request fails; case 2 does not stop it.
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData();
                getMessageNum();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData();
                getMessageNum();
            }
        });

        //==================接收异常状态消息=====================================================
        LiveEventBus.get("Abnormal", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                handler.sendEmptyMessage(3);
            }
        });
        //==================接收异常状态消息=====================================================
        return view;
    }

    /**
     * Reads MyApplication every time, so it shows whatever getData or another screen last saved
     * there.
     */
    public void bindData() {
        member = MyApplication.getMember();
        //背景
        Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(member.getAvatar())).placeholder(R.mipmap.nimg).error(R.mipmap.nimg).into(bg);
        //头像
        Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(member.getAvatar())).placeholder(R.mipmap.nimg).error(R.mipmap.nimg).into(avatar);
        nickname.setText(member.getNickname());//昵称
        id.setText("ID:" + StringUtils.setID(member.getId()));//ID
        //性别年龄城市
        String _text = "";
        // Only "0" gives the man icon; any other value gets the woman icon. For example, sex "1",
        // age "25" and city "Wuhan" build " 女  25岁  Wuhan".
        if (member.getSex().equals("0")) {
            sex.setImageResource(R.mipmap.man);
            _text = " 男";
        } else {
            sex.setImageResource(R.mipmap.woman);
            _text = " 女";
        }
        if (!StringUtil.isNullOrEmpty(member.getAge())) {
            _text += "  " + member.getAge() +"岁";
        }
        if (!StringUtil.isNullOrEmpty(member.getCity())) {
            _text += "  " + member.getCity();
        }
        text.setText(_text);
        //标签
        if (StringUtil.isNullOrEmpty(member.getTag())) {
            tag.setVisibility(View.GONE);//隐藏
        } else {
            tag.setText(member.getTag());//标签
            tag.setVisibility(View.VISIBLE);
        }
        //认证状态
        if (member.getIsauthentication()==0) {
            authen_text.setText("未认证");
        } else if (member.getIsauthentication()==1) {
            authen_text.setText("待审核");
        } else if (member.getIsauthentication()==2) {
            authen_text.setText("已认证");
        } else if (member.getIsauthentication()==3) {
            authen_text.setText("认证失败");
        }

        //动态设置留白（状态高度）
        new StatusBar(getActivity());
        int h = StatusBar.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tips.getLayoutParams();
        layoutParams.topMargin = h;
        tips.setLayoutParams(layoutParams);

        // Refreshes the banner last, after the margin is set.
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onClick(View v) {
        // Like and enlist rows share one activity each. type "0" means entries the member made,
        // "1" means entries others made about the member, and the title is passed along for
        // display.
        switch (v.getId()) {
            case R.id.mine_profile:
                // Request code 100; onActivityResult rebinds only if the result code is 101.
                intent = new Intent(getContext(), MineActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.mine_heart:
                intent = new Intent(getContext(), HeartBeatActivity.class);
                intent.putExtra("title","我心动的");
                intent.putExtra("type","0");
                startActivity(intent);
                break;
            case R.id.mine_hearts:
                intent = new Intent(getContext(), HeartBeatActivity.class);
                intent.putExtra("title","心动我的");
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.mine_enlist:
                intent = new Intent(getContext(), EnlistMActivity.class);
                intent.putExtra("title","我应征的");
                intent.putExtra("type","0");
                startActivity(intent);
                break;
            case R.id.mine_enlists:
                intent = new Intent(getContext(), EnlistMActivity.class);
                intent.putExtra("title","应征我的");
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.mine_manage:
                intent = new Intent(getContext(), ManageActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_task:
                intent = new Intent(getContext(), TaskActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_video_rewards:
                intent = new Intent(getContext(), ADRewardsVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_video:
                intent = new Intent(getContext(), ADEntertainmentActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_dynamic:
                intent = new Intent(getContext(), DynamicActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_authen:
                // Status 0 or 3 opens authentication with request 200 (a rebind follows on result
                // 201). Status 1 shows a toast about the review time, and status 2 does nothing.
                if (member.getIsauthentication() == 0 || member.getIsauthentication() == 3) {//未认证、认证失败
                    intent = new Intent(getContext(), AuthenticationActivity.class);
                    startActivityForResult(intent, 200);
                } else if (member.getIsauthentication() == 1) {//待审核
                    Toast.makeText(getContext(), "认证将于1~3个工作日内审核！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mine_evaluate:
                intent = new Intent(getContext(), EvaluateMActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_report:
                intent = new Intent(getContext(), ReportMActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_see:
                intent = new Intent(getContext(), SeeActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_shield:
                intent = new Intent(getContext(), ShieldActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_help:
                intent = new Intent(getContext(), HelpFeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_seting:
                intent = new Intent(getContext(), SetingActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the pairs 100/101 and 200/201 rebind. No server request is made, so this relies on
        // the child screen having already saved the member to MyApplication.
        if (requestCode == 100 && resultCode == 101 ) {
            handler.sendEmptyMessage(1);
        } else if (requestCode == 200 && resultCode == 201 ) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * All view updates from network callbacks pass through here; msg.what selects the action.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Stops the spinner and shows msg.obj; the "" + prefix turns a null server message
                // into the text "null" rather than failing. The toast is guarded because
                // getContext() returns null once the fragment is detached.
                case 0:
                    scroll.onRefreshComplete();
                    try {//如果出现异常，有可能会闪退
                        Toast.makeText(getContext(), "" + msg.obj, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                    break;
                case 1:
                    scroll.onRefreshComplete();
                    bindData();
                    break;
                case 2:
                    // The four counter keys come from the counters response's data object.
                    heartnum.setText(jsonNum.getString("myheart"));
                    heartsnum.setText(jsonNum.getString("heartmy"));
                    enlistnum.setText(jsonNum.getString("myenlist"));
                    enlistsnum.setText(jsonNum.getString("enlistmy"));
                    arr.clear();
                    // The list rows come from the "member" array in the same data object.
                    arr.addAll(jsonNum.getJSONArray("member"));
                    System.out.println("===arr==" + arr);
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    // The banner text comes from shared storage under "Member_Abnormal". INVISIBLE
                    // keeps the banner's space in the layout, so the header does not shift when it
                    // toggles.
                    String Member_Abnormal = SharedDataUtils.getCommon("Member_Abnormal");
                    if (StringUtils.isNOtNullOrEmpty(Member_Abnormal)) {
                        tips.setText(Member_Abnormal);
                        tips.setTextSize(40);
                        tips.setTextColor(0xffffffff);
                        tips.setScrollSpeed(3);
                        tips.setVisibility(View.VISIBLE);
                    } else {
                        tips.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    };

    //请求数量数据接口
    public void getMessageNum() {
        // The query carries the current member id. Success needs a "code" key equal to the string
        // "200"; the containsKey check avoids reading a missing code.
        OkhttpUtils.getInstance(getContext()).Get("http://server.example:9803/camel/business/member/getHeartEnlistNum?memberid=" + MyApplication.getMember().getId(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=HeartEnlistNumURL====" + response);
                JSONObject obj = JSONObject.parseObject(response);
                if (obj.containsKey("code") && obj.getString("code").equals("200")) {
                    jsonNum = obj.getJSONObject("data");
                    handler.sendEmptyMessage(2);
                } else {
                    // Any other code shows the server's own "message" text through case 0.
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = obj.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String response) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }

    //请求数据接口
    public void getData() {
        // Fetches the full member record, converts "data" to Member and saves it into
        // MyApplication before posting 1, because bindData reads from there.
        OkhttpUtils.getInstance(getContext()).Get("http://server.example:9803/camel/business/member/getmemberdetails?id=" + MyApplication.getMember().getId(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                System.out.println("========response=list====" + response);
                JSONObject obj = JSONObject.parseObject(response);
                if (obj.containsKey("code") && obj.getString("code").equals("200")) {
                    member = obj.getObject("data", Member.class);
                    MyApplication.setMember(member);//保存个人信息
                    handler.sendEmptyMessage(1);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = obj.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String response) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "用户异常，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
