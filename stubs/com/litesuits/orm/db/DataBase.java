// Stand-in for the LiteOrm library's DataBase, written for this project: stores objects of classes
// whose fields name their columns (see db.annotation) in SQLite tables, and reads and deletes them.
package com.litesuits.orm.db;

import java.util.ArrayList;

public interface DataBase {

    /**
     * Inserts the object; a row that clashes with it on a unique column or on the key is replaced.
     * Returns the new row id, or -1.
     */
    long save(Object entity);

    /**
     * Inserts the object as a new row. Returns the new row id, or -1 when that fails.
     */
    long insert(Object entity);

    /**
     * Every stored object of the class, in the order they were stored.
     */
    <T> ArrayList<T> queryAll(Class<T> claxx);

    /**
     * Deletes every stored object of the class and returns how many were deleted.
     */
    <T> int deleteAll(Class<T> claxx);
}
