/*
 * Wraps the apppackage table of a SQLite database whose file name is passed to the constructor,
 * with inserts, existence checks, updates, deletes and full reads of its rows. Every method opens
 * the database through the CreateSq helper, runs one statement or query, and closes the database
 * before returning, so no connection is held between calls. findAll and findAll2 map rows to
 * SqUtils objects. Values are passed as bind arguments, not pasted into the SQL text. The last two
 * methods remove whole database files through the Context rather than rows.
 */
package com.dradenix.media.ui.local_video.sqlites;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dradenix.media.utils.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SqDao {

    Context context;
    private CreateSq createsq;

    /**
     * The helper only records the name here; the file and table are created on the first
     * getWritableDatabase or getReadableDatabase call, when CreateSq.onCreate runs.
     */
    public SqDao(Context context, String tablenames) {
        this.context = context;
        createsq = new CreateSq(context,tablenames);
    }

    /**
     *添加数据 name 与 number
     */
    public void add(String name, String number) {
        SQLiteDatabase sqLiteDatabase = createsq.getWritableDatabase();
        // url and times stay NULL and id comes from autoincrement, so calling this twice with the
        // same name adds two rows instead of replacing one.
        sqLiteDatabase.execSQL("insert into apppackage (name , number) values (?,?)",new Object[]{name,number});
        sqLiteDatabase.close();
    }
    /**
     *添加数据 name
     */
    public void add(String name) {
        LogUtil.e("add-------",name+"-----");
        SQLiteDatabase sqLiteDatabase = createsq.getWritableDatabase();
        // number, url and times stay NULL, so find2 and find3 never match a row added this way.
        sqLiteDatabase.execSQL("insert into apppackage (name) values (?)",new Object[]{name});
        sqLiteDatabase.close();
    }

    /**
     *查找是否存在
     */
    public boolean find(String name) {
        boolean find = false;
        SQLiteDatabase sqLiteDatabase = createsq.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from apppackage where name=?",new String[]{name});
        // moveToNext is true only when the query returned at least one row, which is all the check
        // needs; no column is read.
        find = cursor.moveToNext();
        cursor.close();
        sqLiteDatabase.close();
        return find;
    }

    /**
     *查找是否存在
     */
    public boolean find2(String package_num) {
        boolean find = false;
        SQLiteDatabase sqLiteDatabase = createsq.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from apppackage where number=?",new String[]{package_num});
        find = cursor.moveToNext();
        cursor.close();
        sqLiteDatabase.close();
        return find;
    }

    /**
     *查找是否存在
     */
    public boolean find3(String name, String number) {
        boolean find = false;
        SQLiteDatabase sqLiteDatabase = createsq.getReadableDatabase();
        // Both columns must match, so a row whose number is NULL is never found here.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from apppackage where name=? and number=?",new String[]{name, number});
        find = cursor.moveToNext();
        cursor.close();
        sqLiteDatabase.close();
        return find;
    }

    /**
     *更新数据库
     */
    public void update(String name, String number) {
        SQLiteDatabase sqLiteDatabase = createsq.getWritableDatabase();
        // Changes every row with this name; if there is none, nothing happens and no row is
        // inserted.
        sqLiteDatabase.execSQL("update apppackage set number=? where name=?",new Object[]{number,name});
        sqLiteDatabase.close();
    }
    /**
     *删除
     */
    public void delete(String name) {
        SQLiteDatabase sqLiteDatabase = createsq.getWritableDatabase();
        sqLiteDatabase.execSQL("delete from apppackage where name = ?",new Object[]{name});
        sqLiteDatabase.close();
    }
    /**
     *获取全部的查询信息
     */
    public List<SqUtils> findAll() {
        LogUtil.e("获取全部的查询信\ufffd?--findAll----","--------");
        SQLiteDatabase sqLiteDatabase = createsq.getReadableDatabase();
        List<SqUtils> list = new ArrayList<>();
        // Only name, id and number are selected, so url and times are never set on these objects.
        Cursor cursor = sqLiteDatabase.rawQuery("select name ,id ,number from apppackage",null);
        while (cursor.moveToNext()){
            SqUtils data = new SqUtils();
            // getColumnIndex gives -1 for a column that is not in the result, so each column read
            // here must appear in the select list above.
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String number = cursor.getString(cursor.getColumnIndex("number"));
            LogUtil.e("获取全部的查询信\ufffd?--number----",number+"--"+name);

            data.setId(id);
            data.setName(name);
            data.setNumber(number);
            list.add(data);
        }
        cursor.close();
        sqLiteDatabase.close();
        return list;
    }

    /**
     *获取全部的查询信息, 按 id 倒序
     */
    public List<SqUtils> findAll2() {
        LogUtil.e("获取全部的查询信\ufffd?--findAll----","--------");
        SQLiteDatabase sqLiteDatabase = createsq.getReadableDatabase();
        List<SqUtils> list = new ArrayList<>();
        // A null column list selects every column, which the url and times reads below need; "id
        // desc" returns ids 1,2,3 as 3,2,1, newest insert first.
        Cursor cursor = sqLiteDatabase.query(
                "apppackage", null, null, null, null, null, "id desc");
        while (cursor.moveToNext()){
            SqUtils data = new SqUtils();
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String number = cursor.getString(cursor.getColumnIndex("number"));
            String url = cursor.getString(cursor.getColumnIndex("url"));
            String times = cursor.getString(cursor.getColumnIndex("times"));

            data.setId(id);
            data.setName(name);
            data.setNumber(number);
            data.setUrl(url);
            data.setTimes(times);
            list.add(data);
        }
        cursor.close();
        sqLiteDatabase.close();
        return list;
    }

    /**
     * Returns the number of a row with this name, or null when there is none; when several rows
     * match, pk_num is overwritten on each pass, so the last row the cursor yields wins.
     */
    public String findpkg(String package_name) {
        String pk_num = null;
        SQLiteDatabase sqLiteDatabase = createsq.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from apppackage where name=?",new String[]{package_name});
        while (cursor.moveToNext()) {
            if (package_name.equals(cursor.getString(cursor.getColumnIndex("name")))){
                pk_num = cursor.getString(cursor.getColumnIndex("number"));
            }
        }
        cursor.close();
        sqLiteDatabase.close();
        return pk_num;
    }

    /**
     * The only add overload that fills url and times, which findAll2 reads back.
     */
    public void add(String name, String number, String url, String time) {
        SQLiteDatabase sqLiteDatabase = createsq.getWritableDatabase();
        sqLiteDatabase.execSQL("insert into apppackage (name , number , url , times) values (?,?,?,?)",new Object[]{name,number,url,time});
        sqLiteDatabase.close();
    }
    /**
     *删除
     */
    public void deleteNum(String number) {
        SQLiteDatabase sqLiteDatabase = createsq.getWritableDatabase();
        sqLiteDatabase.execSQL("delete from apppackage where number = ?",new Object[]{number});
        sqLiteDatabase.close();
    }

    /**
     * Removes the whole database file named dbname through the Context; the database the helper
     * opened is closed after the file is gone.
     */
    public void deledbOne(String dbname) {
        SQLiteDatabase sqLiteDatabase = createsq.getReadableDatabase();
        context.deleteDatabase(dbname);
        sqLiteDatabase.close();
    }

    /**
     * Does the same for two files in turn; deleteDatabase returns false for a missing name, and
     * that result is ignored here.
     */
    public void deleAll(String dbname, String dbname2) {
        SQLiteDatabase sqLiteDatabase = createsq.getReadableDatabase();
        context.deleteDatabase(dbname);
        context.deleteDatabase(dbname2);
        sqLiteDatabase.close();
    }
}
