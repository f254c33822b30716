/*
 * Stores and reads the conversation list in the SQLite table chatlist, scoped to the logged-in
 * member from MyApplication. Each method opens the shared DBHelper database and wraps its work in
 * a transaction that commits only when setTransactionSuccessful runs before endTransaction. The
 * field-specific update methods build a ContentValues set and route it through update, which picks
 * rows by id or by userid plus member, then calls NettyIMClient.RefreshChatFragment before
 * committing. The query methods map cursor columns by position, so they depend on the table's
 * column order.
 */
package com.valbetro.xqj.nettyim.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.nettyim.vo.ChatListVo;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DBChatListDao {

    /**
     * Comes from DBHelper.getInstance, so every DAO instance works through the same helper.
     */
    private DBHelper helper;
    public DBChatListDao(Context context){
        helper = DBHelper.getInstance(context);
    }

    /**
     * Inserts a new row owned by the current member and returns the same vo, with its id set to
     * the new row id when the insert succeeds.
     */
    public ChatListVo addChatList(ChatListVo vo){
        System.out.println("====添加列表数据====");
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("memberid", MyApplication.getMember().getId());//管理员
        values.put("userid", vo.getUserid());//好友用户id
        values.put("groupid", vo.getGroupid());//群主id
        values.put("chattype", vo.getChatType());//会话聊天 1:单聊 2：广播消息 3：点点通 4：群组
        values.put("name", vo.getName());//会话显示名称
        values.put("content", vo.getContent());//消息回话内容
        values.put("avatar", vo.getAvatar());//头像路径
        values.put("contenttype",vo.getContentType());//内容消息类型
        values.put("status", vo.getStatus());//阅读状态
        values.put("noread", vo.getNoread());//未阅读数量
        values.put("istop", vo.getIstop());//是否置顶 1:置顶
        // A missing time is stamped with the current time, formatted as text by DateUtils.
        if(vo.getTime() == null){
            values.put("time", DateUtils.getDateToString());//时间
        }else {
            values.put("time", DateUtils.getDateToString(vo.getTime()));//时间
        }
        long index =-1;
        try {
            db.beginTransaction();
            // SQLiteDatabase.insert returns the new row id, or -1 on failure, in which case the vo
            // keeps its previous id.
            index  = db.insert("chatlist",null, values);
            if(index > 0L){
                vo.setId(Integer.parseInt(""+index));
            }
            //通知前端刷新
            NettyIMClient.RefreshChatFragment();
            // Commits only after the refresh call returns; an exception from the insert or the
            // refresh skips this line, and endTransaction then rolls back.
            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
        return vo;
    }

    /**
     * Applies contentValues with a null id to the rows for userid owned by the current member, and
     * otherwise to the row whose id column equals id. Returns the number of rows changed, and
     * exceptions propagate after the rollback.
     */
    public int update(ContentValues contentValues,String id,String userid) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int affect = -1;
        try {
            db.beginTransaction();
            if(id == null){
                affect  = db.update("chatlist", contentValues, "userid=? and memberid=? ", new String[]{userid,""+MyApplication.getMember().getId()});
            }else {
                affect  = db.update("chatlist", contentValues, "id=?", new String[]{id});
            }
            //通知前端刷新
            NettyIMClient.RefreshChatFragment();
            db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
        } finally{
            db.endTransaction();//处理完成
        }
        return affect;
    }

    /**
     * update
     * @return
     */
    public int updateVo(ChatListVo vo) {
        // Copies every vo field into a full column set; memberid is not among them, so the row's
        // owner stays unchanged.
        System.out.println("====更新列表数据=======");
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", vo.getId());
        contentValues.put("userid", vo.getUserid());//好友用户id
        contentValues.put("groupid", vo.getGroupid());//群主id
        contentValues.put("chattype", vo.getChatType());//会话聊天 1:单聊 2：广播消息 3：点点通 4：群组
        contentValues.put("name", vo.getName());//会话显示名称
        contentValues.put("content", vo.getContent());//消息回话内容
        contentValues.put("avatar", vo.getAvatar());//头像路径
        contentValues.put("contenttype",vo.getContentType());//内容消息类型
        contentValues.put("status", vo.getStatus());//阅读状态
        contentValues.put("noread", vo.getNoread());//未阅读数量
        contentValues.put("istop", vo.getIstop());//是否置顶 1:置顶
        // Same time rule as addChatList: a null time means now.
        if(vo.getTime() == null){
            contentValues.put("time", DateUtils.getDateToString());//时间
        }else {
            contentValues.put("time", DateUtils.getDateToString(vo.getTime()));//时间
        }
        // A vo with no id gives the text "0", not null, so this always takes the row-id path.
        // Every column, including id, is rewritten.
        return update(contentValues,""+vo.getId(),null);
    }

    /**
     * update
     * @return
     */
    public int updateNoRead(Integer id,Integer noread) {

        // A null id becomes the text "null" rather than null, so this still takes update's row-id
        // path.
        ContentValues contentValues = new ContentValues();
        contentValues.put("noread", noread);//未阅读数量

        return update(contentValues,""+id,null);
    }

    /**
     * update
     * @return
     */
    public int updateStatus(Integer id,Integer status) {

        // Sets only the read status of the row with this id.
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", status);//阅读状态

        return update(contentValues,""+id,null);
    }

    /**
     * update
     * @return
     */
    public int updateIstop(Integer id,Integer istop) {

        // Sets only the pin flag; getChatList orders by istop descending, so rows with istop 1
        // come first.
        ContentValues contentValues = new ContentValues();
        contentValues.put("istop", istop);//是否置顶 1:置顶

        return update(contentValues,""+id,null);
    }

    public int updateContent(Integer id,String content) {

        // Updates the preview text and restamps the time, which moves the row up in getChatList's
        // newest-first order among rows with the same istop.
        ContentValues contentValues = new ContentValues();
        contentValues.put("content", content);
        contentValues.put("time", DateUtils.getDateToString());

        return update(contentValues,""+id,null);
    }

    public int updateContent(String userid,String content) {

        // Same as the id form, but because id is passed as null it matches the member's rows for
        // this userid.
        ContentValues contentValues = new ContentValues();
        contentValues.put("content", content);
        contentValues.put("time", DateUtils.getDateToString());//时间

        return update(contentValues,null,userid);
    }

    public int updateContent(String userid,String content,Integer contentType, Integer status) {

        // Replaces the preview, its content type and the read status together, and restamps the
        // time, for the member's rows with this userid.
        ContentValues contentValues = new ContentValues();
        contentValues.put("content", content);//消息回话内容
        contentValues.put("contenttype",contentType);//内容消息类型
        contentValues.put("status", status);//阅读状态
        contentValues.put("time", DateUtils.getDateToString());//时间

        return update(contentValues,null,userid);
    }

    public int updateContentType(String userid, Integer contentType) {

        // Changes only the content type, but still restamps the time.
        ContentValues contentValues = new ContentValues();
        contentValues.put("contenttype",contentType);//内容消息类型
        contentValues.put("time", DateUtils.getDateToString());//时间

        return update(contentValues,null,userid);
    }

    public int updateAvatar(String userid,String avatar) {

        // The value is passed as update's id argument, so rows are matched on the id column.
        ContentValues contentValues = new ContentValues();
        contentValues.put("avatar", avatar);//头像路径

        return update(contentValues,userid,null);
    }

    /**
     * 查询
     * @return
     */
    public List<ChatListVo> getChatList(int page,int pagesize) {
        // Returns one page of the member's conversations, pinned rows first and then newest first;
        // page is zero-based.
        SQLiteDatabase db = helper.getReadableDatabase();
        System.out.println("===xxx===="+db.isOpen());
        Cursor cursor = null;
        List<ChatListVo> list = new ArrayList<>();
        try {
            db.beginTransaction();
            // The limit text is "offset,count": page 2 with pagesize 20 gives "40,20", which
            // returns rows 41 to 60.
            cursor = db.query("chatlist", new String[]{"*"}, " memberid=? ",new String[]{MyApplication.getMember().getId()+""},null, null, " istop desc , time DESC",""+page*pagesize+","+pagesize);
            System.out.println("===xxx=="+2+"=="+cursor);
            System.out.println("===xxx=="+3+"=="+cursor.toString());
            // Column 1 is skipped, and positions 0 and 2 to 12 must match the table's column order
            // in DBHelper.
            if(cursor.getCount() >0){
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    ChatListVo vo = new ChatListVo();
                    vo.setId(cursor.getInt(0));
                    vo.setUserid(cursor.getString(2));
                    vo.setGroupid(cursor.getInt(3));
                    vo.setChatType(cursor.getInt(4));
                    vo.setName(cursor.getString(5));
                    vo.setContent(cursor.getString(6));
                    vo.setAvatar(cursor.getString(7));
                    vo.setContentType(cursor.getInt(8));
                    vo.setStatus(cursor.getInt(9));
                    vo.setNoread(cursor.getInt(10));
                    vo.setIstop(cursor.getInt(11));
                    // The stored time text is parsed back into a date by DateUtils.
                    vo.setTime(DateUtils.getStringToDate(cursor.getString(12)));
                    list.add(vo);
                }
            }
            cursor.close();
            // The read is wrapped in a transaction too; committing here has no writes to apply.
            db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
        } finally{
            db.endTransaction();//处理完成
        }
        return list;
    }

    /**
     * 查询-未读消息数
     * @return
     */
    public int getNoreadNum() {
        // Sums the unread counts over the member's rows, and returns 0 when the cursor has no
        // first row.
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        int NoreadNum = 0;
        db.beginTransaction();
        try {
            //查询未读消息
            String querysql = "SELECT SUM(noread) FROM chatlist where memberid="+ MyApplication.getMember().getId();
            System.out.println("===NoreadNum===query==="+ querysql);
            cursor = db.rawQuery(querysql,null);
            // An aggregate query yields one row, so moveToFirst succeeds whenever the query runs.
            if(cursor.moveToFirst()){
                NoreadNum = cursor.getInt(0);
            }
            cursor.close();
            db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
        } finally{
            db.endTransaction();//处理完成
        }
        return NoreadNum;
    }

    /**
     * 查询
     * @param id    会话id
     * @param userid    用户id（一对一聊天会回使用）
     * @param groupid   群组ID
     * @return
     */
    public ChatListVo getChatListVo(String id,String userid,String groupid) {
        // Looks up a conversation by the first non-empty key, checked in the order id, userid,
        // groupid.
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        ChatListVo vo = null;
        try {
            db.beginTransaction();
            if(StringUtils.isNOtNullOrEmpty(id)){
                // The id lookup is not limited to the current member.
                cursor = db.query("chatlist", new String[]{"*"}, " id=? ",new String[]{id},null, null, null);
            }else if(StringUtils.isNOtNullOrEmpty(userid)){
                // A userid match excludes chat type 4, the group type in addChatList's column
                // comment, so group entries are never returned here.
                cursor = db.query("chatlist", new String[]{"*"}, "userid=? and chatType!=? and memberid=? ",new String[]{userid,"4",""+MyApplication.getMember().getId()},null, null, null);
            }else if(StringUtils.isNOtNullOrEmpty(groupid)){
                // A groupid match requires chat type 4 and the current member.
                cursor = db.query("chatlist", new String[]{"*"}, "groupid=? and chatType=? and memberid=? ",new String[]{groupid,"4",""+MyApplication.getMember().getId()},null, null, null);
            }
            if(cursor.getCount() >0){
                // Each row overwrites vo, so with several matches the last row read is returned,
                // and with none the result stays null.
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    vo = new ChatListVo();
                    vo.setId(cursor.getInt(0));
                    vo.setUserid(cursor.getString(2));
                    vo.setGroupid(cursor.getInt(3));
                    vo.setChatType(cursor.getInt(4));
                    vo.setName(cursor.getString(5));
                    vo.setContent(cursor.getString(6));
                    vo.setAvatar(cursor.getString(7));
                    vo.setContentType(cursor.getInt(8));
                    vo.setStatus(cursor.getInt(9));
                    vo.setNoread(cursor.getInt(10));
                    vo.setIstop(cursor.getInt(11));
                    vo.setTime(DateUtils.getStringToDate(cursor.getString(12)));
                }
            }
            cursor.close();
            db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
        } finally{
            db.endTransaction();//处理完成
        }
        return vo;
    }

    /**
     * 查询
     * @param userid    用户id（一对一聊天会回使用）
     * @param groupid   群组ID
     * @param content
     * @param contenttype
     * @return
     */
    public ChatListVo getChatListVo(String userid,String groupid,String content,String contenttype) {
        // Finds a conversation by userid, or by groupid when userid is empty, whose preview text
        // and content type equal the given values exactly.
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        ChatListVo vo = null;
        try {
            db.beginTransaction();
            if(StringUtils.isNOtNullOrEmpty(userid)){
                // userid takes precedence over groupid when both are given.
                cursor = db.query("chatlist", new String[]{"*"}, "userid=? and content=? and contenttype=? and memberid=? ",new String[]{userid,content,contenttype,""+MyApplication.getMember().getId()},null, null, null);
            }else if(StringUtils.isNOtNullOrEmpty(groupid)){
                cursor = db.query("chatlist", new String[]{"*"}, "groupid=? and content=? and contenttype=?  and memberid=? ",new String[]{groupid,content,contenttype,""+MyApplication.getMember().getId()},null, null, null);
            }
            if(cursor.getCount() >0){
                // As in the other lookup, the last matching row wins, and the result is null when
                // nothing matches.
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    vo = new ChatListVo();
                    vo.setId(cursor.getInt(0));
                    vo.setUserid(cursor.getString(2));
                    vo.setGroupid(cursor.getInt(3));
                    vo.setChatType(cursor.getInt(4));
                    vo.setName(cursor.getString(5));
                    vo.setContent(cursor.getString(6));
                    vo.setAvatar(cursor.getString(7));
                    vo.setContentType(cursor.getInt(8));
                    vo.setStatus(cursor.getInt(9));
                    vo.setNoread(cursor.getInt(10));
                    vo.setIstop(cursor.getInt(11));
                    vo.setTime(DateUtils.getStringToDate(cursor.getString(12)));
                }
            }
            cursor.close();
            db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
        } finally{
            db.endTransaction();//处理完成
        }
        return vo;
    }

    /**
     * 删除
     * @param id
     * @return
     */
    public int delete(Integer id) {
        // Deletes the row with this id regardless of member and returns the number deleted, which
        // is 0 when nothing matched; unlike update, it does not call RefreshChatFragment.
        SQLiteDatabase db = helper.getWritableDatabase();
        int affect = -1;
        try {
            db.beginTransaction();
            affect  = db.delete("chatlist", "id=?",new String[]{id+""});
            db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
        } finally{
            db.endTransaction();//处理完成
        }
        return affect;
    }

}
