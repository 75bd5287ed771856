/*
 * Maps MyMaterial objects to the 14-column MY_MATERIAL table through the greenDAO AbstractDao base
 * class. The Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and the
 * cursor offsets all describe the same column order, so they must change together. On insert,
 * greenDAO calls bindValues to fill the statement. It then calls updateKeyAfterInsert, which
 * writes the generated row id back into the entity. On load, readEntity turns a cursor row into a
 * new or existing MyMaterial.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.MyMaterial;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_MATERIAL".
*/
public class MyMaterialDao extends AbstractDao<MyMaterial, Long> {

    /**
     * createTable and dropTable spell out the table name literally rather than reading this
     * constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "MY_MATERIAL";

    /**
     * Properties of entity MyMaterial.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag and stored in the _id column. Each
         * ordinal equals the cursor offset read in readEntity and is one less than the bind index,
         * so MyMaterialId is bind index 1.
         */
        public final static Property MyMaterialId = new Property(0, Long.class, "myMaterialId", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Res = new Property(2, int.class, "res", false, "RES");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property OriginPath = new Property(4, String.class, "originPath", false, "ORIGIN_PATH");
        public final static Property ThumbNailOriginPath = new Property(5, String.class, "thumbNailOriginPath", false, "THUMB_NAIL_ORIGIN_PATH");
        public final static Property IsSelect = new Property(6, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property VideoDuration = new Property(8, int.class, "videoDuration", false, "VIDEO_DURATION");
        /**
         * ORDER is an SQL keyword, which is why createTable wraps every column name in double
         * quotes. It is a nullable Long, unlike the primitive int columns.
         */
        public final static Property Order = new Property(9, Long.class, "order", false, "ORDER");
        public final static Property ServerType = new Property(10, int.class, "serverType", false, "SERVER_TYPE");
        public final static Property SrcUrl = new Property(11, String.class, "srcUrl", false, "SRC_URL");
        public final static Property ServerId = new Property(12, int.class, "serverId", false, "SERVER_ID");
        public final static Property IsFree = new Property(13, boolean.class, "isFree", false, "IS_FREE");
    }


    public MyMaterialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "MY_MATERIAL", so
        // repeating the call is harmless. With false, a second call fails because the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Long or String fields are nullable, while those backed by Java
        // primitives are NOT NULL. The two booleans are stored as INTEGER 0/1.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_MATERIAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: myMaterialId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"RES\" INTEGER NOT NULL ," + // 2: res
                "\"PATH\" TEXT," + // 3: path
                "\"ORIGIN_PATH\" TEXT," + // 4: originPath
                "\"THUMB_NAIL_ORIGIN_PATH\" TEXT," + // 5: thumbNailOriginPath
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 6: isSelect
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"VIDEO_DURATION\" INTEGER NOT NULL ," + // 8: videoDuration
                "\"ORDER\" INTEGER," + // 9: order
                "\"SERVER_TYPE\" INTEGER NOT NULL ," + // 10: serverType
                "\"SRC_URL\" TEXT," + // 11: srcUrl
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 12: serverId
                "\"IS_FREE\" INTEGER NOT NULL );"); // 13: isFree
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_MATERIAL\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings comes first because the statement is reused across entities. Without it, a
     * null field would keep the value bound for the previous entity. Null Long and String fields
     * are simply not bound and so stay NULL. When myMaterialId is null, SQLite assigns a new row
     * id to the INTEGER PRIMARY KEY column.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyMaterial entity) {
        stmt.clearBindings();

        Long myMaterialId = entity.getMyMaterialId();
        if (myMaterialId != null) {
            stmt.bindLong(1, myMaterialId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getRes());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String originPath = entity.getOriginPath();
        if (originPath != null) {
            stmt.bindString(5, originPath);
        }

        String thumbNailOriginPath = entity.getThumbNailOriginPath();
        if (thumbNailOriginPath != null) {
            stmt.bindString(6, thumbNailOriginPath);
        }
        // Booleans are written as 1 or 0; readEntity turns any nonzero stored value back into
        // true.
        stmt.bindLong(7, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getVideoDuration());

        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(10, order);
        }
        stmt.bindLong(11, entity.getServerType());

        String srcUrl = entity.getSrcUrl();
        if (srcUrl != null) {
            stmt.bindString(12, srcUrl);
        }
        stmt.bindLong(13, entity.getServerId());
        stmt.bindLong(14, entity.getIsFree() ? 1L: 0L);
    }

    /**
     * Same binding as the SQLiteStatement overload, but through greenDAO's Database wrapper. The
     * two overloads must stay identical or rows would differ depending on which statement type
     * greenDAO uses.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyMaterial entity) {
        stmt.clearBindings();

        Long myMaterialId = entity.getMyMaterialId();
        if (myMaterialId != null) {
            stmt.bindLong(1, myMaterialId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getRes());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String originPath = entity.getOriginPath();
        if (originPath != null) {
            stmt.bindString(5, originPath);
        }

        String thumbNailOriginPath = entity.getThumbNailOriginPath();
        if (thumbNailOriginPath != null) {
            stmt.bindString(6, thumbNailOriginPath);
        }
        stmt.bindLong(7, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getVideoDuration());

        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(10, order);
        }
        stmt.bindLong(11, entity.getServerType());

        String srcUrl = entity.getSrcUrl();
        if (srcUrl != null) {
            stmt.bindString(12, srcUrl);
        }
        stmt.bindLong(13, entity.getServerId());
        stmt.bindLong(14, entity.getIsFree() ? 1L: 0L);
    }

    /**
     * offset is the index of this entity's first column in the cursor, so the key sits at offset +
     * 0. The result is null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Constructor arguments are passed positionally, so their order must match MyMaterial's
     * constructor and the column order. For example, with offset 0 a stored IS_SELECT of 1 becomes
     * isSelect true. Only nullable columns are checked with isNull before reading.
     */
    @Override
    public MyMaterial readEntity(Cursor cursor, int offset) {
        MyMaterial entity = new MyMaterial(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // myMaterialId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // res
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // originPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbNailOriginPath
            cursor.getShort(offset + 6) != 0, // isSelect
            cursor.getInt(offset + 7), // type
            cursor.getInt(offset + 8), // videoDuration
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // order
            cursor.getInt(offset + 10), // serverType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // srcUrl
            cursor.getInt(offset + 12), // serverId
            cursor.getShort(offset + 13) != 0 // isFree
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row rather than allocating a new one,
     * using the same offsets as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, MyMaterial entity, int offset) {
        entity.setMyMaterialId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRes(cursor.getInt(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOriginPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbNailOriginPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSelect(cursor.getShort(offset + 6) != 0);
        entity.setType(cursor.getInt(offset + 7));
        entity.setVideoDuration(cursor.getInt(offset + 8));
        entity.setOrder(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setServerType(cursor.getInt(offset + 10));
        entity.setSrcUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setServerId(cursor.getInt(offset + 12));
        entity.setIsFree(cursor.getShort(offset + 13) != 0);
     }

    /**
     * Copies the row id SQLite produced back into the entity and returns it as the key. For
     * example, after an insert that yields row 42, getMyMaterialId returns 42 and later updates
     * target that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MyMaterial entity, long rowId) {
        entity.setMyMaterialId(rowId);
        return rowId;
    }

    /**
     * Null-tolerant: a null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(MyMaterial entity) {
        if(entity != null) {
            return entity.getMyMaterialId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
     * entity. It returns false for objects not yet inserted.
     */
    @Override
    public boolean hasKey(MyMaterial entity) {
        return entity.getMyMaterialId() != null;
    }

    /**
     * Returning true lets greenDAO run update operations on this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
