/*
 * Lazily creates a single LiteOrm database named "park_db" and hands it out through a singleton
 * helper. getInstence creates both under a class lock on the first call, and getDataBase returns
 * the shared static DataBase.
 */
package com.lanlatro.epark.db;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;

public class DataBaseHelper {
    private Context context;
    private static DataBase db;
    private volatile static DataBaseHelper dDao;

    private DataBaseHelper(Context context) {
        this.context = context;
    }

    /**
     * 单例模式
     *
     * @param context
     * @return
     */
    public static DataBaseHelper getInstence(Context context) {
        if (dDao == null) {
            synchronized (DataBaseHelper.class) {
                if (dDao == null) {
                    dDao = new DataBaseHelper(context);
                    if (db == null) {
                        // Only the first caller's context opens the database; contexts passed on
                        // later calls are ignored.
                        db = LiteOrm.newInstance(context, "park_db");
                    }
                }
            }
        }
        return dDao;
    }

    /**
     * 返回 DataBase
     *
     * @return
     */
    public DataBase getDataBase() {
        return db;
    }

}
