/*
 * Shows the account security screen with the same transparent status bar setup as the other
 * settings screens, then registers itself with MyApplication; it adds no handlers of its own.
 */
package com.valbetro.xqj.ui.mine.seting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.StatusBar;

public class AccountSecurityActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar sb=new StatusBar(this);
        sb.setColor(R.color.transparent);
        sb.setTextColor(true);
        setContentView(R.layout.activity_account_security);
        MyApplication.setActivity(this);
    }
}
