/*
 * Lets the user turn notification sound and vibration on or off. It reads the stored "set_Audio"
 * and "set_Vibration" values to set the two switches, then writes "1" or "0" back whenever a
 * switch changes. The two boolean fields follow the switch states.
 */
package com.valbetro.xqj.ui.mine.seting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

public class NotifiActivity extends AppCompatActivity {
    boolean isAudio = true;
    boolean isVibration = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar  statusBar = new StatusBar(NotifiActivity.this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_notifi);
        MyApplication.setActivity(this);
        findViewById(R.id.notifi_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Switch aduioSwitch = findViewById(R.id.notifi_audio);
        Switch viobrationSwitch = findViewById(R.id.notifi_vibration);
        String audioStr = SharedDataUtils.getCommon("set_Audio");
        String viobrationStr = SharedDataUtils.getCommon("set_Vibration");
        // Only a stored "0" turns the option off; a missing, empty or other value leaves it on, so
        // a fresh install starts with sound and vibration enabled.
        if(StringUtils.isNOtNullOrEmpty(audioStr)&&audioStr.equals("0")){
            isAudio = false;
        }else{
            isAudio = true;
        }
        aduioSwitch.setChecked(isAudio);
        if(StringUtils.isNOtNullOrEmpty(viobrationStr)&&viobrationStr.equals("0")){
            isVibration = false;
        }else{
            isVibration = true;
        }
        viobrationSwitch.setChecked(isVibration);
        aduioSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The setting is written straight away on each toggle, so there is no separate
                // save step and leaving the screen keeps the choice.
                if(b){
                    SharedDataUtils.setCommon("set_Audio","1");
                }else{
                    SharedDataUtils.setCommon("set_Audio","0");
                }
                isAudio = b;
            }
        });
        viobrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    SharedDataUtils.setCommon("set_Vibration","1");
                }else{
                    SharedDataUtils.setCommon("set_Vibration","0");
                }
                // Reads the value back right after writing it, to log what was actually stored.
                System.out.println("====CCCC======"+b+"===="+SharedDataUtils.getCommon("set_Vibration"));
                isVibration = b;
            }
        });
    }
}
