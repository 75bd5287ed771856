/*
 * Maps LiveRoom objects to rows of the LIVE_ROOM SQLite table for greenDAO's AbstractDao base
 * class. createTable and dropTable manage the schema, bindValues copies entity fields into
 * statement parameters 1 to 9 in the column order of the CREATE statement, and readEntity reads
 * them back from a cursor starting at a given column offset. The _id column is the key: it is left
 * unbound while null so SQLite assigns it, and updateKeyAfterInsert copies the new row id back
 * into the entity. attachEntity passes the session received in the constructor to each entity the
 * base class attaches.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.LiveRoom;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class LiveRoomDao extends org.greenrobot.greendao.AbstractDao<LiveRoom, Long> {

    /**
     * Same name the SQL below uses for the table.
     */
    public static final String TABLENAME = "LIVE_ROOM";

    /**
     * Kept from the constructor only so attachEntity can hand it to each attached entity.
     */
    private DaoSession daoSession;

    public LiveRoomDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "LIVE_ROOM" (...), so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes every position in this class: bind index is ordinal plus 1
        // and cursor column is offset plus ordinal. For example, ROOM_NAME is ordinal 2, bind
        // index 3, cursor column offset+2. CREATE_DATE and UPDATE_DATE are NOT NULL to match the
        // primitive long getters that are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_ROOM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: liveRoomId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ROOM_NAME\" TEXT," + // 2: roomName
                "\"ROOM_IMG\" TEXT," + // 3: roomImg
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 4: createDate
                "\"UPDATE_DATE\" INTEGER NOT NULL ," + // 5: updateDate
                "\"ROOM_SETTING_ID\" INTEGER," + // 6: roomSettingId
                "\"PUSH_SETTING_ID\" INTEGER," + // 7: pushSettingId
                "\"ORDER\" INTEGER);"); // 8: order
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the SQL is DROP TABLE "LIVE_ROOM", which fails if the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_ROOM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void attachEntity(LiveRoom entity) {
        // Base-class attach runs first, then the entity receives the session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveRoom entity) {
        // Null fields are skipped rather than bound, so clearing first makes each skipped
        // parameter NULL instead of a value left from an earlier entity on the same statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, and the INTEGER PRIMARY KEY AUTOINCREMENT column then
        // gets a new id on insert.
        Long liveRoomId = entity.getLiveRoomId();
        if (liveRoomId != null) {
            stmt.bindLong(1, liveRoomId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(3, roomName);
        }

        String roomImg = entity.getRoomImg();
        if (roomImg != null) {
            stmt.bindString(4, roomImg);
        }
        // Both dates are primitive longs, so they are always bound and never NULL.
        stmt.bindLong(5, entity.getCreateDate());
        stmt.bindLong(6, entity.getUpdateDate());

        Long roomSettingId = entity.getRoomSettingId();
        if (roomSettingId != null) {
            stmt.bindLong(7, roomSettingId);
        }

        Long pushSettingId = entity.getPushSettingId();
        if (pushSettingId != null) {
            stmt.bindLong(8, pushSettingId);
        }

        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(9, order);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveRoom entity) {
        // Same binding as the SQLiteStatement overload but through greenDAO's DatabaseStatement;
        // both must keep the same indexes and null handling.
        stmt.clearBindings();

        Long liveRoomId = entity.getLiveRoomId();
        if (liveRoomId != null) {
            stmt.bindLong(1, liveRoomId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(3, roomName);
        }

        String roomImg = entity.getRoomImg();
        if (roomImg != null) {
            stmt.bindString(4, roomImg);
        }
        stmt.bindLong(5, entity.getCreateDate());
        stmt.bindLong(6, entity.getUpdateDate());

        Long roomSettingId = entity.getRoomSettingId();
        if (roomSettingId != null) {
            stmt.bindLong(7, roomSettingId);
        }

        Long pushSettingId = entity.getPushSettingId();
        if (pushSettingId != null) {
            stmt.bindLong(8, pushSettingId);
        }

        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(9, order);
        }
    }

    @Override
    public Long getKey(LiveRoom entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getLiveRoomId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveRoom entity) {
        // Expects a non-null entity; true once an id is set, for example after
        // updateKeyAfterInsert.
        return entity.getLiveRoomId() != null;
    }

    @Override
    public LiveRoom readEntity(Cursor cursor, int offset) {
        // The isNull checks turn NULL columns into null for the boxed fields. The two dates are
        // read directly because their columns are NOT NULL.
        LiveRoom entity = new LiveRoom(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // liveRoomId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roomName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roomImg
                cursor.getLong(offset + 4), // createDate
                cursor.getLong(offset + 5), // updateDate
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // roomSettingId
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // pushSettingId
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // order
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveRoom entity, int offset) {
        // Refills an existing entity in place, using the same offsets and null handling as the
        // constructing readEntity.
        entity.setLiveRoomId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.getLong(offset + 4));
        entity.setUpdateDate(cursor.getLong(offset + 5));
        entity.setRoomSettingId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPushSettingId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setOrder(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset, null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveRoom entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the insert's rowId is the new key; storing it means
        // hasKey is true afterwards.
        entity.setLiveRoomId(rowId);
        return rowId;
    }

    /**
     * Each Property lists ordinal, Java type, field name, primary-key flag and column name. The
     * ordinals must match the column order of createTable.
     */
    public static class Properties {
        public static final Property LiveRoomId = new Property(0, Long.class, "liveRoomId", true, "_id");
        public static final Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public static final Property RoomName = new Property(2, String.class, "roomName", false, "ROOM_NAME");
        public static final Property RoomImg = new Property(3, String.class, "roomImg", false, "ROOM_IMG");
        public static final Property CreateDate = new Property(4, long.class, "createDate", false, "CREATE_DATE");
        public static final Property UpdateDate = new Property(5, long.class, "updateDate", false, "UPDATE_DATE");
        public static final Property RoomSettingId = new Property(6, Long.class, "roomSettingId", false, "ROOM_SETTING_ID");
        public static final Property PushSettingId = new Property(7, Long.class, "pushSettingId", false, "PUSH_SETTING_ID");
        public static final Property Order = new Property(8, Long.class, "order", false, "ORDER");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class update existing rows and refresh entities in place.
        return true;
    }

}
