package com.zennolio.usee.module_work.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zennolio.usee.module_work.entity.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the local chat database (contacts and messages). The tables are created by
 * DaoMaster.OpenHelper on first use.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Only schema version 1 exists so far. Should the version ever rise, the tables are rebuilt;
     * the chat history they held is lost.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
