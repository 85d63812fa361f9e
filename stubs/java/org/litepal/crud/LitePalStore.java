/* Stand-in for LitePal (org.litepal): the storage engine of this stand-in; written for this project; not the library's code. */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Engine behind LitePal, FluentQuery and LitePalSupport (not part of the library's API). It reads
 * the database name, version and mapped classes from assets/litepal.xml, keeps a table per mapped
 * class in step with its fields, and maps rows to objects by reflection. Every method locks on
 * this class, so worker threads can use the database too.
 */
public final class LitePalStore {

    /** SQL column type per supported field type. */
    private static final Map<Class<?>, String> TYPES = new HashMap<>();

    static {
        TYPES.put(String.class, "TEXT");
        TYPES.put(int.class, "INTEGER");
        TYPES.put(Integer.class, "INTEGER");
        TYPES.put(long.class, "INTEGER");
        TYPES.put(Long.class, "INTEGER");
        TYPES.put(boolean.class, "INTEGER");
        TYPES.put(Boolean.class, "INTEGER");
        TYPES.put(float.class, "REAL");
        TYPES.put(double.class, "REAL");
    }

    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();
    private static final Map<Class<?>, Field> IDS = new HashMap<>();

    private static Context appContext;
    private static SQLiteOpenHelper helper;

    private LitePalStore() {
    }

    /**
     * Keeps the application context. A different application (a new test run in the same
     * process) closes the database opened for the previous one.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (app != appContext) {
            appContext = app;
            if (helper != null) {
                helper.close();
                helper = null;
            }
        }
    }

    public static synchronized <T> List<T> find(Class<T> modelClass, String[] conditions) {
        String where = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db().query(table(modelClass), null, where, args, null, null, null)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            Field idField = idField(modelClass);
            int idColumn = cursor.getColumnIndexOrThrow("id");
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                idField.setLong(model, cursor.getLong(idColumn));
                for (Field field : columns(modelClass)) {
                    readColumn(cursor, field, model);
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + modelClass.getName(), e);
        }
        return result;
    }

    /**
     * Updates the row named by the object's id, or inserts the object when it has no id or its
     * row is gone.
     */
    public static synchronized boolean save(LitePalSupport model) {
        long id = getId(model);
        if (id <= 0 || update(model, id) == 0) {
            insert(model);
        }
        return true;
    }

    public static synchronized boolean saveOrUpdate(LitePalSupport model, String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            return save(model);
        }
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db().query(table(model.getClass()), new String[]{"id"}, conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length), null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        if (ids.isEmpty()) {
            insert(model);
        }
        for (long id : ids) {
            update(model, id);
            setId(model, id);
        }
        return true;
    }

    public static synchronized int delete(LitePalSupport model) {
        long id = getId(model);
        return id > 0 ? delete(model.getClass(), id) : 0;
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return db().delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    private static void insert(LitePalSupport model) {
        setId(model, db().insertOrThrow(table(model.getClass()), null, values(model)));
    }

    private static int update(LitePalSupport model, long id) {
        return db().update(table(model.getClass()), values(model), "id = ?", new String[]{String.valueOf(id)});
    }

    private static SQLiteDatabase db() {
        if (helper == null) {
            if (appContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            helper = openHelper(appContext);
        }
        return helper.getWritableDatabase();
    }

    /**
     * Reads assets/litepal.xml: {@code <dbname value>}, {@code <version value>} and one
     * {@code <mapping class>} per entity. The tables are brought in step each time the database
     * is opened.
     */
    private static SQLiteOpenHelper openHelper(Context context) {
        String dbName = "litepal";
        int version = 1;
        final List<Class<?>> mapped = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("dbname".equals(parser.getName())) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                } else if ("mapping".equals(parser.getName())) {
                    mapped.add(Class.forName(parser.getAttributeValue(null, "class")));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read assets/litepal.xml", e);
        }
        if (!dbName.endsWith(".db")) {
            dbName += ".db";
        }
        return new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The tables are made in onOpen.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // New tables and columns are added in onOpen.
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                for (Class<?> modelClass : mapped) {
                    syncTable(db, modelClass);
                }
            }
        };
    }

    /**
     * Creates the class's table if it is missing and adds a column for each field it lacks.
     */
    private static void syncTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = table(modelClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(quote(field.getName())).append(' ').append(TYPES.get(field.getType()));
        }
        db.execSQL(sql.append(')').toString());

        Set<String> present = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                present.add(cursor.getString(1).toLowerCase(Locale.ROOT));
            }
        }
        for (Field field : columns(modelClass)) {
            if (!present.contains(field.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(field.getName()) + " "
                        + TYPES.get(field.getType()));
            }
        }
    }

    private static String table(Class<?> modelClass) {
        return quote(modelClass.getSimpleName());
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /**
     * The stored fields of an entity class: declared, non-static, non-transient, of a supported
     * type, without the id.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = COLUMNS.get(modelClass);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                            && TYPES.containsKey(field.getType()) && !field.getName().equalsIgnoreCase("id")) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            COLUMNS.put(modelClass, fields);
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        Field field = IDS.get(modelClass);
        if (field == null) {
            for (Class<?> c = modelClass; field == null && c != LitePalSupport.class && c != Object.class;
                    c = c.getSuperclass()) {
                try {
                    field = c.getDeclaredField("id");
                    field.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            if (field == null) {
                throw new IllegalStateException(modelClass.getName() + " has no id field");
            }
            IDS.put(modelClass, field);
        }
        return field;
    }

    private static long getId(LitePalSupport model) {
        try {
            return idField(model.getClass()).getLong(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setId(LitePalSupport model, long id) {
        try {
            idField(model.getClass()).setLong(model, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ContentValues values(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                String key = quote(field.getName());
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(key);
                } else if (value instanceof String) {
                    values.put(key, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(key, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(key, (Long) value);
                } else if (value instanceof Float) {
                    values.put(key, (Float) value);
                } else {
                    values.put(key, (Double) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Copies one column into its field; SQL NULL leaves a primitive field as it is and sets an
     * object field to null.
     */
    private static void readColumn(Cursor cursor, Field field, Object model) throws IllegalAccessException {
        int index = cursor.getColumnIndexOrThrow(field.getName());
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(model, null);
            }
        } else if (type == String.class) {
            field.set(model, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(model, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(model, cursor.getLong(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(model, cursor.getInt(index) != 0);
        } else if (type == float.class) {
            field.set(model, cursor.getFloat(index));
        } else {
            field.set(model, cursor.getDouble(index));
        }
    }
}
