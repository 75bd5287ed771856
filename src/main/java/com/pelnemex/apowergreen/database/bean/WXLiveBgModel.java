/*
 * Holds a background setting (a show flag, an audio level and a list of WXRoomMaterial) as a
 * greenDAO entity that can also travel as a Parcelable. Once __setDaoSession attaches a session,
 * delete, refresh and update go through the entity's DAO, and getWxRoomMaterialList lazily queries
 * the materials by this entity's id on first access. The Parcel code carries the id, the flag, the
 * list as loaded at that moment and the audio level, but not the DAO links, so a parceled copy is
 * detached.
 */
package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnemex.apowergreen.database.WXLiveBgModelDao;

import java.util.List;

import com.pelnemex.apowergreen.database.DaoSession;

import org.greenrobot.greendao.DaoException;

public class WXLiveBgModel implements Parcelable {
    Long wxLiveBgModelId;

    boolean isShow = true;

    /**
     * Null means not yet loaded; getWxRoomMaterialList fills it from the database, while
     * resetWxRoomMaterialList clears it to force a reload.
     */
    List<WXRoomMaterial> wxRoomMaterialList;

    float curAudio = 1;

    public WXLiveBgModel(Long wxLiveBgModelId, boolean isShow,
                         float curAudio) {
        this.wxLiveBgModelId = wxLiveBgModelId;
        this.isShow = isShow;
        this.curAudio = curAudio;
    }

    /**
     * transient keeps the session links out of serialization; they are set only by __setDaoSession
     * and stay null on instances built any other way.
     */
    private transient WXLiveBgModelDao myDao;
    private transient DaoSession daoSession;

    public WXLiveBgModel() {
    }

    protected WXLiveBgModel(Parcel in) {
        if (in.readByte() == 0) {
            wxLiveBgModelId = null;
        } else {
            wxLiveBgModelId = in.readLong();
        }
        isShow = in.readByte() != 0;
        // Returns null when writeTypedList wrote a null list, so a list that was never loaded
        // stays unloaded after unparceling.
        wxRoomMaterialList = in.createTypedArrayList(WXRoomMaterial.CREATOR);
        curAudio = in.readFloat();
    }

    public static final Creator<WXLiveBgModel> CREATOR = new Creator<WXLiveBgModel>() {
        @Override
        public WXLiveBgModel createFromParcel(Parcel in) {
            return new WXLiveBgModel(in);
        }

        @Override
        public WXLiveBgModel[] newArray(int size) {
            return new WXLiveBgModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public float getCurAudio() {
        return this.curAudio;
    }

    /**
     * Unlike getWxRoomMaterialList, this returns the field as it is, null if never loaded, without
     * touching the database.
     */
    public List<WXRoomMaterial> getCurWxRoomMaterialList() {
        return this.wxRoomMaterialList;
    }

    public boolean getIsShow() {
        return this.isShow;
    }

    public Long getWxLiveBgModelId() {
        return this.wxLiveBgModelId;
    }

    public void setCurAudio(float curAudio) {
        this.curAudio = curAudio;
    }

    public void setCurWxRoomMaterialList(List<WXRoomMaterial> wxRoomMaterialList) {
        this.wxRoomMaterialList = wxRoomMaterialList;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setWxLiveBgModelId(Long wxLiveBgModelId) {
        this.wxLiveBgModelId = wxLiveBgModelId;
    }

    @Override
    public String toString() {
        return "WXLiveBgModel{" +
                "wxLiveBgModelId=" + wxLiveBgModelId +
                ", isShow=" + isShow +
                ", wxRoomMaterialList=" + wxRoomMaterialList +
                ", curAudio=" + curAudio +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (wxLiveBgModelId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(wxLiveBgModelId);
        }
        parcel.writeByte((byte) (isShow ? 1 : 0));
        // Writes the list only as currently held; if it was never loaded, it is written as null
        // and nothing is queried.
        parcel.writeTypedList(wxRoomMaterialList);
        parcel.writeFloat(curAudio);
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<WXRoomMaterial> getWxRoomMaterialList() {
        if (wxRoomMaterialList == null) {
            // Copying the session to a local keeps the null check and the query on the same
            // session even if __setDaoSession runs concurrently.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query; the second,
            // synchronized check keeps only the first result stored.
            List<WXRoomMaterial> wxRoomMaterialListNew = daoSession.getWxRoomMaterialDao()
                    .queryByBgModelId(wxLiveBgModelId);
            synchronized (this) {
                if (wxRoomMaterialList == null) {
                    wxRoomMaterialList = wxRoomMaterialListNew;
                }
            }
        }
        return wxRoomMaterialList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetWxRoomMaterialList() {
        wxRoomMaterialList = null;
    }

    /**
     * Attaches this entity to a DAO session.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, and the DAO methods throw
        // DaoException until a session is set again.
        myDao = daoSession != null ? daoSession.getWxLiveBgModelDao() : null;
    }
}
