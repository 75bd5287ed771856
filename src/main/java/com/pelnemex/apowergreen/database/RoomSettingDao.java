/*
 * Maps RoomSetting objects to rows of the ROOM_SETTING table for greenDAO's AbstractDao base
 * class. createTable and dropTable manage the schema, and bindValues writes an entity's fields
 * into an insert or update statement. The readEntity and readKey methods turn a cursor row back
 * into an entity or a key. All these steps share column positions: the Properties ordinals, the
 * CREATE TABLE column order, the bind indexes (ordinal plus one) and the cursor offsets must stay
 * in step, so a new column has to be added to each of them.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.RoomSetting;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "ROOM_SETTING".
 */
public class RoomSettingDao extends org.greenrobot.greendao.AbstractDao<RoomSetting, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out again instead of reading this
     * constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "ROOM_SETTING";

    /**
     * Properties of entity RoomSetting.
     */
    public static class Properties {
        /**
         * The first argument is the column position that readEntity adds to its offset, and the
         * fourth marks the primary key, which maps to SQLite's _id column while the other columns
         * use upper-case names.
         */
        public final static Property RoomSettingId = new Property(0, Long.class, "roomSettingId", true, "_id");
        public final static Property FrontCamera = new Property(1, boolean.class, "frontCamera", false, "FRONT_CAMERA");
        public final static Property GreenMatting = new Property(2, boolean.class, "greenMatting", false, "GREEN_MATTING");
        public final static Property BeautyLevel = new Property(3, float.class, "beautyLevel", false, "BEAUTY_LEVEL");
        public final static Property FilterIndex = new Property(4, int.class, "filterIndex", false, "FILTER_INDEX");
        public final static Property CameraType = new Property(5, int.class, "cameraType", false, "CAMERA_TYPE");
        /**
         * cameraDevice is the only nullable value column: it is TEXT without NOT NULL, it is bound
         * only when non-null, and it is read back as null when the column is NULL.
         */
        public final static Property CameraDevice = new Property(6, String.class, "cameraDevice", false, "CAMERA_DEVICE");
        public final static Property MattingLevel = new Property(7, int.class, "mattingLevel", false, "MATTING_LEVEL");
    }


    public RoomSettingDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ROOM_SETTING"
        // ..., so it does nothing when the table is already there; with false it fails on an
        // existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Booleans are stored as INTEGER 0 or 1 and beautyLevel as REAL, and every column except
        // _id and CAMERA_DEVICE is NOT NULL, matching the primitive fields that are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_SETTING\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: roomSettingId
                "\"FRONT_CAMERA\" INTEGER NOT NULL ," + // 1: frontCamera
                "\"GREEN_MATTING\" INTEGER NOT NULL ," + // 2: greenMatting
                "\"BEAUTY_LEVEL\" REAL NOT NULL ," + // 3: beautyLevel
                "\"FILTER_INDEX\" INTEGER NOT NULL ," + // 4: filterIndex
                "\"CAMERA_TYPE\" INTEGER NOT NULL ," + // 5: cameraType
                "\"CAMERA_DEVICE\" TEXT," + // 6: cameraDevice
                "\"MATTING_LEVEL\" INTEGER NOT NULL );"); // 7: mattingLevel
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomSetting entity) {
        // Clearing comes first because the statement is reused. A null id or cameraDevice is
        // simply not bound, and after clearing, that parameter is NULL in SQLite instead of a
        // value left over from the previous entity.
        stmt.clearBindings();

        Long roomSettingId = entity.getRoomSettingId();
        if (roomSettingId != null) {
            // Leaving _id NULL on insert lets SQLite's AUTOINCREMENT pick the row id, which
            // updateKeyAfterInsert then copies into the entity.
            stmt.bindLong(1, roomSettingId);
        }
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(2, entity.getFrontCamera() ? 1L : 0L);
        stmt.bindLong(3, entity.getGreenMatting() ? 1L : 0L);
        // The float is widened to double for binding and narrowed back by getFloat when read, so a
        // value such as 0.5f round-trips exactly.
        stmt.bindDouble(4, entity.getBeautyLevel());
        stmt.bindLong(5, entity.getFilterIndex());
        stmt.bindLong(6, entity.getCameraType());

        String cameraDevice = entity.getCameraDevice();
        if (cameraDevice != null) {
            stmt.bindString(7, cameraDevice);
        }
        stmt.bindLong(8, entity.getMattingLevel());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomSetting entity) {
        // Same bindings as the SQLiteStatement overload above, written against greenDAO's
        // DatabaseStatement wrapper; the two overloads must be changed together.
        stmt.clearBindings();

        Long roomSettingId = entity.getRoomSettingId();
        if (roomSettingId != null) {
            stmt.bindLong(1, roomSettingId);
        }
        stmt.bindLong(2, entity.getFrontCamera() ? 1L : 0L);
        stmt.bindLong(3, entity.getGreenMatting() ? 1L : 0L);
        stmt.bindDouble(4, entity.getBeautyLevel());
        stmt.bindLong(5, entity.getFilterIndex());
        stmt.bindLong(6, entity.getCameraType());

        String cameraDevice = entity.getCameraDevice();
        if (cameraDevice != null) {
            stmt.bindString(7, cameraDevice);
        }
        stmt.bindLong(8, entity.getMattingLevel());
    }

    @Override
    public Long getKey(RoomSetting entity) {
        // A null entity yields a null key here rather than an exception.
        if (entity != null) {
            return entity.getRoomSettingId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomSetting entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument; a null id
        // means the entity has no row id yet.
        return entity.getRoomSettingId() != null;
    }

    @Override
    public RoomSetting readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so the same code serves cursors
        // where these columns start later; for example, with offset 3, frontCamera is read from
        // column 4.
        RoomSetting entity = new RoomSetting(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // roomSettingId
                cursor.getShort(offset + 1) != 0, // frontCamera
                cursor.getShort(offset + 2) != 0, // greenMatting
                cursor.getFloat(offset + 3), // beautyLevel
                cursor.getInt(offset + 4), // filterIndex
                cursor.getInt(offset + 5), // cameraType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cameraDevice
                cursor.getInt(offset + 7) // mattingLevel
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomSetting entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the constructor
        // form above, so refresh can reuse the object.
        entity.setRoomSettingId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFrontCamera(cursor.getShort(offset + 1) != 0);
        entity.setGreenMatting(cursor.getShort(offset + 2) != 0);
        entity.setBeautyLevel(cursor.getFloat(offset + 3));
        entity.setFilterIndex(cursor.getInt(offset + 4));
        entity.setCameraType(cursor.getInt(offset + 5));
        entity.setCameraDevice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMattingLevel(cursor.getInt(offset + 7));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(RoomSetting entity, long rowId) {
        // Copies the SQLite row id into the entity so that later update or delete calls on the
        // same object target the inserted row; for example, a rowId of 12 becomes roomSettingId
        // 12.
        entity.setRoomSettingId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type may be updated in place, which is what
        // the in-place readEntity overload provides.
        return true;
    }

}
