/*
 * Maps PushSetting objects to rows of the PUSH_SETTING SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes the six fields into statement
 * parameters 1 to 6, and readEntity rebuilds or refills an entity from cursor columns offset to
 * offset+5. The _id key stays NULL on insert while unset, and updateKeyAfterInsert stores the row
 * id SQLite assigns.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.PushSetting;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class PushSettingDao extends org.greenrobot.greendao.AbstractDao<PushSetting, Long> {

    public static final String TABLENAME = "PUSH_SETTING";

    public PushSettingDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so repeating the call on an existing table does
        // nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order sets the bind index (ordinal plus 1) and cursor column (offset plus
        // ordinal). For example, PUSH_ADD is ordinal 4, bind index 5. LIVE_MODE, RESOLUTION and
        // PLATFORM are NOT NULL to match the int fields that are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_SETTING\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pushSettingId
                "\"LIVE_MODE\" INTEGER NOT NULL ," + // 1: liveMode
                "\"RESOLUTION\" INTEGER NOT NULL ," + // 2: resolution
                "\"PLATFORM\" INTEGER NOT NULL ," + // 3: platform
                "\"PUSH_ADD\" TEXT," + // 4: pushAdd
                "\"PUSH_CODE\" TEXT);"); // 5: pushCode
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushSetting entity) {
        // Clearing first makes the skipped null strings and null id bind as NULL rather than as
        // values left from a previous entity.
        stmt.clearBindings();

        Long pushSettingId = entity.getPushSettingId();
        if (pushSettingId != null) {
            stmt.bindLong(1, pushSettingId);
        }
        // The three int fields are widened to long and always bound, so those columns never
        // receive NULL.
        stmt.bindLong(2, entity.getLiveMode());
        stmt.bindLong(3, entity.getResolution());
        stmt.bindLong(4, entity.getPlatform());

        String pushAdd = entity.getPushAdd();
        if (pushAdd != null) {
            stmt.bindString(5, pushAdd);
        }

        String pushCode = entity.getPushCode();
        if (pushCode != null) {
            stmt.bindString(6, pushCode);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushSetting entity) {
        // Must stay in step with the SQLiteStatement overload above: same indexes, same null
        // skipping.
        stmt.clearBindings();

        Long pushSettingId = entity.getPushSettingId();
        if (pushSettingId != null) {
            stmt.bindLong(1, pushSettingId);
        }
        stmt.bindLong(2, entity.getLiveMode());
        stmt.bindLong(3, entity.getResolution());
        stmt.bindLong(4, entity.getPlatform());

        String pushAdd = entity.getPushAdd();
        if (pushAdd != null) {
            stmt.bindString(5, pushAdd);
        }

        String pushCode = entity.getPushCode();
        if (pushCode != null) {
            stmt.bindString(6, pushCode);
        }
    }

    @Override
    public Long getKey(PushSetting entity) {
        // A null entity returns null rather than throwing.
        if (entity != null) {
            return entity.getPushSettingId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushSetting entity) {
        // Expects a non-null entity; false until an id is assigned.
        return entity.getPushSettingId() != null;
    }

    @Override
    public PushSetting readEntity(Cursor cursor, int offset) {
        // The int columns are read with getInt without a null check because they are NOT NULL.
        // Only the id and the two strings map NULL to null.
        PushSetting entity = new PushSetting(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pushSettingId
                cursor.getInt(offset + 1), // liveMode
                cursor.getInt(offset + 2), // resolution
                cursor.getInt(offset + 3), // platform
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pushAdd
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pushCode
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushSetting entity, int offset) {
        // Same column mapping as the constructing readEntity, applied to an existing object.
        entity.setPushSettingId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLiveMode(cursor.getInt(offset + 1));
        entity.setResolution(cursor.getInt(offset + 2));
        entity.setPlatform(cursor.getInt(offset + 3));
        entity.setPushAdd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPushCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(PushSetting entity, long rowId) {
        // The insert's rowId is the INTEGER PRIMARY KEY value, so it becomes the entity id.
        entity.setPushSettingId(rowId);
        return rowId;
    }

    /**
     * Ordinals 0 to 5 must match the column order in createTable.
     */
    public static class Properties {
        public static final Property PushSettingId = new Property(0, Long.class, "pushSettingId", true, "_id");
        public static final Property LiveMode = new Property(1, int.class, "liveMode", false, "LIVE_MODE");
        public static final Property Resolution = new Property(2, int.class, "resolution", false, "RESOLUTION");
        public static final Property Platform = new Property(3, int.class, "platform", false, "PLATFORM");
        public static final Property PushAdd = new Property(4, String.class, "pushAdd", false, "PUSH_ADD");
        public static final Property PushCode = new Property(5, String.class, "pushCode", false, "PUSH_CODE");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to update existing rows of this entity.
        return true;
    }

}
