/*
 * Manages UserMessage rows through a lazily created singleton that wraps an ORMLite Dao from
 * DatabaseHelper. It reads by _id, by uid, by uid and dirty flag, or all rows in _id order. It
 * writes through an insert-or-update save and a delete by _id. Failures never propagate: a missing
 * Dao or an SQLException turns into null, 0 or no action.
 */
package com.talvefen.shendeng.morelight.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.bean.UserMessage;

import java.sql.SQLException;
import java.util.List;

/**
 * 用户信息数据库操作类
 */
public class UserMessageDao {
    /**
     * volatile ensures the unlocked read in getInstance sees either null or a fully constructed
     * instance.
     */
    private static volatile UserMessageDao instance;
    private Context context;
    /**
     * Dao变量，需要与bean对象一一对应
     */
    private Dao<UserMessage, ?> dao;

    private UserMessageDao(Context context) {
        this.context = context;
        try {
            // If the Dao cannot be built, dao stays null for the life of the singleton, since the
            // constructor runs only once.
            this.dao = DatabaseHelper.getInstance(context).getDao(UserMessage.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static UserMessageDao getInstance(Context context) {
        if (instance != null){
            return instance;
        }

        synchronized (UserMessageDao.class){
            if (instance == null){
                // The first caller's application context is kept; contexts passed later are
                // ignored.
                instance = new UserMessageDao(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * 通过id得到UserMessage的bean
     */
    public UserMessage getById(int id){
        // Ids below 1 return null before any query, which save uses to insert beans that are not
        // yet stored.
        if (id < 1) {
            return null;
        }
        if (dao != null) {
            try {
                com.j256.ormlite.stmt.QueryBuilder<UserMessage, ?> builder = dao.queryBuilder();
                return builder.where().eq("_id", id).queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取所有UserMessage对象
     */
    public List<UserMessage> getAll(){
        if (dao != null) {
            try {
                // true means ascending, so the lowest _id comes first.
                com.j256.ormlite.stmt.QueryBuilder<UserMessage, ?> builder = dao.queryBuilder().orderBy("_id",true);
                return builder.query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 通过uid 搜索数据库，得到符合的对象
     */
    public List<UserMessage> getByUid(String uid){
        if (dao != null){
            try {
                com.j256.ormlite.stmt.QueryBuilder<UserMessage, ?> builder = dao.queryBuilder();
                return builder.where().eq("uid", uid).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @param dirty 同步属性
     */
    public List<UserMessage> getByUidDirty(String uid, boolean dirty){
        if (dao != null) {
            try {
                com.j256.ormlite.stmt.QueryBuilder<UserMessage, ?> builder = dao.queryBuilder();
                // dirty is matched as a boolean column; passing false returns the rows for this
                // uid whose dirty flag is false.
                return builder.where().eq("uid", uid).and().eq("dirty", dirty).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 保存UserMessage对象，通过id判断数据库是否存在
     */
    public void save(UserMessage userMessage){
        if (dao == null || userMessage == null) {
            return ;
        }

        try {
            // For example, getRowId 0 makes getById return null, so create runs; getRowId 2 with a
            // stored row is updated; 2 without one is created.
            if (getById(userMessage.getRowId()) == null){
                dao.create(userMessage);
            }else {
                dao.update(userMessage);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过id删除 UserMessage的bean
     */
    public int deleteById(int id){
        if (dao != null){
            DeleteBuilder<UserMessage, ?> where = dao.deleteBuilder();
            try {
                where.where().eq("_id", id);
                // The number of rows removed is logged and returned; 0 means no row had that id.
                int deleted = where.delete();
                AppLog.log("delete " + deleted + " item in UserMessage id is :" + id);
                return deleted;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
