/*
 * Shows the signed-in member's photos in a grid and lets them view, add and delete photos. The
 * grid starts with the photos cached on the application's member, and getPhoto then replaces them
 * with the server's list. Adding runs a permission check, the gallery picker, a file upload, and
 * then AddPhoto to register the returned URLs. Deleting runs a confirm dialog and then
 * detelePhoto. Each network callback changes ListP and posts to handler: message 1 refreshes the
 * grid and empty view and copies up to four URLs into the member cache, and message 0 closes the
 * progress dialog and shows a toast.
 */
package com.valbetro.xqj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.exoplayer2.util.Log;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.GridImgAdapter;
import com.valbetro.xqj.dialog.MainDialog;
import com.valbetro.xqj.dialog.ProgressBarDialog;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.pictureselector.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePhotoActivity extends AppCompatActivity implements View.OnClickListener {

    GridImgAdapter adapterP;
    /**
     * Backing list of photo URLs shared by the grid, the zoom screen and every network callback;
     * new uploads are inserted at the front.
     */
    JSONArray ListP = new JSONArray();
    LinearLayout nodata;
    /**
     * Progress dialog shown while an upload runs; it is closed by handler message 0 or by the
     * success branch of AddPhoto.
     */
    ProgressBarDialog dialog;
    /**
     * Guards the add button so a second tap cannot open the picker while a pick or upload is under
     * way; it returns to true when the picker is cancelled, the upload fails, or the AddPhoto
     * request ends either way.
     */
    Boolean isClickSend=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);

        setContentView(R.layout.activity_mine_photo);

        MyApplication.setActivity(this);

        ImageView back = (ImageView) findViewById(R.id.photo_back);
        ImageView add = (ImageView) findViewById(R.id.photo_add);
        nodata = (LinearLayout) findViewById(R.id.photo_nodata);
        GridView grid_view = (GridView) findViewById(R.id.photo_grid);

        back.setOnClickListener(this);
        add.setOnClickListener(this);


        dialog=new ProgressBarDialog(MinePhotoActivity.this);
        // Seeds the grid with the member's cached photos so something shows before the server
        // replies; the empty view is hidden only when that cache is non-empty.
        ListP.addAll(MyApplication.getMember().getPhoto());
        if (ListP.size() > 0) {
            nodata.setVisibility(View.GONE);
        }
        // The reply clears and refills ListP, then posts message 1 to refresh the grid.
        getPhoto();
        adapterP = new GridImgAdapter(this, 0, ListP);
        grid_view.setAdapter(adapterP);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MinePhotoActivity.this, ZoomImgActivity.class);
                // The zoom screen receives the whole list as a JSON string plus the tapped index,
                // not just the single tapped URL.
                intent.putExtra("url", ListP.toJSONString());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        // This local confirm dialog shadows the progress-dialog field, so inside the long-click
        // listener below, dialog means the confirm dialog.
        MainDialog dialog=new MainDialog(this,"是否删除该照片？");
        grid_view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The positive-click listener is replaced on each long press so it captures the
                // current position; the URL is read from ListP only when the user confirms.
                dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        detelePhoto(ListP.getString(position),position);
                        dialog.dismiss();
                    }
                }).show();
                // Returning true consumes the long press so the normal item click does not also
                // fire.
                return true;
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_back:
                // The on-screen back button and the hardware back key both report RESULT_OK to the
                // caller, whatever happened on this screen.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.photo_add:
                // If the permission is still missing, the tap ends here; when request 53 is later
                // granted, onRequestPermissionsResult posts message 2, which opens the picker
                // without going through isClickSend.
                if (!checkPermission()) {
                    return;
                }
                if(isClickSend){
                    isClickSend=false;
                    ToPictureSelector();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//修改回退键功能
            // Gives the same result as the on-screen back button.
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so its messages
     * run there; network callbacks send their UI work through it.
     */
    Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Message 0 is the shared failure path: it closes the progress dialog if it is
                    // open and shows msg.obj in a toast.
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    Toast.makeText(MinePhotoActivity.this, ""+msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // Sent once the storage permission is granted.
                    ToPictureSelector();
                    break;
                case 1://显示返回数据
                    if (ListP.size() > 0) {
                        nodata.setVisibility(View.GONE);
                    }else{
                        nodata.setVisibility(View.VISIBLE);
                    }
                    adapterP.notifyDataSetChanged();
                    JSONArray imgUrls=MyApplication.getMember().getPhoto();
                    // The member cache keeps at most the first four URLs: with 7 photos num stays
                    // 4, with 2 photos it becomes 2, and with none the cache is emptied.
                    Integer num=4;
                    if (ListP.size()<4){
                        num=ListP.size();
                    }
                    // The cached array is cleared before being refilled; ListP is a separate array
                    // that was filled by copying its elements, so clearing it leaves ListP intact.
                    imgUrls.clear();
                    for (int i=0;i<num;i++){
                        imgUrls.add(ListP.getString(i));
                    }
                    MyApplication.getMember().setPhoto(imgUrls);
                    break;
            }
        }
    };

    //图库选择
    public void   ToPictureSelector() {
        // Opens a multi-select image gallery allowing one to six picks; request code 188 must
        // match the check in onActivityResult.
        PictureSelector.create(MinePhotoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(6) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .imageSpanCount(4) // 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .isCompress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .withAspectRatio(1,1)
                .forResult(188);//结果回调onActivityResult code
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("====resultCode====="+resultCode);
        // Only RESULT_OK for request 188 starts an upload; any other result for 188, such as a
        // cancelled picker, just re-enables the add button.
        if (resultCode==RESULT_OK) {
            if (requestCode == 188) {
                // Shown before the upload and kept open through AddPhoto.
                dialog.show();
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<File> files = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia locamedia = selectList.get(i);
                    files.add(new File(locamedia.getCompressPath()));
                }
                FileUpdateServerUtils.sendFileMore(MinePhotoActivity.this, files, new FileUpdateServerUtils.OnClickFileSendListener() {
                    @Override
                    public void onSuccess(String result,String msg) {
                        // The upload result is parsed as a JSON array of new photo URLs and
                        // inserted at index 0, so fresh uploads appear first in the grid.
                        JSONArray array=JSONArray.parseArray(result);
                        ListP.addAll(0,array);
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        // Joins the URLs with commas for the batch-add request: [a, b, c] becomes
                        // "a,b,c", and an empty array gives an empty string.
                        String str ="";
                        for (int i = 0 ;i<array.size(); i++){
                            if (str.equals("")){
                                str=array.getString(i);
                            }else {
                                str = str+","+array.getString(i);
                            }
                        }
                        // The grid already shows the new photos; AddPhoto registers them with the
                        // server and closes the progress dialog on success.
                        AddPhoto(str);
                    }
                    public void onFail(String erro,String code) {
                        // A failed upload re-enables the add button and routes the error text to
                        // message 0, which also closes the progress dialog.
                        isClickSend=true;
                        Message message = new Message();
                        message.what = 0;
                        message.obj = erro;
                        handler.sendMessage(message);
                    }
                });
            }
        } else {
            if (requestCode == 188) {
                isClickSend=true;
            }
        }
    }

    /**
     * Sends the comma-joined URLs with the member id. The reply only decides whether the progress
     * dialog closes quietly or a toast shows the server's message; the URLs stay in ListP either
     * way.
     */
    public void   AddPhoto(String urls) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberid", MyApplication.getMember().getId());
        map.put("urls", urls);
        String url = "http://api.example:9803/camel/business/photo/batchadd";
        OkhttpUtils.getInstance(this).Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object reqestTag, String response) {
                LogUtils.e("========response====="+response);
                JSONObject json = JSONObject.parseObject(response);
                // Re-enabled before the reply is checked, so any parsed reply, good or bad, allows
                // another add.
                isClickSend=true;
                // Success requires code "200" and success "true"; anything else shows the server's
                // message through message 0.
                if (json.containsKey("code")&&json.getString("code").equals("200")
                        &&json.getString("success").equals("true")
                ){
                    dialog.dismiss();
                }else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = json.getString("message");
                    handler.sendMessage(message);
                }
            }
            @Override
            public void onFail(Object reqestTag, String response) {
                isClickSend=true;
                Message message = new Message();
                message.what = 0;
                message.obj="请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Fetches the member's full photo list and, on success, replaces ListP's contents so the
     * server list overrides the cached seed.
     */
    public void getPhoto() {
        Map<String, Object> map = new HashMap<>();
        map.put("memberid", MyApplication.getMember().getId());
        String url = "http://api.example:9803/camel/business/photo/getPhotoUrl";
        OkhttpUtils.getInstance(this).Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object reqestTag, String response) {
                LogUtils.e("========response=====" + response);
                JSONObject json = JSONObject.parseObject(response);
                if (json.containsKey("code") && json.getString("code").equals("200")
                        && json.getString("success").equals("true")
                ) {
                    ListP.clear();
                    ListP.addAll(json.getJSONArray("data"));
                    handler.sendEmptyMessage(1);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = json.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object reqestTag, String response) {
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Asks the server to delete one photo by URL. On success, the first entry in ListP equal to
     * that URL is removed, so with duplicate URLs only one copy goes, and message 1 refreshes the
     * grid and the member cache.
     */
    public void   detelePhoto(String url,int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberid", MyApplication.getMember().getId());
        map.put("url", url);
        String connurl = "http://api.example:9803/camel/business/photo/detelePhoto";
        OkhttpUtils.getInstance(this).Post(connurl, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object reqestTag, String response) {
                LogUtils.e("========response=====" + response);
                JSONObject json = JSONObject.parseObject(response);
                if (json.containsKey("code") && json.getString("code").equals("200")
                        && json.getString("success").equals("true")
                ) {
                    ListP.remove(url);
                    handler.sendEmptyMessage(1);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = json.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object reqestTag, String response) {
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Request code 53 must match the one checked in onRequestPermissionsResult.
     */
    public boolean checkPermission() {
        return Permission.checkPermission(53, this, Permission.permission_CAMERA_ALBUM(), "请允许相亲角使用存储、麦克风权限",
                "为提供更好的录音服务，我们需要获取您的存储和麦克风权限。");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //这里先判断请求码是不是我们发出来的
        if (requestCode == 53) {
            //这里是判断是否有权限
            if (Permission.PermissionsResultISpermission(permissions, grantResults)) {
                // Opens the picker once the grant arrives, finishing the tap that triggered the
                // request.
                handler.sendEmptyMessage(2);
                Permission.CloseWindowShow();
            } else {
                // On denial the user is sent to the settings dialog; the add button stays enabled
                // because isClickSend was not changed.
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(this);
            }
        }
    }
}
