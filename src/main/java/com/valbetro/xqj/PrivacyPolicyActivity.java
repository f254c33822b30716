/*
 * Shows one of two policy pages in a full-screen WebView, with a back button that finishes the
 * activity. The caller passes a title to display and a type: "agreement" loads page 1, and any
 * other non-null value loads page 2.
 */
package com.valbetro.xqj;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valbetro.xqj.utils.StatusBar;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**设置透明状态栏*/
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_privacy_policy);
        // Registered so that MyApplication.finishActivity can close this screen along with the
        // others.
        MyApplication.setActivity(this);
        ImageView mBack = findViewById(R.id.privacy_back);
        TextView mTitle = findViewById(R.id.privacy_title);
        WebView mWebView = findViewById(R.id.privacy_web);
        String title = getIntent().getStringExtra("title");
        String type = getIntent().getStringExtra("type");
        mTitle.setText(title);
        mBack.setOnClickListener(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps link navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }
        });
        // Callers must always pass the type extra, since equals is called on it directly.
        if (type.equals("agreement")) {
            mWebView.loadUrl("http://xqj.example:9803/camel/privacy/policy/show/1");
        } else {
            mWebView.loadUrl("http://xqj.example:9803/camel/privacy/policy/show/2");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.privacy_back) {
            finish();
        }
    }
}
