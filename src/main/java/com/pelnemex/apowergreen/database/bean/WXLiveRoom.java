/*
 * Models a room as a greenDAO entity: name, user id, thumbnail path and timestamps, a to-many list
 * of WXLiveScene rows and a to-one WXLivePlanModel, plus scene indexes and extra int fields. Both
 * relations resolve lazily through the DaoSession attached by __setDaoSession. delete, refresh and
 * update use that session's WXLiveRoomDao, so they throw DaoException on a detached room. The plan
 * model is cached against the key it was loaded for, while the "Cur" accessors read and write the
 * same backing fields without touching the database.
 */
package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnemex.apowergreen.database.WXLivePlanModelDao;
import com.pelnemex.apowergreen.database.WXLiveRoomDao;
import com.pelnemex.apowergreen.database.WXLiveSceneDao;

import java.util.List;

import com.pelnemex.apowergreen.database.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * room的对象声明
 */

public class WXLiveRoom implements Parcelable {

    Long wxLiveRoomId;

    String userId;

    String roomName;

    String thumbImageLocalPath;

    long modifyTime;

    //用于记录房间snapshot
    long updateThumbnailTime;

    /**
     * Null means not loaded; shared by getWxLiveSceneList and the Cur accessors.
     */
    List<WXLiveScene> wxLiveSceneList;

    /**
     * Changing this through setWxLivePlanModelId makes the next getWxLivePlanModel load the
     * matching row.
     */
    Long wxLivePlanModelId;


    WXLivePlanModel wxLivePlanModel;

    /**
     * Key the cached wxLivePlanModel was loaded or set for; getWxLivePlanModel compares it with
     * wxLivePlanModelId to decide whether to query.
     */
    private transient Long wxLivePlanModel__resolvedKey;

    //记住当前所在哪一个场景
    int curSceneIndex;


    /**
     * Returns the field as is, null until loaded or set; no query and no DaoException.
     */
    public List<WXLiveScene> getCurWXLiveSceneList() {
        return wxLiveSceneList;
    }

    public void setCurWXLiveSceneList(List<WXLiveScene> curWXLiveSceneList) {
        this.wxLiveSceneList = curWXLiveSceneList;
    }


    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WXLiveRoomDao myDao;

    /**
     * Plain int fields, separate from the Long wxLiveRoomId; nothing in this class derives one
     * from the other.
     */
    int roomId;

    int index;

    int sceneMaxIndex = 0;

    @Override
    public int describeContents() {
        return 0;
    }


    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Neither relation object is a parameter, so each is resolved on the first call to its lazy
     * getter.
     */
    public WXLiveRoom(Long wxLiveRoomId, String userId, String roomName, String thumbImageLocalPath, long modifyTime,
                      long updateThumbnailTime, Long wxLivePlanModelId, int curSceneIndex, int roomId, int index,
                      int sceneMaxIndex) {
        this.wxLiveRoomId = wxLiveRoomId;
        this.userId = userId;
        this.roomName = roomName;
        this.thumbImageLocalPath = thumbImageLocalPath;
        this.modifyTime = modifyTime;
        this.updateThumbnailTime = updateThumbnailTime;
        this.wxLivePlanModelId = wxLivePlanModelId;
        this.curSceneIndex = curSceneIndex;
        this.roomId = roomId;
        this.index = index;
        this.sceneMaxIndex = sceneMaxIndex;
    }

    /**
     * New rooms get an empty name and thumbnail path and scene indexes of 0; userId and the plan
     * key stay null.
     */
    public WXLiveRoom() {
        this.roomName = "";
        this.thumbImageLocalPath = "";
        this.curSceneIndex = 0;
        this.sceneMaxIndex = 0;
    }


    public Long getWxLivePlanModelId() {
        return this.wxLivePlanModelId;
    }

    public void setWxLivePlanModelId(Long wxLivePlanModelId) {
        this.wxLivePlanModelId = wxLivePlanModelId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public WXLivePlanModel getCurWxLivePlanModel() {
        return wxLivePlanModel;
    }

    /**
     * Sets only the cached object, not wxLivePlanModelId or the resolved key, so a later
     * getWxLivePlanModel call may reload and replace it; setWxLivePlanModel keeps the key in step.
     */
    public void setCurWxLivePlanModel(WXLivePlanModel curWxLivePlanModel) {
        this.wxLivePlanModel = curWxLivePlanModel;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getThumbImageLocalPath() {
        return this.thumbImageLocalPath;
    }

    public void setThumbImageLocalPath(String thumbImageLocalPath) {
        this.thumbImageLocalPath = thumbImageLocalPath;
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getUpdateThumbnailTime() {
        return updateThumbnailTime;
    }

    public void setUpdateThumbnailTime(long updateThumbnailTime) {
        this.updateThumbnailTime = updateThumbnailTime;
    }

    public Long getWxLiveRoomId() {
        return this.wxLiveRoomId;
    }

    public void setWxLiveRoomId(Long wxLiveRoomId) {
        this.wxLiveRoomId = wxLiveRoomId;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<WXLiveScene> getWxLiveSceneList() {
        if (wxLiveSceneList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WXLiveSceneDao targetDao = daoSession.getWxLiveSceneDao();
            // Queries outside the lock; the re-check inside keeps any list another thread stored
            // first.
            List<WXLiveScene> wxLiveSceneListNew = targetDao
                    .queryByRoomId(wxLiveRoomId);
            synchronized (this) {
                if (wxLiveSceneList == null) {
                    wxLiveSceneList = wxLiveSceneListNew;
                }
            }
        }
        return wxLiveSceneList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWxLiveSceneList() {
        wxLiveSceneList = null;
    }

    /** To-one relationship, resolved on first access. */
    public WXLivePlanModel getWxLivePlanModel() {
        Long __key = this.wxLivePlanModelId;
        // Reloads when nothing is resolved yet or the key changed: with resolved key 5,
        // setWxLivePlanModelId(7) makes the next call load row 7. With a null key the resolved key
        // also ends up null, so every such call runs the load step again.
        if (wxLivePlanModel__resolvedKey == null
                || !wxLivePlanModel__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WXLivePlanModelDao targetDao = daoSession.getWxLivePlanModelDao();
            WXLivePlanModel wxLivePlanModelNew = targetDao.load(__key);
            // Unlike the to-many getter, the result always replaces the cached object, and the
            // object and key change together under the lock.
            synchronized (this) {
                wxLivePlanModel = wxLivePlanModelNew;
                wxLivePlanModel__resolvedKey = __key;
            }
        }
        return wxLivePlanModel;
    }

    /** Sets the to-one relation together with its key. */
    public void setWxLivePlanModel(WXLivePlanModel wxLivePlanModel) {
        synchronized (this) {
            this.wxLivePlanModel = wxLivePlanModel;
            // The key comes from the object itself, so a plan whose id is still null clears
            // wxLivePlanModelId.
            wxLivePlanModelId = wxLivePlanModel == null ? null : wxLivePlanModel.getWxLivePlanModelId();
            // For a non-null key, marking it resolved stops the next getWxLivePlanModel from
            // reloading and replacing the object just set.
            wxLivePlanModel__resolvedKey = wxLivePlanModelId;
        }
    }

    /**
     * Convenient call for {@code EntityDao#delete(Object)}.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@code EntityDao#refresh(Object)}.
     * Entity must be attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@code EntityDao#update(Object)}.
     * Entity must be attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the room: myDao becomes null and delete, refresh and update then
        // throw.
        myDao = daoSession != null ? daoSession.getWxLiveRoomDao() : null;
    }

    public int getCurSceneIndex() {
        return curSceneIndex;
    }

    public void setCurSceneIndex(int curSceneIndex) {
        this.curSceneIndex = curSceneIndex;
    }

    public int getSceneMaxIndex() {
        return sceneMaxIndex;
    }

    public void setSceneMaxIndex(int sceneMaxIndex) {
        this.sceneMaxIndex = sceneMaxIndex;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so neither relation is loaded here and unresolved ones print
        // as null.
        return "WXLiveRoom{" +
                "wxLiveRoomId=" + wxLiveRoomId +
                ", userId='" + userId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", thumbImageLocalPath='" + thumbImageLocalPath + '\'' +
                ", modifyTime=" + modifyTime +
                ", updateThumbnailTime=" + updateThumbnailTime +
                ", wxLiveSceneList=" + wxLiveSceneList +
                ", wxLivePlanModelId=" + wxLivePlanModelId +
                ", wxLivePlanModel=" + wxLivePlanModel +
                ", curSceneIndex=" + curSceneIndex +
                ", roomId=" + roomId +
                ", index=" + index +
                ", sceneMaxIndex=" + sceneMaxIndex +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
