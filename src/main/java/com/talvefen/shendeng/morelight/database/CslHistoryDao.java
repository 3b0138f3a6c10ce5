/*
 * Wraps ORMLite access to the CslHistory table in a lazily created, process-wide singleton that
 * takes its Dao from the DatabaseHelper singleton. The readers filter on the _id, uid, timestamp,
 * address or dirty columns and return a list, which may be empty, or null when the Dao is missing
 * or a query throws. save picks insert or update by reading the row by id first, and deleteById
 * reports how many rows it removed. Each SQLException is printed and swallowed, so callers see
 * null or 0 instead of an exception.
 */
package com.talvefen.shendeng.morelight.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.bean.CslHistory;

import java.sql.SQLException;
import java.util.List;

/**
 * 设备使用历史记录的数据库操作类
 */
public class CslHistoryDao {
    /**
     * volatile makes the unlocked check in getInstance see either null or a fully built instance.
     */
    private static volatile CslHistoryDao instance;
    private Context context;
    /**
     * Dao变量，需要与bean对象一一对应
     */
    private Dao<CslHistory, ?> dao;

    private CslHistoryDao(Context context) {
        this.context = context;
        try {
            // If getDao throws, dao stays null and every method below returns null or 0, or does
            // nothing.
            this.dao = DatabaseHelper.getInstance(context).getDao(CslHistory.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static CslHistoryDao getInstance(Context context) {
        // Fast path without locking once the instance exists; the first caller's context is kept
        // and later contexts are ignored.
        if (instance != null){
            return instance;
        }

        synchronized (CslHistoryDao.class){
            if (instance == null){
                // The application context is kept instead of the caller's, so the singleton does
                // not keep an Activity alive.
                instance = new CslHistoryDao(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * 通过id得到CslHistory的bean
     */
    public CslHistory getById(int id){
        // Ids below 1 return null without a query; save relies on this to insert a bean whose id
        // is still 0.
        if (id < 1) {
            return null;
        }
        if (dao != null) {
            try {
                com.j256.ormlite.stmt.QueryBuilder<CslHistory, ?> builder = dao.queryBuilder();
                return builder.where().eq("_id", id).queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取所有CslHistory对象
     */
    public List<CslHistory> getAll(){
        if (dao != null) {
            try {
                // Rows come back ascending by _id, so ids 3, 1, 2 are returned as 1, 2, 3.
                com.j256.ormlite.stmt.QueryBuilder<CslHistory, ?> builder = dao.queryBuilder().orderBy("_id",true);
                return builder.query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public List<CslHistory> getByUid(String uid){
        if (dao != null){
            try {
                com.j256.ormlite.stmt.QueryBuilder<CslHistory, ?> builder = dao.queryBuilder();
                return builder.where().eq("uid", uid).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public List<CslHistory> getByUidTimestampAddress(String uid, String timestamp, String address){
        if (dao != null){
            try {
                com.j256.ormlite.stmt.QueryBuilder<CslHistory, ?> builder = dao.queryBuilder();
                // All three columns must match exactly, and timestamp is compared as a string.
                return builder.where().eq("uid", uid).and().eq("timestamp",timestamp).and().eq("address",address).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public List<CslHistory> getByUidAddress(String uid, String address){
        if (dao != null){
            try {
                com.j256.ormlite.stmt.QueryBuilder<CslHistory, ?> builder = dao.queryBuilder();
                return builder.where().eq("uid", uid).and().eq("address",address).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public List<CslHistory> getByUidDirty(String uid, boolean dirty) {
        if (dao != null) {
            try {
                com.j256.ormlite.stmt.QueryBuilder<CslHistory, ?> builder = dao.queryBuilder();
                return builder.where().eq("uid", uid).and().eq("dirty", dirty).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void save(CslHistory userMessage){
        if (dao == null || userMessage == null) {
            return ;
        }

        try {
            // For example, id 0 makes getById return null, so create runs; id 7 found in the table
            // leads to update, and id 7 not found leads to create. Each save costs one extra
            // query.
            if (getById(userMessage.getId()) == null){
                dao.create(userMessage);
            }else {
                dao.update(userMessage);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int deleteById(int id){
        if (dao != null){
            DeleteBuilder<CslHistory, ?> where = dao.deleteBuilder();
            try {
                where.where().eq("_id", id);
                // delete returns the number of rows removed, which is 0 when nothing matched.
                int deleted = where.delete();
                AppLog.log("delete " + deleted + " item in CslHistory id is :" + id);
                return deleted;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
