/*
 * Feedback screen where the user writes text, may attach up to six gallery items, and posts both
 * to the server. The images list backs the grid, and a trailing null entry in it is the "add"
 * cell. Tapping the grid checks permissions and opens the picker, and the picker result replaces
 * the list; handler case 1 then rebuilds the grid and sets fileType. On submit, the attachments
 * are turned into files and uploaded through FileUpdateServerUtils, and the returned URLs are
 * collected in listUrlPath. Handler case 2 then calls FeedbackAdd, and every network and
 * permission callback goes through the handler. The "type" intent extra decides whether a contact
 * phone number is required.
 */
package com.valbetro.xqj.ui.mine.seting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.exoplayer2.util.Log;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.LocalMediaAdapter;
import com.valbetro.xqj.dialog.ProgressBarDialog;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.pictureselector.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.netty.util.internal.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//意见反馈
public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * edit holds the feedback text. contact is the phone-number field, which is shown only when
     * the screen is opened with type "login".
     */
    EditText edit,contact;
    GridView grid;
    LocalMediaAdapter adapter;
    /**
     * Attachment kind sent to the server, either "IMAGE" or "VEDIO". Handler case 1 sets it from
     * the first attachment's MIME type, and sendFiles branches on it.
     */
    String fileType="IMAGE";
    String contextStr,contactPhone;
    ProgressBarDialog dialog;
    LinearLayout loading;
    /**
     * True only when type is "login". When true, submission needs a phone number that passes
     * StringUtils.isPhoneNumber.
     */
    Boolean checkContact=false;
    TextView contactt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar=new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_feed_back);
        MyApplication.setActivity(this);
        ImageView back=findViewById(R.id.feed_back);
        TextView query=findViewById(R.id.feed_query);
        edit=findViewById(R.id.feed_edit);
        grid=findViewById(R.id.feed_grid);
        contactt=findViewById(R.id.feed_contactt);
        contact=findViewById(R.id.feed_contact);
        loading=findViewById(R.id.feed_loading);
        TextView suer=findViewById(R.id.feed_ok);

        // Kept in a field so the record screen opened from feed_query receives the same type.
        type=getIntent().getStringExtra("type");
        System.out.println("===type===" + type);
        // Only "login" shows the contact label and input. Any other value, or a missing extra,
        // hides them. The record button is visible in every case.
        if(!StringUtil.isNullOrEmpty(type)){
            if(type.equals("login")){
                contactt.setVisibility(View.VISIBLE);
                contact.setVisibility(View.VISIBLE);
                checkContact=true;
                query.setVisibility(View.VISIBLE);
            }else{
                checkContact=false;
                contactt.setVisibility(View.GONE);
                contact.setVisibility(View.GONE);
                query.setVisibility(View.VISIBLE);
            }
        }else{
            checkContact=false;
            contactt.setVisibility(View.GONE);
            contact.setVisibility(View.GONE);
            query.setVisibility(View.VISIBLE);
        }

        back.setOnClickListener(this);
        query.setOnClickListener(this);
        suer.setOnClickListener(this);

        loading.setVisibility(View.GONE);
        dialog=new ProgressBarDialog(this);
        // Starts the list with one null entry so the grid first shows only the add cell. The
        // adapter is built on this same list object.
        images.add(null);
        adapter=new LocalMediaAdapter(this,0,images);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picker opens at once only if the permissions are already granted. Otherwise
                // onRequestPermissionsResult reopens it through handler case 3 after a grant.
                if(!checkPermission()){
                    return;
                }else{
                    ToPictureSelector();
                }
            }
        });
    }
    /**
     * Removes the null add cell, then opens the gallery for images or videos: 1 to 6 items, four
     * per row, with compression on. Request code 188 ties the result to onActivityResult.
     */
    public void ToPictureSelector(){
        for (int i=0;i<images.size();i++){
            if(images.get(i)==null){
                images.remove(i);
            }
        }
        // Passing the current list marks earlier picks as already selected. That is why
        // onActivityResult replaces the whole list instead of appending to it.
        if(images.size()>0) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(6)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isCompress(true)
                    .minimumCompressSize(100)
                    .selectionData(images)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .forResult(188);
        }else{
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(6)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isCompress(true)
                    .minimumCompressSize(100)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .forResult(188);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feed_back:
                finish();
                break;
            case R.id.feed_query:
                Intent it=new Intent(FeedBackActivity.this,FeedBackRecordActivity.class);
                it.putExtra("type",type);
                startActivity(it);
                break;
            case R.id.feed_ok:
                contextStr=edit.getText().toString().trim();
                contactPhone=contact.getText().toString().trim();
                // && binds tighter than ||, so submission is allowed when the text is non-empty or
                // the list holds anything besides the lone null add cell. For example, text ""
                // with [null] gives the toast, and text "hi" with [null] proceeds with no files.
                if(!StringUtil.isNullOrEmpty(contextStr)||images.size()>0&&!(images.size()==1&&images.get(0)==null)){
                    if(checkContact){
                        if(StringUtil.isNullOrEmpty(contactPhone)){
                            Toast.makeText(this,"请输入联系手机号",Toast.LENGTH_SHORT).show();
                        }else {
                            if (!StringUtils.isPhoneNumber(contactPhone)) {
                                Toast.makeText(this, "输入手机号错误", Toast.LENGTH_SHORT).show();
                            }else{
                                // This loading overlay stays visible until handler case 0 hides it
                                // after the request ends.
                                loading.setVisibility(View.VISIBLE);
                                // Cleared so that URLs from an earlier attempt are not sent again.
                                listUrlPath.clear();
                                for (int i=0;i<images.size();i++){
                                    if(images.get(i)==null){
                                        images.remove(i);
                                    }
                                }
                                List<File> files=new ArrayList<>();
                                for(int i=0;i<images.size();i++){
                                    LocalMedia localMedia=images.get(i);
                                    File file;
                                    // Videos are uploaded from their original path. Images are
                                    // uploaded from the compressed copy the picker made because
                                    // isCompress(true) was set.
                                    if(localMedia.getMimeType().startsWith("video/")){
                                        file=new File(localMedia.getRealPath());
                                    }else{
                                        file=new File(localMedia.getCompressPath());
                                    }
                                    files.add(file);
                                }
                                // If there are files, they are uploaded first and the upload
                                // callback triggers case 2. If there are none, case 2 runs at once
                                // and posts an empty URL array.
                                if(files.size()>0){
                                    dialog.show();
                                    sendFiles(files);
                                }else{
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        }
                    }else{
                        // Same upload steps as the branch above, without the phone-number checks.
                        loading.setVisibility(View.VISIBLE);
                        listUrlPath.clear();
                        for (int i=0;i<images.size();i++){
                            if(images.get(i)==null){
                                images.remove(i);
                            }
                        }
                        List<File> files=new ArrayList<>();
                        for(int i=0;i<images.size();i++){
                            LocalMedia localMedia=images.get(i);
                            File file;
                            if(localMedia.getMimeType().startsWith("video/")){
                                file=new File(localMedia.getRealPath());
                            }else{
                                file=new File(localMedia.getCompressPath());
                            }
                            files.add(file);
                        }
                        if(files.size()>0){
                            dialog.show();
                            sendFiles(files);
                        }else{
                            handler.sendEmptyMessage(2);
                        }

                    }

                }else{
                    Toast.makeText(this,"你还没有添加内容哦...",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Picker selections, plus a trailing null add cell while more can be added; the grid adapter
     * reads this list.
     */
    List<LocalMedia> images=new ArrayList<>();
    /**
     * URLs returned by the upload. They are sent to the server as JSON array text in the "file"
     * parameter.
     */
    JSONArray listUrlPath=new JSONArray();
    /**
     * Case 0 ends a request: it closes the progress dialog, toasts obj and hides the overlay. Case
     * 1 refreshes the grid after the picker, case 2 posts the feedback, and case 3 reopens the
     * picker after a permission grant.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    Toast.makeText(FeedBackActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    loading.setVisibility(View.GONE);
                    break;
                case 1:
                    // A video as the first item sets "VEDIO" and adds no add cell. Otherwise the
                    // type is "IMAGE", and the add cell is appended only while there are fewer
                    // than six items, matching maxSelectNum: three images show four cells, six
                    // images show six.
                    if(images.size()>0 && images.get(0)!=null && images.get(0).getMimeType().startsWith("video/")){
                        fileType="VEDIO";
                    }else{
                        fileType="IMAGE";
                        if(images.size()<6){
                            images.add(null);
                        }
                    }
                    // A fresh adapter over the same list makes the grid redraw with the changed
                    // entries.
                    adapter=new LocalMediaAdapter(FeedBackActivity.this,0,images);
                    grid.setAdapter(adapter);
                    break;
                case 2:
                    FeedbackAdd(contextStr,listUrlPath.toJSONString(),fileType,contactPhone);
                    break;
                case 3:
                    ToPictureSelector();
                    break;
            }
        }
    };
    String type;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker returns OK, its result replaces the list. When the picker is cancelled,
        // case 1 is still sent so the add cell that ToPictureSelector removed comes back.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 188:
                    images.clear();
                    images.addAll(PictureSelector.obtainMultipleResult(data));
                    handler.sendEmptyMessage(1);
                    break;
            }
        }else if(requestCode==188){
            handler.sendEmptyMessage(1);
        }
    }
    /**
     * For "VEDIO", only the first file is uploaded, through sendVideoToM3u8, and its single URL is
     * kept. Otherwise sendFileMore uploads every file. Both paths go to case 2 on success and to
     * case 0 on failure.
     */
    public void sendFiles(List<File> files){
        if(fileType.equals("VEDIO")){
            FileUpdateServerUtils.sendVideoToM3u8(this, files.get(0), "", new FileUpdateServerUtils.OnClickFileSendListener() {
                @Override
                public void onSuccess(String url, String filename) {
                    listUrlPath.clear();
                    listUrlPath.add(url);
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onFail(String msg, String filename) {
                    Message msgs = new Message();
                    msgs.what = 0;
                    msgs.obj = "发送失败";
                    handler.sendMessage(msgs);
                }
            });
        }else {
            FileUpdateServerUtils.sendFileMore(this, files, new FileUpdateServerUtils.OnClickFileSendListener() {
                @Override
                public void onSuccess(String url, String filename) {
                    System.out.println("=======url======" + url);
                    // For multi-file uploads, the url argument holds JSON array text with one URL
                    // per uploaded file, which is copied entry by entry into listUrlPath.
                    JSONArray jsonArray = JSONArray.parseArray(url);
                    listUrlPath.clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        listUrlPath.add(jsonArray.getString(i));
                    }
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onFail(String msg, String filename) {
                    Message msgs = new Message();
                    msgs.what = 0;
                    msgs.obj = msg;
                    handler.sendMessage(msgs);
                }
            });
        }
    }
    /**
     * Posts a JSON body holding the text, the URL array text, fileType, the status value 1 and the
     * contact phone. memberId is "0" when getMembers() returns null. A code of "200" toasts thanks
     * and finishes the screen; any other response toasts the server's message.
     */
    public void FeedbackAdd(String context,String file,String fileType,String contact){
        Map<String, Object> params = new HashMap<String, Object>();
        if(MyApplication.getMembers()==null){
            params.put("memberId", "0");
        }else {
            params.put("memberId", MyApplication.getMember().getId());
        }
        params.put("content", context);
        params.put("file", file);
        params.put("fileType", fileType);
        params.put("status", 1);
        params.put("contact", contact);
        OkhttpUtils.getInstance(FeedBackActivity.this).PostJSON("http://api.example:9803/camel/business/feedback/add", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list====" + response);
                JSONObject jsonObject=JSONObject.parseObject(response);
                if(jsonObject.containsKey("code")&&jsonObject.getString("code").equals("200")){
                    // The progress dialog is closed here before the screen finishes. On failure it
                    // is closed by case 0 instead.
                    dialog.dismiss();
                    Message msg=new Message();
                    msg.what=0;
                    msg.obj="感谢您提出的宝贵意见！";
                    handler.sendMessage(msg);
                    finish();
                }else{
                    Message msg=new Message();
                    msg.what=0;
                    msg.obj=jsonObject.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String error) {
                Message msg=new Message();
                msg.what=0;
                msg.obj="请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });    }

    /**
     * Request code 53 must match the check in onRequestPermissionsResult. The two strings are the
     * prompt title and the explanation shown to the user.
     */
    public boolean checkPermission() {//检查申请权限
        return Permission.checkPermission(53, FeedBackActivity.this, Permission.permission_CAMERA_ALBUM(), "请允许相亲角使用存储、相机权限", "为提供图片上传服务，我们需要获取您的相册或者相机权限以获取上传图片。");
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {//申请权限回调
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, case 3 opens the picker and the explanation window is closed. On a denial, a
        // dialog pointing to the settings is shown.
        if(requestCode==53) {
            if (Permission.PermissionsResultISpermission(permissions,grantResults)) {
                handler.sendEmptyMessage(3);
                Permission.CloseWindowShow();
            } else {
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(this);
            }
        }
    }
}
