/*
 * Shows the system message screen and publishes whether it is visible through the static
 * isForeground flag. onResume raises the flag and onPause lowers it, so it is true only between
 * those two callbacks.
 */
package com.valbetro.xqj.ui.message;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.databinding.ActivitySysMsgBinding;
import com.valbetro.xqj.utils.StatusBar;

/**
 * 系统消息
 * While this screen is in the foreground, incoming system messages are stored as read
 * (ChatHandler) and raise no notification (MainActivity).
 */
public class SysMsgActivity extends AppCompatActivity {

    /**
     * Static so other classes can read it without an instance. It starts false until the first
     * onResume.
     */
    public static Boolean isForeground = false;

    ActivitySysMsgBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        binding = ActivitySysMsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.setActivity(this);

        binding.evaluaddBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button only closes this screen. The flag is cleared on the way out by
                // onPause.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }
}
