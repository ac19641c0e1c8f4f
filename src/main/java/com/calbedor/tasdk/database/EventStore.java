package com.calbedor.tasdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.tasdk.entity.Base;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the SDK's database: the counters of the LocalDate row and the records of
 * TASDKData. The columns of TASDKData are named after the fields of Base, so records are copied
 * field by field by name.
 */
public class EventStore {

    /**
     * Most records handed out by one loadPending call, i.e. one upload batch.
     */
    private static final int BATCH_SIZE = 100;

    private DatabaseHelper helper;
    private SQLiteDatabase db;

    public interface StoreCallback {
        void onComplete(String result);
    }

    public EventStore(Context context, int version) {
        helper = DatabaseHelper.getInstance(context, version);
    }

    public void open() {
        // Every other method uses db, so open must run first; until then db is null.
        db = helper.getWritableDatabase();
    }

    // 启动序号 (LocalDate.appOpenIndex)
    public String getLaunchSeq() {
        return readLocal("appOpenIndex");
    }

    public void setLaunchSeq(String launchSeq) {
        writeLocal("appOpenIndex", launchSeq);
    }

    // 累计页面数 (LocalDate.loadIndex)
    public int getLaunchCount() {
        // readLocal gives "0" when there is no row or the value is null, so a fresh install counts
        // 0; text that is not a number throws NumberFormatException.
        return Integer.parseInt(readLocal("loadIndex"));
    }

    public void setCount(int count) {
        // Stored as text, e.g. 12 becomes "12".
        writeLocal("loadIndex", count + "");
    }

    public void save(Base base) {
        ContentValues values = new ContentValues();
        try {
            // Only long and String fields are put; fields of other types, such as int, are not
            // written by this method.
            for (Field field : columns()) {
                Object value = field.get(base);
                if (field.getType() == long.class) {
                    values.put(field.getName(), (Long) value);
                } else if (field.getType() == String.class) {
                    values.put(field.getName(), (String) value);
                }
            }
        } catch (IllegalAccessException ignored) {
        }
        db.insert("TASDKData", null, values);
    }

    /**
     * The oldest stored records, at most BATCH_SIZE, each with its id.
     */
    public List<Base> loadPending() {
        List<Base> list = new ArrayList<Base>();
        List<Field> fields = columns();
        // Oldest first by id, with the limit passed as the text "100".
        Cursor cursor = db.query("TASDKData", null, null, null, null, null, "id", BATCH_SIZE + "");
        try {
            while (cursor.moveToNext()) {
                Base base = new Base();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A missing column or a NULL value leaves the field at the default a new Base
                    // has.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    if (field.getType() == int.class) {
                        field.setInt(base, cursor.getInt(index));
                    } else if (field.getType() == long.class) {
                        field.setLong(base, cursor.getLong(index));
                    } else {
                        // Every field that is neither int nor long is read as text.
                        field.set(base, cursor.getString(index));
                    }
                }
                list.add(base);
            }
        } catch (IllegalAccessException ignored) {
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes the records with the given ids, then reports the number of rows deleted.
     */
    public void delete(int[] ids, StoreCallback callback) {
        // One placeholder per id: ids {4, 7} give "id in (?,?)" with args "4" and "7".
        StringBuilder where = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i] = ids[i] + "";
        }
        where.append(")");
        int count = db.delete("TASDKData", where.toString(), args);
        if (callback != null) {
            // The deleted row count is passed as text, e.g. "2".
            callback.onComplete(count + "");
        }
    }

    private String readLocal(String column) {
        // Only the LocalDate row with the lowest id is read.
        Cursor cursor = db.query("LocalDate", new String[]{column}, null, null, null, null, "id", "1");
        try {
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "0";
        } finally {
            cursor.close();
        }
    }

    private void writeLocal(String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // No where clause, so every LocalDate row gets the value.
        db.update("LocalDate", values, null, null);
    }

    /**
     * The fields of Base that are columns of TASDKData (all of them, id included).
     */
    private static List<Field> columns() {
        List<Field> fields = new ArrayList<Field>();
        // getDeclaredFields returns only Base's own fields, none inherited, in no order Java
        // guarantees.
        for (Field field : Base.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
