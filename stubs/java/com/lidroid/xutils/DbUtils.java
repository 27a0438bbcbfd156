// Stand-in for xUtils 2's DbUtils: saves entities in Android's SQLite (database "xUtils.db"). An entity's
// table is @Table's name or its class name with '_' for '.'; its key is the @Id field, else the field
// "id" or "_id"; every other instance field is a column named by @Column or by the field.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps entities by reflection onto one SQLite file per database path, but unlike xUtils 2 it knows
 * only int, long, double, float, boolean and String columns, so a field of another type (a Date,
 * say) is written as its String.valueOf text and never read back.
 */
public class DbUtils {

    private static final Map<String, DbUtils> OPEN = new HashMap<String, DbUtils>();

    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized DbUtils create(Context context) {
        String path = context.getDatabasePath("xUtils.db").getPath();
        DbUtils d = OPEN.get(path);
        if (d == null || !d.db.isOpen()) {
            d = new DbUtils(context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
            OPEN.put(path, d);
        }
        return d;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        // Looking up the mapping creates a missing table, so this returns an empty list where
        // xUtils 2 returns null for a table that does not exist yet.
        Entity e = table(selector.getEntityType());
        List<T> out = new ArrayList<T>();
        try (Cursor c = db.rawQuery(selector.toSql(e.table), selector.getArgs())) {
            while (c.moveToNext()) {
                Object o = e.type.getDeclaredConstructor().newInstance();
                for (Map.Entry<String, Field> col : e.columns.entrySet()) {
                    read(c, c.getColumnIndex(col.getKey()), col.getValue(), o);
                }
                out.add((T) o);
            }
        } catch (ReflectiveOperationException | RuntimeException ex) {
            throw new DbException("findAll " + e.table, ex);
        }
        return out;
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> all = findAll(selector.limit(1));
        return all.isEmpty() ? null : all.get(0);
    }

    /** Inserts the entity (its key given by SQLite when 0 or null) or replaces the row of its key. */
    public void saveOrUpdate(Object entity) throws DbException {
        Entity e = table(entity.getClass());
        try {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> col : e.columns.entrySet()) {
                Object v = col.getValue().get(entity);
                if (v instanceof Integer || v instanceof Long || v instanceof Boolean) {
                    values.put(col.getKey(), v instanceof Boolean ? ((Boolean) v ? 1L : 0L) : ((Number) v).longValue());
                } else if (v instanceof Number) {
                    values.put(col.getKey(), ((Number) v).doubleValue());
                } else {
                    values.put(col.getKey(), v == null ? null : String.valueOf(v));
                }
            }
            Object key = e.id.get(entity);
            boolean newRow = key == null || (key instanceof Number && ((Number) key).longValue() == 0);
            if (newRow) {
                values.remove(e.idColumn);
            }
            long rowId = db.insertWithOnConflict(e.table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (rowId < 0) {
                throw new DbException("saveOrUpdate " + e.table, null);
            }
            if (newRow) {
                Class<?> t = e.id.getType();
                e.id.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId
                        : t == long.class || t == Long.class ? (Object) rowId : String.valueOf(rowId));
            }
        } catch (IllegalAccessException | RuntimeException ex) {
            throw new DbException("saveOrUpdate " + e.table, ex);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        // As in findAll, a missing table is created first, where xUtils 2 just returns.
        Entity e = table(entityType);
        try {
            db.delete(e.table, null, null);
        } catch (RuntimeException ex) {
            throw new DbException("deleteAll " + e.table, ex);
        }
    }

    // ---- entities

    private static final class Entity {
        Class<?> type;
        String table;
        Field id;
        String idColumn;
        final Map<String, Field> columns = new LinkedHashMap<String, Field>();
    }

    /** The entity's mapping, its table made when missing. */
    private Entity table(Class<?> type) throws DbException {
        Entity e = new Entity();
        e.type = type;
        Table t = type.getAnnotation(Table.class);
        e.table = t != null && !t.name().isEmpty() ? t.name() : type.getName().replace('.', '_');
        for (Field f : type.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) {
                continue;
            }
            f.setAccessible(true);
            Id id = f.getAnnotation(Id.class);
            Column column = f.getAnnotation(Column.class);
            String name = id != null && !id.column().isEmpty() ? id.column()
                    : column != null && !column.column().isEmpty() ? column.column() : f.getName();
            if (id != null || (e.id == null && (f.getName().equals("id") || f.getName().equals("_id")))) {
                e.id = f;
                e.idColumn = name;
            }
            e.columns.put(name, f);
        }
        if (e.id == null) {
            throw new DbException(type.getName() + " has no id field", null);
        }
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{e.table})) {
            if (c.moveToFirst()) {
                return e;
            }
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE \"").append(e.table).append("\" (");
        for (Map.Entry<String, Field> col : e.columns.entrySet()) {
            Class<?> ft = col.getValue().getType();
            String kind = ft == int.class || ft == long.class || ft == Integer.class || ft == Long.class
                    || ft == boolean.class || ft == Boolean.class ? "INTEGER"
                    : ft == double.class || ft == float.class || ft == Double.class || ft == Float.class ? "REAL" : "TEXT";
            sql.append('"').append(col.getKey()).append("\" ").append(kind);
            if (col.getValue() == e.id) {
                sql.append(kind.equals("INTEGER") ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            sql.append(',');
        }
        sql.setCharAt(sql.length() - 1, ')');
        try {
            db.execSQL(sql.toString());
            if (t != null && !t.execAfterTableCreated().isEmpty()) {
                db.execSQL(t.execAfterTableCreated());
            }
        } catch (RuntimeException ex) {
            throw new DbException("create " + e.table, ex);
        }
        return e;
    }

    private static void read(Cursor c, int i, Field f, Object o) throws IllegalAccessException {
        if (i < 0 || c.isNull(i)) {
            return;
        }
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(o, c.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(o, c.getLong(i));
        } else if (t == double.class || t == Double.class) {
            f.set(o, c.getDouble(i));
        } else if (t == float.class || t == Float.class) {
            f.set(o, c.getFloat(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(o, c.getInt(i) != 0);
        } else if (t == String.class) {
            f.set(o, c.getString(i));
        }
    }
}
