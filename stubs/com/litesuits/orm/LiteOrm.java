// Stand-in for the LiteOrm library's LiteOrm, written for this project: a DataBase on one SQLite file.
// A class's table is made on first use; each column is one non-static, non-transient field of the
// class or its superclasses (numbers, booleans, texts; other Serializable values as blobs).
// Values go to SQLite as bound parameters (ContentValues).
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiteOrm implements DataBase {

    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, TableInfo> tables = new HashMap<>();

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are made when their class is first used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    @Override
    public synchronized long save(Object entity) {
        return insert(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized long insert(Object entity) {
        return insert(entity, SQLiteDatabase.CONFLICT_NONE);
    }

    @Override
    public synchronized <T> ArrayList<T> queryAll(Class<T> claxx) {
        TableInfo table = table(claxx);
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = helper.getWritableDatabase().query(quote(table.name), null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                list.add(read(claxx, table, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public synchronized <T> int deleteAll(Class<T> claxx) {
        TableInfo table = table(claxx);
        return helper.getWritableDatabase().delete(quote(table.name), null, null);
    }

    private long insert(Object entity, int conflict) {
        TableInfo table = table(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (ColumnInfo column : table.columns) {
                Object value = column.field.get(entity);
                // A new row's auto-increment key is left to the database.
                if (column.autoIncrement && (value == null || (value instanceof Number && ((Number) value).longValue() == 0))) {
                    continue;
                }
                putValue(values, column, value);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        long id = helper.getWritableDatabase().insertWithOnConflict(quote(table.name), null, values, conflict);
        if (id != -1 && table.key != null && table.key.autoIncrement) {
            setKey(entity, table.key, id);
        }
        return id;
    }

    private void putValue(ContentValues values, ColumnInfo column, Object value) {
        if (value == null) {
            values.putNull(column.name);
        } else if (value instanceof Boolean) {
            values.put(column.name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column.name, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column.name, ((Number) value).longValue());
        } else if (value instanceof String || value instanceof Character) {
            values.put(column.name, value.toString());
        } else if (value instanceof byte[]) {
            values.put(column.name, (byte[]) value);
        } else {
            values.put(column.name, serialize(value));
        }
    }

    private void setKey(Object entity, ColumnInfo key, long id) {
        try {
            Class<?> type = key.field.getType();
            if (type == long.class || type == Long.class) {
                key.field.set(entity, id);
            } else if (type == int.class || type == Integer.class) {
                key.field.set(entity, (int) id);
            } else if (type == String.class) {
                key.field.set(entity, String.valueOf(id));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private <T> T read(Class<T> claxx, TableInfo table, Cursor cursor) {
        try {
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (ColumnInfo column : table.columns) {
                int index = cursor.getColumnIndex(column.name);
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = column.field.getType();
                Object value;
                if (type == int.class || type == Integer.class) {
                    value = cursor.getInt(index);
                } else if (type == long.class || type == Long.class) {
                    value = cursor.getLong(index);
                } else if (type == short.class || type == Short.class) {
                    value = cursor.getShort(index);
                } else if (type == byte.class || type == Byte.class) {
                    value = (byte) cursor.getInt(index);
                } else if (type == boolean.class || type == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (type == double.class || type == Double.class) {
                    value = cursor.getDouble(index);
                } else if (type == float.class || type == Float.class) {
                    value = cursor.getFloat(index);
                } else if (type == String.class) {
                    value = cursor.getString(index);
                } else if (type == char.class || type == Character.class) {
                    String s = cursor.getString(index);
                    value = s.isEmpty() ? null : s.charAt(0);
                } else if (type == byte[].class) {
                    value = cursor.getBlob(index);
                } else {
                    value = deserialize(cursor.getBlob(index));
                }
                if (value != null) {
                    column.field.set(entity, value);
                }
            }
            return entity;
        } catch (Exception e) {
            throw new RuntimeException("Cannot read " + claxx.getName() + " from the database", e);
        }
    }

    private static byte[] serialize(Object value) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(value);
            oos.close();
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Object deserialize(byte[] data) throws Exception {
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
        try {
            return ois.readObject();
        } finally {
            ois.close();
        }
    }

    private TableInfo table(Class<?> claxx) {
        TableInfo table = tables.get(claxx);
        if (table == null) {
            table = new TableInfo(claxx);
            // A table that already exists keeps its columns, since only a missing table is
            // created; a field added to the class later then has no column, and Android's
            // insertWithOnConflict returns -1 for a row naming it. LiteOrm itself adds the new
            // columns to an existing table.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
            for (int i = 0; i < table.columns.size(); i++) {
                ColumnInfo column = table.columns.get(i);
                if (i > 0) sql.append(", ");
                sql.append(quote(column.name)).append(' ').append(column.sqlType);
                if (column == table.key) {
                    sql.append(column.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                if (column.notNull) sql.append(" NOT NULL");
                if (column.unique) sql.append(" UNIQUE");
            }
            sql.append(')');
            helper.getWritableDatabase().execSQL(sql.toString());
            tables.put(claxx, table);
        }
        return table;
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    private static final class TableInfo {
        final String name;
        final List<ColumnInfo> columns = new ArrayList<>();
        ColumnInfo key;

        TableInfo(Class<?> claxx) {
            Table table = claxx.getAnnotation(Table.class);
            name = table != null ? table.value() : claxx.getName().replace('.', '_');
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                        continue;
                    }
                    String sqlType = sqlType(field.getType());
                    if (sqlType == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    ColumnInfo column = new ColumnInfo(field, sqlType);
                    // A superclass field hidden by a subclass field of the same column name is left out.
                    if (hasColumn(column.name)) {
                        continue;
                    }
                    columns.add(column);
                    if (field.getAnnotation(PrimaryKey.class) != null && key == null) {
                        key = column;
                    }
                }
            }
        }

        private boolean hasColumn(String name) {
            for (ColumnInfo column : columns) {
                if (column.name.equals(name)) {
                    return true;
                }
            }
            return false;
        }

        // The column type of a field, or null for a field that cannot be stored.
        private static String sqlType(Class<?> type) {
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                    || type == boolean.class || type == Boolean.class) {
                return "INTEGER";
            }
            if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
                return "REAL";
            }
            if (type == String.class || type == char.class || type == Character.class) {
                return "TEXT";
            }
            if (type == byte[].class || Serializable.class.isAssignableFrom(type) || type.isInterface()) {
                return "BLOB";
            }
            return null;
        }
    }

    private static final class ColumnInfo {
        final Field field;
        final String name;
        final String sqlType;
        final boolean autoIncrement;
        final boolean notNull;
        final boolean unique;

        ColumnInfo(Field field, String sqlType) {
            this.field = field;
            Column column = field.getAnnotation(Column.class);
            name = column != null ? column.value() : field.getName();
            PrimaryKey key = field.getAnnotation(PrimaryKey.class);
            autoIncrement = key != null && key.value() == PrimaryKey.AssignType.AUTO_INCREMENT;
            // An auto-increment key is an INTEGER column, whatever the field's type.
            this.sqlType = autoIncrement ? "INTEGER" : sqlType;
            notNull = field.getAnnotation(NotNull.class) != null;
            unique = field.getAnnotation(Unique.class) != null;
        }
    }
}
