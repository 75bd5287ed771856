/*
 * Maps NormalMaterial objects to the NORMAL_MATERIAL table through greenDAO's AbstractDao,
 * following the same pattern of schema methods, statement binding, cursor reading and key
 * write-back after insert. Each row has a NORMAL_DECORATE_ID column, and
 * _queryNormalDecorate_NormalMaterialList returns the rows whose column equals a given decorate
 * id; its own comment ties it to NormalDecorate's NormalMaterialList relation. Two cached queries,
 * one per lookup column, are each built once under the lock on this DAO and then copied per thread
 * before their parameter is set. Unlike NormalDecorateDao, this class neither keeps the session
 * nor attaches it to loaded entities.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.NormalMaterial;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class NormalMaterialDao extends AbstractDao<NormalMaterial, Long> {

    public static final String TABLENAME = "NORMAL_MATERIAL";

    /**
     * Built on the first findByNormalMaterialId call and reused after that.
     */
    private Query<NormalMaterial> normalMaterialQuery;

    public NormalMaterialDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; no reference is kept here.
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NORMAL_DECORATE_ID and PATH are the nullable data columns, and the rest are NOT NULL.
        // NORMAL_DECORATE_ID has no foreign-key constraint, so the database does not check its
        // values against NORMAL_DECORATE.
        db.execSQL("CREATE TABLE " + constraint + "\"NORMAL_MATERIAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: normalMaterialId
                "\"NORMAL_DECORATE_ID\" INTEGER," + // 1: normalDecorateId
                "\"RES\" INTEGER NOT NULL ," + // 2: res
                "\"PATH\" TEXT," + // 3: path
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 4: isSelect
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"VIDEO_DURATION\" INTEGER NOT NULL ," + // 6: videoDuration
                "\"ORDER\" INTEGER NOT NULL );"); // 7: order
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is skipped instead of raising an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NORMAL_MATERIAL\"";
        db.execSQL(sql);
    }

    /**
     * Cached query on NORMAL_DECORATE_ID, built at most once under the lock on this DAO.
     */
    private Query<NormalMaterial> normalDecorate_NormalMaterialListQuery;

    /** Internal query to resolve the "NormalMaterialList" to-many relationship of NormalDecorate. */
    public List<NormalMaterial> _queryNormalDecorate_NormalMaterialList(Long normalDecorateId) {
        // Matches NORMAL_DECORATE_ID rather than _id, so one decorate id can return many
        // materials. No sort is added, so the ORDER column does not decide the list order. A null
        // id returns an empty list, because NULL never compares equal in SQL.
        synchronized (this) {
            if (normalDecorate_NormalMaterialListQuery == null) {
                QueryBuilder<NormalMaterial> queryBuilder = queryBuilder();
                // eq(null) only creates the index-0 placeholder that setParameter fills below.
                queryBuilder.where(Properties.NormalDecorateId.eq(null));
                normalDecorate_NormalMaterialListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy, so concurrent callers with different ids do not overwrite
        // each other's parameter.
        Query<NormalMaterial> query = normalDecorate_NormalMaterialListQuery.forCurrentThread();
        query.setParameter(0, normalDecorateId);
        return query.list();
    }

    /**
     * Looks up by the primary key _id, so the result has at most one element.
     */
    public List<NormalMaterial> findByNormalMaterialId(Long normalMaterialId) {
        synchronized (this) {
            // Same lazy build as above, but for a separate query object on the key column.
            if (normalMaterialQuery == null) {
                QueryBuilder<NormalMaterial> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.NormalMaterialId.eq(null));
                normalMaterialQuery = queryBuilder.build();
            }
        }
        Query<NormalMaterial> query = normalMaterialQuery.forCurrentThread();
        query.setParameter(0, normalMaterialId);
        return query.list();
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NormalMaterial entity) {
        // Three fields may be skipped below (id, normalDecorateId and path). Clearing first keeps
        // a reused statement from carrying the previous entity's values into those slots.
        stmt.clearBindings();

        Long normalMaterialId = entity.getNormalMaterialId();
        // A null id leaves parameter 1 NULL, so the insert gets a new AUTOINCREMENT key.
        if (normalMaterialId != null) {
            stmt.bindLong(1, normalMaterialId);
        }

        Long normalDecorateId = entity.getNormalDecorateId();
        if (normalDecorateId != null) {
            stmt.bindLong(2, normalDecorateId);
        }
        stmt.bindLong(3, entity.getRes());

        String path = entity.getPath();
        // A null path stays NULL in the row, and readEntity turns it back into null rather than an
        // empty string.
        if (path != null) {
            stmt.bindString(4, path);
        }
        // Stored as 1 or 0; read back as true for any non-zero value.
        stmt.bindLong(5, entity.getIsSelect() ? 1L : 0L);
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getVideoDuration());
        // order is column 7 and is bound at 8, since statement parameters are 1-based.
        stmt.bindLong(8, entity.getOrder());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NormalMaterial entity) {
        stmt.clearBindings();

        Long normalMaterialId = entity.getNormalMaterialId();
        if (normalMaterialId != null) {
            stmt.bindLong(1, normalMaterialId);
        }

        Long normalDecorateId = entity.getNormalDecorateId();
        if (normalDecorateId != null) {
            stmt.bindLong(2, normalDecorateId);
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
    public Long getKey(NormalMaterial entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getNormalMaterialId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NormalMaterial entity) {
        // A null id means no key has been assigned yet, as before the first insert.
        return entity.getNormalMaterialId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public NormalMaterial readEntity(Cursor cursor, int offset) {
        // Only the three nullable columns (id, decorate id and path) are checked with isNull. res,
        // type, videoDuration and order are read with getInt because their columns are NOT NULL.
        NormalMaterial entity = new NormalMaterial(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // normalMaterialId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // normalDecorateId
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
    public void readEntity(Cursor cursor, NormalMaterial entity, int offset) {
        // Refills an existing instance from the same column positions that the constructor form
        // uses.
        entity.setNormalMaterialId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNormalDecorateId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRes(cursor.getInt(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSelect(cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.getInt(offset + 5));
        entity.setVideoDuration(cursor.getInt(offset + 6));
        entity.setOrder(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(NormalMaterial entity, long rowId) {
        // The row id SQLite returns equals _id, because that column is an INTEGER PRIMARY KEY.
        entity.setNormalMaterialId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just column 0 at the given offset, with NULL mapped to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Properties of entity NormalMaterial.<br>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must equal the column positions in createTable. Only NormalMaterialId is
         * flagged as the key, mapped to _id, while NormalDecorateId refers to the
         * NORMAL_DECORATE_ID column used by the relation query.
         */
        public final static Property NormalMaterialId = new Property(0, Long.class, "normalMaterialId", true, "_id");
        public final static Property NormalDecorateId = new Property(1, Long.class, "normalDecorateId", false, "NORMAL_DECORATE_ID");
        public final static Property Res = new Property(2, int.class, "res", false, "RES");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property IsSelect = new Property(4, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property VideoDuration = new Property(6, int.class, "videoDuration", false, "VIDEO_DURATION");
        public final static Property Order = new Property(7, int.class, "order", false, "ORDER");
    }

}
