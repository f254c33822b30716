/*
 * Shows a fixed policy page from the server in an embedded WebView, with a back button that closes
 * the screen.
 */
package com.valbetro.xqj.ui.mine.seting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.StatusBar;

public class ReportSetActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar  statusBar = new StatusBar(ReportSetActivity.this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_reportset);
        MyApplication.setActivity(this);
        ImageView back = findViewById(R.id.report_back);
        WebView report_web = findViewById(R.id.report_web);
        // Returning false lets the WebView load clicked links itself instead of handing them to an
        // external browser.
        report_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        report_web.loadUrl("http://xqj.example:9803/camel/privacy/policy/show/4");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
