/*
 * Maps WXLiveRoom objects to rows of the WXLIVE_ROOM SQLite table through greenDAO, whose
 * AbstractDao calls the overrides here during its insert, update, load and delete operations. The
 * ordinals in Properties fix one column order. createTable, both bindValues overloads and both
 * readEntity methods all follow that order, so a column change has to be made in all of them
 * together. A row inserted with a null id gets its key from SQLite AUTOINCREMENT, and
 * updateKeyAfterInsert copies that key back into the object. Entities attached by the base class
 * also receive the DaoSession passed to the constructor.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.WXLiveRoom;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * DAO for table "WXLIVE_ROOM".
*/
public class WXLiveRoomDao extends AbstractDao<WXLiveRoom, Long> {

    /**
     * Must match the table name quoted inside the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "WXLIVE_ROOM";

    /**
     * Properties of entity WXLiveRoom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A Property's first argument is its column position: it is the statement bind index minus
         * one and the value added to offset in readEntity. Only this property is flagged as the
         * primary key, and it maps to the "_id" column.
         */
        public final static Property WxLiveRoomId = new Property(0, Long.class, "wxLiveRoomId", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property RoomName = new Property(2, String.class, "roomName", false, "ROOM_NAME");
        public final static Property ThumbImageLocalPath = new Property(3, String.class, "thumbImageLocalPath", false, "THUMB_IMAGE_LOCAL_PATH");
        /**
         * Properties with primitive long or int types match NOT NULL columns and are bound and
         * read without null checks. The boxed Long and String ones may hold NULL.
         */
        public final static Property ModifyTime = new Property(4, long.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property UpdateThumbnailTime = new Property(5, long.class, "updateThumbnailTime", false, "UPDATE_THUMBNAIL_TIME");
        public final static Property WxLivePlanModelId = new Property(6, Long.class, "wxLivePlanModelId", false, "WX_LIVE_PLAN_MODEL_ID");
        public final static Property CurSceneIndex = new Property(7, int.class, "curSceneIndex", false, "CUR_SCENE_INDEX");
        public final static Property RoomId = new Property(8, int.class, "roomId", false, "ROOM_ID");
        /**
         * INDEX is an SQL keyword, which is why every identifier in the table statements is
         * wrapped in double quotes.
         */
        public final static Property Index = new Property(9, int.class, "index", false, "INDEX");
        public final static Property SceneMaxIndex = new Property(10, int.class, "sceneMaxIndex", false, "SCENE_MAX_INDEX");
    }

    /**
     * Kept so attachEntity can hand it to each entity it attaches.
     */
    private DaoSession daoSession;


    public WXLiveRoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    
    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false the statement is a plain CREATE TABLE, which fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WXLIVE_ROOM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: wxLiveRoomId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ROOM_NAME\" TEXT," + // 2: roomName
                "\"THUMB_IMAGE_LOCAL_PATH\" TEXT," + // 3: thumbImageLocalPath
                "\"MODIFY_TIME\" INTEGER NOT NULL ," + // 4: modifyTime
                "\"UPDATE_THUMBNAIL_TIME\" INTEGER NOT NULL ," + // 5: updateThumbnailTime
                "\"WX_LIVE_PLAN_MODEL_ID\" INTEGER," + // 6: wxLivePlanModelId
                "\"CUR_SCENE_INDEX\" INTEGER NOT NULL ," + // 7: curSceneIndex
                "\"ROOM_ID\" INTEGER NOT NULL ," + // 8: roomId
                "\"INDEX\" INTEGER NOT NULL ," + // 9: index
                "\"SCENE_MAX_INDEX\" INTEGER NOT NULL );"); // 10: sceneMaxIndex
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS the DROP fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WXLIVE_ROOM\"";
        db.execSQL(sql);
    }
    
    @Override
    protected final void bindValues(SQLiteStatement stmt, WXLiveRoom entity) {
        // Clearing first resets every slot to NULL. A null field can then simply skip its bind and
        // be written as NULL, instead of keeping a value left by the previous entity bound to this
        // reused statement.
        stmt.clearBindings();
 
        Long wxLiveRoomId = entity.getWxLiveRoomId();
        if (wxLiveRoomId != null) {
            // A bind index is the property ordinal plus one, so wxLiveRoomId (ordinal 0) goes to
            // slot 1. When it is null the slot stays NULL, and SQLite assigns the next
            // AUTOINCREMENT key on insert.
            stmt.bindLong(1, wxLiveRoomId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(3, roomName);
        }
 
        String thumbImageLocalPath = entity.getThumbImageLocalPath();
        if (thumbImageLocalPath != null) {
            stmt.bindString(4, thumbImageLocalPath);
        }
        // Primitive getters need no null check. ModifyTime has ordinal 4, so it lands in slot 5.
        stmt.bindLong(5, entity.getModifyTime());
        stmt.bindLong(6, entity.getUpdateThumbnailTime());
 
        Long wxLivePlanModelId = entity.getWxLivePlanModelId();
        if (wxLivePlanModelId != null) {
            stmt.bindLong(7, wxLivePlanModelId);
        }
        stmt.bindLong(8, entity.getCurSceneIndex());
        stmt.bindLong(9, entity.getRoomId());
        stmt.bindLong(10, entity.getIndex());
        stmt.bindLong(11, entity.getSceneMaxIndex());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WXLiveRoom entity) {
        // Makes the same bindings as the SQLiteStatement overload, for greenDAO's
        // DatabaseStatement wrapper. The two bodies must keep identical indexes and null handling.
        stmt.clearBindings();
 
        Long wxLiveRoomId = entity.getWxLiveRoomId();
        if (wxLiveRoomId != null) {
            stmt.bindLong(1, wxLiveRoomId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(3, roomName);
        }
 
        String thumbImageLocalPath = entity.getThumbImageLocalPath();
        if (thumbImageLocalPath != null) {
            stmt.bindString(4, thumbImageLocalPath);
        }
        stmt.bindLong(5, entity.getModifyTime());
        stmt.bindLong(6, entity.getUpdateThumbnailTime());
 
        Long wxLivePlanModelId = entity.getWxLivePlanModelId();
        if (wxLivePlanModelId != null) {
            stmt.bindLong(7, wxLivePlanModelId);
        }
        stmt.bindLong(8, entity.getCurSceneIndex());
        stmt.bindLong(9, entity.getRoomId());
        stmt.bindLong(10, entity.getIndex());
        stmt.bindLong(11, entity.getSceneMaxIndex());
    }

    @Override
    public Long getKey(WXLiveRoom entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getWxLiveRoomId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WXLiveRoom entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one.
        return entity.getWxLiveRoomId() != null;
    }

    @Override
    protected final void attachEntity(WXLiveRoom entity) {
        // The base call attaches the entity first, and the session is then set on it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public WXLiveRoom readEntity(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor. If a joined query placed
        // these columns starting at 5, sceneMaxIndex would be read from column 15. Nullable
        // columns go through isNull because getLong on a NULL column does not return null.
        WXLiveRoom entity = new WXLiveRoom( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // wxLiveRoomId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roomName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbImageLocalPath
            cursor.getLong(offset + 4), // modifyTime
            cursor.getLong(offset + 5), // updateThumbnailTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // wxLivePlanModelId
            cursor.getInt(offset + 7), // curSceneIndex
            cursor.getInt(offset + 8), // roomId
            cursor.getInt(offset + 9), // index
            cursor.getInt(offset + 10) // sceneMaxIndex
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WXLiveRoom entity, int offset) {
        // Refills an existing instance using the same column order as the constructor-based
        // overload, so both must change together.
        entity.setWxLiveRoomId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbImageLocalPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModifyTime(cursor.getLong(offset + 4));
        entity.setUpdateThumbnailTime(cursor.getLong(offset + 5));
        entity.setWxLivePlanModelId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCurSceneIndex(cursor.getInt(offset + 7));
        entity.setRoomId(cursor.getInt(offset + 8));
        entity.setIndex(cursor.getInt(offset + 9));
        entity.setSceneMaxIndex(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WXLiveRoom entity, long rowId) {
        // rowId is the key SQLite stored for the new row; because _id is an INTEGER PRIMARY KEY it
        // is also the row's id. Writing it back means the object carries its key from then on, for
        // example 1 for the first row of a fresh table.
        entity.setWxLiveRoomId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, mapping NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that instances may have fields set after
        // construction, as updateKeyAfterInsert and the refilling readEntity do.
        return true;
    }

}
