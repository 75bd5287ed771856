/*
 * Maps NormalDecorate objects to rows of the NORMAL_DECORATE SQLite table through greenDAO's
 * AbstractDao. Static methods create and drop the table, bindValues copies an entity's fields into
 * a statement, and the readEntity overloads and readKey rebuild values from a cursor. One column
 * order is shared by createTable, the Properties ordinals, binding (position plus one) and reading
 * (offset plus position), so a change to one must be matched in the others. After an insert, the
 * new row id is written back into the entity, and each attached entity is also given this DAO's
 * session.
 */
package com.pelnemex.apowergreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnemex.apowergreen.database.bean.NormalDecorate;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class NormalDecorateDao extends AbstractDao<NormalDecorate, Long> {

    public static final String TABLENAME = "NORMAL_DECORATE";

    private Query<NormalDecorate> normalDecorateQuery;

    /**
     * Kept because attachEntity needs it later; the base constructor also receives it.
     */
    private DaoSession daoSession;

    public NormalDecorateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifNotExists true, the statement is CREATE TABLE IF NOT EXISTS, so running it on an
     * existing table does nothing instead of failing. AUTOINCREMENT on _id means an insert with no
     * bound id gets a new id that SQLite does not reuse from deleted rows.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NORMAL_DECORATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: normalDecorateId
                "\"LIVE_ROOM_ID\" INTEGER," + // 1: liveRoomId
                "\"MIRROR\" INTEGER NOT NULL ," + // 2: mirror
                "\"POSITION_X\" REAL NOT NULL ," + // 3: positionX
                "\"POSITION_Y\" REAL NOT NULL ," + // 4: positionY
                "\"LAYER_WIDTH\" REAL NOT NULL ," + // 5: layerWidth
                "\"LAYER_HEIGHT\" REAL NOT NULL ," + // 6: layerHeight
                "\"ROTATION\" REAL NOT NULL ," + // 7: rotation
                "\"ORDER\" INTEGER NOT NULL );"); // 8: order
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an SQL error; with true it is
        // skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NORMAL_DECORATE\"";
        db.execSQL(sql);
    }

    /**
     * Matches on _id, the primary key, so the list has zero or one element. A null argument
     * matches nothing, since SQL equality with NULL is never true.
     */
    public List<NormalDecorate> findByNormalDecorateId(Long normalDecorateId) {
        // The lock only makes the one-time build race-free; parameters are never set on the shared
        // query itself.
        synchronized (this) {
            if (normalDecorateQuery == null) {
                QueryBuilder<NormalDecorate> queryBuilder = queryBuilder();
                // eq(null) only creates a placeholder parameter at index 0, which setParameter
                // fills on each call.
                queryBuilder.where(Properties.NormalDecorateId.eq(null));
                normalDecorateQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here cannot
        // disturb a call running on another thread.
        Query<NormalDecorate> query = normalDecorateQuery.forCurrentThread();
        query.setParameter(0, normalDecorateId);
        return query.list();
    }

    @Override
    protected final void attachEntity(NormalDecorate entity) {
        super.attachEntity(entity);
        // Called after the base class has attached the entity, so the entity holds the session
        // this DAO belongs to.
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NormalDecorate entity) {
        // Statements are reused from one entity to the next. The null id or liveRoomId is skipped
        // below, so without this clear the previous entity's value would stay bound instead of
        // NULL.
        stmt.clearBindings();

        Long normalDecorateId = entity.getNormalDecorateId();
        // A null id leaves parameter 1 NULL, and on insert SQLite then assigns the AUTOINCREMENT
        // key.
        if (normalDecorateId != null) {
            stmt.bindLong(1, normalDecorateId);
        }

        Long liveRoomId = entity.getLiveRoomId();
        if (liveRoomId != null) {
            stmt.bindLong(2, liveRoomId);
        }
        // Stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.getMirror() ? 1L : 0L);
        // Parameters are 1-based, so each index is the column position plus one: positionX is
        // column 3 and is bound at 4.
        stmt.bindDouble(4, entity.getPositionX());
        stmt.bindDouble(5, entity.getPositionY());
        stmt.bindDouble(6, entity.getLayerWidth());
        stmt.bindDouble(7, entity.getLayerHeight());
        stmt.bindDouble(8, entity.getRotation());
        stmt.bindLong(9, entity.getOrder());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NormalDecorate entity) {
        stmt.clearBindings();

        Long normalDecorateId = entity.getNormalDecorateId();
        if (normalDecorateId != null) {
            stmt.bindLong(1, normalDecorateId);
        }

        Long liveRoomId = entity.getLiveRoomId();
        if (liveRoomId != null) {
            stmt.bindLong(2, liveRoomId);
        }
        stmt.bindLong(3, entity.getMirror() ? 1L : 0L);
        stmt.bindDouble(4, entity.getPositionX());
        stmt.bindDouble(5, entity.getPositionY());
        stmt.bindDouble(6, entity.getLayerWidth());
        stmt.bindDouble(7, entity.getLayerHeight());
        stmt.bindDouble(8, entity.getRotation());
        stmt.bindLong(9, entity.getOrder());
    }

    @Override
    public Long getKey(NormalDecorate entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getNormalDecorateId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NormalDecorate entity) {
        return entity.getNormalDecorateId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public NormalDecorate readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, and each field is read at
        // offset plus its column position. Only the two nullable columns are checked with isNull.
        NormalDecorate entity = new NormalDecorate(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // normalDecorateId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // liveRoomId
                cursor.getShort(offset + 2) != 0, // mirror
                cursor.getFloat(offset + 3), // positionX
                cursor.getFloat(offset + 4), // positionY
                cursor.getFloat(offset + 5), // layerWidth
                cursor.getFloat(offset + 6), // layerHeight
                cursor.getFloat(offset + 7), // rotation
                cursor.getInt(offset + 8) // order
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NormalDecorate entity, int offset) {
        // Overwrites every field of an existing instance in place, in the same column order as the
        // constructor form.
        entity.setNormalDecorateId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLiveRoomId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMirror(cursor.getShort(offset + 2) != 0);
        entity.setPositionX(cursor.getFloat(offset + 3));
        entity.setPositionY(cursor.getFloat(offset + 4));
        entity.setLayerWidth(cursor.getFloat(offset + 5));
        entity.setLayerHeight(cursor.getFloat(offset + 6));
        entity.setRotation(cursor.getFloat(offset + 7));
        entity.setOrder(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(NormalDecorate entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is the SQLite row id, so after this the entity
        // carries its stored key.
        entity.setNormalDecorateId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column 0, with the same NULL check that readEntity uses.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal must equal the column's position in createTable; for example, Rotation is 7,
         * bound at 8 and read at offset+7.
         */
        public final static Property NormalDecorateId = new Property(0, Long.class, "normalDecorateId", true, "_id");
        public final static Property LiveRoomId = new Property(1, Long.class, "liveRoomId", false, "LIVE_ROOM_ID");
        public final static Property Mirror = new Property(2, boolean.class, "mirror", false, "MIRROR");
        public final static Property PositionX = new Property(3, float.class, "positionX", false, "POSITION_X");
        public final static Property PositionY = new Property(4, float.class, "positionY", false, "POSITION_Y");
        public final static Property LayerWidth = new Property(5, float.class, "layerWidth", false, "LAYER_WIDTH");
        public final static Property LayerHeight = new Property(6, float.class, "layerHeight", false, "LAYER_HEIGHT");
        public final static Property Rotation = new Property(7, float.class, "rotation", false, "ROTATION");
        public final static Property Order = new Property(8, int.class, "order", false, "ORDER");
    }

}
