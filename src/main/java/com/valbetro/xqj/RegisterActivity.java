/*
 * First step of account registration: collects an avatar, phone number, SMS verification code,
 * password and nickname, then hands them to RegisterNextActivity. The avatar path runs from a
 * permission check to the cropping image picker, then to ML Kit face detection, then to the
 * upload. Only an image with at least one detected face is uploaded, and the returned URL is kept
 * in sendFileUrl. The code button is guarded by isTimer and a two-minute countdown. Network and
 * detection callbacks report back by posting numbered messages to one Handler, which does all the
 * toasts, loading-overlay and navigation work.
 */
package com.valbetro.xqj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.okhttp.RsaUtils;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.pictureselector.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import io.netty.util.internal.StringUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A single onClick serves every clickable view registered in onCreate and tells them apart by view
 * id.
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener{

    RoundedImageView avatar;

    EditText phone,code,pw,nickname;
    ImageView checkimg;
    TextView getcode;
    Intent intents;

    /**
     * This is the agreement consent flag that the next button checks last. It can start true when
     * the agreement row is hidden, and it is otherwise flipped by tapping the row.
     */
    Boolean isCheck=false;

    /**
     * It stays empty until an avatar upload succeeds. It is read by message 1 to display the
     * avatar and is passed on as the "fileurl" extra.
     */
    String sendFileUrl ="";

    /**
     * This overlay is shown and hidden only through handler messages 4 and 5.
     */
    LinearLayout loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //沉浸状态栏
        StatusBar statusBar=new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);

        setContentView(R.layout.activity_register);

        MyApplication.setActivity(this);

        ImageView back=findViewById(R.id.register_back);
        avatar=findViewById(R.id.register_avatar); //头像
        phone=findViewById(R.id.register_phone);
        code=findViewById(R.id.register_code);
        getcode=findViewById(R.id.register_getcode);
        pw=findViewById(R.id.register_pw);
        nickname=findViewById(R.id.register_nickname);
        LinearLayout check=findViewById(R.id.register_check);
        checkimg=findViewById(R.id.register_checkimg);
        TextView privacy=findViewById(R.id.register_privacy);
        TextView agreement=findViewById(R.id.register_agreement);
        TextView next=findViewById(R.id.register_next);
        loading=findViewById(R.id.register_loading);

        // The hide request is queued on the handler, so the overlay is hidden once the main looper
        // processes the message after onCreate returns.
        loadingdismiss();

        System.out.println("==AppControl===="+ SharedDataUtils.getCommon("AppControl"));
        // Only the value "0" shows the agreement row. Any other value hides it, and the agreement
        // is then ticked on step 2, whose row always shows.
        if (SharedDataUtils.getCommon("AppControl").equals("0")){
            check.setVisibility(View.VISIBLE);
        }else{
            check.setVisibility(View.INVISIBLE);
            isCheck=true;
        }

        avatar.setOnClickListener(this);
        back.setOnClickListener(this);
        getcode.setOnClickListener(this);
        check.setOnClickListener(this);
        privacy.setOnClickListener(this);
        agreement.setOnClickListener(this);
        next.setOnClickListener(this);


        //全局事件监听
        LiveEventBus.get("FinishRegister", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String s) {
                handler.sendEmptyMessage(3);
            }
        });

    }

    /**
     * Built with the no-argument constructor while the activity is created, so messages run on the
     * main thread. Message codes: 0 toasts msg.obj, 1 loads the avatar, 2 opens the picker, 3
     * finishes, and 4 and 5 show and hide the loading overlay.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://报错信息
                    // Every sender of code 0 puts the text to show in obj.
                    Toast.makeText(RegisterActivity.this,msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 1://图片显示
                    // The stored URL goes through replaceUrl before loading. The same placeholder
                    // image is used while loading and on error.
                    Glide.with(MyApplication.getContext())
                            .load(FileUpdateServerUtils.replaceUrl(sendFileUrl)).placeholder(R.mipmap.nimg)
                            .error(R.mipmap.nimg)
                            .into(avatar);
                    break;
                case 2:
                    // Posted once the storage and camera permissions are granted in
                    // onRequestPermissionsResult.
                    ToPicture();
                    break;
                case 3:
                    finish();
                    break;
                case 4:
                    loading.setVisibility(View.VISIBLE);  //加载动画
                    break;
                case 5:
                    loading.setVisibility(View.GONE);  //加载动画
                    break;
            }
        }
    };

    public void loadingshow(){
        handler.sendEmptyMessage(4);
    }

    public void loadingdismiss(){
        handler.sendEmptyMessage(5);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.register_back:
                finish();
                break;
            case R.id.register_agreement: //用户协议
                intents=new Intent(RegisterActivity.this,PrivacyPolicyActivity.class);
                intents.putExtra("title","用户协议");
                intents.putExtra("type","agreement");
                startActivity(intents);
                break;
            case R.id.register_privacy: //隐私政策
                intents=new Intent(RegisterActivity.this,PrivacyPolicyActivity.class);
                intents.putExtra("title","隐私政策");
                intents.putExtra("type","privacy ");
                startActivity(intents);
                break;
            case R.id.register_check: //是否同意
                // The icon is swapped together with the flag, so the checkbox image always mirrors
                // isCheck.
                if (isCheck){
                    isCheck=false;
                    checkimg.setImageResource(R.mipmap.loginchecknos);
                }else{
                    isCheck=true;
                    checkimg.setImageResource(R.mipmap.logincheck);
                }
                break;
            case R.id.register_avatar: //头像
                // If the permissions are already held, the picker opens at once. Otherwise the
                // picker opens later from onRequestPermissionsResult.
                if (checkPermission()) {
                    ToPicture();
                }
                break;
            case R.id.register_getcode: //获取验证码
                // isTimer is already true while a request is in flight or the countdown runs.
                // Repeated taps therefore only show a toast and never send a second request.
                if (isTimer){
                    Toast.makeText(RegisterActivity.this,"验证码已发送", Toast.LENGTH_SHORT).show();
                    return;
                }

                String phoneNumber=phone.getText().toString().trim();

                if (StringUtil.isNullOrEmpty(phoneNumber)){
                    Toast.makeText(RegisterActivity.this,"请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!StringUtils.isPhoneNumber(phoneNumber)){
                    Toast.makeText(RegisterActivity.this,"输入手机号错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The flag is set before the network call so that taps during the request are
                // blocked. getCode clears it again if the request fails.
                isTimer=true;//计时
                getCode(phoneNumber,"Register");
                break;
            case R.id.register_next: //下一步

                // AppControl is read afresh on every tap rather than cached from onCreate.
                String control= SharedDataUtils.getCommon("AppControl");

                String phones=phone.getText().toString().trim();
                String codes=code.getText().toString().trim();
                String pws=pw.getText().toString().trim();
                String name=nickname.getText().toString().trim();

                //AppControl为空或为1时必须上传头像
                if (StringUtil.isNullOrEmpty(sendFileUrl)  && (control==null ||  control.equals("1"))  ){
                    Toast.makeText(RegisterActivity.this,"请上传头像", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isNullOrEmpty(phones)){
                    Toast.makeText(RegisterActivity.this,"请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!StringUtils.isPhoneNumber(phones)){
                    Toast.makeText(RegisterActivity.this,"输入手机号错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isNullOrEmpty(codes)){
                    Toast.makeText(RegisterActivity.this,"请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isNullOrEmpty(pws)){
                    Toast.makeText(RegisterActivity.this,"请设置密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The limits apply to the trimmed text. For example, "abc12" (5 characters) and a
                // 13-character password are both rejected, while 6 to 12 characters pass.
                if (pws.length() < 6 || pws.length() > 12) {
                    Toast.makeText(RegisterActivity.this,"密码长度6~12位", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isNullOrEmpty(name)){
                    Toast.makeText(RegisterActivity.this,"请取的昵称", Toast.LENGTH_SHORT).show();
                    return;
                }

                // length() counts UTF-16 units, so a 12-character Chinese nickname passes while 13
                // characters fail.
                if (name.length()>12){
                    Toast.makeText(RegisterActivity.this,"昵称太长,请输入1~12个字", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!isCheck){
                    Toast.makeText(RegisterActivity.this,"请勾选阅读《隐私协议》和《用户协议》", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    // The password is RSA-encrypted with the built-in public key before leaving
                    // this screen, and only the ciphertext travels in the extras. Any exception
                    // from key parsing or encryption ends in a toast and no navigation.
                    String newpws=RsaUtils.encrypt(pws,RsaUtils.getPublicKey(RsaUtils.publicKey));
                    // This screen is not finished here, so pressing back from the next step
                    // returns to it. It closes on the FinishRegister event.
                    Intent intent=new Intent(RegisterActivity.this,RegisterNextActivity.class);
                    intent.putExtra("fileurl",sendFileUrl);
                    intent.putExtra("phone",phones);
                    intent.putExtra("pw",newpws);
                    intent.putExtra("code",codes);
                    intent.putExtra("nickname",name);
                    startActivity(intent);

                } catch (Exception e) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "密码格式错误，请重新设置";
                    handler.sendMessage(message);
                }
                break;
        }
    }

    // 动态申请权限回调方法
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results carrying REQUEST_CODE_STORAGE_AND_CAMERA are acted on. A denial leads to
        // the settings dialog, and a grant posts message 2 to open the picker.
        Boolean isPermission=Permission.PermissionsResultISpermission(permissions,grantResults);//判断是否有权限
        if (requestCode == REQUEST_CODE_STORAGE_AND_CAMERA) {
            if (!isPermission){
                Log.e("Permission", "授权失败！");
                Permission.showPermissionSettingDialog(this);
            }else{
                Permission.CloseWindowShow();
                handler.sendEmptyMessage(2);
            }
        }
    }

    //图片选择器
    public void ToPicture(){
        // Opens the gallery for exactly one image, cropped to a square and compressed. The result
        // comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST, where the cut path of
        // the crop is what gets checked and uploaded.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 设置加载引擎
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .isSingleDirectReturn(true)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isEnableCrop(true)// 是否裁剪 true or false
                .isCompress(true)// 是否压缩 true or false
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义 int
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private static final int REQUEST_CODE_TAKE_PHOTO = 3;
    private Uri photoUri;
    /**
     * Launches the camera app and has it write into a file exposed through FileProvider.
     * getUriForFile throws unless a provider with the authority "<package>.fileProvider" is
     * declared, and the result returns with request code 3.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null result means no installed app handles image capture, and then nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // If the temp file could not be created, the IOException is swallowed and the camera
            // is not launched.
            if (photoFile != null) {
                photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
            }
        }
    }

    /**
     * createTempFile inserts random characters between the "JPEG_<yyyyMMdd_HHmmss>_" prefix and
     * ".jpg". Names therefore stay unique even for two shots in the same second. The file lives in
     * the app-specific external pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful picker results are handled. A cancelled pick or any other request code
        // is ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            System.out.println("===images=2===="+selectList.get(0).getPath());

            // The picker allows one image, but each returned item is handled the same way. An item
            // without a crop path gets an error toast and is skipped, because only cropped output
            // is used.
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                if (!StringUtils.isNOtNullOrEmpty(localMedia.getCutPath())) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "获取图片错误，请重试！";
                    handler.sendMessage(message);
                    continue;
                }

                File file = new File(localMedia.getCutPath());

                try {
                    // The cropped file is decoded in full, and its rotation is passed as 0, so the
                    // pixels are analysed as stored.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

                    // 初始化人脸检测器的选项
                    FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                            .build();

                    // 创建 ML Kit 的人脸检测器客户端
                    FaceDetector detector = FaceDetection.getClient(options);

                    // 使用 ML Kit 提供的人脸检测方法进行人脸检测
                    detector.process(InputImage.fromBitmap(bitmap, 0))
                            .addOnSuccessListener(new OnSuccessListener<List<Face>>() {
                                @Override
                                public void onSuccess(List<Face> faces) {
                                    detector.close();
                                    // 处理检测结果
                                    if (faces.size() > 0) {
                                        // 存在人脸时上传头像
                                        FileUpdateServerUtils.sendFile(RegisterActivity.this, file, "", new FileUpdateServerUtils.OnClickFileSendListener() {
                                            @Override
                                            public void onSuccess(String url, String info) {
                                                // The URL is stored before message 1 is posted, so
                                                // both the displayed avatar and a later tap on next
                                                // use the new value.
                                                sendFileUrl = url;
                                                Message message = new Message();
                                                message.what = 1;
                                                handler.sendMessage(message);
                                            }

                                            @Override
                                            public void onFail(String error, String info) {
                                                Message message = new Message();
                                                message.what = 0;
                                                message.obj = error;
                                                handler.sendMessage(message);
                                            }
                                        });
                                    } else {
                                        Message message = new Message();
                                        message.what = 0;
                                        message.obj = "请上传五官清晰的头像！";
                                        handler.sendMessage(message);
                                    }
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    detector.close();
                                    Message message = new Message();
                                    message.what = 0;
                                    message.obj = "请上传五官清晰的头像！";
                                    handler.sendMessage(message);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("====e======" + e);
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "请上传五官清晰的头像！";
                    handler.sendMessage(message);
                }
            }
        }
    }


    /**
     * The output has the size of bitmap1, and bitmap2 is drawn over it at the origin, so any part
     * of bitmap2 beyond those bounds is clipped. RGB_565 has no alpha channel, so the result is
     * fully opaque.
     */
    private Bitmap mergeBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        Bitmap combinedBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(combinedBitmap);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(bitmap2, new Matrix(), null);

        return combinedBitmap;
    }

    /**
     * 获取验证码
     */

    public boolean isTimer = false;

    /**
     * Shows the overlay and sends phone and type as query parameters. When the reply carries code
     * "200" and success "true", the data text is toasted and the countdown starts. Any other reply
     * clears isTimer and toasts the server's message.
     */
    public void getCode(String mobile,String type){
        String REGISTER_GETCODE="http://api.example:9803/camel/business/verificationcode/getCode";

        loadingshow();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", mobile);
        params.put("type",type);

        OkhttpUtils.getInstance(this).GetJSON(REGISTER_GETCODE, params,  new HttpCallBack<String>() {

            @Override
            public void onSuccess(Object tag, String string) {

                LogUtils.e("========getCode====="+string);
                JSONObject object= JSONObject.parseObject(string);

                loadingdismiss();

                // Only "code" is checked for presence. All three conditions must hold for the
                // countdown to start.
                if (object.containsKey("code") && object.getString("code").equals("200") && object.getString("success").equals("true")){
                    Message message = new Message();
                    message.what = 0;
                    message.obj = object.getString("data");
                    handler.sendMessage(message);
                    // The countdown begins only after the server accepts the request, and from
                    // then on it keeps isTimer true.
                    codeTimer.start();
                }else{
                    isTimer = false;
                    Message message = new Message();
                    message.what = 0;
                    message.obj = object.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String error) {


                // On a transport failure, the overlay is hidden and isTimer is cleared so the user
                // can tap again at once.
                loadingdismiss();
                isTimer = false;
                Message message = new Message();
                message.what = 0;
                message.obj = "验证码已发送!";
                handler.sendMessage(message);

            }

        });
    }

    /**
     * This is 120000 ms with one-second ticks. The label shows the whole seconds left, so 59999 ms
     * remaining displays "59 s ".
     */
    private CountDownTimer codeTimer = new CountDownTimer(1000*60*2, 1000){
        @Override
        public void onTick(long millisUntilFinished) {
            getcode.setText(millisUntilFinished / 1000 + " s ");
            // The flag is reasserted on each tick, so the button stays locked for the whole two
            // minutes.
            isTimer = true;
        }
        @Override
        public void onFinish() {
            // When the countdown ends, the button label is restored and the button is unlocked.
            getcode.setText("获取验证码");
            isTimer = false;
            cancel();
        }
    };

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so no tick touches the label after the activity is destroyed.
        codeTimer.cancel();
        super.onDestroy();
    }


    // 检查、动态申请权限
    private static final int REQUEST_CODE_STORAGE_AND_CAMERA = 53;

    /**
     * Delegates to Permission.checkPermission with code 53, the camera and album permission list,
     * and the two prompt texts. Only a true result opens the picker directly.
     */
    public boolean checkPermission() {
        System.out.println("===权限SDK_INT====="+Build.VERSION.SDK_INT);
        boolean isHavePermission = Permission.checkPermission(REQUEST_CODE_STORAGE_AND_CAMERA, this, Permission.permission_CAMERA_ALBUM(), "请允许相亲角使用存储、相机权限", "为提供头像上传服务，我们需要获取您的相册或者相机权限以获取头像图片。");
        return isHavePermission;
    }
}
