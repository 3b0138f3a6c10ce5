/*
 * Offers a lazily created, process-wide singleton for reading and writing DeviceList rows through
 * an ORMLite Dao taken from DatabaseHelper. Lookups by _id, uid, uid plus address, or uid plus
 * dirty flag return lists; they return null when the Dao could not be created or a query throws.
 * save inserts or updates depending on whether getById finds the bean's id, and the two delete
 * methods remove rows by address or by _id and return the count. SQL errors are printed and
 * swallowed throughout.
 */
package com.talvefen.shendeng.morelight.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.bean.DeviceList;

import java.sql.SQLException;
import java.util.List;

/**
 * 设备列表的数据库操作类
 */
public class DeviceListDao {
    /**
     * volatile lets other threads see a fully built instance through the unlocked check in
     * getInstance.
     */
    private static volatile DeviceListDao instance;
    private Context context;
    /**
     * Dao变量，需要与bean对象一一对应
     */
    private Dao<DeviceList, ?> dao;

    private DeviceListDao(Context context) {
        this.context = context;
        try {
            // A failing getDao leaves dao null, which turns every method into a no-op that returns
            // null or 0.
            this.dao = DatabaseHelper.getInstance(context).getDao(DeviceList.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static DeviceListDao getInstance(Context context) {
        if (instance != null){
            return instance;
        }

        // The second check under the lock stops two threads that both saw null from building two
        // instances.
        synchronized (DeviceListDao.class){
            if (instance == null){
                // The application context is stored so the singleton never keeps a short-lived
                // Activity alive.
                instance = new DeviceListDao(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * 通过id得到DeviceList的bean
     */
    public DeviceList getById(int id){
        // Ids of 0 and below return null without a query; save depends on this to treat such beans
        // as new rows.
        if (id < 1) {
            return null;
        }
        if (dao != null) {
            try {
                com.j256.ormlite.stmt.QueryBuilder<DeviceList, ?> builder = dao.queryBuilder();
                return builder.where().eq("_id", id).queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取所有DeviceList对象
     */
    public List<DeviceList> getAll(){
        if (dao != null) {
            try {
                com.j256.ormlite.stmt.QueryBuilder<DeviceList, ?> builder = dao.queryBuilder().orderBy("_id",true);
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
    public List<DeviceList> getByUid(String uid){
        if (dao != null){
            try {
                com.j256.ormlite.stmt.QueryBuilder<DeviceList, ?> builder = dao.queryBuilder();
                return builder.where().eq("uid", uid).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public List<DeviceList> getByUidAddress(String uid, String address){
        if (dao != null){
            try {
                com.j256.ormlite.stmt.QueryBuilder<DeviceList, ?> builder = dao.queryBuilder();
                // A row with the same address but a different uid is not returned.
                return builder.where().eq("uid", uid).and().eq("address",address).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @param dirty 同步属性
     */
    public List<DeviceList> getByUidDirty(String uid, boolean dirty){
        if (dao != null) {
            try {
                com.j256.ormlite.stmt.QueryBuilder<DeviceList, ?> builder = dao.queryBuilder();
                return builder.where().eq("uid", uid).and().eq("dirty", dirty).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 保存DeviceList对象，通过id判断数据库是否存在
     */
    public void save(DeviceList deviceList){
        if (dao == null || deviceList == null) {
            return ;
        }

        try {
            // For example, a bean with id 0 skips the lookup and is created; id 4 already stored
            // is updated; id 4 not stored is created.
            if (getById(deviceList.getId()) == null){
                dao.create(deviceList);
            }else {
                dao.update(deviceList);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过address删除 DeviceList的bean
     */
    public int deleteByAddress(String address){
        if (dao != null){
            DeleteBuilder<DeviceList, ?> where = dao.deleteBuilder();
            try {
                where.where().eq("address", address);
                // Every row with this address is removed, so duplicates go together; the log line
                // and the return value give the count.
                int deleted = where.delete();
                AppLog.log("delete " + deleted + " item in DeviceList address is :" + address);
                return deleted;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 通过id删除 DeviceList的bean
     */
    public int deleteById(int id){
        if (dao != null){
            DeleteBuilder<DeviceList, ?> where = dao.deleteBuilder();
            try {
                where.where().eq("_id", id);
                int deleted = where.delete();
                AppLog.log("delete " + deleted + " item in DeviceList id is :" + id);
                return deleted;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

}
