package lc;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the MediaStore DAOs: runs queries on {@link #mediaUri} and turns rows into items with
 * {@link #fromCursor(Cursor)}.
 */
public abstract class BaseMediaDao<T> {
    protected final Context context;
    protected Uri mediaUri;

    public BaseMediaDao(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setMediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
    }

    public abstract T fromCursor(Cursor cursor);

    /** Null when the provider is missing or refuses the query (e.g. no permission). */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public List<T> queryList(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return readAll(query(mediaUri, projection, selection, selectionArgs, sortOrder));
    }

    /** Up to {@code limit} rows after skipping {@code offset} rows (Android 11+ query arguments). */
    public List<T> queryListPaged(String[] projection, String selection, String[] selectionArgs, String sortOrder,
                                  int limit, int offset) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return queryList(projection, selection, selectionArgs, sortOrder + " limit " + limit + " offset " + offset);
        }
        Bundle args = new Bundle();
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
        args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
        args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(mediaUri, projection, args, null);
        } catch (RuntimeException e) {
            cursor = null;
        }
        return readAll(cursor);
    }

    /** The first row as an item, or null; the cursor is closed. */
    protected T readFirst(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            closeCursor(cursor);
        }
    }

    private List<T> readAll(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            closeCursor(cursor);
        }
        return list;
    }

    protected void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
