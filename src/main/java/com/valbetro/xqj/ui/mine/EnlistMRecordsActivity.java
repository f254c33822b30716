/*
 * Shows a read-only list of sign-up records passed in by the opening screen. The caller puts a
 * JSON array string under the "data" extra, onCreate parses it with fastjson and hands it to
 * EnlistRecordsAdapter, and the back arrow only finishes the activity. No request is made here, so
 * the list shows exactly what the caller passed.
 */
package com.valbetro.xqj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.EnlistRecordsAdapter;
import com.valbetro.xqj.utils.StatusBar;

// 报名记录
public class EnlistMRecordsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(EnlistMRecordsActivity.this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);

        setContentView(R.layout.activity_enlist_mrecords);
        MyApplication.setActivity(EnlistMRecordsActivity.this);

        ImageView back = (ImageView) findViewById(R.id.enlistre_back);
        ListView list = (ListView) findViewById(R.id.enlistre_list);
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        // The whole record list arrives as one JSON text and is parsed once and never reloaded, so
        // new records appear only when the screen is opened again.
        String data = intent.getStringExtra("data");
        JSONArray array = JSONArray.parseArray(data);
        EnlistRecordsAdapter adapter = new EnlistRecordsAdapter(EnlistMRecordsActivity.this,array);
        list.setAdapter(adapter);

    }
}
