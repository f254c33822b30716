/*
 * Stores, reads and deletes one-to-one chat messages in the chatrecords SQLite table through the
 * shared DBHelper singleton, scoping each insert, query and delete to the id returned by
 * MyApplication.getMember(). Every method that touches the database wraps its single statement in
 * a transaction that is ended in a finally block, and updateStatus and updateAvatar route through
 * update. addChatRecords fills in the new row id and announces the stored message on the
 * RefreshChatRecords LiveEventBus channel. The query methods rebuild ChatRecordsVo objects by
 * reading columns by position, so they depend on the column order that DBHelper.onCreate gives the
 * table.
 */
package com.valbetro.xqj.nettyim.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.nettyim.vo.ChatRecordsVo;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 说明：文字聊天记录操作数据库
 */
public class DBChatRecordsDao {
    /**
     * Obtained from DBHelper.getInstance, so every DAO built in the process shares one helper and
     * its database.
     */
    private DBHelper helper;

    public DBChatRecordsDao(Context context) {
        helper = DBHelper.getInstance(context);
    }

    /**
     * Writes the message under the current member and returns the same object it was given, with
     * its id set when the insert succeeds.
     */
    public ChatRecordsVo addChatRecords(ChatRecordsVo chatRecordsVo) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("memberid", MyApplication.getMember().getId());
        cv.put("userid", chatRecordsVo.getUserid());
        cv.put("friendid", chatRecordsVo.getFriendid());
        cv.put("name", chatRecordsVo.getName());
        cv.put("avatar", chatRecordsVo.getAvatar());
        cv.put("content", chatRecordsVo.getContent());
        cv.put("contentType", chatRecordsVo.getContentType());
        cv.put("intro", chatRecordsVo.getIntro());
        cv.put("status", chatRecordsVo.getStatus());
        cv.put("exist", chatRecordsVo.getExist());
        cv.put("messageid", chatRecordsVo.getMessageId());
        // A missing time is replaced by the current time, so every stored row has a formatted time
        // string that IshaveChatRecord can later compare against.
        if (chatRecordsVo.getTime() == null)
            cv.put("time", DateUtils.getDateToString());
        else
            cv.put("time", DateUtils.getDateToString(chatRecordsVo.getTime()));
        cv.put("messageid", chatRecordsVo.getMessageId());
        try {
            // 开启事务
            db.beginTransaction();
            // SQLiteDatabase.insert returns -1 on failure, which is why the id is only copied for
            // a positive row id.
            long rowid = db.insert("chatrecords", null, cv);
            System.out.println("===rowid=====" + rowid);
            if (rowid > 0) {
                // The long row id goes through its string form to become an int; an id above
                // Integer.MAX_VALUE would make parseInt throw NumberFormatException.
                chatRecordsVo.setId(Integer.parseInt(rowid + ""));
            }
            // The event is posted inside the transaction, before the commit, and whether or not
            // the insert succeeded; subscribers receive the object with its id already set when it
            // did.
            LiveEventBus.get("RefreshChatRecords").post(chatRecordsVo);
            // 提交事务
            db.setTransactionSuccessful();
        } finally {
            // 结束事务
            db.endTransaction();
        }
        return chatRecordsVo;
    }

    /**
     * 数据库更新方法
     *
     * @param cv
     * @param whereClause 记录ID
     * @return 受影响的行数
     */
    public int update(ContentValues cv, String whereClause) {
        // Stays 0 if the update throws, though the exception still propagates after the finally
        // block ends the transaction.
        int update = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // 开启事务
            db.beginTransaction();
            // The whereClause argument is bound as the id value, so update(cv, "12") changes only
            // the row whose id is 12 and returns 0 when no such row exists.
            update = db.update("chatrecords", cv, "id=?", new String[]{whereClause});
            // 提交事务
            db.setTransactionSuccessful();
        } finally {
            // 结束事务
            db.endTransaction();
        }
        return update;
    }

    /**
     * 更新消息阅读状态
     *
     * @param id
     * @param status
     * @return
     */
    public int updateStatus(Integer id, Integer status) {
        // The send time stays: IshaveChatRecord matches a message delivered again by it.
        ContentValues cv = new ContentValues();
        cv.put("status", status);
        // A null id becomes the string "null", which matches no row and yields 0.
        return update(cv, id + "");
    }

    /**
     * 更新头像
     *
     * @param userid
     * @param avatar
     * @return
     */
    public int updateAvatar(String userid, String avatar) {
        ContentValues cv = new ContentValues();
        cv.put("avatar", avatar);
        return update(cv, userid);
    }


    /**
     * 获取历史聊天记录
     *
     * @param userid
     * @param friendid
     */
    public List<ChatRecordsVo> getChatRecordsList(String userid, String friendid, int pageNo, int pageSize) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<ChatRecordsVo> chatRecordsVoList = new ArrayList<ChatRecordsVo>();
        try {
            // 开启事务
            db.beginTransaction();
            // Matches the conversation in both directions, drops rows whose status is 4 and keeps
            // only the current member's rows, newest id first; the limit is "offset,count", so
            // pageNo is zero-based and pageNo 2 with pageSize 20 gives "40,20", the 41st to 60th
            // newest messages.
            Cursor cursor = db.query("chatrecords", new String[]{"*"}, "(( userid=? and friendid=? ) or ( userid=? and friendid=? )) and status!=? and memberid=?", new String[]{userid, friendid, friendid, userid, "4", "" + MyApplication.getMember().getId()}, null, null, "  id DESC", pageNo * pageSize + "," + pageSize);
            if (cursor.getCount() > 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    // A fresh cursor sits before the first row, so it must be moved before each
                    // read.
                    cursor.moveToNext();
                    ChatRecordsVo chatRecordsVo = new ChatRecordsVo();
                    // Index 1 (memberid) is skipped and index 12 (messageid) is not read; indexes
                    // 2 to 11 follow the order of the columns in the CREATE TABLE statement.
                    chatRecordsVo.setId(cursor.getInt(0));
                    chatRecordsVo.setUserid(cursor.getString(2));
                    chatRecordsVo.setFriendid(cursor.getString(3));
                    chatRecordsVo.setName(cursor.getString(4));
                    chatRecordsVo.setAvatar(cursor.getString(5));
                    chatRecordsVo.setContent(cursor.getString(6));
                    chatRecordsVo.setContentType(cursor.getInt(7));
                    chatRecordsVo.setIntro(cursor.getString(8));
                    chatRecordsVo.setStatus(cursor.getInt(9));
                    chatRecordsVo.setExist(cursor.getString(10));
                    // Parses the text written by DateUtils.getDateToString back into a Date.
                    chatRecordsVo.setTime(DateUtils.getStringToDate(cursor.getString(11)));
                    chatRecordsVoList.add(chatRecordsVo);
                }
            }
            cursor.close();
            // 提交事务
            db.setTransactionSuccessful();
        } finally {
            // 结束事务
            db.endTransaction();
        }
        return chatRecordsVoList;
    }

    /**
     * 查询最新一条匹配内容和类型的聊天记录
     *
     * @param userid
     * @param friendid
     */
    public ChatRecordsVo getChatRecords(String userid, String authuserid, String friendid, String content, String contentType) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ChatRecordsVo chatRecordsVo = null;
        try {
            // 开启事务
            db.beginTransaction();
            Cursor cursor = null;
            // With a null or empty userid no query runs, the cursor stays null and the method
            // returns null.
            if (StringUtils.isNOtNullOrEmpty(userid))
                cursor = db.query("chatrecords", new String[]{"*"}, "userid=? and friendid=?  and memberid=? and content=? and contentType=? ", new String[]{userid, friendid, "" + MyApplication.getMember().getId(), content, contentType}, null, null, "  id DESC", "1");
            if (cursor != null) {
                // The query is limited to one row, so this loop runs at most once and the result
                // is the newest matching message by id.
                if (cursor.getCount() > 0) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToNext();
                        chatRecordsVo = new ChatRecordsVo();
                        chatRecordsVo.setId(cursor.getInt(0));
                        chatRecordsVo.setUserid(cursor.getString(2));
                        chatRecordsVo.setFriendid(cursor.getString(3));
                        chatRecordsVo.setName(cursor.getString(4));
                        chatRecordsVo.setAvatar(cursor.getString(5));
                        chatRecordsVo.setContent(cursor.getString(6));
                        chatRecordsVo.setContentType(cursor.getInt(7));
                        chatRecordsVo.setIntro(cursor.getString(8));
                        chatRecordsVo.setStatus(cursor.getInt(9));
                        chatRecordsVo.setExist(cursor.getString(10));
                        chatRecordsVo.setTime(DateUtils.getStringToDate(cursor.getString(11)));
                    }
                }
                cursor.close();
            }
            // 提交事务
            db.setTransactionSuccessful();
        } finally {
            // 结束事务
            db.endTransaction();
        }
        return chatRecordsVo;
    }

    /**
     * 判断是否已经收到此消息
     *
     * @param userid
     * @return
     */
    public Boolean IshaveChatRecord(String userid, String friendid, String messageid, Date time, String content) {
        // Treats a message as already received only when userid, friendid, messageid, content and
        // the formatted time string all match for the current member. The time must format to
        // the same text that was stored.
        SQLiteDatabase db = helper.getReadableDatabase();
        Boolean resultBoolean = false;
        List<ChatRecordsVo> chatRecordsVoList = new ArrayList<ChatRecordsVo>();
        try {
            // 开启事务
            db.beginTransaction();
            // Only existence matters, so the query is limited to one row and its columns are never
            // read.
            Cursor cursor = db.query("chatrecords", new String[]{"*"}, " userid=? and friendid=? and messageid=? and time=? and content=? and memberid=? ", new String[]{userid, friendid, messageid, DateUtils.getDateToString(time), content, "" + MyApplication.getMember().getId()}, null, null, "  id DESC", "1");
            if (cursor.getCount() > 0) {
                resultBoolean = true;
            }
            cursor.close();
            // 提交事务
            db.setTransactionSuccessful();
        } finally {
            // 结束事务
            db.endTransaction();
        }
        return resultBoolean;
    }

    /**
     * 删除聊天的所有消息
     *
     * @param userid1
     * @param userid2
     */
    public int delete(String userid1, String userid2) {
        int delete = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // 开启事务
            db.beginTransaction();
            // Removes the whole conversation in both directions for the current member and returns
            // the number of deleted rows, 0 when there were none.
            delete = db.delete("chatrecords", "(( userid=? and friendid=? ) or ( userid=? and friendid=? )) and  memberid=?", new String[]{userid1, userid2, userid2, userid1, "" + MyApplication.getMember().getId()});
            // 提交事务
            db.setTransactionSuccessful();
        } finally {
            // 结束事务
            db.endTransaction();
        }
        return delete;
    }
}
