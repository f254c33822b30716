/*
 * Shows one or more images full screen in a swipeable ViewPager, with a row of dot indicators
 * below. The "url" extra is either a JSON array string of image addresses or a single address, and
 * each entry becomes a ZoomImageView loaded by Glide, with a placeholder if loading fails. Page
 * indexes are mapped to images and dots by taking them modulo the list size. tips holds the dots
 * and must be filled before setImageBackground runs.
 */
package com.valbetro.xqj.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.ZoomImgAdapter;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.view.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

public class ZoomImgActivity extends AppCompatActivity {
    private ImageView[] tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar=new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_zoom_img);
        MyApplication.setActivity(this);
        Intent in=getIntent();
        String url=(String) in.getSerializableExtra("url");
        // Falls back to 0 when no "position" extra is present.
        Integer integer=in.getIntExtra("position",0);
        System.out.println("=====url======="+integer+"===="+url);
        ZoomImageView imageView= (ZoomImageView) findViewById(R.id.img);
        // The layout's own zoom view stays hidden; the pager's views show the images instead.
        imageView.setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 小圆点
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
       ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // 获取图片数组
        JSONArray jsonArray = new JSONArray();
        if(url.startsWith("[")){
            jsonArray=JSONArray.parseArray(url);
        }else{
            jsonArray.add(url);
        }
        // Exactly two images are doubled to four, e.g. [a,b] becomes [a,b,a,b], so both the dots
        // and the pages count four.
        if(jsonArray.size()==2){
            jsonArray.addAll(jsonArray);
        }
        tips = new ImageView[jsonArray.size()];
        for(int i = 0; i < tips.length; i++){
            ImageView imageView1 = new ImageView(this);
            imageView1.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            tips[i] = imageView1;
            if( i == 0 ){
                imageView1.setBackgroundResource(R.mipmap.point_white);
            }else{
                imageView1.setBackgroundResource(R.mipmap.point_grey);
            }
            // These params are passed to addView, so the 22x22 size replaces the 20x20 set
            // earlier.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(22, 22));
            lp.leftMargin = 5;
            lp.rightMargin = 5;
            viewGroup.addView(imageView1 , lp);
        }
        final List<View> list = new ArrayList<View>();
        for(int i=0;i<jsonArray.size();i++){
            ZoomImageView imgView = new ZoomImageView(this);
            Glide.with(MyApplication.getContext()).load(FileUpdateServerUtils.replaceUrl(jsonArray.getString(i))).error(R.mipmap.nimg).into(imgView);
            list.add(imgView);
        }
        viewPager.setAdapter(new ZoomImgAdapter(this,list));
        if(list.size()>1){
            // Starts at a multiple of the size so the page maps back to image 0, e.g. 3 images
            // gives page 30, and 30 % 3 = 0 matches dot 0, which is already white.
            viewPager.setCurrentItem((list.size())*10);
        }
        if(integer!=0){
            // Overrides the start page, e.g. position 2 with 3 images gives page 17, and 17 % 3 =
            // 2 highlights dot 2.
            viewPager.setCurrentItem((list.size())*5+integer);
            setImageBackground(integer%list.size());
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Keeps the highlighted dot in step with the page after each swipe.
                setImageBackground(arg0 % list.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Only the dot at selectItems turns white; an index outside the array leaves every dot grey.
     */
    private void setImageBackground(int selectItems){
        for(int i=0; i<tips.length; i++){
            if(i == selectItems){
                tips[i].setBackgroundResource(R.mipmap.point_white);
            }else{
                tips[i].setBackgroundResource(R.mipmap.point_grey);
            }
        }
    }


}
