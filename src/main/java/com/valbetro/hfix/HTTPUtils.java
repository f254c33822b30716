/*
 * Runs URLConnection requests on new background threads: a GET that returns the body text, a JSON
 * POST whose reply is discarded, and a file download with percent progress. Results reach callers
 * only through the listener interfaces, which are invoked on the worker thread, so callers that
 * touch the UI must switch threads themselves.
 */
package com.valbetro.hfix;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class HTTPUtils {

    public interface OnHttpListener{
        void onSuccess(String result);
        void onFail(String msg);
    }
    public interface OnHttpDownListener{
        void onSuccess(String path);
        void onProgress(int progress);
        void onFail(String msg);
    }

    public OnHttpListener onHttpListener;
    public OnHttpDownListener onHttpDownListener;

    public HTTPUtils setOnHttpListener(OnHttpListener onHttpListener) {
        this.onHttpListener = onHttpListener;
        return this;
    }
    public HTTPUtils setOnHttpDownListener(OnHttpDownListener onHttpDownListener) {
        this.onHttpDownListener = onHttpDownListener;
        return this;
    }

    /**
     * The query string is appended as given; for example, ".../getversion" with "a=1&b=2" becomes
     * ".../getversion?a=1&b=2". Any exception, including an HTTP error status surfacing from
     * getInputStream, goes to onFail.
     */
    public static void get(String urls,String params,OnHttpListener onHttpListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader in = null;
                StringBuilder result = new StringBuilder();
                String urlNameString = urls + "?" + params;
                try {
                    LogUtils.d("Get参数:"+urlNameString);
                    URL realUrl = new URL(urlNameString);
                    // 打开和URL之间的连接
                    URLConnection connection = realUrl.openConnection();
                    // Allows 10 seconds to connect and 15 seconds per read.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(15000);
                    // 设置通用的请求属性
                    connection.setRequestProperty("accept", "*/*");
                    connection.setRequestProperty("connection", "Keep-Alive");
                    connection.setRequestProperty("user-agent",
                            "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
                    // 建立实际的连接
                    connection.connect();
                    // 定义 BufferedReader输入流来读取URL的响应

                    in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

                    String line;
                    // readLine drops line breaks, so a multi-line body is joined without
                    // separators.
                    while ((line = in.readLine()) != null) {
                        result.append(line);
                    }
                } catch (Exception e) {
                    LogUtils.e("调用HttpsUtil.Get Exception, url:"+urls+",param:"+params
                            +",Exception:"+e);
                    onHttpListener.onFail(e.toString());
                    return;
                }finally {
                    if (in != null) {
                        try {
                            in.close();
                        }catch (Exception ux){
                            LogUtils.e("调用in.close Exception, url:"+urls+",param:"+params
                                    +",Exception:"+ux);
                        }
                    }
                }
                // Runs after finally has closed the reader; the return in catch keeps failures
                // from reaching it.
                onHttpListener.onSuccess(result.toString());
            }
        }).start();
    }

    /**
     * Fire-and-forget request with no callback; failures only appear in the log.
     */
    public static void postbody(String url, JSONObject jsonObject) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PrintWriter out = null;
                BufferedReader in = null;
                try {
                    LogUtils.d("sendPost地址："+url);
                    URL realUrl = new URL(url);
                    URLConnection conn = realUrl.openConnection();
                    conn.setRequestProperty("accept", "application/json");
                    conn.setRequestProperty("connection", "Keep-Alive");
                    conn.setRequestProperty("user-agent",
                            "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
                    conn.setRequestProperty("Accept-Charset", "utf-8");
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    // Content-Length is the UTF-8 byte count of the JSON text, not its character
                    // count.
                    conn.setRequestProperty("Content-Length", String.valueOf(jsonObject.toString().getBytes(StandardCharsets.UTF_8).length));

                    out = new PrintWriter(conn.getOutputStream());
                    out.write(jsonObject.toString());
                    out.flush();
                    in = new BufferedReader(new InputStreamReader(conn.getInputStream(),"utf-8"));
                    // Reading the input stream makes the request complete. The reply lines are
                    // read to the end and discarded.
                    while (in.readLine() != null) {
                    }
                    LogUtils.d("日志添加完成");
                } catch (Exception e) {
                    LogUtils.e("调用HttpsUtil.post Exception, url:"+url+",param:"+jsonObject.toString()
                            +",Exception:"+e);
                }finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException ex) {
                        LogUtils.e("调用in.close Exception, url="+url+",param="+jsonObject.toString()
                                +", LogUtils.e="+ex);
                    }
                }
            }
        }).start();
    }

    /**
     * Saves a URL to savePath, creating parent directories as needed, and reports progress, then
     * the absolute path or an error message.
     */
    public static void downloadFile(String url,String savePath,OnHttpDownListener onHttpDownListener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(savePath);
                BufferedInputStream in = null;
                FileOutputStream out = null;
                try {
                    URL urls = new URL(url);
                    URLConnection conn = urls.openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    // 文件长度
                    int len = conn.getContentLength();

                    // 检查父目录是否存在
                    File parentFile = new File(file.getParent());
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }

                    // 如果已存在，删除
                    if (file.exists()){
                        // Earlier downloads are left read-only, so the old file is deleted rather
                        // than opened for overwrite.
                        file.delete();
                    }

                    in = new BufferedInputStream(conn.getInputStream());
                    out = new FileOutputStream(file);

                    byte[] buffer = new byte[4096];
                    long totalBytesRead = 0;
                    int bytesRead;

                    // 读取数据并计算进度
                    while ((bytesRead = in.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);
                        totalBytesRead += bytesRead;

                        // 计算并上报进度
                        if (len > 0) {
                            // totalBytesRead is a long, so the product cannot overflow; an int
                            // would overflow once more than about 21 MB had been read. For
                            // example, 1024 of 4096 bytes gives 25. This only runs when the
                            // content length is known, and it is reported after every 4 KB chunk.
                            int progress = (int) ((totalBytesRead * 100) / len);
                            onHttpDownListener.onProgress(progress);
                        }
                    }

                    // 设置文件为只读
                    file.setReadOnly();

                    // 回调成功
                    if (onHttpDownListener != null) {
                        onHttpDownListener.onSuccess(file.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onHttpDownListener != null) {
                        onHttpDownListener.onFail("下载异常: " + e.getMessage());
                    }
                } finally {
                    try {
                        if (out != null) out.close();
                        if (in != null) in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
