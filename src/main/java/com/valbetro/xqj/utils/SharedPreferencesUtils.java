/*
 * Wraps one private SharedPreferences file chosen by name in the constructor. Writes go through
 * putValues with key/value pairs whose value type is checked at run time, and reads go through
 * typed getters with fixed or caller-supplied defaults.
 */
package com.valbetro.xqj.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    SharedPreferences sharedPreferences;

    /**
     * SharedPreferencesUtils构造函数
     *
     * @param context 上下文对象
     *
     * @param file 文件名称
     */
    public SharedPreferencesUtils(Context context,String file){
        sharedPreferences=context.getSharedPreferences(file,Context.MODE_PRIVATE);
    }

    /**
     * Key/value pair for putValues; the runtime type of value decides which editor setter is used.
     */
    public static class ContentValue{
        String key;
        Object value;
        public ContentValue(String key,Object value){
            this.key=key;
            this.value=value;
        }
    }

    /**
     * 以commit的方式插入
     * @param contentValues ContentValue类数据
     */
    public void putValues(SharedPreferencesUtils.ContentValue...contentValues){
        // One editor serves all pairs and each put is followed by its own synchronous commit, so
        // three pairs cause three disk writes; values of other types, such as Float, Double or
        // null, match no check and are skipped without error.
        SharedPreferences.Editor editor=sharedPreferences.edit();
        for(SharedPreferencesUtils.ContentValue contentValue:contentValues){
            // The checks are separate ifs rather than else-ifs, but since a value has one runtime
            // type, at most one branch runs for each pair.
            if(contentValue.value instanceof String){
                editor.putString(contentValue.key,contentValue.value.toString()).commit();
            }
            if(contentValue.value instanceof Integer){
                editor.putInt(contentValue.key,Integer.parseInt(contentValue.value.toString())).commit();
            }
            if(contentValue.value instanceof Long){
                editor.putLong(contentValue.key,Long.parseLong(contentValue.value.toString())).commit();
            }
            if(contentValue.value instanceof Boolean){
                editor.putBoolean(contentValue.key,Boolean.parseBoolean(contentValue.value.toString())).commit();
            }
        }
    }
    /**
     * SharedPreferences取数据
     *
     * @param key 键
     *
     * @param defValue 没有取到的默认值
     *
     * @return 返回相对应的值
     */
    public String getString(String key,String defValue){
       return sharedPreferences.getString(key,defValue);
    }

    /**
     * The Boolean default is unboxed when passed on, so a null default throws.
     */
    public boolean getBoolean(String key,Boolean defValue){
        return sharedPreferences.getBoolean(key,defValue);
    }
    /**
     * SharedPreferences取数据
     *
     * @param key 键
     *
     * @return 返回相对应的值
     */
    public int getInt(String key){
        // A missing key returns -1, which cannot be told apart from a stored -1.
        return sharedPreferences.getInt(key,-1);
    }
    /**
     * SharedPreferences取数据
     *
     * @param key 键
     *
     * @return 返回相对应的值
     */
    public long getLong(String key){
        return sharedPreferences.getLong(key,-1);
    }

    /**
     * 清除sharedPreferences文件的内容
     */
    public  void clear()
    {
        // commit writes synchronously and removes every key in the file.
        sharedPreferences.edit().clear().commit();
    }
}
