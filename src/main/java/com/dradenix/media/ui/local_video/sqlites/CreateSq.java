package com.dradenix.media.ui.local_video.sqlites;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Despite the parameter name, tablenames is passed to the helper as the database file name. The
 * table is always apppackage.
 */
public class CreateSq  extends SQLiteOpenHelper {

    /**
     * 第一个参数上下问
     * 第二个参数名字
     * 第三个参数null
     * 第四个参数版本号
     */
    public CreateSq(Context context,String tablenames) {
        /**
         * 第一个参数  上下文
         * 第二个参数  数据库的名字
         * 第三个参数  CursorFactory, 传 null 使用默认的
         * 第四个参数  数据库版本号1
         */
        super(context, tablenames, null, 1);
    }

    /**
     * 作用是为了建表
     *
     * 第一个参数:databaseSQLite的实例
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only id is constrained. The other columns are nullable text with no unique key, so
        // several rows can share a name or number.
        db.execSQL("create table apppackage (id integer primary key autoincrement,name varchar(30),number varchar(20),url varchar(30),times varchar(20))");
    }

    /**
     * 升级数据库时调用, 目前不做处理
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
