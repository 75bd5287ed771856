/*
 * Maps WXCameraModel objects to the 18-column WXCAMERA_MODEL table through greenDAO's AbstractDao.
 * The table holds camera-layer settings as flags, integer choices, one optional device string and
 * a set of float geometry values. Properties ordinals, CREATE TABLE column order, 1-based bind
 * indexes and cursor offsets all follow one column order and must be edited together. greenDAO
 * fills insert statements through bindValues, stores the generated id with updateKeyAfterInsert,
 * and rebuilds objects from cursor rows with readEntity.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.WXCameraModel;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WXCAMERA_MODEL".
*/
public class WXCameraModelDao extends AbstractDao<WXCameraModel, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so renaming the table means editing
     * all three.
     */
    public static final String TABLENAME = "WXCAMERA_MODEL";

    /**
     * Properties of entity WXCameraModel.
     */
    public static class Properties {
        /**
         * Ordinal 0, flagged true, is the primary key in column _id. Every other ordinal N is read
         * at cursor offset N and bound at index N + 1.
         */
        public final static Property WxCameraModelId = new Property(0, Long.class, "wxCameraModelId", true, "_id");
        public final static Property IsShow = new Property(1, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property FrontCamera = new Property(2, boolean.class, "frontCamera", false, "FRONT_CAMERA");
        public final static Property GreenMatting = new Property(3, boolean.class, "greenMatting", false, "GREEN_MATTING");
        /**
         * Declared as float, but the column type is REAL, which SQLite stores as an 8-byte double.
         * Values pass through bindDouble on the way in and getFloat on the way out.
         */
        public final static Property Beauty = new Property(4, float.class, "beauty", false, "BEAUTY");
        public final static Property FilterIndex = new Property(5, int.class, "filterIndex", false, "FILTER_INDEX");
        public final static Property SetType = new Property(6, int.class, "setType", false, "SET_TYPE");
        /**
         * The only reference-typed field besides the id. It maps to the one nullable TEXT column.
         */
        public final static Property CameraDevice = new Property(7, String.class, "cameraDevice", false, "CAMERA_DEVICE");
        public final static Property GreenMattingLevel = new Property(8, int.class, "greenMattingLevel", false, "GREEN_MATTING_LEVEL");
        public final static Property CameraShape = new Property(9, int.class, "cameraShape", false, "CAMERA_SHAPE");
        public final static Property Mirror = new Property(10, boolean.class, "mirror", false, "MIRROR");
        public final static Property CameraScale = new Property(11, float.class, "cameraScale", false, "CAMERA_SCALE");
        public final static Property PositionX = new Property(12, float.class, "positionX", false, "POSITION_X");
        public final static Property PositionY = new Property(13, float.class, "positionY", false, "POSITION_Y");
        public final static Property LayerWidth = new Property(14, float.class, "layerWidth", false, "LAYER_WIDTH");
        public final static Property LayerHeight = new Property(15, float.class, "layerHeight", false, "LAYER_HEIGHT");
        public final static Property CameraCenterX = new Property(16, float.class, "cameraCenterX", false, "CAMERA_CENTER_X");
        public final static Property CameraCenterY = new Property(17, float.class, "cameraCenterY", false, "CAMERA_CENTER_Y");
    }


    /**
     * Greenclasses are built by greenDAO's session with its per-table configuration. The
     * constructor only forwards both to AbstractDao.
     */
    public WXCameraModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so startup code can call this
        // repeatedly. With false, the statement fails once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except the id and CAMERA_DEVICE is NOT NULL, because each maps to a Java
        // primitive that cannot hold null. Four booleans are stored as INTEGER 0/1 and nine floats
        // as REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"WXCAMERA_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: wxCameraModelId
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 1: isShow
                "\"FRONT_CAMERA\" INTEGER NOT NULL ," + // 2: frontCamera
                "\"GREEN_MATTING\" INTEGER NOT NULL ," + // 3: greenMatting
                "\"BEAUTY\" REAL NOT NULL ," + // 4: beauty
                "\"FILTER_INDEX\" INTEGER NOT NULL ," + // 5: filterIndex
                "\"SET_TYPE\" INTEGER NOT NULL ," + // 6: setType
                "\"CAMERA_DEVICE\" TEXT," + // 7: cameraDevice
                "\"GREEN_MATTING_LEVEL\" INTEGER NOT NULL ," + // 8: greenMattingLevel
                "\"CAMERA_SHAPE\" INTEGER NOT NULL ," + // 9: cameraShape
                "\"MIRROR\" INTEGER NOT NULL ," + // 10: mirror
                "\"CAMERA_SCALE\" REAL NOT NULL ," + // 11: cameraScale
                "\"POSITION_X\" REAL NOT NULL ," + // 12: positionX
                "\"POSITION_Y\" REAL NOT NULL ," + // 13: positionY
                "\"LAYER_WIDTH\" REAL NOT NULL ," + // 14: layerWidth
                "\"LAYER_HEIGHT\" REAL NOT NULL ," + // 15: layerHeight
                "\"CAMERA_CENTER_X\" REAL NOT NULL ," + // 16: cameraCenterX
                "\"CAMERA_CENTER_Y\" REAL NOT NULL );"); // 17: cameraCenterY
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WXCAMERA_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings is needed because the statement is reused. Otherwise a null id or cameraDevice
     * would silently keep the previous entity's bound value. Each float is widened to double for
     * bindDouble; for example, a beauty of 0.5f binds as 0.5 and reads back as 0.5f. A null id
     * leaves _id NULL, so SQLite assigns the next row id.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WXCameraModel entity) {
        stmt.clearBindings();

        Long wxCameraModelId = entity.getWxCameraModelId();
        if (wxCameraModelId != null) {
            stmt.bindLong(1, wxCameraModelId);
        }
        stmt.bindLong(2, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(3, entity.getFrontCamera() ? 1L: 0L);
        stmt.bindLong(4, entity.getGreenMatting() ? 1L: 0L);
        stmt.bindDouble(5, entity.getBeauty());
        stmt.bindLong(6, entity.getFilterIndex());
        stmt.bindLong(7, entity.getSetType());

        // Only cameraDevice can be null among the data fields. When it is, index 8 stays unbound
        // and the column stays NULL.
        String cameraDevice = entity.getCameraDevice();
        if (cameraDevice != null) {
            stmt.bindString(8, cameraDevice);
        }
        stmt.bindLong(9, entity.getGreenMattingLevel());
        stmt.bindLong(10, entity.getCameraShape());
        stmt.bindLong(11, entity.getMirror() ? 1L: 0L);
        stmt.bindDouble(12, entity.getCameraScale());
        stmt.bindDouble(13, entity.getPositionX());
        stmt.bindDouble(14, entity.getPositionY());
        stmt.bindDouble(15, entity.getLayerWidth());
        stmt.bindDouble(16, entity.getLayerHeight());
        stmt.bindDouble(17, entity.getCameraCenterX());
        stmt.bindDouble(18, entity.getCameraCenterY());
    }

    /**
     * Mirror of the SQLiteStatement overload, run through greenDAO's Database abstraction. Any
     * change to one overload must be copied to the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WXCameraModel entity) {
        stmt.clearBindings();

        Long wxCameraModelId = entity.getWxCameraModelId();
        if (wxCameraModelId != null) {
            stmt.bindLong(1, wxCameraModelId);
        }
        stmt.bindLong(2, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(3, entity.getFrontCamera() ? 1L: 0L);
        stmt.bindLong(4, entity.getGreenMatting() ? 1L: 0L);
        stmt.bindDouble(5, entity.getBeauty());
        stmt.bindLong(6, entity.getFilterIndex());
        stmt.bindLong(7, entity.getSetType());

        String cameraDevice = entity.getCameraDevice();
        if (cameraDevice != null) {
            stmt.bindString(8, cameraDevice);
        }
        stmt.bindLong(9, entity.getGreenMattingLevel());
        stmt.bindLong(10, entity.getCameraShape());
        stmt.bindLong(11, entity.getMirror() ? 1L: 0L);
        stmt.bindDouble(12, entity.getCameraScale());
        stmt.bindDouble(13, entity.getPositionX());
        stmt.bindDouble(14, entity.getPositionY());
        stmt.bindDouble(15, entity.getLayerWidth());
        stmt.bindDouble(16, entity.getLayerHeight());
        stmt.bindDouble(17, entity.getCameraCenterX());
        stmt.bindDouble(18, entity.getCameraCenterY());
    }

    /**
     * Reads only the key column at the entity's starting offset. It returns null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Arguments are positional, so they must follow WXCameraModel's constructor order exactly. For
     * example, with offset 0 a stored MIRROR of 1 gives mirror true, and any nonzero stored flag
     * reads as true. Only the id and cameraDevice are checked with isNull first.
     */
    @Override
    public WXCameraModel readEntity(Cursor cursor, int offset) {
        WXCameraModel entity = new WXCameraModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // wxCameraModelId
            cursor.getShort(offset + 1) != 0, // isShow
            cursor.getShort(offset + 2) != 0, // frontCamera
            cursor.getShort(offset + 3) != 0, // greenMatting
            cursor.getFloat(offset + 4), // beauty
            cursor.getInt(offset + 5), // filterIndex
            cursor.getInt(offset + 6), // setType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cameraDevice
            cursor.getInt(offset + 8), // greenMattingLevel
            cursor.getInt(offset + 9), // cameraShape
            cursor.getShort(offset + 10) != 0, // mirror
            cursor.getFloat(offset + 11), // cameraScale
            cursor.getFloat(offset + 12), // positionX
            cursor.getFloat(offset + 13), // positionY
            cursor.getFloat(offset + 14), // layerWidth
            cursor.getFloat(offset + 15), // layerHeight
            cursor.getFloat(offset + 16), // cameraCenterX
            cursor.getFloat(offset + 17) // cameraCenterY
        );
        return entity;
    }

    /**
     * Refreshes an existing instance in place from the row, with the same offsets as the
     * constructing overload. Fields are overwritten one by one, and none are skipped.
     */
    @Override
    public void readEntity(Cursor cursor, WXCameraModel entity, int offset) {
        entity.setWxCameraModelId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsShow(cursor.getShort(offset + 1) != 0);
        entity.setFrontCamera(cursor.getShort(offset + 2) != 0);
        entity.setGreenMatting(cursor.getShort(offset + 3) != 0);
        entity.setBeauty(cursor.getFloat(offset + 4));
        entity.setFilterIndex(cursor.getInt(offset + 5));
        entity.setSetType(cursor.getInt(offset + 6));
        entity.setCameraDevice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGreenMattingLevel(cursor.getInt(offset + 8));
        entity.setCameraShape(cursor.getInt(offset + 9));
        entity.setMirror(cursor.getShort(offset + 10) != 0);
        entity.setCameraScale(cursor.getFloat(offset + 11));
        entity.setPositionX(cursor.getFloat(offset + 12));
        entity.setPositionY(cursor.getFloat(offset + 13));
        entity.setLayerWidth(cursor.getFloat(offset + 14));
        entity.setLayerHeight(cursor.getFloat(offset + 15));
        entity.setCameraCenterX(cursor.getFloat(offset + 16));
        entity.setCameraCenterY(cursor.getFloat(offset + 17));
     }

    /**
     * Stores the row id SQLite generated into the entity and returns it as the key. For example,
     * row 7 makes getWxCameraModelId return 7, so later updates and deletes reach that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(WXCameraModel entity, long rowId) {
        entity.setWxCameraModelId(rowId);
        return rowId;
    }

    /**
     * Returns null instead of throwing when given a null entity.
     */
    @Override
    public Long getKey(WXCameraModel entity) {
        if(entity != null) {
            return entity.getWxCameraModelId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, since it calls the getter directly. A model that was never
     * inserted reports false.
     */
    @Override
    public boolean hasKey(WXCameraModel entity) {
        return entity.getWxCameraModelId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allowing updates lets greenDAO run update calls on stored camera models.
        return true;
    }

}
