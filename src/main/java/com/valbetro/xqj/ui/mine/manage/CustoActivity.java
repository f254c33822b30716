/*
 * Lists the users who have messaged a chosen system or customer-service account, using a two-step
 * load. Choosing a type ("1" system, "2" customer service) posts message 3, which clears the list
 * and calls getDataType to fetch that type's accounts into arrSys. That reply posts message 2,
 * which takes the account at arrSysIndex, stores its dictValue in imid and calls getData for page
 * 1 of its users. Pull-down, pull-up and the account popup all reuse imid. Tapping a user opens
 * CustoChatActivity with that user's fields, imid and a chatType derived from typeStr. View
 * changes go through handler on the thread that created it.
 */
package com.valbetro.xqj.ui.mine.manage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.valbetro.xqj.adapter.CustoAccountAdapter;
import com.valbetro.xqj.adapter.CustoAdapter;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

public class CustoActivity extends AppCompatActivity implements View.OnClickListener {

    PullToRefreshListView listv;
    JSONArray beanList;
    LinearLayout nodata;
    ProgressBar loading;
    TextView title, name, type;

    Integer pageNum = 1;
    Integer pageSize = 10;
    /**
     * Selected account type: "1" means system and "2" means customer service, starting at "2".
     * Message 3 reads it for the labels, and item clicks read it for chatType.
     */
    String typeStr = "2";

    /**
     * Accounts of the current type, each read for dictLabel and dictValue. It is replaced only
     * when a getDataType call succeeds.
     */
    JSONArray arrSys = new JSONArray();
    /**
     * Index into arrSys of the selected account. Message 3 resets it to 0 and the account popup
     * sets it.
     */
    Integer arrSysIndex = 0;

    Boolean isloading = true;
    /**
     * Account id sent as imId; it is "" when the type has no accounts. getData compares it with
     * the id a request was made for, so it can drop replies for an account that is no longer
     * selected.
     */
    String imid = "";
    CustoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);

        statusBar.setTextColor(true);
        setContentView(R.layout.activity_custo);
        MyApplication.setActivity(this);

        ImageView back = (ImageView) findViewById(R.id.custo_back);
        title = (TextView) findViewById(R.id.custo_title);
        name = (TextView) findViewById(R.id.custo_name);
        type = (TextView) findViewById(R.id.custo_type);

        back.setOnClickListener(this);
        name.setOnClickListener(this);
        type.setOnClickListener(this);

        nodata = (LinearLayout) findViewById(R.id.custo_nodata);
        loading = (ProgressBar) findViewById(R.id.custo_loading);
        listv = (PullToRefreshListView) findViewById(R.id.custo_listv);

        nodata.setVisibility(View.GONE);

        listv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        listv.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        listv.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");// 刷新时
        listv.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");// 下来达到一定距离时，显示的提示
        listv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                getData(imid);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum++;
                getData(imid);
            }
        });
        beanList = new JSONArray();
        adapter = new CustoAdapter(CustoActivity.this, beanList);
        listv.setAdapter(adapter);

        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                JSONObject json = beanList.getJSONObject(position - 1);

                Intent intent = new Intent(CustoActivity.this, CustoChatActivity.class);
                intent.putExtra("id", json.getString("id"));
                intent.putExtra("avatar", json.getString("avatar"));
                intent.putExtra("nickname", json.getString("nickname"));
                intent.putExtra("imid", imid);
                // typeStr "1" sends chatType "1" and "2" sends "0"; any other typeStr puts no
                // chatType extra.
                if (typeStr.equals("1")) {
                    intent.putExtra("chatType", "1");
                } else if (typeStr.equals("2")) {
                    intent.putExtra("chatType", "0");
                }

                startActivity(intent);
            }
        });

        // The first load runs through message 3 with the default typeStr "2", so it fetches the
        // accounts first and then their users.
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custo_back:
                finish();
                break;
            case R.id.custo_name:
                initPopWindowCusto(v);
                break;
            case R.id.custo_type:
                initPopWindowType(v);
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    if (isloading) {
                        loading.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    } else {
                        loading.setVisibility(View.GONE);
                    }
                    break;
                // Type changed: set the labels, clear the list, reset to the first account and
                // fetch that type's accounts. pageNum is not reset here; message 2 does that once
                // an account is known.
                case 3:
                    if (typeStr.equals("1")) {
                        type.setText("系统");
                        title.setText("系统消息");
                    } else if (typeStr.equals("2")) {
                        type.setText("客服");
                        title.setText("客服消息");
                    }

                    loading.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                    beanList.clear();
                    adapter.notifyDataSetChanged();
                    arrSysIndex = 0;
                    getDataType(typeStr);
                    break;
                // Account chosen: if any accounts exist, show and store the account at
                // arrSysIndex, restart at page 1, and set isloading so message 11 shows the
                // spinner again for the new account.
                case 2:
                    if (arrSys.size() > 0) {
                        name.setText(arrSys.getJSONObject(arrSysIndex).getString("dictLabel"));
                        imid = arrSys.getJSONObject(arrSysIndex).getString("dictValue");

                        pageNum = 1;
                        beanList.clear();
                        adapter.notifyDataSetChanged();
                        isloading = true;
                        getData(imid);

                    } else {
                        imid = "";
                        loading.setVisibility(View.GONE);
                        Toast.makeText(CustoActivity.this, "没有系统或客服账户！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    if (beanList.size() > 0) {
                        nodata.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                    }

                    // Message 11 hides the spinner here, because getData set isloading false
                    // before sending message 1.
                    handler.sendEmptyMessage(11);
                    listv.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 0:
                    Toast.makeText(CustoActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                    listv.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    break;

            }
        }
    };

    /**
     * The parameter type shadows the TextView field of the same name. The response's data field is
     * parsed as a JSON array of account objects. The error path reads the message key, unlike
     * getData, which reads msg.
     */
    public void getDataType(String type) {
        String aurl = "?type=" + type;
        String url = "http://api.example:9803/camel/business/customer/getIsSystem" + aurl;
        OkhttpUtils.getInstance(CustoActivity.this).Get(url, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========AuthenListURL=list====" + response);

                JSONObject json = JSONObject.parseObject(response);
                if (json.containsKey("code") && json.getString("code").equals("200")) {

                    arrSys = new JSONArray();
                    // On success arrSys is replaced by the parsed array, which the account popup
                    // reads the next time it opens.
                    arrSys = JSONArray.parseArray(json.getString("data"));

                    handler.sendEmptyMessage(2);

                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = json.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String responseMsg) {
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }


    /**
     * imId is captured per request. If the user switches from account A to B while A's request is
     * pending, A's reply returns early because imid is now B. Two requests for the same account
     * are not told apart.
     */
    public void getData(String imId) {
        handler.sendEmptyMessage(11);
        String aurl = "?pageNum=" + pageNum + "&pageSize=" + pageSize + "&imId=" + imId;
        String url = "http://api.example:9803/camel/business/customer/listUser" + aurl;
        OkhttpUtils.getInstance(CustoActivity.this).Get(url, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========AuthenListURL=list====" + response);

                JSONObject json = JSONObject.parseObject(response);
                if (!imId.equals(imid)) {
                    return;
                }
                // Set false only for replies of the current account, so message 11 then hides the
                // spinner.
                isloading = false;
                if (json.containsKey("code") && json.getString("code").equals("200")) {
                    // Rows are appended, so pull-up pages accumulate below earlier ones.
                    beanList.addAll(json.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    if (StringUtils.isNOtNullOrEmpty(json.getString("msg"))) {
                        message.obj = json.getString("msg");
                    } else {
                        message.obj = "获取失败！";
                    }
                    // Steps the page back but never below 1, so a failed pull-up can be retried
                    // for the same page.
                    if (pageNum > 1) pageNum--;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String responseMsg) {
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                // A network failure also steps the page back, but it has no imId check, so a
                // failure for a previously selected account still changes pageNum.
                if (pageNum > 1) pageNum--;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Opens a dropdown listing arrSys. Picking an account stores its position in arrSysIndex and
     * posts message 2, which reloads page 1 for that account.
     */
    private void initPopWindowCusto(View anchorView) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.custo_cus_popup, null, false);

        ListView popList = (ListView) popupView.findViewById(R.id.custo_list);
        //创建popupWindow
        final PopupWindow popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置动画
        popWindow.setAnimationStyle(R.anim.popup_anim);
        //设置颜色
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置阴影
        popWindow.setElevation(8);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches pass on to the popup's own views.
                return false;
            }
        });
        //显示弹窗
        popWindow.showAsDropDown(anchorView, -100, -20);

        // The adapter is built from arrSys as it is when the popup opens.
        CustoAccountAdapter adapter = new CustoAccountAdapter(CustoActivity.this, arrSys);
        popList.setAdapter(adapter);

        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                popWindow.dismiss();
                arrSysIndex = position;
                handler.sendEmptyMessage(2);


            }
        });
    }

    /**
     * Opens the type dropdown. Each option sets typeStr and posts message 3, which refetches the
     * accounts and clears the list even when the same type is chosen again.
     */
    private void initPopWindowType(View anchorView) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.custo_type_popup, null, false);

        TextView cus = (TextView) popupView.findViewById(R.id.custo_cus);
        TextView sys = (TextView) popupView.findViewById(R.id.custo_sys);
        //创建popupWindow
        final PopupWindow popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置动画
        popWindow.setAnimationStyle(R.anim.popup_anim);
        //设置颜色
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置阴影
        popWindow.setElevation(8);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //显示弹窗
        popWindow.showAsDropDown(anchorView, -50, -20);


        cus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
                typeStr = "2";
                handler.sendEmptyMessage(3);
            }
        });

        sys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
                typeStr = "1";
                handler.sendEmptyMessage(3);
            }
        });

    }

}
