/*
 * A lazily created SQLiteOpenHelper over tv.db with one table, keep, whose primary key is (key,
 * cid). get rebuilds the helper whenever App.get returns a different Application than the one it
 * holds. KeepDao is an inner class, so every DAO reads and writes through the helper that made it.
 * find only checks that a row exists.
 */
package com.tornerix.android.tv.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tornerix.android.tv.App;

import bean.Keep;

/**
 * The app's database: one table of kept vods.
 */
public class AppDatabase extends SQLiteOpenHelper {
    private static AppDatabase instance;
    private final Context context;

    private AppDatabase(Context context) {
        super(context, "tv.db", null, 1);
        this.context = context;
    }

    public static synchronized AppDatabase get() {
        // synchronized stops two threads from both creating a helper at once.
        if (instance == null || instance.context != App.get()) instance = new AppDatabase(App.get());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key lets the same vod be kept once per config, and lets CONFLICT_REPLACE
        // overwrite it instead of adding a duplicate.
        db.execSQL("CREATE TABLE keep (key TEXT, cid INTEGER, siteName TEXT, vodPic TEXT, vodName TEXT, createTime INTEGER, PRIMARY KEY (key, cid))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    public KeepDao getKeepDao() {
        // A new DAO on each call. It holds no state beyond the outer helper.
        return new KeepDao();
    }

    public final class KeepDao {
        public Keep find(int cid, String key) {
            // Only the key column is read, because this is a presence check. The returned Keep
            // carries just cid and key.
            try (Cursor cursor = getReadableDatabase().query("keep", new String[]{"key"}, "cid = ? AND key = ?",
                    new String[]{String.valueOf(cid), key}, null, null, null)) {
                // No match returns null, which DetailActivity.checkKeep reads as not kept.
                if (!cursor.moveToFirst()) return null;
                Keep keep = new Keep();
                keep.setCid(cid);
                keep.setKey(key);
                return keep;
            }
        }

        public void insertOrUpdate(Keep keep) {
            // CONFLICT_REPLACE drops an existing row with the same (key, cid) and inserts this
            // one. The names, picture and createTime are refreshed.
            getWritableDatabase().insertWithOnConflict("keep", null, keep.values(), SQLiteDatabase.CONFLICT_REPLACE);
        }

        public void delete(int cid, String key) {
            getWritableDatabase().delete("keep", "cid = ? AND key = ?", new String[]{String.valueOf(cid), key});
        }
    }
}
