/*
 * Shows the help and feedback page in a WebView. initWebView enables JavaScript, installs
 * ArticleWebViewClient and loads one fixed page from the app's server. The client keeps every
 * followed link inside this WebView, and whenever a page finishes loading it calls imgReset to
 * shrink oversized images to the view width.
 */
package com.valbetro.xqj.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.StatusBar;

// 帮助与反馈
public class HelpFeedbackActivity extends AppCompatActivity {

    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(HelpFeedbackActivity.this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);

        setContentView(R.layout.activity_help_feedback);
        MyApplication.setActivity(HelpFeedbackActivity.this);

        ImageView back = (ImageView) findViewById(R.id.help_back);
        web = (WebView) findViewById(R.id.help_web);
        initWebView();
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initWebView() {
        // 启用JS
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new ArticleWebViewClient());
        String url = "http://api.example:9803/camel/privacy/policy/show/3";
        web.loadUrl(url);
    }

    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            /**
             * 这里把img的最大宽度全部指定了100%
             */
            imgReset();
        }
    }

    /**
     * 这里把img的最大宽度全部指定了100%
     */
    private void imgReset() {
        // Runs a javascript: URL in the loaded page, which relies on the JavaScript setting from
        // initWebView. Every img gets max-width 100% and auto height, so wide images fit the view
        // and keep their aspect ratio.
        web.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

}
