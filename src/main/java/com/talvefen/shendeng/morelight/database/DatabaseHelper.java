/*
 * Opens the app's SQLite file through ORMLite as a process-wide singleton and owns its schema.
 * onCreate builds the UserMessage, DeviceList, CslHistory and LearnTime tables. onUpgrade does
 * nothing, so raising the version leaves the tables as they are. onDowngrade drops all four tables
 * and creates them again, which discards the stored rows.
 */
package com.talvefen.shendeng.morelight.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.talvefen.shendeng.morelight.bean.CslHistory;
import com.talvefen.shendeng.morelight.bean.DeviceList;
import com.talvefen.shendeng.morelight.bean.LearnTime;
import com.talvefen.shendeng.morelight.bean.UserMessage;

import java.sql.SQLException;

/**
 * 数据库的帮助类，负责建表和删表
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static volatile DatabaseHelper instance;
    private final Context context;


    /**
     * Database file talvefen_shendeng.db at schema version 1.
     */
    private DatabaseHelper(Context context) {
        // null selects the default cursor factory; opening with a version above 1 leads to
        // onUpgrade, and a version below the stored one leads to onDowngrade.
        super(context, "talvefen_shendeng.db", null, 1);
        this.context = context;
    }

    public static DatabaseHelper getInstance(Context context){
        if (instance != null) {
            return instance;
        }
        synchronized (DatabaseHelper.class){
            if (instance == null) {
                instance =  new DatabaseHelper(context.getApplicationContext());
            }
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            // One try covers all four creates, so a failure on one table skips the tables after
            // it.
            TableUtils.createTable(connectionSource, UserMessage.class);
            TableUtils.createTable(connectionSource, DeviceList.class);
            TableUtils.createTable(connectionSource, CslHistory.class);
            TableUtils.createTable(connectionSource, LearnTime.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // connectionSource is the field inherited from OrmLiteSqliteOpenHelper, because this
        // callback receives no source of its own.
        recreateTables(db, connectionSource);
    }

    private void recreateTables(SQLiteDatabase db, ConnectionSource cs) {
        try {
            // A failed drop is printed, and creation still runs afterwards.
            dropTables(cs);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        onCreate(db, cs);
    }

    private void dropTables(ConnectionSource cs) throws java.sql.SQLException {
        // The true flag ignores errors, so dropping a table that does not exist does not throw.
        TableUtils.dropTable(cs, UserMessage.class, true);
        TableUtils.dropTable(cs, DeviceList.class, true);
        TableUtils.dropTable(cs, CslHistory.class, true);
        TableUtils.dropTable(cs, LearnTime.class, true);
    }
}
