/*
 * Runs the identity-verification screen: the user picks a portrait, front and back ID-card images
 * and three other photos, then types a name and ID number, reads an agreement and submits. A
 * server call at startup loads any existing record and decides whether the form stays editable.
 * Each picked image is cropped and uploaded, and the portrait first goes through a face check. The
 * returned URLs sit in fields and are redrawn through one main-thread Handler, which every
 * network, upload, face-detection, dialog and permission callback posts to. Submitting passes
 * everything to AuthenticationPersonActivity, and a reply from it closes this screen too.
 */
package com.valbetro.xqj.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.Permission;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.IDCardDialog;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.pictureselector.GlideEngine;
import com.valbetro.xqj.view.MarqueeTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class AuthenticationActivity extends AppCompatActivity implements View.OnClickListener{
    ImageView idcard_img,idcard_imgs;
    ImageView othersimg1;
    ImageView othersimg2;
    ImageView othersimg3;
    RoundedImageView person_img;
    EditText idcard,name;
    /**
     * Holds the record's "data" object from getDta. It starts empty, so before the server answers,
     * or for a user with no record, submission sends an empty id because size() is 0.
     */
    JSONObject jsonData = new JSONObject();
    /**
     * typeImg names the slot being filled and is shared state between the click, the picker result
     * and the upload callback. It must be set before the picker opens. The URL fields start as ""
     * and are filled only by a successful upload or by the loaded record.
     */
    String typeImg,namestr="",idCardStr="",personImgUrl="" ,cardImgUrl="",cardImgsUrl="",realImg="",othersimg1Url ="",othersimg2Url ="",othersimg3Url ="";
    MarqueeTextView fail;
    Drawable logincheck;
    /**
     * Becomes true only through Handler message 4 after the agreement dialog's positive button.
     * Submission refuses to continue while it is false.
     */
    Boolean isred = false;
    TextView cardagree;
    /**
     * Both values come back from IDCardDialog and are forwarded unchanged as the "signature" and
     * "agreement" extras. signatureUrl stays null until the dialog is confirmed.
     */
    String signatureUrl = null ,agreement="";
    TextView comple;
    /**
     * Cleared by the loaded record when its status is anything other than 0 or 3. While false,
     * every image slot and the submit button return at once, which locks the form.
     */
    boolean isNext = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made transparent with dark text before the layout is inflated.
        super.onCreate(savedInstanceState);
        StatusBar window = new StatusBar(this);
        window.setColor(R.color.transparent);
        window.setTextColor(true);
        setContentView(R.layout.activity_authentication);
        MyApplication.setActivity(this);
        ImageView back = findViewById(R.id.authen_back);
        person_img = findViewById(R.id.authen_person);
        fail = findViewById(R.id.authen_fail);
        name = findViewById(R.id.authen_name);
        idcard = findViewById(R.id.authen_idcard);
        idcard_img = findViewById(R.id.authen_idcard_img);
        idcard_imgs = findViewById(R.id.authen_idcard_imgs);
        othersimg1 = findViewById(R.id.authen_othersimg1);
        othersimg2 = findViewById(R.id.authen_othersimg2);
        othersimg3 = findViewById(R.id.authen_othersimg3);
        cardagree = findViewById(R.id.authen_cardagree);
        comple = findViewById(R.id.authen_comple);

        // The failure-reason marquee stays hidden unless a loaded record has status 3 and a
        // non-empty failMsg.
        fail.setVisibility(View.GONE);

        back.setOnClickListener(this);
        person_img.setOnClickListener(this);
        idcard_img.setOnClickListener(this);
        idcard_imgs.setOnClickListener(this);
        othersimg1.setOnClickListener(this);
        othersimg2.setOnClickListener(this);
        othersimg3.setOnClickListener(this);
        cardagree.setOnClickListener(this);
        comple.setOnClickListener(this);

        // Kept in a field so the agreement label can show this checked icon later, either after
        // the dialog is confirmed or when a locked record is loaded.
        logincheck = ContextCompat.getDrawable(this,R.mipmap.logincheck);
        // The request is sent once per creation, and its reply arrives asynchronously as Handler
        // message 2.
        getDta();

    }

    @Override
    public void onClick(View v) {
        // The six image slots share one pattern: return if the record is locked, store the slot
        // name in typeImg, and only then check permissions. If permission is missing, the grant
        // arrives later in onRequestPermissionsResult. That path reopens the picker by reading the
        // typeImg stored here, so the order of these steps matters.
        switch (v.getId()){
            case R.id.authen_back:
                finish();
                break;
            case R.id.authen_person:
                if(!isNext){
                    return;
                }
                typeImg ="personImg";
                if(!checkPermission()){
                    return;
                }
                ToPictureSelector();
                break;
            case R.id.authen_idcard_img:
                if(!isNext){
                    return;
                }
                typeImg ="cardImg";
                if(!checkPermission()){
                    return;
                }
                ToPictureSelector();
                break;
            case R.id.authen_idcard_imgs:
                if(!isNext){
                    return;
                }
                typeImg ="cardImgs";
                if(!checkPermission()){
                    return;
                }
                ToPictureSelector();
                break;
            case R.id.authen_othersimg1:
                if(!isNext){
                    return;
                }
                typeImg ="othersimg1";
                if(!checkPermission()){
                    return;
                }
                ToPictureSelector();
                break;
            case R.id.authen_othersimg2:
                if(!isNext){
                    return;
                }
                typeImg ="othersimg2";
                if(!checkPermission()){
                    return;
                }
                ToPictureSelector();
                break;
            case R.id.authen_othersimg3:
                if(!isNext){
                    return;
                }
                typeImg ="othersimg3";
                if(!checkPermission()){
                    return;
                }
                ToPictureSelector();
                break;
            case R.id.authen_cardagree:
                // The agreement dialog can open even when the record is locked. Confirming it
                // stores the signature and agreement and posts message 4 to tick the checkbox.
                IDCardDialog idCardDialog = new IDCardDialog(this,"");
                idCardDialog.setOnClickBottomListener(new IDCardDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String signatureUrls, String agrees) {
                        signatureUrl = signatureUrls;
                        agreement = agrees;
                        idCardDialog.dismiss();
                        handler.sendEmptyMessage(4);
                    }
                }).show();
                break;
            case R.id.authen_comple:
                if(!isNext){
                    return;
                }
                // Name and ID number are read from the fields at submit time, trimmed. The checks
                // below stop at the first missing item, in this order: portrait, name, ID number,
                // card front, card back, all three other photos, agreement. Each shows its own
                // toast.
                namestr = name.getText().toString().trim();
                idCardStr = idcard.getText().toString().trim();
                if(!StringUtils.isNOtNullOrEmpty(personImgUrl)){
                    Toast.makeText(this,"请上传真人照片！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!StringUtils.isNOtNullOrEmpty(namestr)){
                    Toast.makeText(this,"请输入姓名",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!StringUtils.isNOtNullOrEmpty(idCardStr)){
                    Toast.makeText(this,"请输入身份证号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!StringUtils.isNOtNullOrEmpty(cardImgUrl)){
                    Toast.makeText(this,"请上传身份证正面照",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!StringUtils.isNOtNullOrEmpty(cardImgsUrl)){
                    Toast.makeText(this,"请上传身份证背面照",Toast.LENGTH_SHORT).show();
                    return;
                }
                // All three extra photos are required. If any one is still "" or null, submission
                // stops.
                if(!StringUtils.isNOtNullOrEmpty(othersimg1Url)||!StringUtils.isNOtNullOrEmpty(othersimg2Url)|| !StringUtils.isNOtNullOrEmpty(othersimg3Url)){
                    Toast.makeText(this,"请上传3张其他个人照片",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!isred){
                    Toast.makeText(this,"请先阅读《身份证上传协议》",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(AuthenticationActivity.this, AuthenticationPersonActivity.class);
                // The record id is sent only when a record was loaded, and otherwise an empty
                // string.
                intent.putExtra("id",jsonData.size()>0?jsonData.getString("id"):"");
                intent.putExtra("name",namestr);
                intent.putExtra("idCard",idCardStr);
                intent.putExtra("person",personImgUrl);
                intent.putExtra("card",cardImgUrl);
                intent.putExtra("cards",cardImgsUrl);
                // The three extra-photo URLs go as one JSON array string, for example
                // ["u1","u2","u3"], in the order of the slots.
                JSONArray array = new JSONArray();
                array.add(othersimg1Url);
                array.add(othersimg2Url);
                array.add(othersimg3Url);
                intent.putExtra("othersimg",array.toJSONString());
                intent.putExtra("agreement",agreement);
                intent.putExtra("signature",signatureUrl);
                // Request code 101 is matched in onActivityResult. There, a result code of 100
                // from the next screen makes this screen finish with result 201.
                startActivityForResult(intent, 101);
                break;
        }
    }

    /**
     * Opens the camera directly with the same request code 188 as the gallery. Its result
     * therefore flows through the same branch in onActivityResult and is routed by the current
     * typeImg.
     */
    public void ToCamera(){

        //单独拍照
        PictureSelector.create(AuthenticationActivity.this)
                .openCamera(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)// 是否压缩
                .minimumCompressSize(100)
                .forResult(188);

    }

    public void ToPictureSelector(){
        // The crop box is 2:1 for the two ID-card sides and 1:1 for the portrait and the three
        // other photos. For example, typeImg "cardImg" keeps ratio 2 and gives
        // withAspectRatio(2,1).
        int ratio = 2;
        if(typeImg.equals("personImg")||typeImg.equals("othersimg1")||typeImg.equals("othersimg2")||typeImg.equals("othersimg3")){
            ratio = 1;
        }
        // Only one image can be picked, and it returns right away. Cropping is on, so the result
        // is read from the cut path.
        PictureSelector.create(AuthenticationActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isEnableCrop(true)// 是否裁剪 true or false
                .isCompress(true)
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .withAspectRatio(ratio,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义 int
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK picker result with code 188 is handled in the first branch. RESULT_OK
        // is -1, so the reply of 100 from the next screen reaches the else-if below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    for(int i=0;i<images.size();i++){
                    LocalMedia pictureSelectorList = images.get(i);
                        // getCutPath is used because ToPictureSelector always enables cropping.
                        File file = new File(pictureSelectorList.getCutPath());
                        // Only the portrait slot runs face detection before upload. Every other
                        // slot uploads at once and is routed by the current typeImg.
                        if (typeImg.equals("personImg")){
                            Isperson(file);
                        }else {
                            sendFiles(file);
                        }
                    }

                    break;
            }
        }else if (requestCode == 101 && resultCode == 100){
            setResult(201);
            finish();

        }
    }

    /**
     * Decodes the file to a Bitmap and runs ML Kit face detection in accurate mode with all
     * contours, rotation 0. When one or more faces are found, the file uploads with an explicit
     * "personImg" type, so a later change to typeImg cannot misroute it. Zero faces, a failed
     * task, or an exception while setting up all post the same toast asking for a photo with clear
     * features. The detector is closed in both callbacks.
     */
    public void Isperson(File fileimg) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(fileimg.getPath());
            FaceDetectorOptions options =
                    new FaceDetectorOptions.Builder()
                            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                            .build();

            FaceDetector detector = FaceDetection.getClient(options);
            InputImage image = InputImage.fromBitmap(bitmap, 0);
            detector.process(image)
                            .addOnSuccessListener(
                                    new OnSuccessListener<List<Face>>() {
                                        @Override
                                        public void onSuccess(List<Face> faces) {
                                            // Task completed successfully
                                            detector.close();
                                            if(faces.size()>0){
                                                // The type is passed explicitly here instead of
                                                // reading typeImg.
                                                sendFiles(fileimg, "personImg");
                                            }else{
                                                Message message = new Message();
                                                message.what = 0;
                                                message.obj="请上传五官清晰的照片！";
                                                handler.sendMessage(message);
                                            }

                                        }
                                    })
                            .addOnFailureListener(
                                    new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            // Task failed with an exception
                                            detector.close();
                                            Message message = new Message();
                                            message.what = 0;
                                            message.obj="请上传五官清晰的照片！";
                                            handler.sendMessage(message);
                                        }
                                    });
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("====e======"+e);
            Message message = new Message();
            message.what = 0;
            message.obj="请上传五官清晰的照片！";
            handler.sendMessage(message);
        }


    }

    /**
     * Reads typeImg at call time, so it must still hold the slot chosen before the picker opened.
     */
    public void sendFiles(File file){
        sendFiles(file, typeImg);
    }

    /**
     * Uploads through FileUpdateServerUtils and writes the returned URL into the field that
     * matches type. An unknown type stores nothing, but it still posts message 1. On failure, the
     * error text from the uploader is shown as a toast.
     */
    private void sendFiles(File file, String type){
        FileUpdateServerUtils.sendFile(this, file, "", new FileUpdateServerUtils.OnClickFileSendListener() {
            @Override
            public void onSuccess(String url, String filePath) {
                System.out.println("=======url======"+url);
                if (type.equals("personImg")){
                    personImgUrl = url;
                }else if(type.equals("cardImg")){
                    cardImgUrl = url;
                }else if(type.equals("cardImgs")){
                    cardImgsUrl = url;
                }else if(type.equals("othersimg1")){
                    othersimg1Url = url;
                }else if(type.equals("othersimg2")){
                    othersimg2Url = url;
                }else if(type.equals("othersimg3")){
                    othersimg3Url = url;
                }
                // Message 1 redraws every slot that has a non-empty URL, not just the one that was
                // uploaded.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(String error, String filePath) {
                Message message = new Message();
                message.what = 0;
                message.obj=error;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * A Handler built with the no-argument constructor during activity construction binds to that
     * thread's looper, the main thread. Every callback posts here so views are touched only on
     * that thread. Message codes: 0 toast the text in obj, 1 redraw uploaded images, 2 apply the
     * loaded record, 3 reopen the picker after a permission grant, 4 mark the agreement as read.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(AuthenticationActivity.this,msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Each image loads through FileUpdateServerUtils.replaceUrl. If loading fails,
                    // the slot shows its placeholder drawable.
                    if(StringUtils.isNOtNullOrEmpty(personImgUrl)){
                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(personImgUrl))
                                .error((R.mipmap.regimg))
                                .into(person_img);
                    }

                    if(StringUtils.isNOtNullOrEmpty(cardImgUrl)) {
                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(cardImgUrl))
                                .error((R.mipmap.authen_card))
                                .into(idcard_img);
                    }

                    if(StringUtils.isNOtNullOrEmpty(cardImgsUrl)) {
                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(cardImgsUrl))
                                .error((R.mipmap.authen_cards))
                                .into(idcard_imgs);
                    }
                    if(StringUtils.isNOtNullOrEmpty(othersimg1Url)) {
                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(othersimg1Url))
                                .error((R.mipmap.addimg))
                                .into(othersimg1);
                    }
                    if(StringUtils.isNOtNullOrEmpty(othersimg2Url)) {
                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(othersimg2Url))
                                .error((R.mipmap.addimg))
                                .into(othersimg2);
                    }
                    if(StringUtils.isNOtNullOrEmpty(othersimg3Url)) {
                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(othersimg3Url))
                                .error((R.mipmap.addimg))
                                .into(othersimg3);
                    }

                    break;
                case 2:
                    // Status 0 and 3 keep the form editable. Status 3 also shows failMsg, when
                    // present, as white scrolling text at size 40 and speed 3. Any other status
                    // locks the form: the two text fields are disabled, the agreement shows as
                    // checked, the button turns grey, and it reads "pending review" for 1 or
                    // "verified" for 2.
                    if(jsonData.getInteger("status")== 0 || jsonData.getInteger("status") ==3){
                        isNext = true;
                        if(jsonData.getInteger("status") ==3){
                            String fails = jsonData.getString("failMsg");
                            if(StringUtils.isNOtNullOrEmpty(fails)){
                                fail.setVisibility(View.VISIBLE);
                                fail.setText(fails);
                                fail.setTextSize(40);
                                fail.setTextColor(Color.WHITE);
                                fail.setScrollSpeed(3.0f);

                            }
                        }
                    }else{
                        isNext = false;
                        name.setEnabled(false);
                        idcard.setEnabled(false);
                        cardagree.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
                        comple.setBackgroundResource(R.drawable.border_e6e6e6);
                        if(jsonData.getInteger("status") ==1){
                            comple.setText("待审核");
                        }else  if(jsonData.getInteger("status") == 2){
                            comple.setText("已认证");
                        }
                    }
                    // The loaded URLs overwrite the fields, so the submit checks and message 1 see
                    // the server's images as already uploaded.
                    personImgUrl = jsonData.getString("realperson");
                    cardImgUrl = jsonData.getString("card");
                    cardImgsUrl = jsonData.getString("cards");
                    realImg = jsonData.getString("realImg");
                    // The other photos are read by position 0, 1 and 2 into the three slots. When
                    // the key is absent, the three fields keep their previous values.
                    JSONArray otherimg = jsonData.getJSONArray("othersimg");
                    if(otherimg!=null){
                        othersimg1Url = otherimg.getString(0);
                        othersimg2Url = otherimg.getString(1);
                        othersimg3Url = otherimg.getString(2);
                    }
                    // For status 2, both ID-card images are shown with a blur of radius 30. The
                    // name and ID number go through StringUtils.hiddenchar with 1,1 and 3,1. Other
                    // statuses show the card images and text as returned.
                    if(jsonData.getInteger("status") ==2 ) {
                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(personImgUrl))
                                .error((R.mipmap.regimg))
                                .into(person_img);

                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(cardImgUrl))
                                .error((R.mipmap.authen_card))
                                .apply(RequestOptions.bitmapTransform( new BlurTransformation(30)))
                                .into(idcard_img);

                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(cardImgsUrl))
                                .error((R.mipmap.authen_cards))
                                .apply(RequestOptions.bitmapTransform( new BlurTransformation(30)))
                                .into(idcard_imgs);
                        name.setText(StringUtils.hiddenchar(jsonData.getString("name"),1,1));
                        idcard.setText(StringUtils.hiddenchar(jsonData.getString("idCard"),3,1));
                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(othersimg1Url))
                                .error((R.mipmap.addimg))
                                .into(othersimg1);

                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(othersimg2Url))
                                .error((R.mipmap.addimg))
                                .into(othersimg2);

                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(othersimg3Url))
                                .error((R.mipmap.addimg))
                                .into(othersimg3);
                    }else{
                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(personImgUrl))
                                .error((R.mipmap.regimg))
                                .into(person_img);

                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(cardImgUrl))
                                .error((R.mipmap.authen_card))
                                .into(idcard_img);

                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(cardImgsUrl))
                                .error((R.mipmap.authen_cards))
                                .into(idcard_imgs);
                        name.setText(jsonData.getString("name"));
                        idcard.setText(jsonData.getString("idCard"));
                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(othersimg1Url))
                                .error((R.mipmap.addimg))
                                .into(othersimg1);

                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(othersimg2Url))
                                .error((R.mipmap.addimg))
                                .into(othersimg2);

                        Glide.with(MyApplication.getContext())
                                .load(FileUpdateServerUtils.replaceUrl(othersimg3Url))
                                .error((R.mipmap.addimg))
                                .into(othersimg3);
                    }
                    break;
                case 3:
                    // Reopens the picker after a permission grant for whichever slot was stored in
                    // typeImg before the check failed.
                    ToPictureSelector();
                    break;
                case 4:
                    // Setting isred here lets submission get past its agreement check.
                    isred = true;
                    cardagree.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
                    break;

            }

        }
    };


    /**
     * Fetches the member's verification record by member id. Success needs "code" to be "200" and
     * "success" to be "true". A non-null "data" becomes jsonData and posts message 2. If "data" is
     * null, nothing happens and the form stays at its defaults. Any other reply shows its
     * "message" field, and a transport failure shows a generic "try again later" toast.
     */
    public void getDta() {
        OkhttpUtils.getInstance(this).Get("http://api.example:9803/camel/business/authen/getAuthen?memberid="+ MyApplication.getMember().getId(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String msg) {
                LogUtils.e("========response====="+msg);
                JSONObject jsonObject = JSONObject.parseObject(msg);
                if (jsonObject.containsKey("code")&&jsonObject.getString("code").equals("200")&&jsonObject.getString("success").equals("true")) {
                    if(jsonObject.get("data")!=null){
                        jsonData = jsonObject.getJSONObject("data");
                        handler.sendEmptyMessage(2);
                    }

                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj=jsonObject.getString("message");
                    handler.sendMessage(message);
                }

            }

            @Override
            public void onFail(Object tag, String msg) {
                Message message = new Message();
                message.what = 0;
                message.obj="请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

    public boolean checkPermission(){
        // Request code 53 ties this check to the branch in onRequestPermissionsResult. The two
        // strings are the title and explanation passed to Permission.checkPermission for storage
        // and camera access.
        if (Permission.checkPermission(53, this, Permission.permission_CAMERA_ALBUM(),
                "请允许相亲角使用存储、相机权限",
                "为提供认证图片上传服务，我们需要获取您的相册或者相机权限以获取上传图片。")) {
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 53 is handled. If every permission is granted, the explanation window is
        // closed and the picker reopens through message 3. Otherwise the failure is logged and the
        // settings dialog is shown.
        if (requestCode == 53) {
            if (Permission.PermissionsResultISpermission(permissions, grantResults)) {
                Permission.CloseWindowShow();
                handler.sendEmptyMessage(3);
            } else {
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(this);
            }

        }
    }


}
