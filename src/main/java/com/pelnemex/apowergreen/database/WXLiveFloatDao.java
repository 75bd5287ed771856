/*
 * Stores WXLiveFloat entities in the WXLIVE_FLOAT table through greenDAO's AbstractDao, which
 * drives bindValues on writes, readEntity and readKey on loads, and updateKeyAfterInsert after
 * inserts. Each of the fourteen Property ordinals matches one column in createTable, bind index
 * ordinal + 1 and cursor column offset + ordinal, so these places must change together.
 * WX_LIVE_SCENE_ID is the only nullable non-key column, and findAllById selects the rows holding a
 * given value of it through one cached query shared by all threads. Entities this DAO attaches get
 * the DaoSession stored at construction.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.WXLiveFloat;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table {@link com.pelnemex.apowergreen.database.bean.WXLiveFloat}.
 */
public class WXLiveFloatDao extends AbstractDao<WXLiveFloat, Long> {

    public static final String TABLENAME = "WXLIVE_FLOAT";

    /**
     * Properties of entity WXLiveFloat.<br/>
     * Can be used for query building and for referencing column names.
     */
    public static class Properties {
        public final static Property WxLiveFloatId = new Property(0, Long.class, "wxLiveFloatId", true, "_id");
        /**
         * A Long rather than a long, so a missing scene id round-trips as null; readEntity checks
         * isNull first so a NULL column comes back as null rather than as a number.
         */
        public final static Property WxLiveSceneId = new Property(1, Long.class, "wxLiveSceneId", false, "WX_LIVE_SCENE_ID");
        public final static Property IsShow = new Property(2, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property PositionX = new Property(3, float.class, "positionX", false, "POSITION_X");
        public final static Property PositionY = new Property(4, float.class, "positionY", false, "POSITION_Y");
        public final static Property LayerWidth = new Property(5, float.class, "layerWidth", false, "LAYER_WIDTH");
        public final static Property LayerHeight = new Property(6, float.class, "layerHeight", false, "LAYER_HEIGHT");
        /**
         * createTable quotes this column name, like every other one there, because ORDER is an SQL
         * keyword and would break the statement unquoted.
         */
        public final static Property Order = new Property(7, int.class, "order", false, "ORDER");
        public final static Property VideoVolume = new Property(8, float.class, "videoVolume", false, "VIDEO_VOLUME");
        public final static Property CenterX = new Property(9, float.class, "centerX", false, "CENTER_X");
        public final static Property CenterY = new Property(10, float.class, "centerY", false, "CENTER_Y");
        public final static Property FrameW = new Property(11, float.class, "frameW", false, "FRAME_W");
        public final static Property FrameH = new Property(12, float.class, "frameH", false, "FRAME_H");
        public final static Property Rotate = new Property(13, float.class, "rotate", false, "ROTATE");
    }

    /**
     * Kept so attachEntity can pass the same session to every entity it attaches.
     */
    private DaoSession daoSession;


    public WXLiveFloatDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists turns the statement into CREATE TABLE IF NOT EXISTS, which leaves an
        // existing table and its rows untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WXLIVE_FLOAT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: wxLiveFloatId
                "\"WX_LIVE_SCENE_ID\" INTEGER," + // 1: wxLiveSceneId
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 2: isShow
                "\"POSITION_X\" REAL NOT NULL ," + // 3: positionX
                "\"POSITION_Y\" REAL NOT NULL ," + // 4: positionY
                "\"LAYER_WIDTH\" REAL NOT NULL ," + // 5: layerWidth
                "\"LAYER_HEIGHT\" REAL NOT NULL ," + // 6: layerHeight
                "\"ORDER\" INTEGER NOT NULL ," + // 7: order
                "\"VIDEO_VOLUME\" REAL NOT NULL ," + // 8: videoVolume
                "\"CENTER_X\" REAL NOT NULL ," + // 9: centerX
                "\"CENTER_Y\" REAL NOT NULL ," + // 10: centerY
                "\"FRAME_W\" REAL NOT NULL ," + // 11: frameW
                "\"FRAME_H\" REAL NOT NULL ," + // 12: frameH
                "\"ROTATE\" REAL NOT NULL );"); // 13: rotate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with all its rows; with ifExists false, dropping a table that does not
        // exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WXLIVE_FLOAT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WXLiveFloat entity) {
        // Clearing is needed because statements are reused; without it a null id or scene id would
        // keep the previous entity's value instead of being NULL.
        stmt.clearBindings();

        Long wxLiveFloatId = entity.getWxLiveFloatId();
        if (wxLiveFloatId != null) {
            stmt.bindLong(1, wxLiveFloatId);
        }

        Long wxLiveSceneId = entity.getWxLiveSceneId();
        if (wxLiveSceneId != null) {
            stmt.bindLong(2, wxLiveSceneId);
        }
        // Stored as 1 or 0; readEntity treats any nonzero INTEGER as true.
        stmt.bindLong(3, entity.getIsShow() ? 1L : 0L);
        // Floats are widened to double for the REAL columns, and getFloat narrows them back, so a
        // stored float returns the same value.
        stmt.bindDouble(4, entity.getPositionX());
        stmt.bindDouble(5, entity.getPositionY());
        stmt.bindDouble(6, entity.getLayerWidth());
        stmt.bindDouble(7, entity.getLayerHeight());
        // An int bound as a long, so every int value fits; getInt reads it back unchanged.
        stmt.bindLong(8, entity.getOrder());
        stmt.bindDouble(9, entity.getVideoVolume());
        stmt.bindDouble(10, entity.getCenterX());
        stmt.bindDouble(11, entity.getCenterY());
        stmt.bindDouble(12, entity.getFrameW());
        stmt.bindDouble(13, entity.getFrameH());
        stmt.bindDouble(14, entity.getRotate());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WXLiveFloat entity) {
        // Same bindings as the SQLiteStatement overload, for greenDAO's Database statement type;
        // both must stay identical.
        stmt.clearBindings();

        Long wxLiveFloatId = entity.getWxLiveFloatId();
        if (wxLiveFloatId != null) {
            stmt.bindLong(1, wxLiveFloatId);
        }

        Long wxLiveSceneId = entity.getWxLiveSceneId();
        if (wxLiveSceneId != null) {
            stmt.bindLong(2, wxLiveSceneId);
        }
        stmt.bindLong(3, entity.getIsShow() ? 1L : 0L);
        stmt.bindDouble(4, entity.getPositionX());
        stmt.bindDouble(5, entity.getPositionY());
        stmt.bindDouble(6, entity.getLayerWidth());
        stmt.bindDouble(7, entity.getLayerHeight());
        stmt.bindLong(8, entity.getOrder());
        stmt.bindDouble(9, entity.getVideoVolume());
        stmt.bindDouble(10, entity.getCenterX());
        stmt.bindDouble(11, entity.getCenterY());
        stmt.bindDouble(12, entity.getFrameW());
        stmt.bindDouble(13, entity.getFrameH());
        stmt.bindDouble(14, entity.getRotate());
    }

    @Override
    protected final void attachEntity(WXLiveFloat entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which lets the same
        // code read rows where these columns do not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WXLiveFloat readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order: a row holding id 3, scene NULL and isShow 1 yields an
        // entity with id 3, scene id null and isShow true.
        WXLiveFloat entity = new WXLiveFloat( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // wxLiveFloatId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // wxLiveSceneId
                cursor.getShort(offset + 2) != 0, // isShow
                cursor.getFloat(offset + 3), // positionX
                cursor.getFloat(offset + 4), // positionY
                cursor.getFloat(offset + 5), // layerWidth
                cursor.getFloat(offset + 6), // layerHeight
                cursor.getInt(offset + 7), // order
                cursor.getFloat(offset + 8), // videoVolume
                cursor.getFloat(offset + 9), // centerX
                cursor.getFloat(offset + 10), // centerY
                cursor.getFloat(offset + 11), // frameW
                cursor.getFloat(offset + 12), // frameH
                cursor.getFloat(offset + 13) // rotate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WXLiveFloat entity, int offset) {
        // Refills an existing instance in place, using the same column layout as the constructor
        // path.
        entity.setWxLiveFloatId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWxLiveSceneId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsShow(cursor.getShort(offset + 2) != 0);
        entity.setPositionX(cursor.getFloat(offset + 3));
        entity.setPositionY(cursor.getFloat(offset + 4));
        entity.setLayerWidth(cursor.getFloat(offset + 5));
        entity.setLayerHeight(cursor.getFloat(offset + 6));
        entity.setOrder(cursor.getInt(offset + 7));
        entity.setVideoVolume(cursor.getFloat(offset + 8));
        entity.setCenterX(cursor.getFloat(offset + 9));
        entity.setCenterY(cursor.getFloat(offset + 10));
        entity.setFrameW(cursor.getFloat(offset + 11));
        entity.setFrameH(cursor.getFloat(offset + 12));
        entity.setRotate(cursor.getFloat(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(WXLiveFloat entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so a float inserted with a null
        // id now holds its key, e.g. 12, and later updates target row 12.
        entity.setWxLiveFloatId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WXLiveFloat entity) {
        if (entity != null) {
            return entity.getWxLiveFloatId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WXLiveFloat entity) {
        return entity.getWxLiveFloatId() != null;
    }

    /** Runs a query on WxLiveSceneId, built once and cached, with the given value bound as its only parameter. */
    public List<WXLiveFloat> findAllById(Long wxLiveScendId) {
        // Locking on the DAO makes sure only one thread builds the shared query when several
        // threads make their first call at the same time.
        synchronized (this) {
            if (byIdQuery == null) {
                QueryBuilder<WXLiveFloat> queryBuilder = queryBuilder();
                // The null is a placeholder. setParameter(0, ...) below supplies the value for parameter 0 on
                // each call.
                queryBuilder.where(Properties.WxLiveSceneId.eq(null));
                byIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting parameter 0
        // here cannot change the value another thread is about to run with.
        Query<WXLiveFloat> query = byIdQuery.forCurrentThread();
        query.setParameter(0, wxLiveScendId);
        return query.list();
    }

    /**
     * Built once by findAllById under the lock on this DAO and reused on every later call.
     */
    private Query<WXLiveFloat> byIdQuery;

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class change entities after creation, such as writing the
        // key through updateKeyAfterInsert.
        return true;
    }

}
