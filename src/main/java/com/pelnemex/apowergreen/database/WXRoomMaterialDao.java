/*
 * Maps WXRoomMaterial objects to rows of the WXROOM_MATERIAL SQLite table for greenDAO's
 * AbstractDao, which calls the overrides here when it inserts, updates, loads or deletes. The
 * Properties ordinals set one column order that createTable, both bindValues overloads and both
 * readEntity methods rely on. A material row can point to a background model and to a float
 * through two nullable id columns, and the boolean isSelect is stored as an integer 0 or 1. Three
 * lookup methods filter on the float id, the background model id and the primary key. Each uses
 * its own lazily built query, shared under a lock and copied per thread before its parameter is
 * set.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.WXRoomMaterial;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;


/**
 * DAO for table "WXROOM_MATERIAL".
*/
public class WXRoomMaterialDao extends AbstractDao<WXRoomMaterial, Long> {

    /**
     * Must equal the name quoted in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "WXROOM_MATERIAL";

    /**
     * Properties of entity WXRoomMaterial.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position. Only this property is the primary key, in the
         * "_id" column.
         */
        public final static Property RoomMaterialId = new Property(0, Long.class, "roomMaterialId", true, "_id");
        /**
         * Both foreign ids are boxed Long, so a material may have neither, one or both set. The
         * lookup methods filter on these columns.
         */
        public final static Property WxLiveBgModelId = new Property(1, Long.class, "wxLiveBgModelId", false, "WX_LIVE_BG_MODEL_ID");
        public final static Property WxLiveFloatId = new Property(2, Long.class, "wxLiveFloatId", false, "WX_LIVE_FLOAT_ID");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        /**
         * Primitive boolean, stored as a NOT NULL integer: written as 1 or 0 and read back as true
         * when non-zero.
         */
        public final static Property IsSelect = new Property(4, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        /**
         * ORDER is an SQL keyword, which is why all column names in the table statements are
         * quoted.
         */
        public final static Property Order = new Property(6, Long.class, "order", false, "ORDER");
    }

    /**
     * Each query is built on first use by its lookup method and reused after that.
     */
    private Query<WXRoomMaterial> bgModelIdQuery;
    private Query<WXRoomMaterial> roomMaterialIdQuery;

    private Query<WXRoomMaterial> wxLiveFloat_WxRoomMaterialListQuery;

    /** Internal query to resolve the "WxRoomMaterialList" to-many relationship of WXLiveFloat. */
    public List<WXRoomMaterial> _queryWXLiveFloat_WxRoomMaterialList(Long wxLiveFloatId) {
        // Guards only the one-time build of the shared query against concurrent first calls.
        synchronized (this) {
            if (wxLiveFloat_WxRoomMaterialListQuery == null) {
                QueryBuilder<WXRoomMaterial> queryBuilder = queryBuilder();
                // eq(null) creates parameter slot 0, which is filled on each call.
                queryBuilder.where(Properties.WxLiveFloatId.eq(null));
                wxLiveFloat_WxRoomMaterialListQuery = queryBuilder.build();
            }
        }
        // A per-thread copy keeps concurrent callers from overwriting each other's parameter.
        Query<WXRoomMaterial> query = wxLiveFloat_WxRoomMaterialListQuery.forCurrentThread();
        query.setParameter(0, wxLiveFloatId);
        return query.list();
    }

    /**
     * No session is kept and attachEntity is not overridden here, so entities get only the base
     * class's attachment.
     */
    public WXRoomMaterialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS the CREATE fails when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WXROOM_MATERIAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: roomMaterialId
                "\"WX_LIVE_BG_MODEL_ID\" INTEGER," + // 1: wxLiveBgModelId
                "\"WX_LIVE_FLOAT_ID\" INTEGER," + // 2: wxLiveFloatId
                "\"PATH\" TEXT," + // 3: path
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 4: isSelect
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"ORDER\" INTEGER);"); // 6: order
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS the DROP fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WXROOM_MATERIAL\"";
        db.execSQL(sql);
    }
    
    @Override
    protected final void bindValues(SQLiteStatement stmt, WXRoomMaterial entity) {
        // Clearing sets every slot to NULL, so any nullable field left unbound is stored as NULL
        // and not as a value from the previous binding.
        stmt.clearBindings();
 
        Long roomMaterialId = entity.getRoomMaterialId();
        if (roomMaterialId != null) {
            // Slot equals ordinal plus one. A null id leaves slot 1 NULL so AUTOINCREMENT assigns
            // the key.
            stmt.bindLong(1, roomMaterialId);
        }
 
        Long wxLiveBgModelId = entity.getWxLiveBgModelId();
        if (wxLiveBgModelId != null) {
            stmt.bindLong(2, wxLiveBgModelId);
        }
 
        Long wxLiveFloatId = entity.getWxLiveFloatId();
        if (wxLiveFloatId != null) {
            stmt.bindLong(3, wxLiveFloatId);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        // Booleans are encoded as 1L or 0L, because the column is an INTEGER and readEntity
        // decodes any non-zero value as true.
        stmt.bindLong(5, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(7, order);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WXRoomMaterial entity) {
        // Same bindings as the SQLiteStatement overload, for the DatabaseStatement wrapper. Keep
        // the two in step.
        stmt.clearBindings();
 
        Long roomMaterialId = entity.getRoomMaterialId();
        if (roomMaterialId != null) {
            stmt.bindLong(1, roomMaterialId);
        }
 
        Long wxLiveBgModelId = entity.getWxLiveBgModelId();
        if (wxLiveBgModelId != null) {
            stmt.bindLong(2, wxLiveBgModelId);
        }
 
        Long wxLiveFloatId = entity.getWxLiveFloatId();
        if (wxLiveFloatId != null) {
            stmt.bindLong(3, wxLiveFloatId);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        stmt.bindLong(5, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(7, order);
        }
    }

    @Override
    public Long getKey(WXRoomMaterial entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getRoomMaterialId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WXRoomMaterial entity) {
        // The entity must be non-null here, unlike in getKey.
        return entity.getRoomMaterialId() != null;
    }

    @Override
    public WXRoomMaterial readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column. For example, with offset 0,
        // isSelect is read from column 4 and a stored 1 becomes true.
        WXRoomMaterial entity = new WXRoomMaterial( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // roomMaterialId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // wxLiveBgModelId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // wxLiveFloatId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.getShort(offset + 4) != 0, // isSelect
            cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // order
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WXRoomMaterial entity, int offset) {
        // Refills an existing object using the same column order and boolean decoding as the
        // constructing overload.
        entity.setRoomMaterialId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWxLiveBgModelId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWxLiveFloatId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSelect(cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.getInt(offset + 5));
        entity.setOrder(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WXRoomMaterial entity, long rowId) {
        // Puts the key SQLite assigned to the new row onto the object and returns it.
        entity.setRoomMaterialId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Returns the materials that belong to the given background model. */
    public List<WXRoomMaterial> queryByBgModelId(Long wxLiveBgModelId) {
        // The lock serializes only the creation of the shared query.
        synchronized (this) {
            if (bgModelIdQuery == null) {
                QueryBuilder<WXRoomMaterial> queryBuilder = queryBuilder();
                // The placeholder at parameter index 0 receives the background model id on each
                // call.
                queryBuilder.where(Properties.WxLiveBgModelId.eq(null));
                bgModelIdQuery = queryBuilder.build();
            }
        }
        Query<WXRoomMaterial> query = bgModelIdQuery.forCurrentThread();
        query.setParameter(0, wxLiveBgModelId);
        return query.list();
    }

    /** Returns the materials whose id matches the given one. */
    public List<WXRoomMaterial> queryByRoomMaterialId(Long roomMaterialId) {
        // _id is the primary key, so this list holds at most one material.
        synchronized (this) {
            if (roomMaterialIdQuery == null) {
                QueryBuilder<WXRoomMaterial> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RoomMaterialId.eq(null));
                roomMaterialIdQuery = queryBuilder.build();
            }
        }
        Query<WXRoomMaterial> query = roomMaterialIdQuery.forCurrentThread();
        // The value is set on this thread's copy of the query, leaving other threads' copies
        // untouched.
        query.setParameter(0, roomMaterialId);
        return query.list();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class treat instances as changeable after creation, as
        // updateKeyAfterInsert needs.
        return true;
    }

}
