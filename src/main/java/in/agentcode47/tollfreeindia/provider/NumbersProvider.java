/*
 * Keeps the app's tables in one SQLite database, lookup.db, created from Tables' four statements
 * the first time it is opened. Every call works on whichever table the URI's last path segment
 * names, so one provider serves all of them without a URI matcher. Query and delete return what
 * SQLiteDatabase gives back, and insert returns the URI with the new row id appended. Update
 * always throws. Insert and delete write to the table whether or not observers are told.
 */
package in.agentcode47.tollfreeindia.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves the tables of Tables. The table is the URI's path; customquery=true runs the selection as
 * the whole query; notify=true notifies the URI after a change, notify=false does not.
 */
public class NumbersProvider extends ContentProvider {
    /**
     * Set in onCreate, but the database itself is opened only on the first getReadableDatabase or
     * getWritableDatabase call inside query, insert or delete.
     */
    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        mHelper = new SQLiteOpenHelper(getContext(), "lookup.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when lookup.db does not exist yet, and creates all four tables in one
                // pass.
                db.execSQL(Tables.CREATE_CATEGORY_TABLE);
                db.execSQL(Tables.CREATE_NUMBERS_TABLE);
                db.execSQL(Tables.CREATE_REGISTRY_TABLE);
                db.execSQL(Tables.CREATE_NETWORKRETRY_TABLE);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Returns before any database is opened, so a problem opening the file shows up on the
        // first query, insert or delete instead of here.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Only the exact string "true" switches mode. In that mode the projection, the sortOrder
        // and the path's table are ignored, and the selection must be a complete statement, e.g.
        // "select * from numbers" as Store.count sends it.
        if ("true".equals(uri.getQueryParameter("customquery"))) {
            return db.rawQuery(selection, selectionArgs);
        }
        return db.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The id is whatever SQLiteDatabase.insert returns, which is -1 on failure, and it is
        // appended to the URI unchanged.
        long id = mHelper.getWritableDatabase().insert(uri.getLastPathSegment(), null, values);
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mHelper.getWritableDatabase().delete(uri.getLastPathSegment(), selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private void notifyChange(Uri uri) {
        // Any other value, or no parameter at all, skips the notification even though the write
        // has already happened.
        if ("true".equals(uri.getQueryParameter("notify"))) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }
}
