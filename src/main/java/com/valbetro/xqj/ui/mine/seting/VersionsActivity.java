/*
 * Shows a static version screen from its layout, with the transparent status bar and dark
 * status-bar text used by the other settings screens.
 */
package com.valbetro.xqj.ui.mine.seting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.StatusBar;

public class VersionsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar  statusBar = new StatusBar(VersionsActivity.this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_versions);
        MyApplication.setActivity(this);
    }
}
