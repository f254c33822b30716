/*
 * Converts between message-type names and integer codes, and classifies picked media as image or
 * video by MIME type. The two getType overloads map the same eight name/code pairs in opposite
 * directions, and input outside those pairs falls back to TEXT or 1.
 */
package com.valbetro.xqj.utils;

import com.luck.picture.lib.entity.LocalMedia;

public class  MsgTypeUtils {
    /**
     * A name outside the list, for example "AUDIO", maps to 1 just like TEXT; a null type throws
     * NullPointerException at the first equals call.
     */
    public static Integer getType(String type){
        System.out.println("=======type======"+type);
        Integer data=1;
        if(type.equals("TEXT")){
            data=1;
        }else if (type.equals("IMAGE")){
            data=2;
        }else if (type.equals("VOICE")){
            data=3;
        }else if (type.equals("VEDIO")){
            data=4;
        }else if (type.equals("MUSIC")){
            data=5;
        }else if (type.equals("NEWS")){
            data=6;
        }else if (type.equals("POSITION")){
            data=7;
        }else if (type.equals("FILE")){
            data=8;
        }
        return data;
    }


    /**
     * The Integer is unboxed for each == comparison, so a null argument throws
     * NullPointerException; codes outside 1 to 8 return "TEXT".
     */
    public static String getType(Integer type){
        System.out.println("=======type======"+type);
        String data="TEXT";
        if(type==1){
            data="TEXT";
        }else if (type==2){
            data="IMAGE";
        }else if (type==3){
            data="VOICE";
        }else if (type==4){
            data="VEDIO";
        }else if (type==5){
            data="MUSIC";
        }else if (type==6){
            data="NEWS";
        }else if (type==7){
            data="POSITION";
        }else if (type==8){
            data="FILE";
        }
        return data;
    }

    /**
     * 根据localMedia获取media类型
     */
    public static String getMimeType(LocalMedia localMedia){
        // Any MIME type that is not "image/jpeg" and does not start with "video/", such as
        // "image/png" or "audio/mpeg", is also reported as IMAGE; only video types give VEDIO, the
        // same spelling getType uses for code 4.
        String mimeType=localMedia.getMimeType();
        String mediaTyoe="IMAGE";
        if(!mimeType.equals("image/jpeg")){
            if(mimeType.startsWith("video/")){
                mediaTyoe="VEDIO";
            }
        }
        return mediaTyoe;
    }

    public static Boolean isVEDIO(String mediaType){
        // Matches only the exact string "VEDIO", so a null mediaType throws.
        if(mediaType.equals("VEDIO")){
            return true;
        }
        return false;
    }
}
