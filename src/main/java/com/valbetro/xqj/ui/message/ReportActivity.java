/*
 * Lets the user report another member with text and either up to six images or one video from the
 * gallery, then uploads the files and posts the report. `images` is shared with the grid adapter,
 * and a null entry in it stands for the "add" cell. Selecting runs: tap grid, permission check,
 * picker with request code 188, `onActivityResult`, then handler code 1 rebuilds the grid.
 * Submitting runs: drop placeholders, collect files, upload, handler code 2, `PostReport`; code 0
 * shows a toast and closes the progress dialog, and code 3 reopens the picker after permission is
 * granted.
 */
package com.valbetro.xqj.ui.message;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.annotation.NonNull;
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

/**
 * 举报页面
 */
public class ReportActivity extends AppCompatActivity implements View.OnClickListener {

    EditText edit;
    GridView grid;
    TextView ok;

    String reportid;
    LocalMediaAdapter adapter;

    ProgressBarDialog dialog;

    /**
     * Either "IMAGE" or "VEDIO": set in handler case 1 from the first selected item's MIME type,
     * then used to choose the upload route and sent as the report's file type.
     */
    String fileType = "IMAGE";
    /**
     * Trimmed input captured on submit and read later by handler case 2.
     */
    String contextStr;
    List<LocalMedia> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_report);

        MyApplication.setActivity(this);

        ImageView back = findViewById(R.id.report_back);
        TextView name = findViewById(R.id.report_name);
        edit = findViewById(R.id.report_edit);
        grid = findViewById(R.id.report_grid);
        ok = findViewById(R.id.report_ok);

        back.setOnClickListener(this::onClick);
        ok.setOnClickListener(this::onClick);

        // The reported member's id comes from the "memberid" extra and is sent as "memberIds".
        this.reportid = getIntent().getStringExtra("memberid");
        name.setText("是否确认要举报用户：" + getIntent().getStringExtra("name"));

        dialog = new ProgressBarDialog(this);

        // A single null entry makes the grid start with just the add cell.
        images.add(null);
        adapter = new LocalMediaAdapter(ReportActivity.this, 0, images);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without permission this returns; the grant arrives in
                // `onRequestPermissionsResult`, which opens the picker through handler code 3.
                if (!checkPermissionAlbum()) return;
                ToPictureSelector();
            }
        });
    }

    /**
     * Server URLs of the uploaded files, serialized to a JSON array string when the report is
     * posted.
     */
    JSONArray listUrlPath = new JSONArray();

    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //错误
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(ReportActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // If the first selected item is a video, no add cell is appended, so a video
                    // report shows only that item. For images, the add cell appears only below the
                    // limit, e.g. 2 images give 3 cells and 6 give 6.
                    if (images.size() > 0 && images.get(0) != null && images.get(0).getMimeType().startsWith("video/")) {
                        fileType = "VEDIO";
                    } else {
                        fileType = "IMAGE";
                        if (images.size() < 6) {
                            images.add(null);
                        }
                    }
                    // A new adapter is set over the same list so the grid redraws with the new
                    // cell count.
                    adapter = new LocalMediaAdapter(ReportActivity.this, 0, images);
                    grid.setAdapter(adapter);
                    break;

                case 2://开始发送信息
                    PostReport(reportid, contextStr, listUrlPath.toJSONString(), fileType);
                    break;
                case 3:
                    ToPictureSelector();
                    break;
            }
        }
    };

    /**
     * 跳转到相册
     */
    public void ToPictureSelector() {
        // Removes the add-cell placeholder so it is not passed to the picker as a selected item.
        for (int i = 0; i < images.size(); i++) {
            if(images.get(i)==null){
                images.remove(i);
            }
        }
        // Existing picks are passed as `selectionData` so they open already checked; the picker's
        // result then holds the whole selection, not just new items.
        if (images.size() > 0) {
            PictureSelector.create(ReportActivity.this)
                    .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(6)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量1
                    .imageSpanCount(4)// 每行显示个数
                    .isCompress(true)// 是否压缩
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .selectionData(images)// 当前已选中的图片
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .forResult(188);//结果回调onActivityResult code
        } else {
            PictureSelector.create(ReportActivity.this)
                    .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(6)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量1
                    .imageSpanCount(4)// 每行显示个数
                    .isCompress(true)// 是否压缩
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .forResult(188);//结果回调onActivityResult code
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_back:
                finish();//返回
                break;
            case R.id.report_ok:
                //确认举报
                this.contextStr = edit.getText().toString().trim();
                // Rejects a submit with no text and no media, where "no media" means an empty list
                // or only the add cell.
                if (StringUtil.isNullOrEmpty(this.contextStr) &&
                        (images.size() == 0 || (images.size() == 1 && images.get(0) == null))) {
                    Toast.makeText(this, "你还没有添加内容哦...", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Cleared so a repeated submit does not carry URLs from an earlier attempt.
                listUrlPath.clear();

                for (int i = 0; i < images.size(); i++) {
                    if(images.get(i)==null){
                        images.remove(i);
                    }
                }

                List<File> listFile = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    LocalMedia media = images.get(i);
                    File f;
                    // Videos are uploaded from their real path, images from the compressed copy
                    // that `isCompress(true)` has the picker produce.
                    if (media.getMimeType().startsWith("video/")) {
                        f = new File(media.getRealPath());
                    } else {
                        f = new File(media.getCompressPath());
                    }
                    listFile.add(f);
                }
                // With no files the report is posted at once, so `listUrlPath` serializes as an
                // empty JSON array.
                if (listFile.size() > 0) {
                    dialog.show();
                    sendFiles(listFile);
                } else {
                    handler.sendEmptyMessage(2);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the selection is replaced by the picker's full result; on cancel code 1 is
        // still sent so the add cell removed before opening the picker is put back.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    images.clear();
                    images.addAll(PictureSelector.obtainMultipleResult(data));
                    handler.sendEmptyMessage(1);
                    break;
            }
        } else {
            if (requestCode == 188) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 上传文件
     *
     * @param listFile
     */
    public void sendFiles(List<File> listFile) {
        // For a video only the first file is uploaded, through the m3u8 route, and its single URL
        // becomes the file list.
        if (fileType.equals("VEDIO")) {
            FileUpdateServerUtils.sendVideoToM3u8(ReportActivity.this, listFile.get(0), "",
                    new FileUpdateServerUtils.OnClickFileSendListener() {
                        @Override
                        public void onSuccess(String url, String fileName) {
                            listUrlPath.clear();
                            listUrlPath.add(url);
                            handler.sendEmptyMessage(2);
                        }

                        @Override
                        public void onFail(String er, String fileName) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = "发送失败";
                            handler.sendMessage(msg);
                        }
                    });
        } else {
            FileUpdateServerUtils.sendFileMore(ReportActivity.this, listFile,
                    new FileUpdateServerUtils.OnClickFileSendListener() {
                        @Override
                        public void onSuccess(String url, String fileName) {
                            System.out.println("=======url======" + url);
                            // The multi-file upload returns its URLs as a JSON array string,
                            // copied here one by one.
                            JSONArray urs = JSONArray.parseArray(url);
                            listUrlPath.clear();
                            for (int i = 0; i < urs.size(); i++) {
                                listUrlPath.add(urs.getString(i));//string 为上传成功后的服务器回调地址
                            }
                            handler.sendEmptyMessage(2);
                        }

                        @Override
                        public void onFail(String er, String fileName) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = er;
                            handler.sendMessage(msg);
                        }
                    });
        }
    }

    /**
     * 保存举报信息
     */
    public void PostReport(String memberIds, String contexts, String srcUrl, String fType) {
        // Builds the JSON body: reporter id from the logged-in member, reported id, text, the file
        // URL array as a string, the file type and a fixed status of 1.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", MyApplication.getMember().getId());// 举报人
        map.put("memberIds", memberIds);// 被举报人
        map.put("content", contexts);
        map.put("file", srcUrl);
        map.put("fileType", fType);
        map.put("status", 1);

        OkhttpUtils.getInstance(this)
                .PostJSON("http://xqj.example:9803/camel/business/report/add",
                        map, new HttpCallBack<String>() {
                            @Override
                            public void onSuccess(Object obj, String response) {
                                LogUtils.e("========response=list====" + response);
                                JSONObject jsonObject = JSONObject.parseObject(response);
                                // On code "200" the dialog is closed, the success text is queued
                                // as a code 0 toast and the activity finishes; any other code
                                // shows the server's message.
                                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {
                                    dialog.dismiss();
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = "举报成功！";
                                    handler.sendMessage(msg);
                                    finish();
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

    /**
     * 检查权限-相机
     */
    public boolean checkPermissionAlbum() {
        // Request code 53 must match the check in `onRequestPermissionsResult`.
        return Permission.checkPermission(53, this,
                Permission.permission_CAMERA_ALBUM(),
                "请允许相亲角使用存储、相机权限",
                "为获取举报截图数据，我们需要获取您的相册或者相机权限以获取图片。");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 53) {
            // When granted, the permission prompt window is closed and code 3 opens the picker;
            // otherwise a settings dialog is shown.
            if (Permission.PermissionsResultISpermission(permissions, grantResults)) {
                Permission.CloseWindowShow();
                //权限获取成功！
                handler.sendEmptyMessage(3);//展示图片选择器
            } else {
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(this);
            }
        }
    }
}
