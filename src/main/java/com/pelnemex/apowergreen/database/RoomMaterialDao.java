/*
 * Maps RoomMaterial objects to rows of the ROOM_MATERIAL SQLite table for greenDAO's AbstractDao.
 * Each row links to a live room through LIVE_ROOM_ID. bindValues and readEntity convert between
 * the entity and column positions 0 to 7, storing the boolean isSelect as 1 or 0. Two lookup
 * methods build a parameterised query once under a lock and reuse it, one filtering by
 * LIVE_ROOM_ID for a room's material list and one filtering by _id. updateKeyAfterInsert writes
 * the assigned row id back into the entity.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.RoomMaterial;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class RoomMaterialDao extends org.greenrobot.greendao.AbstractDao<RoomMaterial, Long> {

    public static final String TABLENAME = "ROOM_MATERIAL";

    /**
     * Cached query on _id, built on the first queryByRoomMaterialId call and reused afterwards.
     */
    private Query<RoomMaterial> roomMaterialQuery;

    public RoomMaterialDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes creation a no-op on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LIVE_ROOM_ID is the only nullable integer besides _id. IS_SELECT holds a boolean as 0 or
        // 1. Column order fixes the bind index (ordinal plus 1) and cursor column (offset plus
        // ordinal).
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_MATERIAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: roomMaterialId
                "\"LIVE_ROOM_ID\" INTEGER," + // 1: liveRoomId
                "\"RES\" INTEGER NOT NULL ," + // 2: res
                "\"PATH\" TEXT," + // 3: path
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 4: isSelect
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"VIDEO_DURATION\" INTEGER NOT NULL ," + // 6: videoDuration
                "\"ORDER\" INTEGER NOT NULL );"); // 7: order
    }

    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes the drop fail when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_MATERIAL\"";
        db.execSQL(sql);
    }

    /**
     * Cached query on LIVE_ROOM_ID, built lazily by _queryLiveRoom_RoomMaterialList.
     */
    private Query<RoomMaterial> liveRoom_RoomMaterialListQuery;

    /** Internal query to resolve the "RoomMaterialList" to-many relationship of LiveRoom. */
    public List<RoomMaterial> _queryLiveRoom_RoomMaterialList(Long liveRoomId) {
        // The lock ensures only one thread builds and stores the query. eq(null) only creates
        // parameter 0, which is set on each call.
        synchronized (this) {
            if (liveRoom_RoomMaterialListQuery == null) {
                QueryBuilder<RoomMaterial> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LiveRoomId.eq(null));
                liveRoom_RoomMaterialListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting parameter 0 here
        // does not change another thread's pending query. For example, liveRoomId 5 returns every
        // row whose LIVE_ROOM_ID is 5.
        Query<RoomMaterial> query = liveRoom_RoomMaterialListQuery.forCurrentThread();
        query.setParameter(0, liveRoomId);
        return query.list();
    }

    public List<RoomMaterial> queryByRoomMaterialId(Long roomMaterialId) {
        // Same lazy build under the lock as the room-material list query, but filtering on the
        // primary key.
        synchronized (this) {
            if (roomMaterialQuery == null) {
                QueryBuilder<RoomMaterial> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RoomMaterialId.eq(null));
                roomMaterialQuery = queryBuilder.build();
            }
        }
        // Because _id is the primary key, the returned list holds at most one row.
        Query<RoomMaterial> query = roomMaterialQuery.forCurrentThread();
        query.setParameter(0, roomMaterialId);
        return query.list();
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomMaterial entity) {
        // Clearing lets the skipped null id and null liveRoomId and path bind as NULL instead of
        // as a previous entity's values.
        stmt.clearBindings();

        Long roomMaterialId = entity.getRoomMaterialId();
        if (roomMaterialId != null) {
            stmt.bindLong(1, roomMaterialId);
        }

        Long liveRoomId = entity.getLiveRoomId();
        if (liveRoomId != null) {
            stmt.bindLong(2, liveRoomId);
        }
        stmt.bindLong(3, entity.getRes());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        // The boolean is stored as 1L for true and 0L for false; the INTEGER NOT NULL IS_SELECT
        // column always gets a value.
        stmt.bindLong(5, entity.getIsSelect() ? 1L : 0L);
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getVideoDuration());
        stmt.bindLong(8, entity.getOrder());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomMaterial entity) {
        // Mirrors the SQLiteStatement overload; indexes and conversions must match it.
        stmt.clearBindings();

        Long roomMaterialId = entity.getRoomMaterialId();
        if (roomMaterialId != null) {
            stmt.bindLong(1, roomMaterialId);
        }

        Long liveRoomId = entity.getLiveRoomId();
        if (liveRoomId != null) {
            stmt.bindLong(2, liveRoomId);
        }
        stmt.bindLong(3, entity.getRes());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        stmt.bindLong(5, entity.getIsSelect() ? 1L : 0L);
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getVideoDuration());
        stmt.bindLong(8, entity.getOrder());
    }

    @Override
    public Long getKey(RoomMaterial entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getRoomMaterialId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomMaterial entity) {
        // Expects a non-null entity; true only once roomMaterialId is set.
        return entity.getRoomMaterialId() != null;
    }

    @Override
    public RoomMaterial readEntity(Cursor cursor, int offset) {
        // Only the id, liveRoomId and path are null-checked; the rest are NOT NULL columns read
        // directly. isSelect becomes true for any nonzero stored value, which reverses the 1 or 0
        // written by bindValues.
        RoomMaterial entity = new RoomMaterial(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // roomMaterialId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // liveRoomId
                cursor.getInt(offset + 2), // res
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
                cursor.getShort(offset + 4) != 0, // isSelect
                cursor.getInt(offset + 5), // type
                cursor.getInt(offset + 6), // videoDuration
                cursor.getInt(offset + 7) // order
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomMaterial entity, int offset) {
        // Refills an existing entity in place with the same conversions as the constructing
        // readEntity.
        entity.setRoomMaterialId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLiveRoomId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRes(cursor.getInt(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSelect(cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.getInt(offset + 5));
        entity.setVideoDuration(cursor.getInt(offset + 6));
        entity.setOrder(cursor.getInt(offset + 7));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(RoomMaterial entity, long rowId) {
        // rowId from the insert is the INTEGER PRIMARY KEY value and becomes the entity's id.
        entity.setRoomMaterialId(rowId);
        return rowId;
    }

    /**
     * Ordinals 0 to 7 must follow the createTable column order. LiveRoomId and RoomMaterialId are
     * also used as filters by the cached queries above.
     */
    public static class Properties {
        public static final Property RoomMaterialId = new Property(0, Long.class, "roomMaterialId", true, "_id");
        public static final Property LiveRoomId = new Property(1, Long.class, "liveRoomId", false, "LIVE_ROOM_ID");
        public static final Property Res = new Property(2, int.class, "res", false, "RES");
        public static final Property Path = new Property(3, String.class, "path", false, "PATH");
        public static final Property IsSelect = new Property(4, boolean.class, "isSelect", false, "IS_SELECT");
        public static final Property Type = new Property(5, int.class, "type", false, "TYPE");
        public static final Property VideoDuration = new Property(6, int.class, "videoDuration", false, "VIDEO_DURATION");
        public static final Property Order = new Property(7, int.class, "order", false, "ORDER");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class update existing rows of this entity.
        return true;
    }

}
