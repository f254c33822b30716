/*
 * Lists people related to the current member, one page at a time. The intent's "type" picks
 * friends, follows, fans or visitors, and getData builds the matching request from pageNum and
 * pageSize. Rows from each response are appended to beanList, which the adapter displays;
 * pull-down reloads from page 1 and pull-up asks for the next page. Results reach the views only
 * through the handler, which updates the empty view, the loading spinner and the refresh state,
 * and tapping a row opens that member's profile.
 */
package com.valbetro.xqj.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.FriendAdapter;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.home.PersonActivity;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;

public class FriendActivity extends AppCompatActivity {

    LinearLayout nodata;
    ProgressBar loading;

    PullToRefreshListView listv;
    FriendAdapter adapter;
    String type;

    /**
     * The adapter holds this same list and getData appends to it, so it is emptied with clear and
     * never reassigned, or the adapter would keep showing the old list.
     */
    JSONArray beanList=new JSONArray();
    /**
     * pageNum is 1-based and moves with the pulls, while pageSize fixes each request at 10 rows.
     */
    Integer pageNum=1;
    Integer pageSize=10;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        StatusBar statusBar=new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_friend);

        MyApplication.setActivity(this);

        ImageView back=findViewById(R.id.friend_back);
        TextView title=findViewById(R.id.friend_title);
        String mtitle=getIntent().getStringExtra("title");
        type=getIntent().getStringExtra("type");

        title.setText(mtitle);

        //事件监听
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        nodata=findViewById(R.id.friend_nodata);
        loading=findViewById(R.id.friend_loading);
        nodata.setVisibility(View.GONE);
        listv=findViewById(R.id.friend_listv);
        //设置刷新文字
        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override//下拉
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 and clearing first keeps the first page from being appended
                // after stale rows.
                pageNum=1;
                //清空数据
                beanList.clear();
                adapter.notifyDataSetChanged();
                //请求数据操作
                getData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉
                System.out.println("=====上啦添加的====");
                // The page advances before the request; if the request fails the handler steps it
                // back, so a failed page 3 leaves pageNum at 2 and the next pull-up asks for page
                // 3 again.
                pageNum++;
                //请求下一页数据
                getData();

            }
        });

        getData();
        beanList.clear();
        adapter=new FriendAdapter(FriendActivity.this,beanList,type);
        listv.setAdapter(adapter);

        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The pull-to-refresh list counts its header row as position 0, so a tap on the
                // first member arrives as i = 1 and reads index 0.
                int iposition=i-1;
                Member bean=beanList.getObject(iposition,Member.class);
                Intent intent = new Intent(FriendActivity.this, PersonActivity.class);
                // The id is passed as a String built by concatenation, while the other extras are
                // passed as returned.
                intent.putExtra("id",""+bean.getId());
                intent.putExtra("avatar",bean.getAvatar());
                intent.putExtra("nickname",bean.getNickname());
                intent.putExtra("sex",bean.getSex());
                startActivity(intent);
            }
        });

    }

    public void getData(){
        String url="";
        // type sets the query: "friend", "follow" and "fans" use the follow list with type 0, 1
        // and 2, "see" uses the see list with type 1, and any other value leaves url empty.
        if(type.equals("friend")){//好友
            url="http://service.example:9803/camel/business/follow/getlist?type=0&memberid="+MyApplication.getMember().getId()+"&pageNum="+pageNum+"&pageSize="+pageSize;
        }else if(type.equals("follow")){//关注
            url="http://service.example:9803/camel/business/follow/getlist?type=1&memberid="+MyApplication.getMember().getId()+"&pageNum="+pageNum+"&pageSize="+pageSize;
        }else if(type.equals("fans")){//粉丝
            url="http://service.example:9803/camel/business/follow/getlist?type=2&memberid="+MyApplication.getMember().getId()+"&pageNum="+pageNum+"&pageSize="+pageSize;
        }else if(type.equals("see")){//谁看过我
            url="http://service.example:9803/camel/business/see/listsee?type=1&memberid="+MyApplication.getMember().getId()+"&pageNum="+pageNum+"&pageSize="+pageSize;
        }
        // Neither callback touches views; each one posts a message to the handler, which does all
        // UI work.
        OkhttpUtils.getInstance(FriendActivity.this).Get(url, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list===="+response);
                JSONObject jo = JSONObject.parseObject(response);
                // Only a code of "200" counts as success; its data array is appended as received,
                // so a short or empty last page just adds fewer rows.
                if(jo.containsKey("code") && jo.getString("code").equals("200")){
                    beanList.addAll(jo.getJSONArray("data"));
                    handler.sendEmptyMessage(1);
                }else{
                    // The server's own message goes in msg.obj so the handler can show it in a
                    // toast.
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = jo.getString("message");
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

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // The empty view depends on the total rows loaded so far, not on this page
                    // alone, and onRefreshComplete stops the pull indicator.
                    if(beanList.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else{
                        nodata.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.GONE);

                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 0:
                    Toast.makeText(FriendActivity.this, msg.obj+"", Toast.LENGTH_SHORT).show();
                    // This undoes the pull-up increment but never goes below page 1; the empty
                    // view appears only when nothing has loaded, so a failed later page keeps the
                    // rows already shown.
                    if(pageNum>1){
                        pageNum--;
                    }
                    if(beanList.size()==0){
                        nodata.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.GONE);
                    listv.onRefreshComplete();
                    break;
            }
        }
    };

}
