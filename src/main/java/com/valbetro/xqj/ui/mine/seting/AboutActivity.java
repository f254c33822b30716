/*
 * Shows the app's About screen: it styles the status bar, loads the about layout, shows the
 * installed version name with a "V" in front, and wires three taps. The back control closes the
 * screen. The agreement and privacy rows both open PrivacyPolicyActivity and tell it which
 * document to show only through the "title" and "type" string extras.
 */
package com.valbetro.xqj.ui.mine.seting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.PrivacyPolicyActivity;
import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.ApkVersionUtils;
import com.valbetro.xqj.utils.StatusBar;

public class AboutActivity extends AppCompatActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar sb=new StatusBar(this);
        sb.setColor(R.color.transparent);
        sb.setTextColor(true);
        setContentView(R.layout.activity_about);
        MyApplication.setActivity(this);


        // Finishing only this activity returns to whichever screen started it.
        findViewById(R.id.about_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });


        TextView version=findViewById(R.id.about_version);
        // The version name is read at runtime, so a build whose version name is 2.1 shows V2.1.
        version.setText("V" + ApkVersionUtils.getVerName(this));

        findViewById(R.id.about_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the visible title (user agreement) and a type key. The
                // receiving screen must read these same keys, and the privacy row below differs
                // only in their values.
                Intent intent = new Intent(AboutActivity.this,PrivacyPolicyActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("type","agreement");
                startActivity(intent);
            }
        });


        findViewById(R.id.about_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this,PrivacyPolicyActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("type","privacy ");
                startActivity(intent);
            }
        });
    }

}
