/*
 * Formats and parses dates with fixed patterns, "yyyy-MM-dd HH:mm" for date and time and
 * "yyyy-MM-dd" for the date alone, using the default locale and time zone, and reports today's
 * weekday numbered Monday 1 to Sunday 7. Each call builds its own SimpleDateFormat.
 */
package com.valbetro.xqj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    //获取时间 年月日 小时:分钟
    public static String getDateToString(){
        Date d=new Date();
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm");//小写的mm表示的是分钟
       return sim.format(d);
    }

    //根据date获取时间 年月日 小时:分钟
    public static String getDateToString(Date date){
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm");//小写的mm表示的是分钟
        return sim.format(date);
    }

    //根据date获取时间 年月日
    public static String getDateToStringYMD(Date date){
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
        return sim.format(date);
    }


    //获取当前时间
    public static Date getDate(){
        return new Date();
    }

    /**
     * Parses text in the same pattern getDateToString produces, so seconds are lost in a round
     * trip; text that does not match surfaces as an unchecked RuntimeException wrapping the
     * ParseException.
     */
    public static Date getStringToDate(String data){
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm");//小写的mm表示的是分钟
        Date d=new Date();
        try {
            d=sim.parse(data);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return d;
    }

    public static String getDateYear(){
        Date d=new Date();
        SimpleDateFormat sim = new SimpleDateFormat("yyyy");
        return sim.format(d);
    }

    //获取星期数（周日为7）
    public static int getWeek(){
        final Calendar c=Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting one gives Monday 1
        // through Saturday 6 and Sunday 0, which is then remapped to 7.
        int mWay=c.get(Calendar.DAY_OF_WEEK)-1;
        if(mWay==0){
            mWay=7;
        }
        System.out.println( "Today is: " + mWay );
        return mWay;
    }
}
