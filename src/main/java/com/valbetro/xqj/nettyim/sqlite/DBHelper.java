/*
 * Owns the XQJ.db SQLite database behind one process-wide helper that the chat record DAOs obtain
 * through getInstance. onCreate builds the user, chatlist, chatrecords and grouprecords tables,
 * and the DAOs read rows by column position, so the column order in these statements is part of
 * their contract. onUpgrade alters tables according to the old schema version, and onDeleteAllData
 * empties tables by name and then closes the database.
 */
package com.valbetro.xqj.nettyim.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade with
     * the old value when it is higher.
     */
    private static final int DBversion = 4;// 数据库版本
    private static final String DBname = "XQJ.db";// 数据库名称
    private static final String TAG = "DBHelper";
    /**
     * Created lazily by getInstance and then reused; the first caller's context is the one the
     * helper keeps.
     */
    public static DBHelper dbHelper;

    public DBHelper(Context context) {
        super(context, DBname, null, DBversion);
    }

    public static DBHelper getInstance(Context context) {
        if (dbHelper == null)
            dbHelper = new DBHelper(context);
        return dbHelper;
    }

    /**
     * Runs only when the database file does not yet exist; existing installs get schema changes
     * through onUpgrade instead.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //好友表
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS user("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "memberid varchar(25),"
                + "userid varchar(25),"
                + "username varchar(200),"
                + "nickname varchar(200),"
                + "sex bigint,"
                + "avatar varchar(200),"
                + "status bigint,"
                + "signature varchar(200)"
                + ")");
        //聊天列表记录
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS chatlist("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "memberid varchar(25)," //用户ID
                + "userid varchar(25)," //用户ID
                + "groupid bigint,"
                + "chattype bigint,"
                + "name varchar(20)," //姓名
                + "content varchar(200)," //内容
                + "avatar varchar(200)," //头像
                + "contenttype bigint,"
                + "status bigint,"
                + "noread bigint,"
                + "istop bigint,"
                + "time datetime"
                + ")");
        //文字消息聊天记录
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS chatrecords("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "memberid varchar(25),"
                + "userid varchar(25)," //用户ID
                + "friendid varchar(25)," //朋友ID
                + "name varchar(20)," //姓名
                + "avatar varchar(200)," //头像
                + "content varchar(200)," //内容
                + "contentType bigint,"
                + "intro varchar(200), "
                + "status bigint,"
                + "exist varchar(200),"
                + "time datetime,"
                + "messageid varchar(100)" //消息ID，根据此ID来判断是否已经收到此消息，防止多次接受
                + ")");
        //群聊天记录
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS grouprecords("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "memberid varchar(25),"
                + "groupid bigint," //群聊ID
                + "userid varchar(25)," //用户ID
                + "name varchar(20)," //姓名
                + "avatar varchar(200)," //头像
                + "content varchar(200)," //内容
                + "contentType bigint,"
                + "intro varchar(200),"
                + "status bigint,"
                + "exist varchar(200),"
                + "time datetime,"
                + "messageid varchar(100)" //消息ID，根据此ID来判断是否已经收到此消息，防止多次接受
                + ")");
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        Log.d(TAG, "onUpgrade" + "oldVersion" + oldVersion + "newVersion" + newVersion);
        System.out.println("======DBHelper=onUpgrade=====oldVersion:" + oldVersion + "==newVersion:" + newVersion);

        // Only the exact old version is matched, so each branch applies one step and no other old
        // version changes the schema.
        if (oldVersion == 2) {
            db.execSQL("alter table UserInfo add category_id text");
        } else if (oldVersion == 3) {
            // Adds messageid as the last column in both record tables, which keeps the positional
            // reads in the DAOs aligned with freshly created tables.
            db.execSQL("alter table chatrecords add column  messageid varchar(100)");
            db.execSQL("alter table grouprecords add column messageid varchar(100)");
        }
    }

    /**
     * 清空数据
     */
    public void onDeleteAllData() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM UserInfo");
        db.execSQL("DELETE FROM user");
        db.execSQL("DELETE FROM type");
        db.execSQL("DELETE FROM data");
        // Closing here means the next getWritableDatabase or getReadableDatabase call on the
        // shared helper reopens the database.
        db.close();
        Log.d("hc", "deleteAll: 清空");
    }

}
