/*
 * Shows and edits the signed-in member's own profile, working on a cached copy of the member held
 * by MyApplication. Server callbacks, face-detection callbacks and event-bus events all post codes
 * to one main-thread handler, which toasts a message or redraws part of the screen from that
 * member. Nickname and tag changes go through updateMember and touch the local member only after
 * the server accepts them. A new avatar is cropped, checked for a face, uploaded, and only then
 * saved to the profile. Intro, photo and permission flows return through request codes that
 * onActivityResult and onRequestPermissionsResult send back to the handler.
 */
package com.valbetro.xqj.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.GridImgAdapter;
import com.valbetro.xqj.dialog.EditBottomDialog;
import com.valbetro.xqj.dialog.MainOkDialog;
import com.valbetro.xqj.dialog.MineTagDialog;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.pictureselector.GlideEngine;
import com.valbetro.xqj.view.MyScrollView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import io.netty.util.internal.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Working copy of the profile; message codes 1 and 2 and a failed update reload it from
     * MyApplication.getMember(), while message code 3 reads it as it stands.
     */
    Member member;

    ImageView imgbg;
    RoundedImageView avatar;
    TextView nickname,id;
    ImageView sex;
    TextView text;

    TextView intro_text,tag_text,pro_text;

    LinearLayout prolin;
    ProgressBar pro;

    /**
     * Backing list for the photo grid; message code 3 clears and refills this same array, so it is
     * never reassigned.
     */
    JSONArray ListPhoto=new JSONArray();
    GridImgAdapter adapterPhoto;

    /**
     * Tab titles, used in order for the tabs, as the argument to each fragment's getInstance, and
     * as the pager's page titles, so their order must match tabFragmentList.
     */
    private String[] tabs = {"基本资料","择偶条件"};
    //Fragment
    private List<Fragment> tabFragmentList = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so it runs UI work posted from network and ML
     * Kit callbacks: 0 toasts msg.obj, 1 reloads the avatar, 2 redraws the profile header, 3
     * reloads photos, 4 updates progress, 5 opens the picker.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(MineActivity.this,msg.obj+"",Toast.LENGTH_SHORT).show();
                    break;
                // The upload callback has already put the new URL into the application member, so
                // this shows it and then saves it on the server through updateMember.
                case 1:
                    member=MyApplication.getMember();
                    Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(member.getAvatar())).placeholder(R.mipmap.nimg).error(R.mipmap.nimg).into(imgbg);
                    Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(member.getAvatar())).placeholder(R.mipmap.nimg).error(R.mipmap.nimg).into(avatar);
                    updateMember("avatar",member.getAvatar());
                    break;
                // Redraws every header field from the application member; used after a successful
                // update, after the intro screen returns, and on the UpdateAge event.
                case 2:
                    member=MyApplication.getMember();
                    nickname.setText(member.getNickname());
                    id.setText("ID:"+ StringUtils.setID(member.getId()));
                    String se="";
                    // Sex "0" gives the male label and icon and any other value the female ones;
                    // age and city are appended only when non-empty, each after two spaces.
                    if (member.getSex().equals("0")){
                        se+=" 男";
                        sex.setImageResource(R.mipmap.man);
                    }else {
                        se+=" 女";
                        sex.setImageResource(R.mipmap.woman);
                    }
                    if (!StringUtil.isNullOrEmpty(member.getAge())){
                        se+="  "+member.getAge()+"岁";
                    }
                    if (!StringUtil.isNullOrEmpty(member.getCity())){
                        se+="  "+member.getCity();
                    }
                    text.setText(se);
                    if (StringUtil.isNullOrEmpty(member.getIntro())){
                        intro_text.setText("你还没有自我介绍哦，快去介绍下自己吧....!");
                    }else {
                        intro_text.setText(member.getIntro());
                    }
                    if (StringUtil.isNullOrEmpty(member.getTag())){
                        tag_text.setVisibility(View.GONE);
                    }else {
                        tag_text.setVisibility(View.VISIBLE);
                        tag_text.setText(member.getTag());
                    }
                    pro.setProgress(member.getProgres());
                    pro_text.setText(member.getProgres()+"%");
                    break;
                case 3:
                    // Refills from the field member rather than rereading the application member.
                    ListPhoto.clear();
                    ListPhoto.addAll(member.getPhoto());
                    // Keeps at least one item in the grid when the member has no photos.
                    if (ListPhoto.size()<=0){
                        ListPhoto.add("");
                    }
                    adapterPhoto.notifyDataSetChanged();
                    break;
                // Triggered by the RefreshProgress event; changes only the bar and its percentage
                // text.
                case 4:
                    pro.setProgress(member.getProgres());
                    pro_text.setText(member.getProgres()+"%");
                    break;
                // Sent once storage and camera permission is granted, so the avatar tap resumes
                // where it stopped.
                case 5:
                    ToPictureSelector();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made transparent with dark text, so the title bar below is sized to
        // cover it.
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_mine);
        MyApplication.setActivity(this);

        LinearLayout title_lin=findViewById(R.id.mine_title_lin);
        int statusHeight = StatusBar.getStatusBarHeight(MineActivity.this);
        // This cast requires the title bar's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) title_lin.getLayoutParams(); //取标题栏当前的布局参数
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        linearParams.height = statusHeight+ DipPx.dip2px(MineActivity.this,40);// 标题栏高度为状态栏高度加40dp
        title_lin.setLayoutParams(linearParams);
        ImageView back=findViewById(R.id.mine_back);
        TextView title=findViewById(R.id.mine_title);

        imgbg=findViewById(R.id.mine_imgbg);
        avatar=findViewById(R.id.mine_avatar);
        nickname=findViewById(R.id.mine_nickname);
        id=findViewById(R.id.mine_id);
        sex=findViewById(R.id.mine_sex);
        text=findViewById(R.id.mine_text);
        LinearLayout imgbg_lin=findViewById(R.id.mine_imgbg_lin);
        LinearLayout intro=findViewById(R.id.mine_intro);
        intro_text=findViewById(R.id.mine_intro_text);
        LinearLayout tag=findViewById(R.id.mine_tag);
        tag_text=findViewById(R.id.mine_tag_text);
        prolin=findViewById(R.id.mine_prolin);
        pro=findViewById(R.id.mine_pro);
        pro_text=findViewById(R.id.mine_pro_text);

        MyScrollView scrollView=findViewById(R.id.mine_scroll);
        GridView photo=findViewById(R.id.mine_photo);
        View photov=findViewById(R.id.mine_photov);

        TabLayout tabLayout = findViewById(R.id.mine_tab);
        ViewPager viewPager = findViewById(R.id.mine_pager);

        back.setOnClickListener(this);
        imgbg.setOnClickListener(this);
        avatar.setOnClickListener(this);
        nickname.setOnClickListener(this);
        intro.setOnClickListener(this);
        tag.setOnClickListener(this);
        prolin.setOnClickListener(this);

        //刷新进度
        LiveEventBus.get("RefreshProgress", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Observed with this activity as lifecycle owner, so delivery stops once the
                // activity is destroyed.
                handler.sendEmptyMessage(4);
            }
        });

        // Initial fill of the header; it repeats the same steps as handler code 2, so a change to
        // one should be made to both.
        member=MyApplication.getMember();
        Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(member.getAvatar())).placeholder(R.mipmap.nimg).error(R.mipmap.nimg).into(imgbg);
        Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(member.getAvatar())).placeholder(R.mipmap.nimg).error(R.mipmap.nimg).into(avatar);
        nickname.setText(member.getNickname());
        id.setText("ID:"+StringUtils.setID(member.getId()));
        String se="";
        if (member.getSex().equals("0")){
            se+=" 男";
            sex.setImageResource(R.mipmap.man);
        }else {
            se+=" 女";
            sex.setImageResource(R.mipmap.woman);
        }
        if (!StringUtil.isNullOrEmpty(member.getAge())){
            se+="  "+member.getAge()+"岁";
        }
        if (!StringUtil.isNullOrEmpty(member.getCity())){
            se+="  "+member.getCity();
        }
        text.setText(se);
        if (StringUtil.isNullOrEmpty(member.getIntro())){
            intro_text.setText("你还没有自我介绍哦，快去介绍下自己吧....!");
        }else {
            intro_text.setText(member.getIntro());
        }
        if (StringUtil.isNullOrEmpty(member.getTag())){
            tag_text.setVisibility(View.GONE);
        }else {
            tag_text.setVisibility(View.VISIBLE);
            tag_text.setText(member.getTag());
        }
        pro.setProgress(member.getProgres());
        pro_text.setText(member.getProgres()+"%");

        //添加tab
        for (int i = 0; i < tabs.length; i++) {
            // Long-click and tooltips are turned off so pressing and holding a tab does nothing.
            tabLayout.addTab(tabLayout.newTab().setText(tabs[i]));

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.view.setLongClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab.view.setTooltipText(null);
            }
        }

        // Fragment order must match tabs, since getItem and getPageTitle use the same position.
        tabFragmentList.add(MineDataFragment.getInstance(tabs[0]));
        tabFragmentList.add(MineMatingFragment.getInstance(tabs[1]));

        //ViewPager适配器
        FragmentPagerAdapter myAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return tabFragmentList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        };
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // stays at most started.
        viewPager.setAdapter(myAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the loop below
        // turns off long-click and tooltips again on the new tab views.
        tabLayout.setupWithViewPager(viewPager, false);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.view.setLongClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab.view.setTooltipText(null);
            }
        }


        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                imgbg_lin.getMeasuredHeight();
                // The fade starts once scrolling reaches the top of the background block and is
                // full by its bottom edge.
                int top=imgbg_lin.getTop();
                // 滑过背景图顶部后，标题栏颜色随滑动距离渐变
                if (scrollY<=0||scrollY<top) {
                    // Above that point both the bar and the title are fully transparent.
                    title_lin.setBackgroundColor(getResources().getColor(R.color.transparent));
                    title.setTextColor(getResources().getColor(R.color.transparent));
                } else {
                    // Example: top 100 and height 500 with scrollY 300 gives 300 / 600 = 0.5, so
                    // alpha is 127.
                    float slideoff = scrollY*1.0f / (imgbg_lin.getTop()+imgbg_lin.getMeasuredHeight());
                    // Past the bottom (ratio above 1) nothing is set, so the bar keeps its last
                    // colour.
                    if (slideoff<=1f) {
                        int ts = (int)(slideoff * 255);
                        int tt = Color.argb(ts,234,142,144);
                        title_lin.setBackgroundColor(tt);
                        int tt2 = Color.argb(ts,255,255,255);
                        title.setTextColor(tt2);
                    }
                }
            }
        });
        //相册
        ListPhoto.addAll(member.getPhoto());
        // Same rule as handler code 3: an empty album still shows one item.
        if (ListPhoto.size()<=0){
            ListPhoto.add("");
        }
        // The 50 dp value is converted to pixels before it reaches the adapter.
        adapterPhoto = new GridImgAdapter(MineActivity.this, DipPx.dip2px(this,50), ListPhoto);
        photo.setAdapter(adapterPhoto);
        // Request code 100 returns to onActivityResult, which reloads the grid only on RESULT_OK.
        photov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(MineActivity.this,MinePhotoActivity.class);
                startActivityForResult(intent,100);
            }
        });
        //修改择偶条件刷新数据
        LiveEventBus.get("UpdateAge", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any UpdateAge event redraws the whole header from the application member.
                handler.sendEmptyMessage(2);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Result 101 is set on both exits, matching onKeyDown for the hardware back key.
            case R.id.mine_back:
                setResult(101);
                finish();
                break;
            // Tapping the background opens the zoom screen on the avatar URL at position 0.
            case R.id.mine_imgbg:
                Intent intents = new Intent(MineActivity.this, ZoomImgActivity.class);
                intents.putExtra("url", member.getAvatar());
                intents.putExtra("position", 0);
                startActivity(intents);
                break;
            case R.id.mine_avatar:
                // If permission is not yet granted, the picker is opened later by
                // onRequestPermissionsResult through handler code 5.
                if (checkPermission()==false){
                    return;
                }
                ToPictureSelector();
                break;
            case R.id.mine_nickname:
                EditBottomDialog dialogs = new EditBottomDialog(this, "名称", member.getNickname());
                dialogs.setOnClickBottomListener(new EditBottomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String value) {
                        // The local member changes only after the server accepts it, inside
                        // updateMember.
                        updateMember("nickname",value);
                        dialogs.dismiss();
                    }
                }).show();
                break;
            case R.id.mine_intro:
                // Request code 200 returns to onActivityResult, which redraws from the application
                // member on RESULT_OK.
                Intent intent = new Intent(MineActivity.this, MineIntroActivity.class);
                intent.putExtra("title","自我介绍");
                intent.putExtra("type","intro");
                intent.putExtra("value",member.getIntro());
                startActivityForResult(intent,200);
                break;
            case R.id.mine_tag:
                // Same path as the nickname dialog: the tag changes locally only after
                // updateMember gets a success reply.
                MineTagDialog dialog = new MineTagDialog(this, "标签", member.getTag());
                dialog.setOnClickBottomListener(new MineTagDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String value) {
                        updateMember("tag",value);
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.mine_prolin:
                // Shows information only; confirming just closes the dialog.
                MainOkDialog okDialog = new MainOkDialog(this, "资料完善度包含认证、相册、动态、介绍、标签、个人资料等...");
                okDialog.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        okDialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    /**
     * Opens a single-image gallery that returns right after a pick, with a crop step that starts
     * at a 1:1 ratio but allows free-style cropping, and compression above the minimumCompressSize
     * of 100.
     */
    public void ToPictureSelector(){
        // The result comes back with request code 188, which onActivityResult matches against
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(MineActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .isCompress(true)
                .hideBottomControls(true)
                .minimumCompressSize(100)
                .freeStyleCropEnabled(true)
                .withAspectRatio(1,1)
                .scaleEnabled(true)
                .forResult(188);
    }
    /**
     * The hardware back key is consumed with the same result code 101 as the on-screen back
     * button; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            setResult(101);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored in every branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    handler.sendEmptyMessage(3);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        // The cropped file is used, not the original, since cropping is always on
                        // in ToPictureSelector.
                        String path =localMedia.getCutPath();
                        File file=new File(path);
                        try {
                            // Decoding, options and detector setup sit in the try, so an exception
                            // there becomes the same face-check toast.
                            Bitmap bitmap= BitmapFactory.decodeFile(file.getPath());
                            // 检测头像中是否有人脸
                            FaceDetectorOptions options =
                                    new FaceDetectorOptions.Builder()
                                            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                                            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                                            .build();

                            // A new detector is made for each image and closed when its task
                            // completes.
                            FaceDetector detector = FaceDetection.getClient(options);

                            // Rotation 0 is passed, so the bitmap is read in the orientation it
                            // was decoded in.
                            detector.process(InputImage.fromBitmap(bitmap,0))
                                    .addOnSuccessListener(
                                            new OnSuccessListener<List<Face>>() {
                                                @Override
                                                public void onSuccess(List<Face> faces) {
                                                    // At least one face is required before upload; with
                                                    // none the user is asked for a clear photo instead.
                                                    if (faces.size()>0){
                                                        FileUpdateServerUtils.sendFile(MineActivity.this, file, "", new FileUpdateServerUtils.OnClickFileSendListener() {
                                                            @Override
                                                            public void onSuccess(String url, String msg) {
                                                                // The application member gets the new URL before the
                                                                // profile is saved; handler code 1 then calls
                                                                // updateMember to save it on the server.
                                                                MyApplication.getMember().setAvatar(url);
                                                                Message message = new Message();
                                                                message.what = 1;
                                                                handler.sendMessage(message);
                                                            }

                                                            @Override
                                                            public void onFail(String code, String msg) {
                                                                Message message = new Message();
                                                                message.what = 0;
                                                                message.obj = "头像更新失败！";
                                                                handler.sendMessage(message);
                                                            }
                                                        });
                                                    }else {
                                                        // Zero faces and detector failure give the same
                                                        // toast.
                                                        Message message = new Message();
                                                        message.what = 0;
                                                        message.obj =  "请上传五官清晰的头像！";
                                                        handler.sendMessage(message);
                                                    }
                                                }
                                            })
                                    .addOnFailureListener(
                                            new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    Message message = new Message();
                                                    message.what = 0;
                                                    message.obj =  "请上传五官清晰的头像！";
                                                    handler.sendMessage(message);
                                                }
                                            })
                                    .addOnCompleteListener(
                                            new OnCompleteListener<List<Face>>() {
                                                @Override
                                                public void onComplete(@NonNull Task<List<Face>> task) {
                                                    // Runs after both success and failure, so the
                                                    // detector is closed either way.
                                                    detector.close();
                                                }
                                            });
                        }catch (Exception e){
                            e.printStackTrace();
                            System.out.println("===="+"e======"+e);
                            Message message = new Message();
                            message.what = 0;
                            message.obj =  "请上传五官清晰的头像！";
                            handler.sendMessage(message);
                        }
                    }
                    break;
                // The intro screen's change is shown by reading the application member again.
                case 200:
                    handler.sendEmptyMessage(2);
                    break;
            }
        }
    }
    /**
     * Sends a PUT with the member id and one changed field; on success it applies nickname or tag
     * to the local member, stores it in MyApplication and redraws with handler code 2.
     */
    public void updateMember(String key,String value){
        Map<String, Object> Req_json = new HashMap<>();
        Req_json.put("id", member.getId());
        Req_json.put(key, value);
        OkhttpUtils.getInstance(MineActivity.this).PUTJSON("http://api.example:9803/camel/business/member/edit", Req_json, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String t) {
                JSONObject jsonObject = JSONObject.parseObject(t);
                // Success needs a code of "200" and a success of "true"; any other reply is
                // treated as a failed change.
                if (jsonObject.containsKey("code")&&jsonObject.getString("code").equals("200")&&jsonObject.getString("success").equals("true")){
                    // Only nickname and tag are applied here; the avatar URL was set before this
                    // call, and other keys change nothing locally.
                    if (key.equals("nickname")){
                        member.setNickname(value);
                    }else if (key.equals("tag")){
                        member.setTag(value);
                    }
                    MyApplication.setMember(member);
                    // A saved avatar clears the stored Member_Abnormal value and posts an Abnormal
                    // event so other screens can react.
                    if (key.equals("avatar")){
                        SharedDataUtils.setCommon("Member_Abnormal","");
                        LiveEventBus.get("Abnormal").post("");
                    }
                    handler.sendEmptyMessage(2);
                }else {
                    // Undoes any local change by reloading the member from MyApplication before
                    // the failure toast.
                    member=MyApplication.getMember();
                    Message message = new Message();
                    message.what=0;
                    message.obj="修改失败！";
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String t) {
                // Network failure also resets the working copy from MyApplication.
                member=MyApplication.getMember();
                Message message = new Message();
                message.what=0;
                message.obj="请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Request code 53 ties this check to onRequestPermissionsResult; a false return means the
     * request is still pending or was refused.
     */
    public boolean checkPermission(){
        return Permission.checkPermission(53,
                MineActivity.this,
                Permission.permission_CAMERA_ALBUM(),
                "请允许相亲角使用存储、相机权限",
                "为提供头像上传服务，我们需要获取您的相册或者相机权限以获取头像图片。");
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the avatar permission request is handled; other codes fall through to the default
        // behaviour.
        if(requestCode == 53){
            if(Permission.PermissionsResultISpermission(permissions,grantResults)){
                // On grant the picker opens through the handler and the explanation window is
                // closed.
                handler.sendEmptyMessage(5);
                Permission.CloseWindowShow();
            }else {
                // On refusal the user is sent to the app settings dialog instead of the picker.
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(MineActivity.this);
            }
        }
    }
}
