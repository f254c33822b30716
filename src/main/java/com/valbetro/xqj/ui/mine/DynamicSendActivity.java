/*
 * Lets the user compose a post from text, up to six picked media files and an optional location,
 * then publish it. Picked media lives in images, whose trailing null entry is the grid's add cell.
 * The send button uploads the files first, collects the returned URLs in listUrlPath, and only
 * then posts the record with those URLs. Upload, post and location results are routed through the
 * handler's message codes so that view changes happen on the handler's thread. isClickSend blocks
 * a second send until an upload failure or a post result resets it.
 */
package com.valbetro.xqj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.exoplayer2.util.Log;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.LocalMediaAdapter;
import com.valbetro.xqj.dialog.ProgressBarDialog;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.LocationUtils;
import com.valbetro.xqj.utils.LocationVo;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.pictureselector.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.netty.util.internal.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicSendActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edit;
    GridView grid;
    TextView location_text;
    ImageView location_img;
    LocalMediaAdapter adapter;
    ProgressBarDialog dialog;
    /**
     * Picked media; a null entry stands for the add cell and is stripped before picking or
     * uploading.
     */
    List<LocalMedia> images = new ArrayList<>();
    /**
     * Server URLs of the uploaded files, serialized as a JSON array string into the post's file
     * field.
     */
    JSONArray listUrlPath = new JSONArray();
    /**
     * Either "IMAGE" or "VEDIO", set by message 4 from the first picked item's MIME type; it
     * selects the upload route and is sent as the post's fileType.
     */
    String fileType = "IMAGE";
    String contextStr = "";
    String locationStr = "";
    Double latitudeStr;
    Double longitudeStr;
    /**
     * Cleared when a send starts and set back to true on upload failure or on any post result, so
     * taps in between do nothing.
     */
    Boolean isClickSend=true;
    /**
     * Static handle to the handler so sethandlers can reach the activity; onDestroy clears it only
     * if it still points at this instance's handler.
     */
    static Handler handlers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_dynamic_send);

        MyApplication.setActivity(this);
        ImageView back = findViewById(R.id.send_back);
        edit = findViewById(R.id.send_edit);
        grid = findViewById(R.id.send_grid);
        location_img = findViewById(R.id.send_location_img);
        location_text = findViewById(R.id.send_location_text);
        TextView okView = findViewById(R.id.send_ok);

        back.setOnClickListener(this);
        okView.setOnClickListener(this);
        // Starts in the grey "add location" state with the plain icon until message 3 switches to
        // the resolved place.
        location_img.setImageResource(R.mipmap.locations);
        location_text.setText("添加位置");
        location_text.setTextColor(getResources().getColor(R.color.color_797979));
        handlers=handler;
        location_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocation();
            }
        });
        dialog = new ProgressBarDialog(this);
        // Seeding with null makes the grid show a single add cell before anything is picked.
        images.add(null);
        adapter = new LocalMediaAdapter(this, 0, images);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any cell, whether the add cell or a thumbnail, reopens the picker with the
                // current selection.
                toPicture();
            }
        });

        // Updates arrive on the "Location" bus, bound to this activity's lifecycle. "loading" and
        // "fail" only change the label while no place is known, so a later status cannot overwrite
        // a city that is already shown.
        LiveEventBus.get("Location", LocationVo.class).observe(this, new Observer<LocationVo>() {
            @Override
            public void onChanged(LocationVo locationVo) {
                if (locationVo.getStatus().equals("success")) {
                    // City and area are joined with a dot, e.g. city "A" and area "B" give "A.B".
                    locationStr = locationVo.getCity()+"."+locationVo.getArea();
                    latitudeStr = locationVo.getLat();
                    longitudeStr = locationVo.getLng();
                    handler.sendEmptyMessage(3);
                } else if (locationVo.getStatus().equals("loading")) {
                    if (StringUtil.isNullOrEmpty(locationStr)) {
                        handler.sendEmptyMessage(1);
                    }
                } else if (locationVo.getStatus().equals("fail")) {
                    if (StringUtil.isNullOrEmpty(locationStr)) {
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        });
    }

    /**
     * Opens the picker only if album and camera permission is already held; otherwise the
     * permission request resumes the flow through message 6.
     */
    public void toPicture() {
        if (!checkPermissionAlbum()) {
            return;
        }
        ToPictureSelector();
    }

    /**
     * Posts message 7 so the current activity reruns the permission-checked picker; it does
     * nothing once handlers is null.
     */
    public static void sethandlers() {
        if (handlers != null) {
            handlers.sendEmptyMessage(7);
        }
    }

    /**
     * Message codes: 0 dismisses the dialog and toasts msg.obj, 1 advances the locating animation,
     * 2 shows failure, 3 shows the found place, 4 rebuilds the grid after picking, 5 posts the
     * record, 6 opens the picker, 7 runs toPicture.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(DynamicSendActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // The next frame depends only on the current text length, cycling 3→4→5→6→7→3
                    // so each tick adds a dot up to four and then resets. Any other length jumps
                    // to the 7-character frame. The 4-character starting label therefore moves
                    // straight to the two-dot frame.
                    if (location_text.getText().toString().length() == 3) {
                        location_text.setText("定位中.");
                    } else if (location_text.getText().toString().length() == 4) {
                        location_text.setText("定位中..");
                    } else if (location_text.getText().toString().length() == 5) {
                        location_text.setText("定位中...");
                    } else if (location_text.getText().toString().length() == 6) {
                        location_text.setText("定位中....");
                    } else if (location_text.getText().toString().length() == 7) {
                        location_text.setText("定位中");
                    } else {
                        location_text.setText("定位中....");
                    }
                    break;
                case 2:
                    location_text.setText("定位失败！");
                    break;
                case 3:
                    location_text.setText(locationStr);
                    location_img.setImageResource(R.mipmap.location);
                    location_text.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 4:
                    // A video as the first item marks the post as video and adds no add cell.
                    // Otherwise an add cell is appended while fewer than six items are held, so
                    // six picked images show no add cell.
                    if (images.size() > 0 && images.get(0) != null && images.get(0).getMimeType().startsWith("video/")) {
                        fileType = "VEDIO";
                    } else {
                        fileType = "IMAGE";
                        if (images.size() < 6) {
                            images.add(null);
                        }
                    }
                    adapter = new LocalMediaAdapter(DynamicSendActivity.this, 0, images);
                    grid.setAdapter(adapter);
                    break;
                case 5:
                    // Uses the text captured when send was tapped and the URLs gathered by
                    // sendFiles, serialized as a JSON array string.
                    sendLive(contextStr,listUrlPath.toJSONString(),fileType,locationStr);
                    break;
                case 6:
                    ToPictureSelector();
                    break;
                case 7:
                    toPicture();
                    break;
            }
        }
    };
    /**
     * Strips the add-cell null, then opens the gallery for images and videos. It allows one to six
     * picks, compresses images over 100 KB and returns through request code 188 to
     * onActivityResult.
     */
    public void ToPictureSelector(){
        for(int i=0;i<images.size();i++){
            if (images.get(i)==null){
                images.remove(i);
            }
        }
        //添加部分照片传递到拾取器中以重新编辑
        if (images.size() > 0) {
            PictureSelector.create(DynamicSendActivity.this)
                    .openGallery(PictureMimeType.ofAll())
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(6)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isCompress(true)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .selectionData(images)// 跳入图片加载之前所选择的照片
                    .selectionMode(2)// 多选
                    .forResult(188);//结果回调onActivityResult
        } else {
            PictureSelector.create(DynamicSendActivity.this)
                    .openGallery(PictureMimeType.ofAll())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(6)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isCompress(true)
                    .minimumCompressSize(100)
                    .selectionMode(2)// 多选
                    .forResult(188);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_back:
                finish();
                break;
            case R.id.send_ok:
                // A member avatar is required; this runs before the content check, so even empty
                // posts stop here first.
                if(!StringUtils.isNOtNullOrEmpty(MyApplication.getMember().getAvatar())){
                    Toast.makeText(DynamicSendActivity.this,"请先完成个人头像上传！",Toast.LENGTH_SHORT).show();
                    return;
                }
                contextStr = edit.getText().toString().trim();
                // Content counts as empty when the trimmed text is empty and the list holds
                // nothing or only the add-cell null.
                if (StringUtil.isNullOrEmpty(contextStr) && (images.size() == 0 || (images.size() == 1 && images.get(0) == null))) {
                    Toast.makeText(DynamicSendActivity.this, "你还没有添加内容哦...", Toast.LENGTH_SHORT).show();
                } else {
                    if(isClickSend) {
                        isClickSend=false;
                        listUrlPath.clear();
                        for (int i = 0; i < images.size(); i++) {
                            if (images.get(i) == null) {
                                images.remove(i);
                            }
                        }
                        List<File> listFile = new ArrayList<>();
                        for (int i = 0; i < images.size(); i++) {
                            LocalMedia localMedia = images.get(i);
                            // Videos upload from their real path, and images from the compressed
                            // copy the picker produced under isCompress(true).
                            if (localMedia.getMimeType().startsWith("video/")) {
                                listFile.add(new File(localMedia.getRealPath()));
                            } else {
                                listFile.add(new File(localMedia.getCompressPath()));
                            }
                        }
                        // A text-only post skips uploading and goes straight to message 5 with an
                        // empty URL array.
                        if (listFile.size() > 0) {
                            dialog.show();
                            sendFiles(listFile);
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Starts a location request only when permission is held; results come back asynchronously on
     * the bus observed in onCreate.
     */
    public void getLocation() {
        if (!checkPermissionLocation()) {
            return;
        }
        LocationUtils.Location(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick replaces the whole list. On cancel the list stays as ToPictureSelector
        // stripped it, and message 4 restores the add cell.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                images.clear();
                images.addAll(PictureSelector.obtainMultipleResult(data));
                System.out.println("===images=2====" + images.size() + "===" + images.get(0).getPath());
                handler.sendEmptyMessage(4);
            }
        } else if (requestCode == 188) {
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * For video, only the first file is uploaded, through the m3u8 route, and its single URL is
     * stored. For images, all files go in one batch whose success value is a JSON array string of
     * URLs. Either success sends message 5; failure re-enables sending and toasts through message
     * 0.
     */
    public void sendFiles(List<File> files) {
        if (fileType.equals("VEDIO")) {
            FileUpdateServerUtils.sendVideoToM3u8(this, files.get(0), "", new FileUpdateServerUtils.OnClickFileSendListener() {
                @Override
                public void onSuccess(String url, String type) {
                    listUrlPath.clear();
                    listUrlPath.add(url);
                    handler.sendEmptyMessage(5);
                }

                @Override
                public void onFail(String mess, String type) {
                    isClickSend=true;;
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "发送失败";
                    handler.sendMessage(message);
                }
            });
        } else {
            FileUpdateServerUtils.sendFileMore(this, files, new FileUpdateServerUtils.OnClickFileSendListener() {
                @Override
                public void onSuccess(String url, String type) {
                    System.out.println("=======url======" + url);
                    // The batch result is copied in order, e.g. a response holding two URLs yields
                    // a two-element listUrlPath.
                    JSONArray jsonArray = JSONArray.parseArray(url);
                    listUrlPath.clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        listUrlPath.add(jsonArray.getString(i));
                    }
                    handler.sendEmptyMessage(5);
                }

                @Override
                public void onFail(String mess, String type) {
                    isClickSend=true;;
                    Message message = new Message();
                    message.what = 0;
                    message.obj = mess;
                    handler.sendMessage(message);
                }
            });
        }
    }

    /**
     * Builds the JSON body from member id, text, URL array string, type, location label and
     * coordinates; the coordinates stay null when no location was resolved. A reply succeeds only
     * when code is "200" and success is "true".
     */
    public void sendLive(String context, String filePath, String fileType, String location) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberid", MyApplication.getMember().getId());
        map.put("context", context);
        map.put("file", filePath);
        map.put("fileType", fileType);
        map.put("location", location);
        map.put("latitude", latitudeStr);
        map.put("longitude", longitudeStr);
        System.out.println("===map====="+map);
        OkhttpUtils.getInstance(DynamicSendActivity.this).PostJSON("http://app.example:9803/camel/business/dynamic/add", map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=====" + response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                isClickSend=true;;
                if(jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")&& jsonObject.getString("success").equals("true")) {
                    dialog.dismiss();
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "发布成功";
                    handler.sendMessage(message);
                    // Result code 101 goes back to the launching screen before this one closes.
                    setResult(101);
                    finish();
                }else{
                    Message message = new Message();
                    message.what = 0;
                    // A rejected post toasts the server's message, and message 0 also dismisses
                    // the progress dialog.
                    message.obj = jsonObject.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String errorMsg) {
                isClickSend=true;;
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so callbacks arriving after close do not reach this activity's
        // views.
        handler.removeCallbacksAndMessages(null);
        // Leaves the static handle alone if a newer instance has already replaced it.
        if (handlers == handler) {
            handlers = null;
        }
    }

    public Boolean checkPermissionLocation() {
        // Request code 55 is matched in onRequestPermissionsResult to rerun getLocation after a
        // grant.
        return Permission.checkPermission(55, this
                , Permission.permission_LOCATION(), "请允许相亲角使用定位权限", "为提供发布位置信息服务，我们需要获取您的位置信息。不授权不影响使用。");
    }
    public boolean checkPermissionAlbum() {
        // Request code 53 is matched in onRequestPermissionsResult to open the picker through
        // message 6 after a grant.
        return Permission.checkPermission(53,this
                ,Permission.permission_CAMERA_ALBUM(),"请允许相亲角使用存储、相机权限"
                ,"为提供图片上传服务，我们需要获取您的相册或者相机权限以获取上传的图片。");
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied location request also shows the failure label through message 2; both kinds of
        // denial offer the settings dialog.
        switch (requestCode) {
            case 53:
                if (Permission.PermissionsResultISpermission(permissions, grantResults)) {
                    handler.sendEmptyMessage(6);
                    Permission.CloseWindowShow();
                } else {
                    Log.e("Permission","授权失败！");
                    Permission.showPermissionSettingDialog(DynamicSendActivity.this);
                }
                break;
            case 55:
                if (Permission.PermissionsResultISpermission(permissions, grantResults)) {
                    getLocation();
                    Permission.CloseWindowShow();
                } else {
                    Log.e("Permission","授权失败！");
                    handler.sendEmptyMessage(2);
                    Permission.showPermissionSettingDialog(DynamicSendActivity.this);
                }
                break;
        }
    }
}
