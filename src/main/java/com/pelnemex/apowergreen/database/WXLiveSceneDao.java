/*
 * Maps WXLiveScene objects to rows of the WXLIVE_SCENE SQLite table for greenDAO's AbstractDao,
 * which calls the binding, reading and key overrides here. The Properties ordinals define one
 * column order shared by createTable, both bindValues overloads and both readEntity methods. Each
 * scene row holds a non-null room id, and queryByRoomId lists the scenes with a given room id. It
 * uses one lazily built query that is shared by all threads and copied per thread before its
 * parameter is set. New rows get an AUTOINCREMENT key, which updateKeyAfterInsert writes back into
 * the object.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.WXLiveScene;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;


/**
 * DAO for table "WXLIVE_SCENE".
*/
public class WXLiveSceneDao extends AbstractDao<WXLiveScene, Long> {

    /**
     * Must match the name quoted in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "WXLIVE_SCENE";

    /**
     * Properties of entity WXLiveScene.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position. Only this property is the primary key, stored in
         * "_id".
         */
        public final static Property WxLiveSceneId = new Property(0, Long.class, "wxLiveSceneId", true, "_id");
        /**
         * Typed as primitive long, so the column is NOT NULL and every scene must carry a room id.
         * queryByRoomId filters on this column.
         */
        public final static Property WxLiveRoomId = new Property(1, long.class, "wxLiveRoomId", false, "WX_LIVE_ROOM_ID");
        /**
         * INDEX is an SQL keyword, which is why the table statements quote every column name.
         */
        public final static Property Index = new Property(2, int.class, "index", false, "INDEX");
        public final static Property SceneName = new Property(3, String.class, "sceneName", false, "SCENE_NAME");
        public final static Property CurLayerIndex = new Property(4, int.class, "curLayerIndex", false, "CUR_LAYER_INDEX");
        public final static Property WxLiveBgModelId = new Property(5, Long.class, "wxLiveBgModelId", false, "WX_LIVE_BG_MODEL_ID");
        public final static Property WxCameraModelId = new Property(6, Long.class, "wxCameraModelId", false, "WX_CAMERA_MODEL_ID");
    }

    /**
     * Handed to each entity in attachEntity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to queryByRoomId and reused afterwards. The synchronized block there
     * guards its creation.
     */
    private Query<WXLiveScene> roomIdQuery;

    public WXLiveSceneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    
    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // An empty constraint makes a plain CREATE TABLE, which fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WXLIVE_SCENE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: wxLiveSceneId
                "\"WX_LIVE_ROOM_ID\" INTEGER NOT NULL ," + // 1: wxLiveRoomId
                "\"INDEX\" INTEGER NOT NULL ," + // 2: index
                "\"SCENE_NAME\" TEXT," + // 3: sceneName
                "\"CUR_LAYER_INDEX\" INTEGER NOT NULL ," + // 4: curLayerIndex
                "\"WX_LIVE_BG_MODEL_ID\" INTEGER," + // 5: wxLiveBgModelId
                "\"WX_CAMERA_MODEL_ID\" INTEGER);"); // 6: wxCameraModelId
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WXLIVE_SCENE\"";
        db.execSQL(sql);
    }
    
    @Override
    protected final void bindValues(SQLiteStatement stmt, WXLiveScene entity) {
        // Resets all slots to NULL, so skipped binds for null fields write NULL and not a value
        // left over from an earlier entity.
        stmt.clearBindings();
 
        Long wxLiveSceneId = entity.getWxLiveSceneId();
        if (wxLiveSceneId != null) {
            // Slot numbers are ordinal plus one. A null id leaves slot 1 NULL so SQLite generates
            // the key.
            stmt.bindLong(1, wxLiveSceneId);
        }
        // Room id and index are primitives, bound unconditionally to slots 2 and 3.
        stmt.bindLong(2, entity.getWxLiveRoomId());
        stmt.bindLong(3, entity.getIndex());
 
        String sceneName = entity.getSceneName();
        if (sceneName != null) {
            stmt.bindString(4, sceneName);
        }
        stmt.bindLong(5, entity.getCurLayerIndex());
 
        Long wxLiveBgModelId = entity.getWxLiveBgModelId();
        if (wxLiveBgModelId != null) {
            stmt.bindLong(6, wxLiveBgModelId);
        }
 
        Long wxCameraModelId = entity.getWxCameraModelId();
        if (wxCameraModelId != null) {
            stmt.bindLong(7, wxCameraModelId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WXLiveScene entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement. Indexes and null
        // checks in the two must stay the same.
        stmt.clearBindings();
 
        Long wxLiveSceneId = entity.getWxLiveSceneId();
        if (wxLiveSceneId != null) {
            stmt.bindLong(1, wxLiveSceneId);
        }
        stmt.bindLong(2, entity.getWxLiveRoomId());
        stmt.bindLong(3, entity.getIndex());
 
        String sceneName = entity.getSceneName();
        if (sceneName != null) {
            stmt.bindString(4, sceneName);
        }
        stmt.bindLong(5, entity.getCurLayerIndex());
 
        Long wxLiveBgModelId = entity.getWxLiveBgModelId();
        if (wxLiveBgModelId != null) {
            stmt.bindLong(6, wxLiveBgModelId);
        }
 
        Long wxCameraModelId = entity.getWxCameraModelId();
        if (wxCameraModelId != null) {
            stmt.bindLong(7, wxCameraModelId);
        }
    }

    @Override
    public Long getKey(WXLiveScene entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getWxLiveSceneId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WXLiveScene entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getWxLiveSceneId() != null;
    }

    @Override
    protected final void attachEntity(WXLiveScene entity) {
        // Attaches through the base class, then gives the entity this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public WXLiveScene readEntity(Cursor cursor, int offset) {
        // offset is the cursor position of this table's first column. With offset 2,
        // wxCameraModelId comes from column 8. Only nullable columns are tested with isNull.
        WXLiveScene entity = new WXLiveScene( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // wxLiveSceneId
            cursor.getLong(offset + 1), // wxLiveRoomId
            cursor.getInt(offset + 2), // index
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sceneName
            cursor.getInt(offset + 4), // curLayerIndex
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // wxLiveBgModelId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // wxCameraModelId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WXLiveScene entity, int offset) {
        // Refills an existing object in the same column order as the constructing overload.
        entity.setWxLiveSceneId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWxLiveRoomId(cursor.getLong(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        entity.setSceneName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurLayerIndex(cursor.getInt(offset + 4));
        entity.setWxLiveBgModelId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setWxCameraModelId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WXLiveScene entity, long rowId) {
        // Stores the key SQLite assigned to the new row on the object and returns it as the
        // entity's key.
        entity.setWxLiveSceneId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read, with NULL returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Returns the scenes that belong to the given room. */
    public List<WXLiveScene> queryByRoomId(long wxLiveRoomId) {
        // The lock only covers building the shared query once, so two threads calling at the same
        // time cannot both create it.
        synchronized (this) {
            if (roomIdQuery == null) {
                QueryBuilder<WXLiveScene> queryBuilder = queryBuilder();
                // eq(null) leaves a parameter slot (index 0) that is filled per call instead of
                // being fixed when the query is built.
                queryBuilder.where(Properties.WxLiveRoomId.eq(null));
                roomIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query copy, so setting the parameter cannot
        // disturb a call running on another thread.
        Query<WXLiveScene> query = roomIdQuery.forCurrentThread();
        query.setParameter(0, wxLiveRoomId);
        return query.list();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class treat instances as modifiable after creation, as
        // updateKeyAfterInsert requires.
        return true;
    }

}
