// Stand-in for the ActiveAndroid ORM (not served here): what it knows of one model class (table,
// id column, column fields, serializers), how a field value goes into a column and back, and the
// table's creation on first use.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Mapping of one Model subclass to its table. */
public final class TableInfo {
    private static final Map<Class<?>, TableInfo> infos = new HashMap<>();

    private final Class<? extends Model> type;
    private final String name;
    private final String idName;
    private final LinkedHashMap<String, Field> columns = new LinkedHashMap<>();
    private final Map<Class<?>, TypeSerializer> serializers = new HashMap<>();
    private boolean created;

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        idName = table != null ? table.id() : "Id";
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                String columnName = column.name().isEmpty() ? field.getName() : column.name();
                if (!columns.containsKey(columnName)) {
                    columns.put(columnName, field);
                }
            }
            findSerializers(c);
        }
    }

    /**
     * Only TypeSerializer classes nested in the model or its superclasses are found in this stub,
     * unlike ActiveAndroid, which also registers serializers declared elsewhere in the app and
     * built-in ones for dates, calendars and files; here a Date field with no nested serializer is
     * stored through toString and cannot be read back, since read throws for its type.
     */
    private void findSerializers(Class<?> owner) {
        for (Class<?> nested : owner.getDeclaredClasses()) {
            if (TypeSerializer.class.isAssignableFrom(nested) && !Modifier.isAbstract(nested.getModifiers())) {
                try {
                    Constructor<?> constructor = nested.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    TypeSerializer serializer = (TypeSerializer) constructor.newInstance();
                    serializers.put(serializer.getDeserializedType(), serializer);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make " + nested.getName(), e);
                }
            }
            findSerializers(nested);
        }
    }

    /** The mapping of {@code type}, its table made if it doesn't exist yet. */
    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = infos.get(type);
        if (info == null) {
            info = new TableInfo(type);
            infos.put(type, info);
        }
        // Tables are made one model class at a time on its first lookup, unlike ActiveAndroid,
        // which creates every model's table when its database is first created after initialize.
        if (!info.created) {
            info.createTable(ActiveAndroid.getDatabase());
            info.created = true;
        }
        return info;
    }

    public String getName() {
        return name;
    }

    public String getIdName() {
        return idName;
    }

    SQLiteDatabase database() {
        return ActiveAndroid.getDatabase();
    }

    private String sqlType(Class<?> fieldType) {
        TypeSerializer serializer = serializers.get(fieldType);
        Class<?> t = serializer != null ? serializer.getSerializedType() : fieldType;
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class
                || Model.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    private void createTable(SQLiteDatabase db) {
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + name + "\")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (\"")
                    .append(idName).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, Field> entry : columns.entrySet()) {
                sql.append(", \"").append(entry.getKey()).append("\" ").append(sqlType(entry.getValue().getType()));
                if (entry.getValue().getAnnotation(Column.class).unique()) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(')').toString());
        } else {
            // a column added to the model later is added to the table; UNIQUE can't be added this way
            for (Map.Entry<String, Field> entry : columns.entrySet()) {
                // ActiveAndroid adds no columns on its own; a changed schema there needs a higher
                // database version and migration scripts, whereas this stub adds any missing
                // column on first use.
                if (!existing.contains(entry.getKey())) {
                    db.execSQL("ALTER TABLE \"" + name + "\" ADD COLUMN \"" + entry.getKey() + "\" "
                            + sqlType(entry.getValue().getType()));
                }
            }
        }
        for (Map.Entry<String, Field> entry : columns.entrySet()) {
            if (entry.getValue().getAnnotation(Column.class).index()) {
                db.execSQL("CREATE INDEX IF NOT EXISTS \"index_" + name + "_" + entry.getKey() + "\" ON \"" + name
                        + "\" (\"" + entry.getKey() + "\")");
            }
        }
    }

    /** The model's column values. */
    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> entry : columns.entrySet()) {
            Field field = entry.getValue();
            Object value;
            try {
                value = field.get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            TypeSerializer serializer = serializers.get(field.getType());
            if (serializer != null && value != null) {
                value = serializer.serialize(value);
            }
            put(values, entry.getKey(), value);
        }
        return values;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else if (value instanceof Enum) {
            values.put(key, ((Enum<?>) value).name());
        } else if (value instanceof Model) {
            values.put(key, ((Model) value).getId());
        } else {
            values.put(key, value.toString());
        }
    }

    /** A new model holding the cursor's current row. */
    @SuppressWarnings("unchecked")
    <T extends Model> T load(Cursor cursor) {
        T model;
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            model = (T) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + type.getName(), e);
        }
        int idIndex = cursor.getColumnIndex(idName);
        if (idIndex >= 0 && !cursor.isNull(idIndex)) {
            model.setId(cursor.getLong(idIndex));
        }
        for (Map.Entry<String, Field> entry : columns.entrySet()) {
            int index = cursor.getColumnIndex(entry.getKey());
            if (index < 0) {
                continue;
            }
            Field field = entry.getValue();
            TypeSerializer serializer = serializers.get(field.getType());
            Class<?> t = serializer != null ? serializer.getSerializedType() : field.getType();
            Object value = read(cursor, index, t);
            if (serializer != null && value != null) {
                value = serializer.deserialize(value);
            }
            if (value == null && t.isPrimitive()) {
                continue;
            }
            try {
                field.set(model, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return model;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        } else if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        } else if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        } else if (t == byte[].class) {
            return cursor.getBlob(index);
        } else if (t.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) t, cursor.getString(index));
        } else if (t == String.class || t == CharSequence.class) {
            return cursor.getString(index);
        } else if (Model.class.isAssignableFrom(t)) {
            TableInfo other = of((Class<? extends Model>) t);
            try (Cursor row = other.database().query("\"" + other.name + "\"", null, "\"" + other.idName + "\" = ?",
                    new String[]{String.valueOf(cursor.getLong(index))}, null, null, null, "1")) {
                return row.moveToFirst() ? other.load(row) : null;
            }
        }
        throw new IllegalStateException("no column type for " + t.getName());
    }

    /** The where-clause arguments as SQLite binds them. */
    public static String[] bindArgs(List<Object> args) {
        List<String> out = new ArrayList<>(args.size());
        for (Object arg : args) {
            if (arg instanceof Boolean) {
                out.add((Boolean) arg ? "1" : "0");
            } else if (arg instanceof Enum) {
                out.add(((Enum<?>) arg).name());
            } else if (arg instanceof Model) {
                out.add(String.valueOf(((Model) arg).getId()));
            } else {
                out.add(String.valueOf(arg));
            }
        }
        return out.toArray(new String[0]);
    }

    /** Runs a select and loads each row. */
    public <T extends Model> List<T> query(String sql, String[] args) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                result.add(this.<T>load(cursor));
            }
        }
        return result;
    }

    /** Deletes the rows matching {@code where} (all when null); returns how many went. */
    public int delete(String where, String[] args) {
        return database().delete("\"" + name + "\"", where, args);
    }

    /** Runs {@code UPDATE table SET set WHERE where}. */
    public void update(String set, String where, String[] args) {
        database().execSQL("UPDATE \"" + name + "\" SET " + set + (where == null ? "" : " WHERE " + where),
                args == null ? new Object[0] : args);
    }
}
