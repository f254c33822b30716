/*
 * Runs a face-capture identity check and submits it with the identity data passed in by the
 * caller. onCreate clears the app's media directory, and tapping the start button begins camera
 * preview with face detection. Each detected face frame is saved as a still on a single background
 * thread, and after the twenty-first save detection stops and the H.264 file is wrapped into an
 * MP4. A handler then drives a fixed chain on the UI thread: upload image, upload video, post the
 * form, then mark the member as authenticated and finish with result 100.
 */
package com.valbetro.xqj.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.h264.H264TrackImpl;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.ProgressBarDialog;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.view.facedetect.FaceDetectTextureView;
import com.valbetro.xqj.view.facedetect.FaceDetectView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AuthenticationPersonActivity extends AppCompatActivity {
    private FaceDetectView faceDetectView;
    /**
     * Set on the preview callback and cleared by SavePicRunnable when its save ends, so at most
     * one save is queued or running; face frames that arrive meanwhile are dropped.
     */
    private boolean isSavingPic = false;

    /**
     * A single thread runs the face saves in order, and through endDetect also the MP4 conversion,
     * keeping that work off the UI thread.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    String name;
    String idCard;
    TextView comple;
    TextView text;
    String person;
    String card;
    String cards;
    String othersimg;
    String agreement;
    String signature;

    /**
     * isStart blocks a second tap while capture runs, and index counts saved face frames in the
     * current run; the click handler resets index to 0 at each start.
     */
    boolean isStart = false;
    int index = 0;
    String path_MP4 = "";
    String path_IMG = "";
    /**
     * Public and static so other code can reach the raw H.264 path; h264Tomp4 reads this file as
     * its input, and onCreate sets it inside the cleared media directory.
     */
    public static String path_H264 = "";
    String id;

    ImageView succ;

    String imgUrl = "";
    String videoUrl = "";

    ProgressBarDialog dialog;

    /**
     * Ensures the form is posted at most once per upload chain; case 0 clears it so a later
     * attempt can post again.
     */
    boolean issendData = false;


    /**
     * Built while the activity is created on the main thread, so it uses the main looper; the
     * background save thread and the network callbacks reach the views only through these
     * messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The shared failure path for conversion, upload and post errors: it clears the
                // post guard, hides the progress dialog and shows the text carried in msg.obj.
                case 0:
                    issendData = false;
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(AuthenticationPersonActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    comple.setBackgroundResource(R.drawable.border_e6e6e6);
                    comple.setText("认证中");
                    text.setVisibility(View.VISIBLE);

                    break;
                case 2:
                    succ.setVisibility(View.VISIBLE);
                    break;
                // Case 3 is sent after the MP4 is written, and case 4 after the image upload
                // succeeds, so the image always goes before the video.
                case 3:
                    dialog.show();
                    sendFiles(new File(path_IMG), "img");
                    break;
                case 4:
                    sendFiles(new File(path_MP4), "video");
                    break;
                // Case 5 arrives once the video URL is known; at that point imgUrl was set by the
                // earlier image upload.
                case 5:
                    if (!issendData) {
                        issendData = true;
                        postDta(name, idCard, person, card, cards, videoUrl, imgUrl);
                    }

                    break;
                // Success ends the screen with result code 100 after marking the cached member as
                // authenticated locally.
                case 6:
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    MyApplication.getMember().setIsauthentication(1L);
                    Toast.makeText(AuthenticationPersonActivity.this, "数据上传成功,等待审核!", Toast.LENGTH_LONG).show();

                    MyApplication.getMember().setIsauthentication(1L);
                    setResult(100);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_authentication_person);
        MyApplication.setActivity(this);
        issendData = false;
        findViewById(R.id.authen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthenticationPersonActivity.this.finish();
            }
        });
        comple = findViewById(R.id.authen_comple);
        text = findViewById(R.id.authen_text);
        text.setVisibility(View.GONE);
        comple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first tap starts a run; it stays blocked until endDetect clears
                // isStart.
                if (!isStart) {
                    index = 0;
                    isStart = true;
                    startDetect();
                    handler.sendEmptyMessage(1);
                }


            }
        });
        succ = findViewById(R.id.authen_succ);
        succ.setVisibility(View.GONE);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        idCard = intent.getStringExtra("idCard");
        person = intent.getStringExtra("person");
        card = intent.getStringExtra("card");
        cards = intent.getStringExtra("cards");
        othersimg = intent.getStringExtra("othersimg");
        agreement = intent.getStringExtra("agreement");
        signature = intent.getStringExtra("signature");
        dialog = new ProgressBarDialog(this);

        faceDetectView = findViewById(R.id.authen_face);


        faceDetectView.startCameraPreview();

        faceDetectView.setFramePreViewListener(new FaceDetectTextureView.IFramePreViewListener() {
            @Override
            public boolean onFrame(Bitmap bitmap) {
                return false;
            }

            @Override
            public boolean onFaceFrame(Bitmap bitmap, FaceDetector.Face[] faces) {

                    // The executor receives the bitmap itself, and saveFacePicToLocal recycles it
                    // once it has been written.
                    if (!isSavingPic) {
                        isSavingPic = true;
                        executorService.submit(new SavePicRunnable(bitmap));
                    }
                    return true;

            }
        });
        // Deletes only plain files directly inside the media directory, so leftovers from an
        // earlier run are gone before new output is written; subdirectories are left alone.
        File file = new File(MyApplication.getPath());
        if (file.exists() && file.isDirectory()) {
            File[] subFiles = file.listFiles();
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    if (subFile != null && subFile.exists() && subFile.isFile()) {
                        subFile.delete();
                    }
                }
            }
        }

        String s = file.getPath();
        path_H264 = s + "/xqjface.h264";
        path_MP4 = s + "/xqjface.mp4";
        path_IMG = s + "/xqjface.png";
    }

    /**
     * Runs on the executor thread and overwrites the same image file on each call, so only the
     * last saved face remains for upload. The bitmap is compressed at quality 100, and if the file
     * cannot be opened the frame is skipped without being counted.
     */
    private void saveFacePicToLocal(Bitmap bmp) {
        File f = new File(path_IMG);
        FileOutputStream fOut = null;
        try {
            f.createNewFile();
        } catch (IOException e) {
            System.out.println("保存失败" + e.toString() + "," + path_IMG);
            e.printStackTrace();
        }
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fOut != null) {
            BufferedOutputStream bos = new BufferedOutputStream(fOut);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            try {
                bos.flush();
                bos.close();
                // Counts only writes that flushed and closed. Example: index goes 1, 2 … 21, and
                // on the save that makes it 21 the check index > 20 passes and endDetect runs on
                // this same executor thread.
                index++;
                if (index > 20) {
                    isStart = false;
                    endDetect();
                }
                System.out.println("保存成功" + index + "=====" + path_IMG);
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("操作失败" + e.toString());
            }
        }
        // Recycled even when writing failed, so the bitmap must not be used after this call.
        bmp.recycle();
    }


    /**
     * Camera setup and the detection settings are applied only while the view reports it has not
     * been initialised, so taps after the first only restart the preview.
     */
    public void startDetect() {
        if (!faceDetectView.isHasInit()){
            faceDetectView.initView();
            faceDetectView.initCamera();
            faceDetectView.getDetectConfig().CameraType = 1;
            faceDetectView.getDetectConfig().EnableFaceDetect = true;
            faceDetectView.getDetectConfig().MinDetectTime = 100;
            faceDetectView.getDetectConfig().Simple = 0.2f;
            faceDetectView.getDetectConfig().MaxDetectTime = 2000;
            faceDetectView.getDetectConfig().EnableIdleSleepOption = true;
            faceDetectView.getDetectConfig().IdleSleepOptionJudgeTime = 10000;
        }
        faceDetectView.startCameraPreview();
    }

    /**
     * Called from the save thread. It stops the preview and clears the face border, then sends
     * message 2 to show the success icon and converts the video in the same thread.
     */
    public void endDetect() {
        faceDetectView.stopCameraPreview();
        faceDetectView.getFaceRectView().clearBorder();
        isStart = false;
        handler.sendEmptyMessage(2);
        h264Tomp4();
    }

    /**
     * Uses mp4parser to read the raw H.264 stream as one track, build an MP4 container and write
     * it to path_MP4. On success it sends message 3, which starts the uploads; any IOException
     * instead sends message 0 with a retry text.
     */
    public void h264Tomp4() {
        FileChannel fc = null;
        FileDataSourceImpl dataSource = null;
        String h264_path = path_H264;
        File h264file_path = new File(path_MP4);
        try {
            dataSource = new FileDataSourceImpl(h264_path);
            H264TrackImpl h264Track = new H264TrackImpl(dataSource);
            Movie H264m = new Movie();

            H264m.addTrack(h264Track);

            Container container = new DefaultMp4Builder().build(H264m);

            fc = new FileOutputStream(h264file_path).getChannel();

            container.writeContainer(fc);
            fc.close();
            System.out.println("====h264==转===MP4==");
            handler.sendEmptyMessage(3);
        } catch (IOException e) {
            System.out.println("====e====" + e.toString());
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 0;
            msg.obj = "视频处理失败，请重试！";
            handler.sendMessage(msg);
        } finally {
            // Both resources are closed again here so they are released even when building or
            // writing throws; closing a FileChannel that is already closed has no effect.
            closeQuietly(fc);
            closeQuietly(dataSource);
        }
    }

    /**
     * Accepts null and only prints a failing close, so cleanup in a finally block cannot throw.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static final int REQUEST_CAMERA_PERMISSION = 1;


    /**
     * Checked on every resume. Without the camera permission it shows the explanation dialog if
     * the system says a rationale is due, otherwise it asks for the permission directly with
     * REQUEST_CAMERA_PERMISSION.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 如果当前不具备CAMERA权限，请求CAMERA权限


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 如果用户之前拒绝过权限请求，则向用户展示一个为何需要该权限的说明
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ConfirmationDialogFragment.newInstance(0, new String[]{Manifest.permission.CAMERA},
                        REQUEST_CAMERA_PERMISSION,
                        0)
                        .show(getSupportFragmentManager(), FRAGMENT_DIALOG);
                // 否则，请求CAMERA权限
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        REQUEST_CAMERA_PERMISSION);
            }


        }

    }


    private static final String FRAGMENT_DIALOG = "dialog";


    /**
     * Holds the message, the permissions to request, the request code and the denied text in its
     * argument Bundle under the ARG_ keys.
     */
    public static class ConfirmationDialogFragment extends DialogFragment {
        private static final String ARG_MESSAGE = "message";
        private static final String ARG_PERMISSIONS = "permissions";
        private static final String ARG_REQUEST_CODE = "request_code";
        private static final String ARG_NOT_GRANTED_MESSAGE = "not_granted_message";


        /**
         * Stores fixed texts for the message and the denied message, along with the given
         * permissions and request code.
         */
        public static ConfirmationDialogFragment newInstance(@StringRes int message,
                                                             String[] permissions, int requestCode, @StringRes int notGrantedMessage) {
            ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
            Bundle args = new Bundle();
            args.putString(ARG_MESSAGE, "还没有开启相机权限");
            args.putStringArray(ARG_PERMISSIONS, permissions);
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putString(ARG_NOT_GRANTED_MESSAGE, "请开启相机权限");
            fragment.setArguments(args);
            return fragment;
        }

    }


    /**
     * Releases the face view whenever the activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (faceDetectView != null) {
            faceDetectView.release();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new tasks but lets a save or conversion already queued run to the
        // end.
        executorService.shutdown();
    }

    /**
     * Clears isSavingPic only after the save, and any endDetect it triggers, have finished, so new
     * frames wait until the background work is done.
     */
    private class SavePicRunnable implements Runnable {
        Bitmap bitmap;

        SavePicRunnable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            saveFacePicToLocal(bitmap);
            isSavingPic = false;
        }
    }


    /**
     * Uploads one file and uses the type tag to pick the next step: img stores imgUrl and sends 4,
     * and any other tag stores videoUrl and sends 5. Both failures go to message 0 with the text
     * from the uploader.
     */
    public void sendFiles(File file, String type) {
        FileUpdateServerUtils.sendFile(AuthenticationPersonActivity.this, file, type, new FileUpdateServerUtils.OnClickFileSendListener() {


            @Override
            public void onSuccess(String fileUrl, String type) {
                if (type.equals("img")) {
                    imgUrl = fileUrl;
                    handler.sendEmptyMessage(4);
                } else {
                    videoUrl = fileUrl;
                    handler.sendEmptyMessage(5);
                }

            }

            @Override
            public void onFail(String value, String type) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = value;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 提交实名认证信息
     */
    public void postDta(String name, String idCard, String person, String card, String cards, String realVideo, String realImg) {

        Map<String, Object> params = new HashMap<>();
        // id is sent only when the caller passed a non-empty value; otherwise the key is left out.
        if (StringUtils.isNOtNullOrEmpty(id)) {
            params.put("id", id);
        }

        params.put("memberId", MyApplication.getMember().getId());
        params.put("name", name);
        params.put("idCard", idCard);
        params.put("realperson", person);
        params.put("card", card);
        params.put("cards", cards);
        params.put("realVideo", realVideo);
        params.put("realImg", realImg);
        params.put("othersimg", othersimg);
        params.put("agreement", agreement);
        params.put("signature", signature);
        params.put("status", 1);
        System.out.println("===map=====" + params.keySet());
        // The form is posted as JSON with status fixed at 1, and the response arrives on a
        // callback that reports back through the handler.
        OkhttpUtils.getInstance(AuthenticationPersonActivity.this).PostJSON("http://api.example:9803/camel/business/authen/add", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object type, String response) {
                LogUtils.e("========response=====" + response);
                JSONObject respObject = JSONObject.parseObject(response);
                // Success requires both code equal to the string "200" and success equal to
                // "true"; any other reply shows the server's message field through case 0.
                if (respObject.containsKey("code") && respObject.getString("code").equals("200") && respObject.getString("success").equals("true")) {
                    handler.sendEmptyMessage(6);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = respObject.getString("message");
                    handler.sendMessage(msg);
                }

            }

            @Override
            public void onFail(Object type, String response) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }
}
