/*
 * Maps WXLiveBgModel entities to the WXLIVE_BG_MODEL table for greenDAO's AbstractDao, which calls
 * these overrides on inserts, updates, loads and key lookups. The Properties ordinals, the column
 * order in createTable, the 1-based bind indexes and the cursor offsets all describe the same
 * three columns, so a column that is added or moved must be changed in all of them together. A
 * null id is left unbound on insert, SQLite assigns the row id, and updateKeyAfterInsert copies it
 * back onto the entity.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.WXLiveBgModel;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table {@link com.pelnemex.apowergreen.database.bean.WXLiveBgModel}.
 */
public class WXLiveBgModelDao extends AbstractDao<WXLiveBgModel, Long> {

    public static final String TABLENAME = "WXLIVE_BG_MODEL";

    /**
     * Properties of entity WXLiveBgModel.<br/>
     * Can be used for query building and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; each ordinal n is read at cursor column offset + n and
         * bound at statement index n + 1.
         */
        public final static Property WxLiveBgModelId = new Property(0, Long.class, "wxLiveBgModelId", true, "_id");
        public final static Property IsShow = new Property(1, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property CurAudio = new Property(2, float.class, "curAudio", false, "CUR_AUDIO");
    }

    /**
     * Kept so attachEntity can hand the same session to every entity this DAO attaches.
     */
    private DaoSession daoSession;


    public WXLiveBgModelDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WXLIVE_BG_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: wxLiveBgModelId
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 1: isShow
                "\"CUR_AUDIO\" REAL NOT NULL );"); // 2: curAudio
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WXLIVE_BG_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WXLiveBgModel entity) {
        // Clearing first matters because statements are reused: an entity with a null id must
        // leave index 1 as NULL rather than keep the previous entity's id.
        stmt.clearBindings();

        Long wxLiveBgModelId = entity.getWxLiveBgModelId();
        if (wxLiveBgModelId != null) {
            stmt.bindLong(1, wxLiveBgModelId);
        }
        // Stored as 1 or 0 in the INTEGER column; readEntity maps any nonzero value back to true.
        stmt.bindLong(2, entity.getIsShow() ? 1L : 0L);
        stmt.bindDouble(3, entity.getCurAudio());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WXLiveBgModel entity) {
        // Binds the same values at the same indexes as the SQLiteStatement overload, for
        // greenDAO's Database statement type; the two must stay in step.
        stmt.clearBindings();

        Long wxLiveBgModelId = entity.getWxLiveBgModelId();
        if (wxLiveBgModelId != null) {
            stmt.bindLong(1, wxLiveBgModelId);
        }
        stmt.bindLong(2, entity.getIsShow() ? 1L : 0L);
        stmt.bindDouble(3, entity.getCurAudio());
    }

    @Override
    protected final void attachEntity(WXLiveBgModel entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WXLiveBgModel readEntity(Cursor cursor, int offset) {
        WXLiveBgModel entity = new WXLiveBgModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // wxLiveBgModelId
                cursor.getShort(offset + 1) != 0, // isShow
                cursor.getFloat(offset + 2) // curAudio
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WXLiveBgModel entity, int offset) {
        entity.setWxLiveBgModelId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsShow(cursor.getShort(offset + 1) != 0);
        entity.setCurAudio(cursor.getFloat(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(WXLiveBgModel entity, long rowId) {
        // After an insert with a null id, the row id SQLite chose (say 7) becomes the entity's
        // key, so later updates and deletes of that object target row 7.
        entity.setWxLiveBgModelId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WXLiveBgModel entity) {
        if (entity != null) {
            return entity.getWxLiveBgModelId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WXLiveBgModel entity) {
        return entity.getWxLiveBgModelId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
