/*
 * Maps WXLivePlanModel entities to the WXLIVE_PLAN_MODEL table for greenDAO's AbstractDao, which
 * calls bindValues on writes, readEntity and readKey on loads, and updateKeyAfterInsert after an
 * insert. The six Property ordinals, the createTable column order, the bind indexes (ordinal + 1)
 * and the cursor columns (offset + ordinal) describe one layout and must change together. The
 * three int fields are NOT NULL, while the id and both strings may be null and are then left
 * unbound, which stores SQL NULL. The DaoSession is passed only to the base constructor.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.WXLivePlanModel;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table {@link com.pelnemex.apowergreen.database.bean.WXLivePlanModel}.
 */
public class WXLivePlanModelDao extends AbstractDao<WXLivePlanModel, Long> {

    public static final String TABLENAME = "WXLIVE_PLAN_MODEL";

    /**
     * Properties of entity WXLivePlanModel.<br/>
     * Can be used for query building and for referencing column names.
     */
    public static class Properties {
        /**
         * hasKey returns false while this is null, and an insert then lets SQLite choose the id.
         */
        public final static Property WxLivePlanModelId = new Property(0, Long.class, "wxLivePlanModelId", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Resolution = new Property(2, int.class, "resolution", false, "RESOLUTION");
        public final static Property Platform = new Property(3, int.class, "platform", false, "PLATFORM");
        /**
         * A String, so null maps to the nullable TEXT column; an empty string is kept as empty
         * text, distinct from null.
         */
        public final static Property PushAdd = new Property(4, String.class, "pushAdd", false, "PUSH_ADD");
        public final static Property PushCode = new Property(5, String.class, "pushCode", false, "PUSH_CODE");
    }


    public WXLivePlanModelDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is instead of the statement
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WXLIVE_PLAN_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: wxLivePlanModelId
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"RESOLUTION\" INTEGER NOT NULL ," + // 2: resolution
                "\"PLATFORM\" INTEGER NOT NULL ," + // 3: platform
                "\"PUSH_ADD\" TEXT," + // 4: pushAdd
                "\"PUSH_CODE\" TEXT);"); // 5: pushCode
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WXLIVE_PLAN_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WXLivePlanModel entity) {
        // Clearing matters because statements are reused: without it, an entity whose id or
        // strings are null would inherit the previous entity's bound values.
        stmt.clearBindings();

        Long wxLivePlanModelId = entity.getWxLivePlanModelId();
        if (wxLivePlanModelId != null) {
            stmt.bindLong(1, wxLivePlanModelId);
        }
        // int values bound as long fit without loss; readEntity reads them back with getInt.
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getResolution());
        stmt.bindLong(4, entity.getPlatform());

        // Left unbound when null, so the column stores SQL NULL; readEntity's isNull check then
        // restores null rather than a string.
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
    protected final void bindValues(DatabaseStatement stmt, WXLivePlanModel entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's Database statement type, binding the
        // same values at the same indexes.
        stmt.clearBindings();

        Long wxLivePlanModelId = entity.getWxLivePlanModelId();
        if (wxLivePlanModelId != null) {
            stmt.bindLong(1, wxLivePlanModelId);
        }
        stmt.bindLong(2, entity.getType());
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
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WXLivePlanModel readEntity(Cursor cursor, int offset) {
        // A row holding (5, 1, 2, 0, NULL, NULL) at offset 0 gives an entity with id 5, type 1,
        // resolution 2, platform 0 and both strings null.
        WXLivePlanModel entity = new WXLivePlanModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // wxLivePlanModelId
                cursor.getInt(offset + 1), // type
                cursor.getInt(offset + 2), // resolution
                cursor.getInt(offset + 3), // platform
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pushAdd
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pushCode
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WXLivePlanModel entity, int offset) {
        entity.setWxLivePlanModelId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setResolution(cursor.getInt(offset + 2));
        entity.setPlatform(cursor.getInt(offset + 3));
        entity.setPushAdd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPushCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(WXLivePlanModel entity, long rowId) {
        // Writes the SQLite row id into the entity so it now has a key, e.g. 9, and later updates
        // and deletes of that object target row 9.
        entity.setWxLivePlanModelId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WXLivePlanModel entity) {
        if (entity != null) {
            return entity.getWxLivePlanModelId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WXLivePlanModel entity) {
        return entity.getWxLivePlanModelId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class it may set fields on existing entities, such as the
        // key after an insert.
        return true;
    }

}
