package net.valmedex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The analytics store: one SQLite table of rows, each a kind and a message in Serializer's bytes.
 * Events, timer windows and property records wait there for upload; the current properties and the
 * last accepted session are single rows of their own kinds.
 */
public class LocalDatabase extends SQLiteOpenHelper {
    static final String TABLE = "rows";
    static final int ITEM = 1, EVENT = 2, RECORD = 3, SETTING = 4, BLOB = 5;

    public LocalDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER NOT NULL, data BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveItem(AnalyticsEvent item) { insert(ITEM, item); }
    public List<AnalyticsEvent> loadItems(int limit, ArrayList<Long> outIds) { return load(ITEM, limit, outIds, AnalyticsEvent.class); }
    public void deleteItems(ArrayList<Long> ids) { delete(ids); }

    public void saveEvent(UsageWindow window) { insert(EVENT, window); }
    public List<UsageWindow> loadEvents(int limit, ArrayList<Long> outIds) { return load(EVENT, limit, outIds, UsageWindow.class); }
    public void deleteEvents(ArrayList<Long> ids) { delete(ids); }

    public List<StringMapRecord> loadRecords(int limit, ArrayList<Long> outIds) { return load(RECORD, limit, outIds, StringMapRecord.class); }
    public void deleteRecords(ArrayList<Long> ids) { delete(ids); }

    public StringMapRecord loadSetting() { return loadOne(SETTING, StringMapRecord.class); }

    /** Keeps the properties as the current ones and queues them for upload. */
    public void saveSetting(StringMapRecord setting) {
        replace(SETTING, setting);
        insert(RECORD, setting);
    }

    public SessionPayload loadBlob() { return loadOne(BLOB, SessionPayload.class); }
    public void saveBlob(SessionPayload session) { replace(BLOB, session); }

    private void insert(int kind, JsonModel value) {
        ContentValues row = new ContentValues();
        row.put("kind", kind);
        row.put("data", Serializer.toBytes(value));
        getWritableDatabase().insert(TABLE, null, row);
    }

    private void replace(int kind, JsonModel value) {
        getWritableDatabase().delete(TABLE, "kind = ?", new String[]{String.valueOf(kind)});
        insert(kind, value);
    }

    private <T extends JsonModel> List<T> load(int kind, int limit, ArrayList<Long> outIds, Class<T> type) {
        List<T> result = new ArrayList<T>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "data"}, "kind = ?",
                new String[]{String.valueOf(kind)}, null, null, "id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                T value = Serializer.fromBytes(cursor.getBlob(1), type);
                if (outIds != null) outIds.add(cursor.getLong(0));
                if (value != null) result.add(value);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private <T extends JsonModel> T loadOne(int kind, Class<T> type) {
        List<T> values = load(kind, 1, null, type);
        return values.isEmpty() ? null : values.get(0);
    }

    private void delete(ArrayList<Long> ids) {
        SQLiteDatabase db = getWritableDatabase();
        for (Long id : ids) {
            db.delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
        }
    }
}
