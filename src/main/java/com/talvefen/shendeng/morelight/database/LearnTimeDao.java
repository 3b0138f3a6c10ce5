/*
 * Serves LearnTime rows from the shared database through a lazily built singleton that holds an
 * ORMLite Dao. It reads by _id, all rows, uid plus address, or uid plus timestamp plus address.
 * save chooses insert or update from getById on the bean's row id, and deleteById removes by _id
 * and returns the count. A missing Dao or any SQLException yields null, 0 or no action instead of
 * a thrown error.
 */
package com.talvefen.shendeng.morelight.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.bean.LearnTime;

import java.sql.SQLException;
import java.util.List;

/**
 * 学习时间的数据库操作类
 *
 */
public class LearnTimeDao {
    /**
     * volatile pairs with the unlocked read in getInstance, so a half-built object is never seen.
     */
    private static volatile LearnTimeDao instance;
    private Context context;
    /**
     * Dao变量，需要与bean对象一一对应
     */
    private Dao<LearnTime, ?> dao;

    private LearnTimeDao(Context context) {
        this.context = context;
        try {
            // dao stays null if this throws, and later calls then return null or 0.
            this.dao = DatabaseHelper.getInstance(context).getDao(LearnTime.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static LearnTimeDao getInstance(Context context) {
        if (instance != null){
            return instance;
        }

        synchronized (LearnTimeDao.class){
            if (instance == null){
                // Only the application context is kept, and only the one from the first call.
                instance = new LearnTimeDao(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * 通过id得到LearnTime的bean
     */
    public LearnTime getById(int id){
        // Rejecting ids below 1 lets save insert beans whose row id is still 0.
        if (id < 1) {
            return null;
        }
        if (dao != null) {
            try {
                com.j256.ormlite.stmt.QueryBuilder<LearnTime, ?> builder = dao.queryBuilder();
                return builder.where().eq("_id", id).queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取所有LearnTime对象
     */
    public List<LearnTime> getAll(){
        if (dao != null) {
            try {
                com.j256.ormlite.stmt.QueryBuilder<LearnTime, ?> builder = dao.queryBuilder().orderBy("_id",true);
                return builder.query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public List<LearnTime> getByUidAddress(String uid, String address){
        if (dao != null){
            try {
                com.j256.ormlite.stmt.QueryBuilder<LearnTime, ?> builder = dao.queryBuilder();
                // Returns every LearnTime stored for this uid and address pair, across all
                // timestamps.
                return builder.where().eq("uid", uid).and().eq("address",address).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public List<LearnTime> getByUidTimestampAddress(String uid, String timestamp, String address){
        if (dao != null){
            try {
                com.j256.ormlite.stmt.QueryBuilder<LearnTime, ?> builder = dao.queryBuilder();
                // Narrows the previous query to one exact timestamp string; if several rows share
                // all three values, all of them come back.
                return builder.where().eq("uid", uid).and().eq("timestamp",timestamp).and().eq("address",address).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void save(LearnTime learnTime){
        if (dao == null || learnTime == null) {
            return ;
        }

        try {
            // For example, getRowId 0 gives null, so create runs; getRowId 9 with a stored row
            // updates that row; 9 without one creates a row.
            if (getById(learnTime.getRowId()) == null){
                dao.create(learnTime);
            }else {
                dao.update(learnTime);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int deleteById(int id){
        if (dao != null){
            DeleteBuilder<LearnTime, ?> where = dao.deleteBuilder();
            try {
                where.where().eq("_id", id);
                // Returns the number of rows removed, which is 0 when the id is absent.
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
