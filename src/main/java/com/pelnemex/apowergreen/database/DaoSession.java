package com.pelnemex.apowergreen.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pelnemex.apowergreen.database.bean.LiveRoom;
import com.pelnemex.apowergreen.database.bean.RoomSetting;
import com.pelnemex.apowergreen.database.bean.PushSetting;
import com.pelnemex.apowergreen.database.bean.RoomMaterial;
import com.pelnemex.apowergreen.database.bean.NormalDecorate;
import com.pelnemex.apowergreen.database.bean.NormalMaterial;
import com.pelnemex.apowergreen.database.bean.WXLiveRoom;
import com.pelnemex.apowergreen.database.bean.WXLiveScene;
import com.pelnemex.apowergreen.database.bean.WXLiveBgModel;
import com.pelnemex.apowergreen.database.bean.WXCameraModel;
import com.pelnemex.apowergreen.database.bean.WXLiveFloat;
import com.pelnemex.apowergreen.database.bean.WXLivePlanModel;
import com.pelnemex.apowergreen.database.bean.WXRoomMaterial;
import com.pelnemex.apowergreen.database.bean.MyMaterial;

/**
 * greenDAO session over every DAO of the app's database, created by {@link DaoMaster#newSession()}.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig liveRoomDaoConfig;
    private final DaoConfig roomSettingDaoConfig;
    private final DaoConfig pushSettingDaoConfig;
    private final DaoConfig roomMaterialDaoConfig;
    private final DaoConfig normalDecorateDaoConfig;
    private final DaoConfig normalMaterialDaoConfig;
    private final DaoConfig wxLiveRoomDaoConfig;
    private final DaoConfig wxLiveSceneDaoConfig;
    private final DaoConfig wxLiveBgModelDaoConfig;
    private final DaoConfig wxCameraModelDaoConfig;
    private final DaoConfig wxLiveFloatDaoConfig;
    private final DaoConfig wxLivePlanModelDaoConfig;
    private final DaoConfig wxRoomMaterialDaoConfig;
    private final DaoConfig myMaterialDaoConfig;

    private final LiveRoomDao liveRoomDao;
    private final RoomSettingDao roomSettingDao;
    private final PushSettingDao pushSettingDao;
    private final RoomMaterialDao roomMaterialDao;
    private final NormalDecorateDao normalDecorateDao;
    private final NormalMaterialDao normalMaterialDao;
    private final WXLiveRoomDao wxLiveRoomDao;
    private final WXLiveSceneDao wxLiveSceneDao;
    private final WXLiveBgModelDao wxLiveBgModelDao;
    private final WXCameraModelDao wxCameraModelDao;
    private final WXLiveFloatDao wxLiveFloatDao;
    private final WXLivePlanModelDao wxLivePlanModelDao;
    private final WXRoomMaterialDao wxRoomMaterialDao;
    private final MyMaterialDao myMaterialDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        liveRoomDaoConfig = daoConfigMap.get(LiveRoomDao.class).clone();
        liveRoomDaoConfig.initIdentityScope(type);

        roomSettingDaoConfig = daoConfigMap.get(RoomSettingDao.class).clone();
        roomSettingDaoConfig.initIdentityScope(type);

        pushSettingDaoConfig = daoConfigMap.get(PushSettingDao.class).clone();
        pushSettingDaoConfig.initIdentityScope(type);

        roomMaterialDaoConfig = daoConfigMap.get(RoomMaterialDao.class).clone();
        roomMaterialDaoConfig.initIdentityScope(type);

        normalDecorateDaoConfig = daoConfigMap.get(NormalDecorateDao.class).clone();
        normalDecorateDaoConfig.initIdentityScope(type);

        normalMaterialDaoConfig = daoConfigMap.get(NormalMaterialDao.class).clone();
        normalMaterialDaoConfig.initIdentityScope(type);

        wxLiveRoomDaoConfig = daoConfigMap.get(WXLiveRoomDao.class).clone();
        wxLiveRoomDaoConfig.initIdentityScope(type);

        wxLiveSceneDaoConfig = daoConfigMap.get(WXLiveSceneDao.class).clone();
        wxLiveSceneDaoConfig.initIdentityScope(type);

        wxLiveBgModelDaoConfig = daoConfigMap.get(WXLiveBgModelDao.class).clone();
        wxLiveBgModelDaoConfig.initIdentityScope(type);

        wxCameraModelDaoConfig = daoConfigMap.get(WXCameraModelDao.class).clone();
        wxCameraModelDaoConfig.initIdentityScope(type);

        wxLiveFloatDaoConfig = daoConfigMap.get(WXLiveFloatDao.class).clone();
        wxLiveFloatDaoConfig.initIdentityScope(type);

        wxLivePlanModelDaoConfig = daoConfigMap.get(WXLivePlanModelDao.class).clone();
        wxLivePlanModelDaoConfig.initIdentityScope(type);

        wxRoomMaterialDaoConfig = daoConfigMap.get(WXRoomMaterialDao.class).clone();
        wxRoomMaterialDaoConfig.initIdentityScope(type);

        myMaterialDaoConfig = daoConfigMap.get(MyMaterialDao.class).clone();
        myMaterialDaoConfig.initIdentityScope(type);

        liveRoomDao = new LiveRoomDao(liveRoomDaoConfig, this);
        roomSettingDao = new RoomSettingDao(roomSettingDaoConfig, this);
        pushSettingDao = new PushSettingDao(pushSettingDaoConfig, this);
        roomMaterialDao = new RoomMaterialDao(roomMaterialDaoConfig, this);
        normalDecorateDao = new NormalDecorateDao(normalDecorateDaoConfig, this);
        normalMaterialDao = new NormalMaterialDao(normalMaterialDaoConfig, this);
        wxLiveRoomDao = new WXLiveRoomDao(wxLiveRoomDaoConfig, this);
        wxLiveSceneDao = new WXLiveSceneDao(wxLiveSceneDaoConfig, this);
        wxLiveBgModelDao = new WXLiveBgModelDao(wxLiveBgModelDaoConfig, this);
        wxCameraModelDao = new WXCameraModelDao(wxCameraModelDaoConfig, this);
        wxLiveFloatDao = new WXLiveFloatDao(wxLiveFloatDaoConfig, this);
        wxLivePlanModelDao = new WXLivePlanModelDao(wxLivePlanModelDaoConfig, this);
        wxRoomMaterialDao = new WXRoomMaterialDao(wxRoomMaterialDaoConfig, this);
        myMaterialDao = new MyMaterialDao(myMaterialDaoConfig, this);

        registerDao(LiveRoom.class, liveRoomDao);
        registerDao(RoomSetting.class, roomSettingDao);
        registerDao(PushSetting.class, pushSettingDao);
        registerDao(RoomMaterial.class, roomMaterialDao);
        registerDao(NormalDecorate.class, normalDecorateDao);
        registerDao(NormalMaterial.class, normalMaterialDao);
        registerDao(WXLiveRoom.class, wxLiveRoomDao);
        registerDao(WXLiveScene.class, wxLiveSceneDao);
        registerDao(WXLiveBgModel.class, wxLiveBgModelDao);
        registerDao(WXCameraModel.class, wxCameraModelDao);
        registerDao(WXLiveFloat.class, wxLiveFloatDao);
        registerDao(WXLivePlanModel.class, wxLivePlanModelDao);
        registerDao(WXRoomMaterial.class, wxRoomMaterialDao);
        registerDao(MyMaterial.class, myMaterialDao);
    }

    public void clear() {
        liveRoomDaoConfig.clearIdentityScope();
        roomSettingDaoConfig.clearIdentityScope();
        pushSettingDaoConfig.clearIdentityScope();
        roomMaterialDaoConfig.clearIdentityScope();
        normalDecorateDaoConfig.clearIdentityScope();
        normalMaterialDaoConfig.clearIdentityScope();
        wxLiveRoomDaoConfig.clearIdentityScope();
        wxLiveSceneDaoConfig.clearIdentityScope();
        wxLiveBgModelDaoConfig.clearIdentityScope();
        wxCameraModelDaoConfig.clearIdentityScope();
        wxLiveFloatDaoConfig.clearIdentityScope();
        wxLivePlanModelDaoConfig.clearIdentityScope();
        wxRoomMaterialDaoConfig.clearIdentityScope();
        myMaterialDaoConfig.clearIdentityScope();
    }

    public LiveRoomDao getLiveRoomDao() {
        return liveRoomDao;
    }

    public RoomSettingDao getRoomSettingDao() {
        return roomSettingDao;
    }

    public PushSettingDao getPushSettingDao() {
        return pushSettingDao;
    }

    public RoomMaterialDao getRoomMaterialDao() {
        return roomMaterialDao;
    }

    public NormalDecorateDao getNormalDecorateDao() {
        return normalDecorateDao;
    }

    public NormalMaterialDao getNormalMaterialDao() {
        return normalMaterialDao;
    }

    public WXLiveRoomDao getWxLiveRoomDao() {
        return wxLiveRoomDao;
    }

    public WXLiveSceneDao getWxLiveSceneDao() {
        return wxLiveSceneDao;
    }

    public WXLiveBgModelDao getWxLiveBgModelDao() {
        return wxLiveBgModelDao;
    }

    public WXCameraModelDao getWxCameraModelDao() {
        return wxCameraModelDao;
    }

    public WXLiveFloatDao getWxLiveFloatDao() {
        return wxLiveFloatDao;
    }

    public WXLivePlanModelDao getWxLivePlanModelDao() {
        return wxLivePlanModelDao;
    }

    public WXRoomMaterialDao getWxRoomMaterialDao() {
        return wxRoomMaterialDao;
    }

    public MyMaterialDao getMyMaterialDao() {
        return myMaterialDao;
    }

}
