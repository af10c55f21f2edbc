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
    /**
     * One table holds every kind; the kind column alone tells the rows apart.
     */
    static final String TABLE = "rows";
    /**
     * These numbers are stored in rows, so renumbering one leaves existing rows of that kind
     * unreachable.
     */
    static final int EVENT = 1, WINDOW = 2, PROPERTY_RECORD = 3, PROPERTIES = 4, SESSION = 5;

    public LocalDatabase(Context context, String name) {
        // Schema version 1; onUpgrade does nothing, so raising this number alone keeps the old
        // table as it is.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER NOT NULL, data BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveEvent(AnalyticsEvent event) { insert(EVENT, event); }
    public List<AnalyticsEvent> loadEvents(int limit, ArrayList<Long> outIds) { return load(EVENT, limit, outIds, AnalyticsEvent.class); }
    public void deleteEvents(ArrayList<Long> ids) { delete(ids); }

    public void saveWindow(UsageWindow window) { insert(WINDOW, window); }
    public List<UsageWindow> loadWindows(int limit, ArrayList<Long> outIds) { return load(WINDOW, limit, outIds, UsageWindow.class); }
    public void deleteWindows(ArrayList<Long> ids) { delete(ids); }

    public List<StringMapRecord> loadRecords(int limit, ArrayList<Long> outIds) { return load(PROPERTY_RECORD, limit, outIds, StringMapRecord.class); }
    public void deleteRecords(ArrayList<Long> ids) { delete(ids); }

    public StringMapRecord loadProperties() { return loadOne(PROPERTIES, StringMapRecord.class); }

    /** Keeps the properties as the current ones and queues them for upload. */
    public void saveProperties(StringMapRecord properties) {
        // The current copy is replaced, then a separate row is queued, so uploading and deleting
        // the queued record never touches the current one.
        replace(PROPERTIES, properties);
        insert(PROPERTY_RECORD, properties);
    }

    public SessionPayload loadSession() { return loadOne(SESSION, SessionPayload.class); }
    public void saveSession(SessionPayload session) { replace(SESSION, session); }

    private void insert(int kind, JsonModel value) {
        ContentValues row = new ContentValues();
        row.put("kind", kind);
        row.put("data", Serializer.toBytes(value));
        getWritableDatabase().insert(TABLE, null, row);
    }

    private void replace(int kind, JsonModel value) {
        // Removing every row of the kind first keeps at most one row per kind.
        getWritableDatabase().delete(TABLE, "kind = ?", new String[]{String.valueOf(kind)});
        insert(kind, value);
    }

    private <T extends JsonModel> List<T> load(int kind, int limit, ArrayList<Long> outIds, Class<T> type) {
        List<T> result = new ArrayList<T>();
        // Rows come oldest first by id, at most limit of them.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "data"}, "kind = ?",
                new String[]{String.valueOf(kind)}, null, null, "id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                T value = Serializer.fromBytes(cursor.getBlob(1), type);
                // The id is recorded even when the row fails to decode, so deleting the returned
                // ids also clears rows that cannot be read.
                if (outIds != null) outIds.add(cursor.getLong(0));
                if (value != null) result.add(value);
            }
        } finally {
            // Closed even if decoding throws, so no cursor is left open.
            cursor.close();
        }
        return result;
    }

    private <T extends JsonModel> T loadOne(int kind, Class<T> type) {
        // No ids are wanted here, since these rows are replaced rather than deleted.
        List<T> values = load(kind, 1, null, type);
        return values.isEmpty() ? null : values.get(0);
    }

    private void delete(ArrayList<Long> ids) {
        SQLiteDatabase db = getWritableDatabase();
        // One statement per id; an empty list deletes nothing.
        for (Long id : ids) {
            db.delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
        }
    }
}
