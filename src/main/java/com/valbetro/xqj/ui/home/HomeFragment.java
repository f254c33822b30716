/*
 * Shows member profiles in a pull-to-refresh grid that switches between one and two columns,
 * filtered by four tabs and by search options saved across launches. initView wires the views,
 * restores the saved filter and requests the first page. getData builds a query from the filter
 * fields and current coordinates, and its callback posts handler messages that merge the fetched
 * rows into beanList, which the adapter shows. The page number, the isstart flag and the filter
 * fields are shared by the tabs, pull gestures, search dialog and location events, so each of
 * those sets them before asking for data.
 */
package com.valbetro.xqj.ui.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.HomeAdapter;
import com.valbetro.xqj.dialog.HomeSearchDialog;
import com.valbetro.xqj.dict.DictUtils;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.LocationUtils;
import com.valbetro.xqj.utils.LocationVo;
import com.valbetro.xqj.utils.SharedDataUtils;

import io.netty.util.internal.StringUtil;

/**
 * Acts as the click listener for the menu, toolbar, layout-toggle and location views registered in
 * initView, and dispatches on the view id in onClick.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and reused on later onCreateView calls, so the tabs, listeners and loaded rows
     * set up in initView survive.
     */
    private View rootView;//缓存Fragment view
    LinearLayout nodata;
    ImageView listgrid;
    ImageView listgrids;
    PullToRefreshScrollView scroll;
    TextView locatttext;

    GridView listv;
    ProgressBar loading;
    /**
     * Rows currently shown. The adapter is built over this same array, so code changes it in place
     * and calls notifyDataSetChanged rather than replacing it.
     */
    JSONArray beanList = new JSONArray();
    /**
     * Holds only the rows of the latest successful response until handler message 1 merges them
     * into beanList.
     */
    JSONArray newbeanList = new JSONArray();
    HomeAdapter adapter;
    /**
     * True for the single-column list layout and false for the two-column grid; starts false.
     */
    Boolean islist = false;

    Intent intent;

    /**
     * Tab labels, whose order fixes the positions 0 to 3 handled in onTabLayoutClick.
     */
    private String[] tabs = {"全部", "同城", "附近", "新人"};
    TabLayout tab, tabt;
    LinearLayout toplin;
    /**
     * Filter values sent by getData. An empty string or the value "不限" means no filter for that
     * field.
     */
    String Tsex = "";
    String Tage = "";
    String Ttag = "";
    String Tmarital = "";
    String Tcity = "";
    HomeSearchDialog dialog;
    /**
     * Current tab label. It is also sent as the code parameter and checked in getData and
     * onResume.
     */
    String Ttype = "全部";
    /**
     * One-based page requested next. A pull-up increments it, and a failed request steps it back.
     */
    Integer pageNum = 1;
    Integer pageSize = 10;
    Member member;

    /**
     * Coordinates sent with every request. They stay 0.0 until the nearby tab finds a stored
     * longitude or a successful location event sets them.
     */
    Double latitudeStr = 0.0d, longitudeStr = 0.0d;

    /**
     * When true, the next successful response replaces beanList; when false, after a pull-up, it
     * is appended.
     */
    boolean isstart = true;

    /**
     * Inflates and initialises only on the first call. Later calls return the same view, so the
     * loaded list is not fetched again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            initView(rootView);
        }
        return rootView;
    }

    public void initView(View rootView) {

        //menu
        LinearLayout enlistLayout = (LinearLayout) rootView.findViewById(R.id.home_enlist);
        LinearLayout loveLayout = (LinearLayout) rootView.findViewById(R.id.home_love);
        LinearLayout handLayout = (LinearLayout) rootView.findViewById(R.id.home_hand);
        LinearLayout blindLayout = (LinearLayout) rootView.findViewById(R.id.home_blind);

        //Toolbar
        ImageView searchView = (ImageView) rootView.findViewById(R.id.home_search);
        ImageView moreView = (ImageView) rootView.findViewById(R.id.home_more);
        ImageView moresView = (ImageView) rootView.findViewById(R.id.home_mores);
        listgrid = (ImageView) rootView.findViewById(R.id.home_listgrid);
        listgrids = (ImageView) rootView.findViewById(R.id.home_listgrids);
        locatttext = (TextView) rootView.findViewById(R.id.home_location);
        locatttext.setVisibility(View.GONE);

        // This member snapshot supplies the id, city, coordinates and default sex used by getData
        // and onTabLayoutClick. It is dereferenced below without a null check.
        member = MyApplication.getMember();

        enlistLayout.setOnClickListener(this);
        loveLayout.setOnClickListener(this);
        handLayout.setOnClickListener(this);
        blindLayout.setOnClickListener(this);
        searchView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        moresView.setOnClickListener(this);
        listgrid.setOnClickListener(this);
        listgrids.setOnClickListener(this);
        locatttext.setOnClickListener(this);

        isstart = true;

        //tab
        tab = (TabLayout) rootView.findViewById(R.id.home_tab);
        tabt = (TabLayout) rootView.findViewById(R.id.home_tabs);
        toplin = rootView.findViewById(R.id.home_toplin);
        // Fills both tab bars with the same labels in the same order, so a position in one names
        // the same filter in the other.
        for (int i = 0; i < tabs.length; i++) {
            tab.addTab(tab.newTab().setText(tabs[i]));
            tabt.addTab(tabt.newTab().setText(tabs[i]));
            View tab1 = tab.getTabAt(i).view;
            View tab2 = tabt.getTabAt(i).view;
            tab1.setLongClickable(false);//禁止长按
            tab2.setLongClickable(false);//禁止长按
            // setTooltipText exists only from API 26, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab1.setTooltipText(null);//去除长按的提示吐司
                tab2.setTooltipText(null);//去除长按的提示吐司
            }
        }

        // The main bar owns the reload. Selecting a tab mirrors the choice to the floating bar,
        // empties the list, restarts at page 1 and calls onTabLayoutClick.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // If the floating bar already has this tab selected, TabLayout reports a reselect,
                // whose handler is empty, so the two listeners do not keep calling each other.
                tabt.getTabAt(tab.getPosition()).select();

                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                isstart = true;
                onTabLayoutClick(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The floating bar only forwards its selection to the main bar, so the reload happens
        // once, in the main bar's listener.
        tabt.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                HomeFragment.this.tab.getTabAt(tab.getPosition()).select();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        listv = (GridView) rootView.findViewById(R.id.home_listv);
        nodata = (LinearLayout) rootView.findViewById(R.id.home_nodata);
        loading = (ProgressBar) rootView.findViewById(R.id.home_loading);
        scroll = (PullToRefreshScrollView) rootView.findViewById(R.id.home_scroll);
        nodata.setVisibility(View.GONE);

        scroll.setScrollY(0);
        // 设置上拉刷新和下拉加载
        scroll.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateToString());
        scroll.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        scroll.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");// 刷新时
        scroll.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");// 下来达到一定距离时，显示的提示

        // Pulling down restarts at page 1 with the current filters; pulling up keeps the shown
        // rows and asks for the next page.
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageNum = 1;
                beanList.clear();
                adapter.notifyDataSetChanged();
                isstart = true;
                getData(Tsex, Tage, Ttag, Tmarital, Tcity, Ttype);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clearing isstart makes handler message 1 append the new page instead of
                // replacing the list. For example, after page 1 shows 10 rows, a pull-up requests
                // page 2 and the list grows to 20.
                isstart = false;
                pageNum = pageNum + 1;
                getData(Tsex, Tage, Ttag, Tmarital, Tcity, Ttype);
            }

        });

        // 80 dp converted to pixels for this screen. Once the scroll offset reaches it, the
        // floating tab bar toplin is shown.
        int mHeight = DipPx.dip2px(getContext(), 80);
        // View.setOnScrollChangeListener exists from API 23, so on older devices scrolling never
        // shows toplin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scroll.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // 滚动超过顶部区域时显示悬浮的标签栏
                    if (scrollY > 0 && scrollY >= mHeight) {
                        toplin.setVisibility(View.VISIBLE);
                    } else {
                        toplin.setVisibility(View.GONE);
                    }

                }
            });
        }

        // The default sex filter comes from the member's own sex through DictUtils.getSexTeverse.
        // A saved search below overrides it along with every other filter.
        Tsex = DictUtils.getSexTeverse(member.getSex());
        String homeSearch = SharedDataUtils.getCommon("HomeSearch");
        System.out.println("==homeSearch==" + homeSearch);
        // Saved values shorter than six characters count as no saved search; the JSON object
        // written by the search dialog is longer than that.
        if (homeSearch != null && homeSearch.length() > 5) {
            JSONObject jsons = JSONObject.parseObject(homeSearch);
            Tsex = jsons.getString("Tsex");
            Tage = jsons.getString("Tage");
            Ttag = jsons.getString("Ttag");
            Tmarital = jsons.getString("Tmarital");
            Tcity = jsons.getString("Tcity");
        }

        // The request is asynchronous, and its rows reach the list later through handler message
        // 1.
        getData(Tsex, Tage, Ttag, Tmarital, Tcity, Ttype);

        // The layout flag picks both the toggle icon and the column count, and the adapter is
        // given the same count, 1 or 2.
        if (islist) {
            listgrid.setImageResource(R.mipmap.lists);
            listgrids.setImageResource(R.mipmap.lists);
            listv.setNumColumns(1);
            adapter = new HomeAdapter(getContext(), beanList, 1);
        } else {
            listgrid.setImageResource(R.mipmap.list);
            listgrids.setImageResource(R.mipmap.list);
            listv.setNumColumns(2);
            adapter = new HomeAdapter(getContext(), beanList, 2);
        }
        listv.setAdapter(adapter);
        // Opens the tapped member's profile with request code 100, which onActivityResult uses to
        // recognise a removal result.
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Member bean = beanList.getObject(position, Member.class);
                Intent intent = new Intent(getActivity(), PersonActivity.class);
                intent.putExtra("id", bean.getId() + "");
                intent.putExtra("avatar", bean.getAvatar());
                intent.putExtra("nickname", bean.getNickname());
                intent.putExtra("sex", bean.getSex());
                startActivityForResult(intent, 100);
            }
        });

        // Observed with the fragment as lifecycle owner. On success it stores the coordinates,
        // refreshes the member snapshot and reloads page 1 with isstart set, so the list is
        // replaced. The loading and fail statuses only change the location text.
        LiveEventBus.get("Location", LocationVo.class).observe(this, new Observer<LocationVo>() {
            @Override
            public void onChanged(LocationVo locationVo) {
                if (locationVo.getStatus().equals("success")) {
                    handler.sendEmptyMessage(2);
                    member = MyApplication.getMember();
                    latitudeStr = locationVo.getLat();
                    longitudeStr = locationVo.getLng();
                    pageNum = 1;
                    isstart = true;
                    getData(Tsex, Tage, Ttag, Tmarital, Tcity, Ttype);
                } else if (locationVo.getStatus().equals("loading")) {
                    handler.sendEmptyMessage(3);
                } else if (locationVo.getStatus().equals("fail")) {
                    handler.sendEmptyMessage(4);
                }
            }
        });

        // Redraws the current rows when another screen posts RefresHomeAdapter, ignoring the
        // string payload. It is observed with the activity as lifecycle owner.
        LiveEventBus.get("RefresHomeAdapter", String.class).observe(getActivity(), new Observer<String>() {
            @Override
            public void onChanged(String str) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * Applies the UI updates requested by messages. 0 shows an error and undoes a page step, 1
     * merges a fetched page, 2 to 4 hide or set the location text, 5 hides the spinner, and 6 and
     * 7 show or hide the empty view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // Exceptions from showing the toast are swallowed, so the paging rollback
                        // and refresh completion below still run.
                        Toast.makeText(getContext(), msg.obj + "", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }

                    // Undoes the pull-up increment so the same page is requested again. For
                    // example, a failed request for page 3 leaves pageNum at 2, and the next
                    // pull-up asks for 3 again; page 1 is never lowered.
                    if (pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                    scroll.onRefreshComplete();
                    loading.setVisibility(View.GONE);
                    break;
                case 1:
                    loading.setVisibility(View.GONE);
                    scroll.onRefreshComplete();
                    // A fresh load (tab change, pull-down or location success) replaces the rows,
                    // while a pull-up keeps them.
                    if (isstart) {
                        beanList.clear();
                    }
                    beanList.addAll(newbeanList);
                    // The empty view is decided after merging, so it shows only when no rows
                    // remain.
                    if (beanList.size() <= 0) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    break;

                case 2:
                    locatttext.setVisibility(View.GONE);
                    break;
                case 3:
                    locatttext.setVisibility(View.VISIBLE);
                    locatttext.setText("定位中...");
                    break;
                case 4:

                    locatttext.setVisibility(View.VISIBLE);
                    locatttext.setText("定位失败");
                    break;
                case 5:
                    loading.setVisibility(View.GONE);
                    break;
                case 6:
                    nodata.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    nodata.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Sets Ttype for the chosen position and then loads data. When the tab needs a location the
     * member lacks, it instead shows the failure text and the empty view and asks for a location;
     * a later successful location event does the load.
     */
    public void onTabLayoutClick(Integer position) {
        int num = position;
        System.out.println("=====TabClick=======" + member.getCity() + "====" + member.getLatitude());
        loading.setVisibility(View.VISIBLE);//加载转圈
        handler.sendEmptyMessage(7);
        switch (num) {
            case 0:
                handler.sendEmptyMessage(2);
                Ttype = "全部";
                // The first tab clears the age, tag, marital and city filters but keeps sex, and
                // it does not rewrite the saved search.
                Tage = "";
                Ttag = "";
                Tmarital = "";
                Tcity = "";
                getData(Tsex, Tage, Ttag, Tmarital, Tcity, Ttype);
                break;
            case 1:
                Ttype = "同城";

                // Without a stored city the same-city query has no city to send, so instead of
                // loading, the spinner stops, the empty view shows and a location request starts.
                if (StringUtil.isNullOrEmpty(member.getCity())) {
                    handler.sendEmptyMessage(4);
                    handler.sendEmptyMessage(5);//停止加载转圈
                    handler.sendEmptyMessage(6);
                    getLocation();
                } else {
                    handler.sendEmptyMessage(2);
                    getData(Tsex, Tage, Ttag, Tmarital, Tcity, Ttype);
                }
                break;
            case 2:
                Ttype = "附近";
                System.out.println("====附近==Longitude====="+member.getLongitude());
                // A positive stored longitude counts as a known location. The member's coordinates
                // then replace the last ones before loading.
                if (member.getLongitude() != null && member.getLongitude() > 0) {
                    latitudeStr = member.getLatitude();
                    longitudeStr = member.getLongitude();
                    handler.sendEmptyMessage(2);
                    getData(Tsex, Tage, Ttag, Tmarital, Tcity, Ttype);
                } else {
                    handler.sendEmptyMessage(4);
                    handler.sendEmptyMessage(5);//停止加载转圈
                    handler.sendEmptyMessage(6);
                    getLocation();
                }
                break;
            case 3:
                handler.sendEmptyMessage(2);
                Ttype = "新人";
                getData(Tsex, Tage, Ttag, Tmarital, Tcity, Ttype);
                break;
        }
    }

    /**
     * Starts location updates only when permission is already granted. Results come back through
     * the Location bus event observed in initView.
     */
    public void getLocation() {
        //checkPermission()返回为true表示已经开启定位权限，可以进行定位，返回为fasle表示定位权限未开启，已申请权限
        //申请权限完成后需要自己再次执行定位。
        String[] strings = Permission.permission_LOCATION();
        boolean isPermitted = Permission.checkPermission(55, getActivity(), strings, "请允许相亲角使用定位权限", "为提供用户位置信息服务，我们需要获取您的位置信息。");
        if (isPermitted) {
            LocationUtils.Location(getContext());
        }
    }

    /**
     * Each feature entry opens its own activity. The two layout-toggle ids share one branch, as do
     * the two more ids.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_enlist://征友信息
                intent = new Intent(getContext(), EnlisthActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.home_love://表白心声
                intent = new Intent(getContext(), LovehActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.home_hand://牵手成功
                intent = new Intent(getContext(), HandhActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.home_blind://避婚申请
                intent = new Intent(getContext(), BlindhActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.home_search://搜索事件
                intent = new Intent(getContext(), SearchActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.home_listgrids://切换列表格事件
            case R.id.home_listgrid://切换列表格事件
                // Flipping the layout builds a new adapter over the same beanList with the new
                // column count, so the rows stay and are redrawn.
                if (islist) {
                    islist = false;
                    listgrid.setImageResource(R.mipmap.list);
                    listgrids.setImageResource(R.mipmap.list);
                    listv.setNumColumns(2);
                    adapter = new HomeAdapter(getContext(), beanList, 2);
                    listv.setAdapter(adapter);
                } else {
                    islist = true;
                    listgrid.setImageResource(R.mipmap.lists);
                    listgrids.setImageResource(R.mipmap.lists);
                    listv.setNumColumns(1);
                    adapter = new HomeAdapter(getContext(), beanList, 1);
                    listv.setAdapter(adapter);
                }
                break;
            case R.id.home_location://定位事件
                getLocation();
                break;
            case R.id.home_more://更多事件
            case R.id.home_mores://更多事件
                // The dialog opens with the current filters. Confirming saves them as JSON under
                // HomeSearch, which initView restores on a later start, then reloads from page 1
                // with the new filters.
                dialog = new HomeSearchDialog(getContext(), Tsex, Tage, Ttag, Tmarital, Tcity);
                dialog.setOnClickBottomListener(new HomeSearchDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String sex, String age, String tag, String marital, String city) {
                        Tsex = sex;
                        Tage = age;
                        Ttag = tag;
                        Tmarital = marital;
                        Tcity = city;
                        //{"Tsex":"","Tage":"","Ttag":"","Tmarital":"","Tcity":""}
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Tsex", Tsex);
                        jsonObject.put("Tage", Tage);
                        jsonObject.put("Ttag", Ttag);
                        jsonObject.put("Tmarital", Tmarital);
                        jsonObject.put("Tcity", Tcity);
                        SharedDataUtils.setCommon("HomeSearch", jsonObject.toJSONString());
                        dialog.dismiss();

                        pageNum = 1;
                        beanList.clear();
                        adapter.notifyDataSetChanged();

                        getData(Tsex, Tage, Ttag, Tmarital, Tcity, Ttype);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * A result code 101 from the profile screen carries the id of a member to drop from the shown
     * list. Ids are compared as strings, and only the first match is removed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {
            String memberid = data.getStringExtra("memberid");
            for (int i = 0; i < beanList.size(); i++) {
                JSONObject jsonObject = beanList.getJSONObject(i);
                if (jsonObject.getString("id").equals(memberid)) {
                    // Returns right after removing, so the loop never continues over the shifted
                    // indexes.
                    beanList.remove(jsonObject);
                    if (beanList.size() <= 0) {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Builds the query from the page, member id, tab type, coordinates and each filter that is
     * neither empty nor "不限", then sends a GET. Success posts message 1, and a non-200 code or a
     * failed request posts message 0 with the text to show.
     */
    public void getData(String Tsex, String Tage, String Ttag, String Tmarital, String Tcity, String type) {
        String urlData = "pageNum=" + pageNum + "&pageSize=" + pageSize + "&id=" + member.getId() + "&code=" + type + "&latitude=" + latitudeStr + "&longitude=" + longitudeStr;
        // The parameters shadow the fields, so rewriting Tage and Tsex below changes only the
        // values sent, not the stored filters. For example, an age of "20~30" is sent as age=2030.
        if (!StringUtil.isNullOrEmpty(Tage) && !Tage.equals("不限")) {
            Tage = Tage.replace("~", "");
            urlData += "&age=" + Tage;
        }
        if (!StringUtil.isNullOrEmpty(Ttag) && !Ttag.equals("不限")) {
            urlData += "&tag=" + Ttag;
        }
        if (!StringUtil.isNullOrEmpty(Tmarital) && !Tmarital.equals("不限")) {
            urlData += "&marital=" + Tmarital;
        }
        // The same-city tab always sends the member's own city and ignores the Tcity filter.
        if (type.equals("同城")) {
            urlData += "&city=" + member.getCity();
        } else {
            if (!StringUtil.isNullOrEmpty(Tcity) && !Tcity.equals("不限")) {
                urlData += "&city=" + Tcity;
            }
        }
        // The sex label is mapped through DictUtils.getSex before it is sent.
        if (!StringUtil.isNullOrEmpty(Tsex) && !Tsex.equals("不限")) {
            Tsex = DictUtils.getSex(Tsex);
            urlData += "&sex=" + Tsex;
        }
        System.out.println("=====urlData========" + urlData);
        OkhttpUtils.getInstance(getActivity()).Get("http://server.example:9803/camel/business/member/getlist?" + urlData, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list====" + response);
                JSONObject jsd = JSONObject.parseObject(response);
                // Success requires a code field whose string value is "200". Anything else shows
                // the response's message field.
                if (jsd.containsKey("code") && jsd.getString("code").equals("200")) {
                    // newbeanList is reset and filled with the rows array, then handed to the
                    // handler, which copies it into beanList.
                    newbeanList.clear();
                    newbeanList.addAll(jsd.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = jsd.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String response) {
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!Ttype.equals("附近") && !Ttype.equals("同城") ) {
            locatttext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
