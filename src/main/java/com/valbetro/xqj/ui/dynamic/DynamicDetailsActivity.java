/*
 * Shows one dynamic post in full: the author header, text, media grid, location, distance and
 * time, like and follow controls, and the two-level list of reviews with a box for sending a
 * review or a reply. onCreate first fills the header from intent extras as a placeholder, then
 * getData fetches the post and chains getReviewList. Network callbacks and the static entry points
 * recover and detele do not touch views directly; they post numbered messages to handler, which
 * does all view updates. Follow, like and review changes are applied locally first, sent to the
 * server, and reverted or refetched if the server refuses or the request fails.
 */
package com.valbetro.xqj.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.DynamicDetailsAdapter;
import com.valbetro.xqj.adapter.DynamicGridAdapter;
import com.valbetro.xqj.dialog.DynamicDialog;
import com.valbetro.xqj.dialog.MainDialog;
import com.valbetro.xqj.entity.DynamicReviewVo;
import com.valbetro.xqj.entity.DynamicVo;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.home.PersonActivity;
import com.valbetro.xqj.ui.message.VideoPlayActivity;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.InputMethodUtils;
import com.valbetro.xqj.utils.SoftKeyboardUtil;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.TimeUtils;
import com.valbetro.xqj.view.MyGridView;
import com.valbetro.xqj.view.MyListView;
import com.valbetro.xqj.view.MyScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Also listens for soft keyboard changes so that hiding the keyboard resets any half-built reply.
 */
public class DynamicDetailsActivity extends AppCompatActivity implements View.OnClickListener, SoftKeyboardUtil.OnSoftKeyboardChangeListener {
    LinearLayout titlin ;
    ImageView back ;
    TextView check ;
    LinearLayout relat ;
    MyScrollView scroll ;
    RoundedImageView avatar ;
    TextView name ;
    TextView authen ;
    TextView marital ;
    TextView text ;
    LinearLayout follow ;
    ImageView followimg ;
    TextView followtext ;
    TextView content ;
    MyGridView grid ;
    DynamicGridAdapter adapter ;
    DynamicDetailsAdapter adapterlist ;
    LinearLayout location ;
    ImageView locationimg ;
    TextView locationtext ;
    TextView time ;
    ImageView like ;
    TextView likenum ;
    ImageView review ;
    TextView reviewnum ;
    MyListView listv ;
    EditText edit ;
    ImageView send ;

    /**
     * Signed-in member taken at onCreate; its id and profile go into every request and decide
     * whether the follow button is hidden.
     */
    Member member ;
    /**
     * Post id from the "id" extra; getData passes it on to getReviewList, and revertReview uses it
     * to refetch after a failed delete.
     */
    String id ;
    DynamicVo dynamicVo ;
    /**
     * Id of the top-level review a reply belongs to; null while writing a top-level review. Set
     * only by message 4 and cleared by message 6.
     */
    Long reviewId ;
    /**
     * Static so the static recover and detele methods can hand the tapped review to the handler;
     * message 4 and the delete dialog read it.
     */
    static DynamicReviewVo vo ;
    Long recoverId ;
    String recoverName ;
    /**
     * Review status sent with a new review; onClick always sets it to 1 before sending.
     */
    Long status ;
    String recover ;
    /**
     * File entries of the post, cleared and refilled by message 1 and shown by the grid adapter.
     */
    JSONArray listFile = new JSONArray();
    /**
     * Top-level review objects from the server; each has an "id" and a "listRecover" array of
     * replies, which messages 5 and 7 edit in place.
     */
    JSONArray listReview = new JSONArray();
    /**
     * Position of the tapped review in listReview, and twoPos its position inside that review's
     * listRecover, or -1 when a top-level review was tapped; message 6 resets both to -1.
     */
    static int onePos = -1;
    static int twoPos = -1;
    MainDialog dialog ;
    /**
     * Review object returned by the server after a successful add, stored here for message 7 to
     * insert.
     */
    static JSONObject newvo ;
    /**
     * Static route to the live instance's handler; recover and detele need it to be non-null,
     * which holds from onCreate until that instance's onDestroy.
     */
    static Handler handlers ;
    Handler handler = new Handler() {
        // Handles the UI messages: 0 toast of obj, 1 bind the post, 2 attach the review list, 3
        // refresh follow and like, 4 start a reply, 5 confirm a delete, 6 reset the input, 7
        // insert a new review. It runs on the looper of the thread that built the activity, the
        // main thread.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    Toast.makeText(DynamicDetailsActivity.this, "" + message.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Binds everything from the fetched post; the follow button is shown again
                    // here after onCreate hid it.
                    if (dynamicVo != null) {
                        Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(dynamicVo.getAvatar())).error(R.mipmap.nimg).into(avatar);
                        name.setText(dynamicVo.getNickname());
                        if (dynamicVo.getIsauthentication() == 2l) {
                            authen.setVisibility(View.VISIBLE);
                        } else {
                            authen.setVisibility(View.GONE);
                        }
                        if (StringUtils.isNOtNullOrEmpty(dynamicVo.getMarital())) {
                            marital.setVisibility(View.VISIBLE);
                            marital.setText(dynamicVo.getMarital());
                        } else {
                            marital.setVisibility(View.GONE);
                        }
                        // Builds the line under the name, for example sex "0", age "28" and a city
                        // "X" give the male label + "|28岁|X"; an empty age or city drops that part
                        // and its bar.
                        String texts = "";
                        String sex = "";
                        String age = dynamicVo.getAge();
                        String city = dynamicVo.getCity();
                        if (dynamicVo.getSex().equals("0")) {
                            sex = "男";
                        } else {
                            sex = "女";
                        }
                        if (!StringUtil.isNullOrEmpty(age)) {
                            sex += "|" + age + "岁";
                        }

                        if (!StringUtil.isNullOrEmpty(city)) {
                            texts = sex + "|" + city;
                        } else {
                            texts = sex;
                        }
                        text.setText(texts);
                        // The author of the post cannot follow themselves, so the follow button is
                        // hidden for their own posts.
                        if (dynamicVo.getMemberid() == member.getId()) {
                            follow.setVisibility(View.GONE);
                        } else {
                            follow.setVisibility(View.VISIBLE);
                            if (dynamicVo.getIsfollow()) {
                                follow.setBackgroundDrawable(getDrawable(R.drawable.border_e6e6e6));
                                follow.setPadding(10, 0, 10, 0);
                                followimg.setVisibility(View.GONE);
                                followtext.setText("已关注");
                            } else {
                                follow.setBackgroundDrawable(getDrawable(R.drawable.border_f7bb97));
                                follow.setPadding(10, 0, 10, 0);
                                followimg.setVisibility(View.VISIBLE);
                                followimg.setImageResource(R.mipmap.heart);
                                followtext.setText("关注");

                            }
                        }
                        if (StringUtils.isNOtNullOrEmpty(dynamicVo.getContext())) {
                            content.setText(dynamicVo.getContext());
                            content.setVisibility(View.VISIBLE);
                        } else {
                            content.setVisibility(View.GONE);
                        }
                        // The list is cleared before refilling so a repeat fetch (such as after a
                        // failed delete) does not double the files, and a new adapter is built
                        // because the file type can change.
                        listFile.clear();
                        listFile.addAll(dynamicVo.getFile());
                        adapter = new DynamicGridAdapter(DynamicDetailsActivity.this, listFile, dynamicVo.getFileType());
                        grid.setAdapter(adapter);
                        if (!StringUtil.isNullOrEmpty(dynamicVo.getCity())) {
                            location.setVisibility(View.VISIBLE);
                            locationtext.setText(dynamicVo.getLocation());
                        } else {
                            location.setVisibility(View.GONE);
                        }
                        // Distance is shown only when positive: 2500 becomes "2.50KM." and 350
                        // becomes "350.00M.", then the relative time from TimeUtils is appended.
                        String distance = "";
                        if ((dynamicVo.getDistance() != null) && dynamicVo.getDistance() > 0) {
                            if (dynamicVo.getDistance() > 1000) {
                                distance = String.format("%.2f", dynamicVo.getDistance() / 1000) + "KM.";
                            } else {
                                distance = String.format("%.2f", dynamicVo.getDistance()) + "M.";
                            }
                        }
                        time.setText(distance + TimeUtils.getDescriptionTimeFromTimestamps(dynamicVo.getCreateTime()));
                        if (dynamicVo.getIslike()) {
                            like.setImageResource(R.mipmap.likes);
                        } else {
                            like.setImageResource(R.mipmap.like);
                        }
                        likenum.setText(dynamicVo.getLikeNum() + "");
                        reviewnum.setText(dynamicVo.getReviewNum() + "");
                    }
                    break;
                case 2:
                    // Safe to read dynamicVo here because getReviewList is started only after
                    // getData has stored it; the author's member id lets the adapter mark the
                    // author's reviews.
                    adapterlist = new DynamicDetailsAdapter(DynamicDetailsActivity.this, listReview, dynamicVo.getMemberid());
                    listv.setAdapter(adapterlist);
                    break;
                case 3:
                    // Redraws only follow and like after a local toggle or a revert, leaving the
                    // rest of the header alone.
                    if (dynamicVo.getIsfollow()) {
                        follow.setBackgroundDrawable(getDrawable(R.drawable.border_e6e6e6));
                        follow.setPadding(15, 0, 15, 0);
                        followimg.setVisibility(View.GONE);
                        followtext.setText("已关注");
                    } else {
                        follow.setBackgroundDrawable(getDrawable(R.drawable.border_f7bb97));
                        follow.setPadding(15, 0, 15, 0);
                        followimg.setVisibility(View.VISIBLE);
                        followimg.setImageResource(R.mipmap.heart);
                        followtext.setText("关注");
                    }
                    if (dynamicVo.getIslike()) {
                        like.setImageResource(R.mipmap.likes);
                    } else {
                        like.setImageResource(R.mipmap.like);
                    }
                    likenum.setText("" + dynamicVo.getLikeNum());
                    break;
                case 4:
                    // Starts a reply to vo: a top-level review has a null reviewId, so its own id
                    // becomes the parent; a reply points to its parent through reviewId. Either
                    // way the reply thread stays two levels deep, and recoverId keeps the review
                    // actually answered.
                    edit.setHint("回复" + vo.getMemberName());
                    edit.requestFocus();
                    recoverName = vo.getMemberName();
                    if (vo.getReviewId() == null) {
                        reviewId = vo.getId();
                    } else {
                        reviewId = vo.getReviewId();
                    }
                    recoverId = vo.getId();
                    InputMethodUtils.show(DynamicDetailsActivity.this, edit);
                    break;
                case 5:
                    // The listener is set again each time so the confirm action uses the vo and
                    // positions stored by the latest detele call.
                    dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            ReviewAddDetele(vo.getId(), null, null, null, null, 0l, null);
                            dialog.dismiss();
                            // The review is removed locally before the server answers; if the
                            // delete fails, revertReview refetches the whole post and its reviews.
                            if (twoPos >= 0) {
                                listReview.getJSONObject(onePos).getJSONArray("listRecover").remove(twoPos);
                            } else {
                                listReview.remove(onePos);
                            }
                            // The count never goes below 0, even if the list and the count
                            // disagree.
                            if (dynamicVo.getReviewNum() > 0) {
                                dynamicVo.setReviewNum(dynamicVo.getReviewNum() - 1);
                                reviewnum.setText(dynamicVo.getReviewNum() + "");
                            }
                            adapterlist.notifyDataSetChanged();
                        }
                    }).show();
                    break;
                case 6:
                    System.out.println("======ccccc======");
                    // Clears the text and every piece of reply state, so the next send is a
                    // top-level review unless message 4 runs again.
                    edit.setText(null);
                    edit.setHint("输入评论...");
                    reviewId = null;
                    recoverId = null;
                    recoverName = null;
                    onePos = -1;
                    twoPos = -1;
                    break;
                case 7:
                    // A new top-level review has no reviewId and goes to the top of the list; a
                    // reply is appended to the listRecover of the top-level review whose id
                    // matches its reviewId.
                    if (newvo.getLong("reviewId") == null) {
                        listReview.add(0, newvo);
                    } else {
                        for (int i = 0; i < listReview.size(); i++) if (newvo.getLong("reviewId").equals(listReview.getJSONObject(i).getLong("id"))) listReview.getJSONObject(i).getJSONArray("listRecover").add(newvo);
                    }
                    adapterlist.notifyDataSetChanged();
                    // Only redraws the count, because onClick already raised it when the review
                    // was sent.
                    reviewnum.setText(dynamicVo.getReviewNum() + "");
                    break;
            }
        }
    };

    /**
     * Sets up a transparent status bar, binds views and listeners, shows a placeholder header from
     * the intent, then starts the fetch chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar bars = new StatusBar(this);
        bars.setColor(R.color.transparent);
        bars.setTextColor(true);
        setContentView(R.layout.activity_details_dynamic);
        MyApplication.setActivity(this);
        member = MyApplication.getMember();
        // Must be set before any adapter can call recover or detele.
        handlers = handler;
        // Lets onSoftKeyBoardChange reset the reply state when the keyboard closes.
        SoftKeyboardUtil.observeSoftKeyboard(this, this);
        titlin = findViewById(R.id.dynamic_titlin);
        back = findViewById(R.id.dynamic_back);
        check = findViewById(R.id.dynamic_check);
        relat = findViewById(R.id.dynamic_relat);
        scroll = findViewById(R.id.dynamic_scroll);
        avatar = findViewById(R.id.dynamic_avatar);
        name = findViewById(R.id.dynamic_name);
        authen = findViewById(R.id.dynamic_authen);
        marital = findViewById(R.id.dynamic_marital);
        text = findViewById(R.id.dynamic_text);
        follow = findViewById(R.id.dynamic_follow);
        followimg = findViewById(R.id.dynamic_followimg);
        followtext = findViewById(R.id.dynamic_followtext);
        content = findViewById(R.id.dynamic_content);
        grid = findViewById(R.id.dynameic_grid);
        location = findViewById(R.id.dynamic_location);
        locationimg = findViewById(R.id.dynamic_locationimg);
        locationtext = findViewById(R.id.dynamic_locationtext);
        time = findViewById(R.id.dynamic_time);
        like = findViewById(R.id.dynamic_like);
        likenum = findViewById(R.id.dynamic_likenum);
        review = findViewById(R.id.dynamic_review);
        reviewnum = findViewById(R.id.dynamic_reviewnum);
        listv = findViewById(R.id.dynamic_listv);
        edit = findViewById(R.id.dynamic_edit);
        send = findViewById(R.id.dynamic_send);

        // The moderation button is shown only to managing members, and the click listener is
        // attached only then.
        if (MyApplication.getMember().getIsManage()) {
            check.setVisibility(View.VISIBLE);
            check.setOnClickListener(this);
        } else {
            check.setVisibility(View.GONE);
        }
        // The title bar is 40dp plus the status bar height; for example, at density 3 with a 72px
        // status bar it becomes 120 + 72 = 192px.
        int statusBarHeight = StatusBar.getStatusBarHeight(this);
        System.out.println("=====statusBarHeight======" + statusBarHeight + "===" + DipPx.px2dip(this, statusBarHeight));
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) titlin.getLayoutParams();
        para.weight = -1;
        para.height = DipPx.dip2px(this, 40) + statusBarHeight;
        titlin.setLayoutParams(para);

        LinearLayout.LayoutParams relats = (LinearLayout.LayoutParams) relat.getLayoutParams();
        // The negative top margin pulls the content up under the transparent status bar, and the
        // bottom margin of the same 40dp plus status bar size keeps its bottom clear.
        relats.topMargin = -statusBarHeight;
        relats.bottomMargin = statusBarHeight + DipPx.dip2px(this, 40);
        relat.setLayoutParams(relats);

        back.setOnClickListener(this);
        avatar.setOnClickListener(this);
        follow.setOnClickListener(this);
        like.setOnClickListener(this);
        send.setOnClickListener(this);
        // These extras let the header show at once, before getData returns; message 1 later
        // replaces them with the full data.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        String avatars = intent.getStringExtra("avatar");
        String names = intent.getStringExtra("nickname");
        String sexs = intent.getStringExtra("sex");
        String citys = intent.getStringExtra("city");
        String contexts = intent.getStringExtra("context");
        Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(avatars)).error(R.mipmap.nimg).into(avatar);
        name.setText(names);
        String texts = "";
        // The "sex" extra must be present, since equals is called on it; "0" means male and any
        // other value female.
        if (sexs.equals("0")) {
            texts = "男";
        } else {
            texts = "女";
        }
        text.setText(texts);

        follow.setVisibility(View.GONE);

        if (StringUtils.isNOtNullOrEmpty(contexts)) {
            content.setText(contexts);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }
        if (StringUtils.isNOtNullOrEmpty(citys)) {
            locationtext.setVisibility(View.VISIBLE);
            locationtext.setText(citys);
        } else {
            locationtext.setVisibility(View.GONE);
        }
        // Placeholder values until message 1 fills in the real time and counts.
        time.setText("00:00");
        likenum.setText("0");
        reviewnum.setText("0");
        getData(id);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Images open the zoom view with the whole file list and the tapped position; any
                // other file type is played as a video from the first file only.
                if (dynamicVo.getFileType().equals("IMAGE")) {
                    Intent intent = new Intent(DynamicDetailsActivity.this, ZoomImgActivity.class);
                    intent.putExtra("url", dynamicVo.getFile().toJSONString());
                    intent.putExtra("position", position);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(DynamicDetailsActivity.this, VideoPlayActivity.class);
                    intent.putExtra("url", dynamicVo.getFile().getString(0));
                    startActivity(intent);
                }
            }
        });
        // A single confirm dialog is built once and reused for every delete request from message
        // 5.
        dialog = new MainDialog(this, "是否删除该条评论！");
    }

    /**
     * Points handlers back at this instance when it returns to the front, so static calls reach
     * the visible screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handlers = handler;
    }

    /**
     * Clears handlers only if it still belongs to this instance, so a newer instance's handler is
     * not removed.
     */
    @Override
    protected void onDestroy() {
        if (handlers == handler) {
            handlers = null;
        }
        super.onDestroy();
    }
    /**
     * Every action that needs the fetched post returns early while dynamicVo is still null, that
     * is, before getData has succeeded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dynamic_back:
                finish();
                break;
            case R.id.dynamic_check:
                if (dynamicVo == null) break;
                // Passes the post's id, status and remark to the moderation dialog; confirming
                // closes this screen.
                new DynamicDialog(this, "Dynamic", dynamicVo.getId() + "", dynamicVo.getStatus() + "", dynamicVo.getRemark())
                        .setOnClickBottomListener(new DynamicDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick(String status, String remark) {
                                finish();
                            }
                        }).show();
                break;
            case R.id.dynamic_avatar:
                if (dynamicVo == null) break;
                Intent intent = new Intent(this, PersonActivity.class);
                intent.putExtra("id", dynamicVo.getMemberid() + "");
                intent.putExtra("avatar", dynamicVo.getAvatar());
                intent.putExtra("nickname", dynamicVo.getNickname());
                intent.putExtra("sex", dynamicVo.getSex());
                startActivity(intent);
                break;
            case R.id.dynamic_follow://============关注发布动态人====================
                if (dynamicVo == null) break;
                // Flips follow locally and redraws at once; the flag sent is 1 to follow and 0 to
                // unfollow, and FollowAddCancel reverts the flip if the server refuses.
                if (dynamicVo.getIsfollow()) {
                    FollowAddCancel(0, dynamicVo.getMemberid());
                    dynamicVo.setIsfollow(false);
                } else {
                    FollowAddCancel(1, dynamicVo.getMemberid());
                    dynamicVo.setIsfollow(true);
                }
                handler.sendEmptyMessage(3);
                break;
            case R.id.dynamic_like://============喜欢动态====================
                if (dynamicVo == null) break;
                // Same optimistic toggle for likes; the count goes up or down by one but never
                // below 0.
                if (dynamicVo.getIslike()) {
                    LikeAddCancel(0, dynamicVo.getId());
                    dynamicVo.setIslike(false);
                    if (dynamicVo.getLikeNum() > 0){
                        dynamicVo.setLikeNum(dynamicVo.getLikeNum() - 1);
                    }
                } else {
                    LikeAddCancel(1, dynamicVo.getId());
                    dynamicVo.setIslike(true);
                    dynamicVo.setLikeNum(dynamicVo.getLikeNum() + 1);
                }
                handler.sendEmptyMessage(3);
                break;
            case R.id.dynamic_send:
                if (dynamicVo == null) break;
                // A review cannot be sent until the member has uploaded an avatar.
                if (!StringUtils.isNOtNullOrEmpty(MyApplication.getMember().getAvatar())) {
                    Toast.makeText(this, "请先完成个人头像上传！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String content = edit.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(content)) {
                    Toast.makeText(this, "你还没有输入评论内容哦...", Toast.LENGTH_SHORT).show();
                } else {
                    // With no reply target the text goes as content; with one it goes as recover,
                    // with content null, to the review in reviewId.
                    status = 1l;
                    if (recoverId == null) {
                        ReviewAddDetele(null, reviewId, content, recoverId, recoverName, status, null);
                    } else {
                        ReviewAddDetele(null, reviewId, null, recoverId, recoverName, status, content);
                    }
                    // Raises the count before the server answers; revertReview lowers it again if
                    // the add fails.
                    dynamicVo.setReviewNum(dynamicVo.getReviewNum() + 1);
                }
                // Hiding the keyboard here can also trigger message 6 through the keyboard
                // listener, which clears the input and the reply target.
                InputMethodUtils.dismiss(this, edit);
                break;
        }
    }

    /**
     * Only the closing of the keyboard matters: it drops any pending reply target so a
     * half-started reply does not carry over.
     */
    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
        System.out.println("=======SSSSSS======="+visible);
        if (!visible) {
            handler.sendEmptyMessage(6);
        }
    }
    /**
     * Static entry to start a reply to vo1 at position one, or at two inside it; it needs handlers
     * to be set.
     */
    public static void recover(DynamicReviewVo vo1, int one, int two) {
        vo = vo1;
        onePos = one;
        twoPos = two;
        handlers.sendEmptyMessage(4);
    }

    /**
     * Static entry to ask for deleting vo1; the positions are kept for the local removal that
     * follows confirmation.
     */
    public static void detele(DynamicReviewVo vo1, int one, int two) {
        vo = vo1;
        onePos = one;
        twoPos = two;
        handlers.sendEmptyMessage(5);
    }

    /**
     * Fetches the post for this member, so the returned like and follow flags are theirs; it is
     * also used to reload everything after a failed delete.
     */
    public void getData(String id) {
        String a = "id=" + id + "&memberid=" + MyApplication.getMember().getId();
        System.out.println("=====urlData========" + a);
        OkhttpUtils.getInstance(this).Get("http://server.example:9803/camel/business/dynamic/getDynamic?" + a, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object o, String json) {
                LogUtils.e("========response=list====" + json);
                JSONObject jsonObject = JSONObject.parseObject(json);
                String code = jsonObject.getString("code");
                // A reply without code "200" is shown as a toast of its message, and nothing else
                // loads.
                if (jsonObject.containsKey("code") && code.equals("200")) {
                    dynamicVo = jsonObject.getObject("data", DynamicVo.class);
                    handler.sendEmptyMessage(1);
                    // Reviews are loaded only after the post is stored, which message 2 relies on.
                    getReviewList(id);
                } else {
                    Message mess = new Message();
                    mess.what = 0;
                    mess.obj = jsonObject.getString("message");
                    handler.sendMessage(mess);
                }
            }

            @Override
            public void onFail(Object o, String json) {
                Message mess = new Message();
                mess.what = 0;
                mess.obj = "请求失败，请稍后再试！";
                handler.sendMessage(mess);
            }
        });
    }

    /**
     * Loads all reviews in one request by asking for page 1 with a page size of 9999; the list is
     * replaced, not appended.
     */
    public void getReviewList(String id) {
        String a = "dynamicId=" + id + "&pageNum=1&pageSize=9999";
        System.out.println("=====urlData========" + a);
        OkhttpUtils.getInstance(this).Get("http://server.example:9803/camel/business/review/getlist?" + a, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object o, String json) {
                LogUtils.e("========评论====" + json);
                JSONObject jsonObject = JSONObject.parseObject(json);
                String code = jsonObject.getString("code");
                if (jsonObject.containsKey("code") && code.equals("200")) {
                    listReview.clear();
                    listReview.addAll(jsonObject.getJSONArray("data"));
                    handler.sendEmptyMessage(2);
                } else {
                    Message mess = new Message();
                    mess.what = 0;
                    mess.obj = jsonObject.getString("message");
                    handler.sendMessage(mess);
                }
            }

            @Override
            public void onFail(Object o, String json) {
                Message mess = new Message();
                mess.what = 0;
                mess.obj = "请求失败，请稍后再试！";
                handler.sendMessage(mess);
            }
        });
    }

    /**
     * Sends a follow (1) or unfollow (0) of memberIds by the signed-in member; a success needs no
     * action because the UI was already updated, and a reply without a code is ignored.
     */
    public void FollowAddCancel(Integer status, Long memberIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", member.getId());
        params.put("memberIds", memberIds);
        params.put("status", status);
        OkhttpUtils.getInstance(this).PostJSON("http://server.example:9803/camel/business/follow/addcancel", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object o, String json) {
                LogUtils.e("========response====" + json);
                JSONObject jsonObject = JSONObject.parseObject(json);
                if (jsonObject.containsKey("code")) {
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {

                    } else {
                        revertFollow(status, jsonObject.getString("message"));
                    }
                }
            }

            @Override
            public void onFail(Object o, String json) {
                revertFollow(status, "请求失败，请稍后再试！");
            }
        });
    }

    /**
     * Restores the state before the click: a failed unfollow (0) sets following back to true, and
     * a failed follow (1) sets it to false, then redraws and shows msg.
     */
    private void revertFollow(Integer status, String msg) {
        dynamicVo.setIsfollow(status == 0);
        handler.sendEmptyMessage(3);
        Message mess = new Message();
        mess.what = 0;
        mess.obj = msg;
        handler.sendMessage(mess);
    }

    /**
     * Sends a like (1) or unlike (0) of post id; like FollowAddCancel it only acts on a refusal or
     * a failure.
     */
    public void LikeAddCancel(Integer status, Long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", id);
        params.put("memberId", member.getId());
        params.put("memberName", member.getNickname());
        params.put("membetAvatar", member.getAvatar());
        params.put("status", status);
        OkhttpUtils.getInstance(this).PostJSON("http://server.example:9803/camel/business/like/addcancel", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object o, String json) {
                LogUtils.e("========response====" + json);
                JSONObject jsonObject = JSONObject.parseObject(json);
                if (jsonObject.containsKey("code")) {
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {

                    } else {
                        revertLike(status, jsonObject.getString("message"));
                    }
                }
            }

            @Override
            public void onFail(Object o, String json) {
                revertLike(status, "请求失败，请稍后再试！");
            }
        });
    }

    /**
     * Undoes the local like change: a failed unlike (0) sets liked and adds 1 back; a failed like
     * (1) clears it and subtracts 1 if the count is above 0.
     */
    private void revertLike(Integer status, String msg) {
        dynamicVo.setIslike(status == 0);
        if (status == 0) {
            dynamicVo.setLikeNum(dynamicVo.getLikeNum() + 1);
        } else if (dynamicVo.getLikeNum() > 0) {
            dynamicVo.setLikeNum(dynamicVo.getLikeNum() - 1);
        }
        handler.sendEmptyMessage(3);
        Message mess = new Message();
        mess.what = 0;
        mess.obj = msg;
        handler.sendMessage(mess);
    }

    /**
     * Adds (status 1) or deletes (status 0) a review; a delete sends only id and the author
     * fields, a top-level add sends content, and a reply adds the reviewId group.
     */
    public void ReviewAddDetele(Long id, Long reviewId, String content, Long recoverId, String recoverName, Long status, String recover) {
        Map<String, Object> params = new HashMap<>();
        if (id != null) {
            params.put("id", id);
        }
        params.put("dynamicId", dynamicVo.getId());
        params.put("memberId", member.getId());
        params.put("memberName", member.getNickname());
        params.put("memberAvatar", member.getAvatar());
        // Reply fields go out only with a parent review id, so a top-level add never carries
        // recover data.
        if (reviewId != null) {
            params.put("reviewId", reviewId);
            params.put("recoverId", recoverId);
            params.put("recoverName", recoverName);
            params.put("recover", recover);
        }
        if (content != null) {
            params.put("content", content);
        }
        params.put("status", status);
        OkhttpUtils.getInstance(this).PostJSON("http://server.example:9803/camel/business/review/addDetele", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object o, String json) {
                LogUtils.e("========response====" + json);
                JSONObject jsonObject = JSONObject.parseObject(json);
                if (jsonObject.containsKey("code")) {
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        // Only an add returns a review to insert; a delete was already applied
                        // locally by message 5.
                        if (status == 1l) {
                            newvo = jsonObject.getJSONObject("data");
                            handler.sendEmptyMessage(7);
                        }
                    } else {
                        revertReview(status, jsonObject.getString("message"));
                    }
                }
            }

            @Override
            public void onFail(Object o, String json) {
                revertReview(status, "请求失败，请稍后再试！");
            }
        });
    }

    /**
     * Shows msg, then undoes the optimistic step: a failed add lowers the count raised in onClick,
     * and a failed delete refetches the post and reviews, because the local removal cannot be
     * reversed.
     */
    private void revertReview(Long status, String msg) {
        Message mess = new Message();
        mess.what = 0;
        mess.obj = msg;
        handler.sendMessage(mess);
        if (status == 1l) {
            dynamicVo.setReviewNum(dynamicVo.getReviewNum() - 1);
        } else {
            getData(id);
        }
    }
}
