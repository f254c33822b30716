/*
 * Dialog that lets the user pick one of four status options for the member whose id was given, add
 * an optional remark, and post both to a server endpoint. Tapping an option row calls
 * setselectStatus, which stores the row's code and moves the checked icon to that row. Confirm
 * refuses to submit while selectStatus is still 0; otherwise it shows the loading dialog through
 * the Handler and calls UpStatus. The HTTP callbacks reach the UI through Handler messages: 0
 * shows msg.obj as a toast, 1 shows the loading dialog, 2 hides it. A successful response also
 * notifies the OnClickBottomListener and dismisses this dialog.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;

import java.util.HashMap;
import java.util.Map;

public class UPStatusDialog extends Dialog {

    private TextView cancel, confirm,remark;
   EditText edit;
    private Context context;
    /**
     * Created in initView; shown and hidden only through Handler messages 1 and 2.
     */
    LoadingDialog loading;
    public OnClickBottomListener onClickBottomListener;
    /**
     * Sent to the server as the "id" form field.
     */
    String memid;

    public UPStatusDialog(Context context,String memid) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.memid=memid;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upstatus_dialog);
        Window win = this.getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is trimmed and may be empty; it is sent as is.
                String s = edit.getText().toString().trim();
               // 0 is the initial value and means nothing has been picked. The rows only ever set
               // -1, 1, 2 or 3, so 0 cannot come from a tap.
               if(selectStatus==0){
                   Toast.makeText(context, "请选择状态！", Toast.LENGTH_SHORT).show();
               }else {
                   // The loading dialog is shown before the request starts; both HTTP callbacks
                   // hide it again with message 2.
                   handler.sendEmptyMessage(1);
                   // The code is sent as text, so the first row's -1 becomes "-1".
                   UpStatus(selectStatus+"",s);
               }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void show() {

        super.show();
        refreshView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Stays 0 until a row is tapped, then holds -1, 1, 2 or 3.
     */
    Integer selectStatus=0;
    private TextView status01,status1,status2,status3;
    /**
     * Checked and unchecked row icons, loaded once in initView and reused by setselectStatus.
     */
    Drawable logincheck;
    Drawable loginchecknos;
    private void initView() {
        remark = (TextView) findViewById(R.id.remark);
        status01 = (TextView) findViewById(R.id.status01);
        status1 = (TextView) findViewById(R.id.status1);
        status2 = (TextView) findViewById(R.id.status2);
        status3 = (TextView) findViewById(R.id.status3);
        edit = (EditText) findViewById(R.id.edit);
        cancel = (TextView) findViewById(R.id.cancel);
        confirm = (TextView) findViewById(R.id.confirm);
        loading=new LoadingDialog(context);
        logincheck= ContextCompat.getDrawable(context,R.mipmap.logincheck);
        loginchecknos= ContextCompat.getDrawable(context,R.mipmap.loginchecknos);
        // The first row maps to code -1, while the other three rows map to 1, 2 and 3.
        status01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setselectStatus(-1);
            }
        });
        status1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setselectStatus(1);
            }
        });
        status2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setselectStatus( 2);
            }
        });
        status3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setselectStatus( 3);
            }
        });
    }

    /**
     * Every row is reset to the unchecked icon first, so at most one row shows as checked. For
     * example, setselectStatus(2) leaves only status2 checked. A code outside the four known
     * values is still stored but leaves all rows unchecked.
     */
    public void setselectStatus( Integer selectStatus){
        status01.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null,null, null);
        status1.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null,null, null);
        status2.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null,null, null);
        status3.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null,null, null);
        this.selectStatus=selectStatus;
        if (selectStatus==-1){
            status01.setCompoundDrawablesWithIntrinsicBounds(logincheck, null,null, null);
        }else if (selectStatus==1){
            status1.setCompoundDrawablesWithIntrinsicBounds(logincheck, null,null, null);
        }else if (selectStatus==2){
            status2.setCompoundDrawablesWithIntrinsicBounds(logincheck, null,null, null);
        }else if (selectStatus==3){
            status3.setCompoundDrawablesWithIntrinsicBounds(logincheck, null,null, null);
        }



    }






    /**
     * Returns this so the setter can be chained onto the constructor.
     */
    public UPStatusDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }



    public interface OnClickBottomListener {
        /**
         * Invoked only after the server answers with code "200".
         */
        void onPositiveClick();

    }
    /**
     * The no-argument Handler attaches to the Looper of the thread that constructs the dialog; the
     * callbacks post here to touch views and show toasts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Appending "" turns msg.obj into a String for the toast; a null obj is shown
                    // as "null".
                    Toast.makeText(context, msg.obj+"", Toast.LENGTH_SHORT).show();
                    break;

                case 1:
                    loading.show();
                    break;
                case 2:
                    loading.dismiss();
                    break;
            }
        }
    };
    /**
     * Builds the id/status/remark form map and posts it through the OkhttpUtils instance. The
     * result is handled in the callbacks below.
     */
    public void UpStatus(String status,String remark1) {

        Map map=new HashMap<>();
        map.put("id",memid);
        map.put("status",status);
        map.put("remark",remark1);
        System.out.println("==map==="+map);
        String url="http://api.example:9803/camel/business/member/upStatus";
        OkhttpUtils.getInstance(context).Post(url,map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String strs) {
                // The loading dialog is hidden first, whatever the response says.
                handler.sendEmptyMessage(2);

                LogUtils.e("========UpStatusURL===="+strs);
                JSONObject jsonObject = JSONObject.parseObject(strs);
                // Success requires a "code" key whose string value equals "200". Checking the key
                // first keeps equals from being called on the null that getString returns for a
                // missing key.
                if (jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")) {
                    Message msg=new Message();
                    msg.what=0;
                    msg.obj="操作成功！";
                    handler.sendMessage(msg);
                    if (onClickBottomListener!=null){
                        onClickBottomListener.onPositiveClick();
                    }
                    // The dialog closes only on success; on a server error it stays open so the
                    // user can change the choice and retry.
                    dismiss();
                }else {
                    Message msg=new Message();
                    msg.what=0;
                    // Shows the server's "message" field as the toast text.
                    msg.obj=jsonObject.getString("message");
                    handler.sendMessage(msg);

                }
            }

            @Override
            public void onFail(Object tag,String error) {
                // On a transport failure the loading dialog is hidden and a generic retry message
                // is shown.
                handler.sendEmptyMessage(2);
                Message msg=new Message();
                msg.what=0;
                msg.obj="请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });


    }

    private void refreshView() {



    }
}
