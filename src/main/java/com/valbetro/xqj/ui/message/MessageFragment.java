/*
 * Shows the user's chat list, read page by page from the local chat-list DAO, above four counters
 * (friends, follows, fans, viewers) fetched over HTTP. All UI changes go through one Handler: code
 * 0 shows a toast, 1 fills the counters, 2 redraws the list and 3 appends a page and ends the pull
 * animation. Pull gestures and three LiveEventBus channels change `chatList` and `pageNum`, then
 * post one of these codes. The static `isForeground` flag follows the resume/pause cycle so other
 * code can tell whether this screen is visible.
 */
package com.valbetro.xqj.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.MessageAdapter;
import com.valbetro.xqj.nettyim.vo.ChatListVo;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends Fragment implements View.OnClickListener {

    /**
     * Set to true in onResume and false in onPause, and shared across all instances because it is
     * static.
     */
    public static Boolean isForeground = false;
    private View rootView;
    Intent intent;

    TextView friendnum,follownum,fansnum,seenum;

    PullToRefreshListView listv;
    LinearLayout nodata_lin;

    MessageAdapter adapter;
    /**
     * The adapter is built over this same list object, so every change here needs a following
     * `notifyDataSetChanged` to reach the screen.
     */
    List<ChatListVo> chatList = new ArrayList<>();
    /**
     * Replaced by the response's "data" object; handler case 1 reads its keys "friend", "follow",
     * "fans" and "see".
     */
    JSONObject jsonNum = new JSONObject();

    /**
     * Zero-based page index handed to the DAO with `pageSize`; pull-up raises it by one, while
     * pull-down and the refresh event set it back to 0.
     */
    Integer pageNum = 0;
    Integer pageSize = 15;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 复用已创建的视图，先从原父布局中移除
        if (rootView != null) {
            // A retained view may still belong to the old container, and Android refuses to add a
            // view that already has a parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_message, container, false);
            // Runs only when the root view is first inflated, so the listeners and bus observers
            // below are registered once per fragment instance.
            initView(rootView);
        }
        return rootView;
    }

    public void initView(View view) {
        LinearLayout msg_friend = view.findViewById(R.id.msg_friend);
        friendnum = view.findViewById(R.id.msg_friendnum);

        LinearLayout msg_follow = view.findViewById(R.id.msg_follow);
        follownum = view.findViewById(R.id.msg_follownum);

        LinearLayout msg_fans = view.findViewById(R.id.msg_fans);
        fansnum = view.findViewById(R.id.msg_fansnum);

        LinearLayout msg_see = view.findViewById(R.id.msg_see);
        seenum = view.findViewById(R.id.msg_seenum);

        // All four tiles share one handler, which tells them apart by view id.
        msg_friend.setOnClickListener(this::onClick);
        msg_follow.setOnClickListener(this::onClick);
        msg_fans.setOnClickListener(this::onClick);
        msg_see.setOnClickListener(this::onClick);

        /***
         * 统计消息数量
         */
        this.pageNum = 0;
        // Asynchronous; the counters appear only once the response posts code 1 to the handler.
        getMessageNum();

        nodata_lin = view.findViewById(R.id.msg_nodata);

        listv = view.findViewById(R.id.msg_listv);
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");

        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                System.out.println("=====下拉添加的====");
                // The list is emptied and redrawn at once, then code 3 loads page 0 afresh on a
                // later handler pass.
                pageNum = 0;
                chatList.clear();
                adapter.notifyDataSetChanged();
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Appends the next page to what is shown, e.g. after the first load `pageNum` goes
                // 0 to 1 and code 3 asks the DAO for page 1 of size 15.
                pageNum++;
                handler.sendEmptyMessage(3);
            }
        });

        // The first page is read synchronously. The empty-state layout is only ever hidden, here
        // and whenever the list is redrawn with entries.
        this.chatList.addAll(MyApplication.getDBChatListDao().getChatList(pageNum, pageSize));

        if (this.chatList.size() > 0) {
            this.nodata_lin.setVisibility(View.GONE);
        }

        this.adapter = new MessageAdapter(getContext(), this.chatList);
        listv.setAdapter(adapter);

        // Observed with the fragment as lifecycle owner, so delivery stops when the fragment is
        // destroyed.
        LiveEventBus.get("RefreshChatFragment", JSONObject.class)
                .observe(this, new Observer<JSONObject>() {
                    @Override
                    public void onChanged(JSONObject str) {
                        // Reloads only the first page synchronously, dropping any extra pages
                        // loaded by pulling up, then code 2 redraws.
                        chatList.clear();
                        pageNum = 0;
                        chatList.addAll(MyApplication.getDBChatListDao().getChatList(pageNum, pageSize));
                        handler.sendEmptyMessage(2);
                    }
                });

        /**
         * 取消对方消息
         */
        LiveEventBus.get("ChatsingleCancel_mess", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer id) {
                        // Marks the first entry with the given id as status 3 and redraws; the
                        // loop stops there, so later entries with the same id are untouched.
                        for (int i = 0; i < chatList.size(); i++) {
                            if (chatList.get(i).getId() == id) {
                                chatList.get(i).setStatus(3);
                                handler.sendEmptyMessage(2);
                                break;
                            }
                        }
                    }
                });

        // Tied to the host activity's lifecycle rather than the fragment's, hence the null check
        // on the adapter.
        LiveEventBus.get("RefresMessAdapter", String.class).observe(this.getActivity(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Created with no looper argument, so messages run on the thread that built the fragment; HTTP
     * callbacks post here rather than touching views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0: //请求错误
                    try {
                        // Any failure while showing the toast, such as having no context after
                        // detach, is swallowed so the message is simply lost.
                        Toast.makeText(getContext(), "" + msg.obj, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                    break;
                case 1: // 显示消息数量
                    friendnum.setText(jsonNum.getString("friend"));
                    follownum.setText(jsonNum.getString("follow"));
                    fansnum.setText(jsonNum.getString("fans"));
                    seenum.setText(jsonNum.getString("see"));
                    break;
                case 2: // 刷新列表
                    if (chatList.size() > 0) {
                        nodata_lin.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 3: // 加载一页聊天列表
                    // Appends to the current list instead of replacing it, which is what makes
                    // pull-up paging cumulative.
                    chatList.addAll(MyApplication.getDBChatListDao().getChatList(pageNum, pageSize));

                    if (chatList.size() > 0) {
                        nodata_lin.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    // Ends the pull-to-refresh indicator begun by either gesture.
                    listv.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Each tile opens the same list screen; the "type" extra uses the same names as the
        // counter keys in `jsonNum`.
        switch (v.getId()) {
            case R.id.msg_friend:
                intent = new Intent(getContext(), FriendActivity.class);
                intent.putExtra("title", "好友");
                intent.putExtra("type", "friend");
                startActivity(intent);
                break;
            case R.id.msg_follow:
                intent = new Intent(getContext(), FriendActivity.class);
                intent.putExtra("title", "关注");
                intent.putExtra("type", "follow");
                startActivity(intent);
                break;
            case R.id.msg_fans:
                intent = new Intent(getContext(), FriendActivity.class);
                intent.putExtra("title", "粉丝");
                intent.putExtra("type", "fans");
                startActivity(intent);
                break;
            case R.id.msg_see:
                intent = new Intent(getContext(), FriendActivity.class);
                intent.putExtra("title", "谁看过我");
                intent.putExtra("type", "see");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageFragment.isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MessageFragment.isForeground = false;
    }

    /**
     * 请求消息数量
     */
    public void getMessageNum() {
        // GETs the counters for the logged-in member id; on success the "data" object is stored
        // and code 1 is posted, otherwise code 0 carries the server's message or a generic failure
        // text.
        OkhttpUtils.getInstance(getContext())
                .Get("http://xqj.example:9803/camel/business/member/getMessageNum?memberid" +
                                "=" + MyApplication.getMember().getId(),
                        new HttpCallBack<String>() {
                            @Override
                            public void onSuccess(Object obj, String response) {
                                LogUtils.e("========response=list====" + response);
                                JSONObject jsonObject = JSONObject.parseObject(response);
                                // The `containsKey` check comes first so `getString` is not null
                                // when `equals` is called; the code is compared as the string
                                // "200".
                                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {
                                    jsonNum = jsonObject.getJSONObject("data");
                                    handler.sendEmptyMessage(1);
                                } else {
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = jsonObject.getString("message");
                                    handler.sendMessage(msg);
                                }
                            }

                            @Override
                            public void onFail(Object obj, String response) {
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = "请求失败，请稍后再试！";
                                handler.sendMessage(msg);
                            }
                        });
    }
}
