package com.pelnemex.apowergreen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the app's database (schema {@value #SCHEMA_VERSION}): creates and drops the
 * tables of all DAOs and opens {@link DaoSession}s.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LiveRoomDao.createTable(db, ifNotExists);
        RoomSettingDao.createTable(db, ifNotExists);
        PushSettingDao.createTable(db, ifNotExists);
        RoomMaterialDao.createTable(db, ifNotExists);
        NormalDecorateDao.createTable(db, ifNotExists);
        NormalMaterialDao.createTable(db, ifNotExists);
        WXLiveRoomDao.createTable(db, ifNotExists);
        WXLiveSceneDao.createTable(db, ifNotExists);
        WXLiveBgModelDao.createTable(db, ifNotExists);
        WXCameraModelDao.createTable(db, ifNotExists);
        WXLiveFloatDao.createTable(db, ifNotExists);
        WXLivePlanModelDao.createTable(db, ifNotExists);
        WXRoomMaterialDao.createTable(db, ifNotExists);
        MyMaterialDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LiveRoomDao.dropTable(db, ifExists);
        RoomSettingDao.dropTable(db, ifExists);
        PushSettingDao.dropTable(db, ifExists);
        RoomMaterialDao.dropTable(db, ifExists);
        NormalDecorateDao.dropTable(db, ifExists);
        NormalMaterialDao.dropTable(db, ifExists);
        WXLiveRoomDao.dropTable(db, ifExists);
        WXLiveSceneDao.dropTable(db, ifExists);
        WXLiveBgModelDao.dropTable(db, ifExists);
        WXCameraModelDao.dropTable(db, ifExists);
        WXLiveFloatDao.dropTable(db, ifExists);
        WXLivePlanModelDao.dropTable(db, ifExists);
        WXRoomMaterialDao.dropTable(db, ifExists);
        MyMaterialDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LiveRoomDao.class);
        registerDaoClass(RoomSettingDao.class);
        registerDaoClass(PushSettingDao.class);
        registerDaoClass(RoomMaterialDao.class);
        registerDaoClass(NormalDecorateDao.class);
        registerDaoClass(NormalMaterialDao.class);
        registerDaoClass(WXLiveRoomDao.class);
        registerDaoClass(WXLiveSceneDao.class);
        registerDaoClass(WXLiveBgModelDao.class);
        registerDaoClass(WXCameraModelDao.class);
        registerDaoClass(WXLiveFloatDao.class);
        registerDaoClass(WXLivePlanModelDao.class);
        registerDaoClass(WXRoomMaterialDao.class);
        registerDaoClass(MyMaterialDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables on a new database; subclasses decide how to upgrade. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
