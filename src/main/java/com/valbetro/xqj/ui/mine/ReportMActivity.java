/*
 * Shows how many times the signed-in member has been reported. onCreate hides the empty view and
 * calls getData, which requests one page of status-2 reports for this member and appends the rows
 * to beanList. Handler message 1 then shows the count with a fixed notice, or the empty view when
 * no rows came back; message 0 shows an error toast.
 */
package com.valbetro.xqj.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StatusBar;

public class ReportMActivity extends AppCompatActivity {

    LinearLayout nodata;
    LinearLayout lin;
    TextView num;
    TextView text;

    /**
     * pageNum is never advanced, so a single page is requested with pageSize 10.
     */
    Integer pageNum=1,pageSize=10;
    /**
     * Collects the returned rows; its size is the count that is displayed.
     */
    JSONArray beanList=new JSONArray();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);

        setContentView(R.layout.activity_reportm);

        MyApplication.setActivity(this);

        ImageView back = (ImageView) findViewById(R.id.report_back);
         nodata = (LinearLayout) findViewById(R.id.report_nodata);
        lin = (LinearLayout) findViewById(R.id.report_lin);
        num=(TextView) findViewById(R.id.report_num);
        text=(TextView) findViewById(R.id.report_text);


        // Hidden at start so the empty view appears only after a reply with no rows, not while
        // loading.
        nodata.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getData();
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(ReportMActivity.this, ""+msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1: //显示被举报次数
                    if (beanList.size()>0){
                        // The counter and the first notice line both use beanList.size(); the rest
                        // of the notice is fixed text.
                        num.setText(""+ beanList.size());
                        text.setText("* 1.你已被举报"+ beanList.size()+"次。"+"\n" +
                                "   2.请注意相亲交友过程中文明交友。"+"\n" +
                                "   3.保证系统个人信息真实。"+"\n" +
                                "   4.收到3次举报账户将被限制使用！"
                        );
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                    }

                    break;
            }
        }
    };



    public void getData() {
        String url = "http://api.example:9803/camel/business/report/list?";
        // Query parameters are built by string concatenation: member id, status 2, then the paging
        // values.
        url = url + "memberIds=" + MyApplication.getMember().getId()+"&status=2";
        url = url + "&pageNum=" + pageNum + "&pageSize=" + pageSize;
        OkhttpUtils.getInstance(this).Get(url, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object reqestTag, String response) {
                LogUtils.e("========response=list====" + response);
                JSONObject json = JSONObject.parseObject(response);
                // Only the code field is checked here, not success; on "200" the "rows" array is
                // appended and message 1 shows the result.
                if (json.containsKey("code")&&json.getString("code").equals("200")
                ){
                    beanList.addAll(json.getJSONArray("rows"));
                    handler.sendEmptyMessage(1);
                }else {
                    Message message=new Message();
                    message.what=0;
                    message.obj=json.getString("message");
                    handler.sendMessage(message);
                }
            }
            @Override
            public void onFail(Object reqestTag, String response) {
                // A failed request only shows a toast; the empty view stays hidden.
                Message message=new Message();
                message.what=0;
                message.obj="请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }



}
