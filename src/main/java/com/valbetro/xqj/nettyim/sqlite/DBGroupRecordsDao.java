/*
 * Persists and pages group chat messages in the grouprecords table through the shared DBHelper,
 * scoping inserts and reads to the current member from MyApplication.getMember(). addChatRecords
 * inserts a row and posts it on the RefreshChatGroupRecords LiveEventBus channel, while update
 * changes one row by id and then calls NettyIMClient.RefreshChatFragment. Each statement runs in
 * its own transaction closed in a finally block. getGroupRecordsList rebuilds GroupRecordsVo
 * objects by column position, relying on the column order that DBHelper.onCreate gives the table.
 */
package com.valbetro.xqj.nettyim.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.nettyim.vo.GroupRecordsVo;
import com.valbetro.xqj.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：群聊天记录操作数据库
 */
public class DBGroupRecordsDao {

    private DBHelper helper;

    public DBGroupRecordsDao(Context context) {
        helper = DBHelper.getInstance(context);
    }


    /**
     * Returns the object it was given, with its id set from the new row id when the insert
     * succeeds.
     */
    public GroupRecordsVo addChatRecords(GroupRecordsVo groupRecordsVo) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("memberid", MyApplication.getMember().getId());
        cv.put("groupid", groupRecordsVo.getGroupid());
        cv.put("userid", groupRecordsVo.getUserid());
        cv.put("name", groupRecordsVo.getName());
        cv.put("avatar", groupRecordsVo.getAvatar());
        cv.put("content", groupRecordsVo.getContent());
        cv.put("contentType", groupRecordsVo.getContentType());
        cv.put("intro", groupRecordsVo.getIntro());
        cv.put("status", groupRecordsVo.getStatus());
        cv.put("exist", groupRecordsVo.getExist());
        // A missing time is replaced by the current formatted time, which getGroupRecordsList
        // later sorts on.
        if (groupRecordsVo.getTime() == null)
            cv.put("time", DateUtils.getDateToString());
        else
            cv.put("time", DateUtils.getDateToString(groupRecordsVo.getTime()));
        cv.put("messageid", groupRecordsVo.getMessageId());
        try {
            // 开启事务
            db.beginTransaction();
            long rowid = db.insert("grouprecords", null, cv);
            // insert returns -1 on failure, so the id is left unset in that case; a row id beyond
            // the int range would make parseInt throw.
            if (rowid > 0) {
                groupRecordsVo.setId(Integer.parseInt(rowid + ""));
            }
            // Posted before the commit and regardless of whether a row was inserted.
            LiveEventBus.get("RefreshChatGroupRecords").post(groupRecordsVo);
            // 提交事务
            db.setTransactionSuccessful();
        } finally {
            // 结束事务
            db.endTransaction();
        }
        return groupRecordsVo;
    }

    /**
     * 数据库更新方法
     *
     * @param cv
     * @param whereClause 记录ID
     * @return 受影响的行数
     */
    public int update(ContentValues cv, String whereClause) {
        int update = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // 开启事务
            db.beginTransaction();
            // The whereClause is the record id bound to "id=?", so passing "7" updates only row 7.
            update = db.update("grouprecords", cv, "id=?", new String[]{whereClause});
            // The chat fragment refresh is requested before the transaction is committed.
            NettyIMClient.RefreshChatFragment();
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
        // The send time stays: getGroupRecordsList sorts by it.
        ContentValues cv = new ContentValues();
        cv.put("status", status);
        return update(cv, id + "");
    }

    /**
     * 获取群聊天记录
     *
     * @param groupid
     */
    public List<GroupRecordsVo> getGroupRecordsList(String groupid, int pageNo, int pageSize) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<GroupRecordsVo> groupRecordsVoList = new ArrayList<GroupRecordsVo>();
        try {
            // 开启事务
            db.beginTransaction();
            // Sorts by the stored time text, so the order follows the string produced by
            // DateUtils.getDateToString; the "offset,count" limit makes pageNo zero-based, e.g.
            // pageNo 1 with pageSize 30 gives "30,30".
            Cursor cursor = db.query("grouprecords", new String[]{"*"}, "groupid=? AND memberid=? ", new String[]{groupid, "" + MyApplication.getMember().getId()}, null, null, "  time DESC", pageNo * pageSize + "," + pageSize);
            if (cursor.getCount() > 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    GroupRecordsVo groupRecordsVo = new GroupRecordsVo();
                    groupRecordsVo.setId(cursor.getInt(0));
                    // Column 1 (memberid) is skipped and groupid is read as an int from its bigint
                    // column.
                    groupRecordsVo.setGroupid(cursor.getInt(2));
                    groupRecordsVo.setUserid(cursor.getString(3));
                    groupRecordsVo.setName(cursor.getString(4));
                    groupRecordsVo.setAvatar(cursor.getString(5));
                    groupRecordsVo.setContent(cursor.getString(6));
                    groupRecordsVo.setContentType(cursor.getInt(7));
                    groupRecordsVo.setIntro(cursor.getString(8));
                    groupRecordsVo.setStatus(cursor.getInt(9));
                    groupRecordsVo.setExist(cursor.getString(10));
                    groupRecordsVo.setTime(DateUtils.getStringToDate(cursor.getString(11)));
                    groupRecordsVoList.add(groupRecordsVo);
                }
            }
            cursor.close();
            // 提交事务
            db.setTransactionSuccessful();
        } finally {
            // 结束事务
            db.endTransaction();
        }
        return groupRecordsVoList;
    }

}
