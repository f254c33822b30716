/*
 * Shows a web page inside the app. It reads "title" and "url" from the launching intent and puts
 * the title in the header. It sets the WebView up for JavaScript, pinch zoom and fit-to-screen
 * layout, then loads the URL, and the back icon closes the screen.
 */
package com.valbetro.xqj.ui.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

public class WebActivity extends AppCompatActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        StatusBar statusBar=new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_web);

        MyApplication.setActivity(this);

        ImageView back=findViewById(R.id.web_back);
        TextView title=findViewById(R.id.web_title);
        WebView webv=findViewById(R.id.web_web);

        String mtitle=getIntent().getStringExtra("title");
        String murl=getIntent().getStringExtra("url");

        // A missing or empty title falls to the else branch, which writes an empty string so any
        // text from the layout is cleared.
        if(StringUtils.isNOtNullOrEmpty(mtitle)){
            title.setText(mtitle);
        }else{
            title.setText("");
        }

        //事件监听
        back.setOnClickListener(this);

        WebSettings webSettings=webv.getSettings();
        //WebView启用Javascript执行
        webSettings.setJavaScriptEnabled(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        //设置内置变焦控件
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled through setBuiltInZoomControls, while this call hides the
        // on-screen zoom buttons it would otherwise draw.
        webSettings.setDisplayZoomControls(false);
        //设置自动适应屏幕
        //将图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //设置默认字体大小
        webSettings.setTextZoom(100);
        //允许混合内容模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //控制界面加载
        webv.setWebChromeClient(new WebChromeClient());
        //链接在WebView内部打开
        webv.setWebViewClient(new WebViewClient(){
            // Returning false lets the WebView load every followed link itself, so navigation
            // stays on this screen instead of being handed to an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                //返回为true表示浏览器不会跳转，false跳转
                return false;
            }
        });

        //加载网页
        webv.loadUrl(murl);
    }

    @Override
    public void onClick(View view){
        int id = view.getId();
        // Only the back icon is registered with this listener, so any other id is ignored.
        if(id == R.id.web_back) {
            finish();
        }
    }

}
