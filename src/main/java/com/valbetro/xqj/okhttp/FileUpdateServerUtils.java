/*
 * Uploads files, bitmaps and videos to the server's upload endpoints and rewrites loopback URLs
 * into reachable ones using the prefixes and bases in HttpApi. Each upload method hands an
 * HttpCallBack to OkhttpUtils and parses the JSON reply. It then calls onSuccess on the caller's
 * OnClickFileSendListener when code is "200" and success is true. Otherwise it calls onFail with
 * the server message, a fixed fallback text or the transport error. Every upload method calls
 * clearCache right after starting its request.
 */
package com.valbetro.xqj.okhttp;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/*
 *
 * @Description 上传文件
 */
public class FileUpdateServerUtils {

    public static String replaceUrl(String path) {
        if (StringUtils.isNOtNullOrEmpty(path)) {
            if (path.contains(":9000")) {
                return path.replace(HttpApi.MinioURLReplace, HttpApi.MinioURL);
            } else if (path.contains(":9803")) {
                return path.replace(HttpApi.URLReplace, HttpApi.URL);
            }
            return path;
        }
        return "";
    }

    public static String replaceLocalUrl(String path) {
        if (StringUtils.isNOtNullOrEmpty(path)) {
            return path.replace(HttpApi.URLReplace, HttpApi.URL);
        }
        return "";
    }

    /**
     * Parses imgPath as a content Uri, queries only the MediaStore DATA column and reads it from
     * the first row. The cursor is closed before the stored path is returned.
     */
    public static String uriToFilePath(Activity mActivity, String imgPath) {
        //通过Uri.parse(imgPath)来获取图片真实路径
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = mActivity.getContentResolver().query(Uri.parse(imgPath), proj, null, null, null);
        int actualimage_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        String img_path = actualimagecursor.getString(actualimage_column_index);
        actualimagecursor.close();
        return img_path;
    }


    /**
     * Uploads one file with its type to the single-file endpoint. On success the listener gets
     * data.url as the path and data.bizId as the id. Every onFail passes the caller's type back
     * unchanged, so the caller can tell which upload failed.
     */
    public static void sendFile(Activity mActivity, File mFile, String type, OnClickFileSendListener onClickFileSendListener) {
        OkhttpUtils.getInstance(mActivity).postAsynFiles(HttpApi.UploadFileURL, mFile, type,
                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(Object tag, String response) {
                        final JSONObject jsonObject = JSONObject.parseObject(response);
                        System.out.println("====sendFile======" + response);
                        // A missing or false success flag, or a null parse result, falls through
                        // to the message or fallback branches.
                        if (jsonObject != null && jsonObject.containsKey("code") && jsonObject.getString("code").equals("200") &&
                                jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                            final JSONObject result = jsonObject.getJSONObject("data");
                            final String uploadPath = result.getString("url");
                            final String minioId = result.getString("bizId");
                            onClickFileSendListener.onSuccess(uploadPath, minioId);
                        } else if (jsonObject != null && jsonObject.containsKey("message")) {
                            onClickFileSendListener.onFail(jsonObject.getString("message"), type);
                        } else {
                            onClickFileSendListener.onFail("上传失败", type);
                        }
                    }

                    @Override
                    public void onFail(Object tag, String response) {
                        onClickFileSendListener.onFail(response, type);
                    }
                });

        // Runs as soon as postAsynFiles returns, not from either callback, so it does not wait for
        // the upload outcome.
        clearCache(mActivity);
    }


    /**
     * Follows the same flow as sendFile, but postAsynBitmap builds the upload body from an
     * in-memory Bitmap; the log line reuses the sendFile label.
     */
    public static void sendBitmapFile(Activity mActivity, Bitmap mFile, String type, OnClickFileSendListener onClickFileSendListener) {
        OkhttpUtils.getInstance(mActivity).postAsynBitmap(HttpApi.UploadFileURL, mFile, type,
                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(Object tag, String response) {
                        final JSONObject jsonObject = JSONObject.parseObject(response);
                        System.out.println("====sendFile======" + response);
                        if (jsonObject != null && jsonObject.containsKey("code") && jsonObject.getString("code").equals("200") &&
                                jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                            final JSONObject result = jsonObject.getJSONObject("data");
                            final String uploadPath = result.getString("url");
                            final String minioId = result.getString("bizId");
                            onClickFileSendListener.onSuccess(uploadPath, minioId);
                        } else if (jsonObject != null && jsonObject.containsKey("message")) {
                            onClickFileSendListener.onFail(jsonObject.getString("message"), type);
                        } else {
                            onClickFileSendListener.onFail("上传失败", type);
                        }
                    }

                    @Override
                    public void onFail(Object tag, String response) {
                        onClickFileSendListener.onFail(response, type);
                    }
                });

        clearCache(mActivity);
    }


    /**
     * Sends the whole list in one request to the multi-file endpoint through postSyncFiles. On
     * success each data element's url is appended to arrPath, and the listener receives the array
     * as JSON text with an empty id. For example, two files give ["u1","u2"] and "". Failures pass
     * an empty type.
     */
    public static void sendFileMore(Activity mActivity, List<File> mFileList, OnClickFileSendListener onClickFileSendListener) {//同步结果
        // Created fresh per call and handed over only from the success branch.
        final JSONArray arrPath = new JSONArray();
        OkhttpUtils.getInstance(mActivity).postSyncFiles(HttpApi.UploadFilesURL, mFileList,
                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(Object tag, String response) {
                        final JSONObject jsonObject = JSONObject.parseObject(response);
                        if (jsonObject != null && jsonObject.containsKey("code") && jsonObject.getString("code").equals("200") &&
                                jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                            final JSONArray data = jsonObject.getJSONArray("data");
                            for (int i = 0; i < data.size(); i++) {
                                final JSONObject object = data.getJSONObject(i);
                                arrPath.add(object.getString("url"));
                            }
                            onClickFileSendListener.onSuccess(arrPath.toJSONString(), "");
                        } else if (jsonObject != null && jsonObject.containsKey("message")) {
                            onClickFileSendListener.onFail(jsonObject.getString("message"), "");
                        } else {
                            onClickFileSendListener.onFail("上传失败", "");
                        }
                    }

                    @Override
                    public void onFail(Object tag, String response) {
                        onClickFileSendListener.onFail(response, "");
                    }
                });

        clearCache(mActivity);

    }

    public static void sendVideoToM3u8(Activity mActivity, File mFile, String type, OnClickFileSendListener onClickFileSendListener) {
        OkhttpUtils.getInstance(mActivity).postAsynFiles(HttpApi.UploadVideoToM3u8URL, mFile, type,
                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(Object tag, String response) {
                        final JSONObject jsonObject = JSONObject.parseObject(response);
                        System.out.println("===response=====" + response);
                        if (jsonObject != null && jsonObject.containsKey("code") && jsonObject.getString("code").equals("200") &&
                                jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                            final JSONObject result = jsonObject.getJSONObject("data");
                            final String uploadPath = result.getString("url").replace(HttpApi.MinioURLReplace, HttpApi.MinioURL);
                            final String minioId = result.getString("bizId");
                            onClickFileSendListener.onSuccess(uploadPath, minioId);
                        } else if (jsonObject != null && jsonObject.containsKey("message")) {
                            onClickFileSendListener.onFail(jsonObject.getString("message"), type);
                        } else {
                            onClickFileSendListener.onFail("上传失败", type);
                        }
                    }

                    @Override
                    public void onFail(Object tag, String response) {
                        onClickFileSendListener.onFail(response, type);
                    }
                });
        clearCache(mActivity);
    }


    /**
     * Requests the external-storage write permission through RxPermissions with an observer whose
     * callbacks are all empty, so the grant result is not acted on here. The Activity is cast to
     * FragmentActivity, so any other Activity throws ClassCastException.
     */
    public static void clearCache(Activity mActivity) {
        final RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mActivity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Stores a listener on the instance and returns this for chaining; the static upload methods
     * take their listener as a parameter instead.
     */
    public FileUpdateServerUtils setOnClickFileSendListener(OnClickFileSendListener onClickFileSendListener) {
        this.onClickFileSendListener = onClickFileSendListener;
        return this;
    }

    /**
     * onSuccess gets the uploaded url and the server's bizId, or, for multi-file uploads, a JSON
     * array of urls and an empty id. onFail gets a message plus the caller's type, which is empty
     * for multi-file uploads.
     */
    public interface OnClickFileSendListener {

        void onSuccess(String url, String id);

        void onFail(String msg, String type);
    }

    public OnClickFileSendListener onClickFileSendListener;

}
