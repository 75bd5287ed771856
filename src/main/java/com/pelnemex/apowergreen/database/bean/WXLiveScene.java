/*
 * Holds one stored scene row: its room id, sort index, name, last-used layer index and foreign
 * keys to a background model and a camera model. The related objects are loaded through a
 * DaoSession on first access and kept until the key changes. The list of floats is loaded by this
 * scene's id and kept until reset. __setDaoSession has to run before the DAO-backed getters,
 * delete, refresh or update, because each of these throws DaoException while no session is set.
 * Parceling carries only the column values. Sorting orders scenes by index. The "Cur" accessors
 * read and write the kept relation objects directly, with no database access.
 */
package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnemex.apowergreen.database.WXLiveSceneDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

import com.pelnemex.apowergreen.database.DaoSession;

public class WXLiveScene implements Parcelable ,Comparable<WXLiveScene> {

    //////////////////////// 数据库相关的Columns,update数据库的时候要注意 /////////////////////////////
    Long wxLiveSceneId;
    /**
     * A primitive long, so it is never null, and the parcel writes it without the null-flag byte
     * the Long ids use.
     */
    long wxLiveRoomId;

    //场景索引，用于场景排序
    int index = 0;
    /**
     * The full constructor and the parcel constructor replace this default with whatever value
     * they are given.
     */
    String sceneName = "";
    //当前场景层级，记录上次操作的层级
    int curLayerIndex = 0;

    /**
     * Foreign key that getWxLiveBgModel uses as the lookup key; it may be null.
     */
    Long wxLiveBgModelId;

    /**
     * Kept related object; getWxLiveBgModel treats it as current only while
     * wxLiveBgModel__resolvedKey equals wxLiveBgModelId.
     */
    WXLiveBgModel wxLiveBgModel;

    Long wxCameraModelId;

    WXCameraModel wxCameraModel;

    /**
     * Null means not loaded yet: getWxLiveFloatList queries when it finds null, and
     * resetWxLiveFloatList puts it back to null.
     */
    List<WXLiveFloat> wxLiveFloatList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient WXLiveSceneDao myDao;
    /**
     * Key for which wxLiveBgModel was last loaded or set; while it is null, every getWxLiveBgModel
     * call goes to the DAO.
     */
    private transient Long wxLiveBgModel__resolvedKey;
    private transient Long wxCameraModel__resolvedKey;

    /**
     * Sets the column fields only; the relation objects, the float list and the session stay unset
     * until later calls fill them.
     */
    public WXLiveScene(Long wxLiveSceneId, long wxLiveRoomId, int index,
                       String sceneName, int curLayerIndex, Long wxLiveBgModelId,
                       Long wxCameraModelId) {
        this.wxLiveSceneId = wxLiveSceneId;
        this.wxLiveRoomId = wxLiveRoomId;
        this.index = index;
        this.sceneName = sceneName;
        this.curLayerIndex = curLayerIndex;
        this.wxLiveBgModelId = wxLiveBgModelId;
        this.wxCameraModelId = wxCameraModelId;
    }
    public WXLiveScene() {
    }

    public Long getWxLiveSceneId() {
        return wxLiveSceneId;
    }

    public void setWxLiveSceneId(Long wxLiveSceneId) {
        this.wxLiveSceneId = wxLiveSceneId;
    }

    public long getWxLiveRoomId() {
        return wxLiveRoomId;
    }

    public void setWxLiveRoomId(long wxLiveRoomId) {
        this.wxLiveRoomId = wxLiveRoomId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getCurLayerIndex() {
        return curLayerIndex;
    }

    public void setCurLayerIndex(int curLayerIndex) {
        this.curLayerIndex = curLayerIndex;
    }

    public Long getWxLiveBgModelId() {
        return wxLiveBgModelId;
    }

    public void setWxLiveBgModelId(Long wxLiveBgModelId) {
        this.wxLiveBgModelId = wxLiveBgModelId;
    }

    public Long getWxCameraModelId() {
        return wxCameraModelId;
    }

    public void setWxCameraModelId(Long wxCameraModelId) {
        this.wxCameraModelId = wxCameraModelId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public WXLiveBgModel getWxLiveBgModel() {
        // The key is read once into a local, so the comparison, the load and the recorded key all
        // use the same value.
        Long __key = this.wxLiveBgModelId;
        // Example: with the key at 5 and nothing resolved, the model for 5 is loaded and 5 is
        // recorded. The next call finds 5 equal and returns the kept object without a query. After
        // setWxLiveBgModelId(7), the keys differ and the model is loaded again.
        if (wxLiveBgModel__resolvedKey == null
                || !wxLiveBgModel__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the pair of assignments is synchronized, so the
            // kept object and its key always change together.
            WXLiveBgModel wxLiveBgModelNew = daoSession.getWxLiveBgModelDao().load(__key);
            synchronized (this) {
                wxLiveBgModel = wxLiveBgModelNew;
                wxLiveBgModel__resolvedKey = __key;
            }
        }
        return wxLiveBgModel;
    }

    /**
     * Sets the to-one relationship and its foreign key; null clears both.
     */
    public void setWxLiveBgModel(WXLiveBgModel wxLiveBgModel) {
        synchronized (this) {
            this.wxLiveBgModel = wxLiveBgModel;
            // Keeps the foreign key in step with the object. Recording the resolved key stops the
            // next get from reloading. A model whose own id is null leaves the key null.
            wxLiveBgModelId = wxLiveBgModel == null ? null : wxLiveBgModel.getWxLiveBgModelId();
            wxLiveBgModel__resolvedKey = wxLiveBgModelId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public WXCameraModel getWxCameraModel() {
        Long __key = this.wxCameraModelId;
        // Same load-once-per-key pattern as getWxLiveBgModel, using the camera key.
        if (wxCameraModel__resolvedKey == null
                || !wxCameraModel__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WXCameraModel wxCameraModelNew = daoSession.getWxCameraModelDao().load(__key);
            synchronized (this) {
                wxCameraModel = wxCameraModelNew;
                wxCameraModel__resolvedKey = __key;
            }
        }
        return wxCameraModel;
    }

    /**
     * Sets the to-one relationship and its foreign key; null clears both.
     */
    public void setWxCameraModel(WXCameraModel wxCameraModel) {
        synchronized (this) {
            this.wxCameraModel = wxCameraModel;
            // As in setWxLiveBgModel, the object, the key and the resolved key are updated
            // together under the lock.
            wxCameraModelId = wxCameraModel == null ? null : wxCameraModel.getWxCameraModelId();
            wxCameraModel__resolvedKey = wxCameraModelId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<WXLiveFloat> getWxLiveFloatList() {
        if (wxLiveFloatList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loads the floats through the float DAO's findAllById with this scene's id. No lock
            // is held during the query.
            List<WXLiveFloat> wxLiveFloatListNew = daoSession.getWxLiveFloatDao().findAllById(wxLiveSceneId);
            synchronized (this) {
                // Checked again under the lock: if another thread stored a list in the meantime,
                // that list is kept and this result is dropped, so all callers share one list
                // instance.
                if (wxLiveFloatList == null) {
                    wxLiveFloatList = wxLiveFloatListNew;
                }
            }
        }
        return wxLiveFloatList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetWxLiveFloatList() {
        // After this, the next getWxLiveFloatList queries again, so it needs a session.
        wxLiveFloatList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so a scene built by hand or from a parcel throws
        // here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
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
        // Passing null detaches the entity: both fields become null, and later DAO-backed calls
        // throw.
        myDao = daoSession != null ? daoSession.getWxLiveSceneDao() : null;
    }

    @Override
    public String toString() {
        // Prints the kept relation fields as they are, without starting a lazy load.
        return "WXLiveScene{" +
                "wxLiveSceneId=" + wxLiveSceneId +
                ", wxLiveRoomId=" + wxLiveRoomId +
                ", index=" + index +
                ", sceneName='" + sceneName + '\'' +
                ", curLayerIndex=" + curLayerIndex +
                ", wxLiveBgModelId=" + wxLiveBgModelId +
                ", wxLiveBgModel=" + wxLiveBgModel +
                ", wxCameraModelId=" + wxCameraModelId +
                ", wxCameraModel=" + wxCameraModel +
                ", wxLiveFloatList=" + wxLiveFloatList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Long is written as a flag byte, 0 for null or 1 for a value that follows. The
        // parcel constructor has to read the fields in exactly this order.
        if (this.wxLiveSceneId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.wxLiveSceneId);
        }
        dest.writeLong(this.wxLiveRoomId);
        dest.writeInt(this.index);
        dest.writeString(this.sceneName);
        dest.writeInt(this.curLayerIndex);
        if (this.wxLiveBgModelId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.wxLiveBgModelId);
        }
        if (this.wxCameraModelId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.wxCameraModelId);
        }
    }

    /**
     * Reads in the same order as writeToParcel. The relations stay
     * null and no DAO session is set, so the lazy getters throw until the entity is reattached.
     */
    protected WXLiveScene(Parcel in) {
        if (in.readByte() == 0) {
            this.wxLiveSceneId = null;
        } else {
            this.wxLiveSceneId = in.readLong();
        }
        this.wxLiveRoomId = in.readLong();
        this.index = in.readInt();
        this.sceneName = in.readString();
        this.curLayerIndex = in.readInt();
        if (in.readByte() == 0) {
            this.wxLiveBgModelId = null;
        } else {
            this.wxLiveBgModelId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.wxCameraModelId = null;
        } else {
            this.wxCameraModelId = in.readLong();
        }
    }

    /**
     * Android uses this to rebuild scenes and arrays of scenes from a Parcel.
     */
    public static final Creator<WXLiveScene> CREATOR = new Creator<WXLiveScene>() {
        @Override
        public WXLiveScene createFromParcel(Parcel source) {
            return new WXLiveScene(source);
        }

        @Override
        public WXLiveScene[] newArray(int size) {
            return new WXLiveScene[size];
        }
    };

    @Override
    public int compareTo(WXLiveScene wxLiveScene) {
        // Subtracts the indexes: 2 against 5 gives -3, so the lower index sorts first.
        return this.index - wxLiveScene.index;
    }

    ////////////////////////// 以下都是临时使用数据，不需要存储，数据库不需要update //////////////////////////

    public WXCameraModel getCurWXCameraModel() {
        // Returns the field directly, which may be null if nothing was loaded or set. It needs no
        // session and never throws.
        return wxCameraModel;
    }

    public void setCurWXCameraModel(WXCameraModel wxCameraModel) {
        // Changes only the object, not wxCameraModelId or the resolved key. If those do not match,
        // a later getWxCameraModel reloads from the key and replaces this value.
        this.wxCameraModel = wxCameraModel;
    }

    public WXLiveBgModel getCurWXLiveBgModel() {
        return wxLiveBgModel;
    }

    public void setCurWXLiveBgModel(WXLiveBgModel wxLiveBgModel) {
        // Like setCurWXCameraModel: a later getWxLiveBgModel replaces this value unless the
        // resolved key matches wxLiveBgModelId.
        this.wxLiveBgModel = wxLiveBgModel;
    }

    public List<WXLiveFloat> getCurWXLiveFloatList() {
        return wxLiveFloatList;
    }

    public void setCurWXLiveFloatList(List<WXLiveFloat> wxLiveFloatList) {
        // A non-null list set here is returned by getWxLiveFloatList without a query, until
        // resetWxLiveFloatList clears it.
        this.wxLiveFloatList = wxLiveFloatList;
    }
}
