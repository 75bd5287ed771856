/*
 * Stores one item's placement (positionX/Y, layerWidth/Height, rotation, mirror flag, order) with
 * a liveRoomId and a cached list of NormalMaterial, and copies all of it through an Android
 * Parcel. After __setDaoSession attaches a session, delete, refresh and update forward to that
 * session's DAO, and getNormalMaterialList loads the list on first use; without a session they
 * throw DaoException. The one normalMaterialList field is shared by the lazy getter, the reset,
 * the setter, toString and parceling. writeToParcel and the Parcel constructor must handle fields
 * in the same order.
 */
package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnemex.apowergreen.database.DaoSession;
import com.pelnemex.apowergreen.database.NormalDecorateDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class NormalDecorate implements Parcelable {
    /**
     * Nullable; it is the value passed to the material query, and parceling writes a marker byte
     * before it so null survives the round trip.
     */
    Long normalDecorateId;
    Long liveRoomId;
    /**
     * Null means not loaded yet. getNormalMaterialList fills it, resetNormalMaterialList clears
     * it, and setCurNormalMaterialList may store a caller's list here directly.
     */
    List<NormalMaterial> normalMaterialList;
    //镜像(水平翻转)
    boolean mirror = true;
    /**
     * All geometry starts at zero; nothing here checks ranges, so any float, including NaN, is
     * kept and parceled as is.
     */
    float positionX = 0f;
    float positionY = 0f;
    float layerWidth = 0f;
    float layerHeight = 0f;
    float rotation = 0f;
    int order = 0;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient NormalDecorateDao myDao;

    /**
     * Leaves mirror true, the other values zero and no session attached, so the DAO calls throw
     * until __setDaoSession runs.
     */
    public NormalDecorate() {

    }


    /**
     * Takes no material list and no session; the list stays null until it is loaded or set.
     */
    public NormalDecorate(Long normalDecorateId, Long liveRoomId, boolean mirror,
            float positionX, float positionY, float layerWidth, float layerHeight,
            float rotation, int order) {
        this.normalDecorateId = normalDecorateId;
        this.liveRoomId = liveRoomId;
        this.mirror = mirror;
        this.positionX = positionX;
        this.positionY = positionY;
        this.layerWidth = layerWidth;
        this.layerHeight = layerHeight;
        this.rotation = rotation;
        this.order = order;
    }


    public Long getNormalDecorateId() {
        return normalDecorateId;
    }

    public void setNormalDecorateId(Long normalDecorateId) {
        this.normalDecorateId = normalDecorateId;
    }

    public Long getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(Long liveRoomId) {
        this.liveRoomId = liveRoomId;
    }


    public boolean getMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public float getPositionX() {
        return positionX;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public float getLayerWidth() {
        return layerWidth;
    }

    public void setLayerWidth(float layerWidth) {
        this.layerWidth = layerWidth;
    }

    public float getLayerHeight() {
        return layerHeight;
    }

    public void setLayerHeight(float layerHeight) {
        this.layerHeight = layerHeight;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }


    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }



    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetNormalMaterialList() {
        normalMaterialList = null;
    }

    /**
     * Convenient call for the DAO's delete.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // A null myDao means no session has been attached, or it was detached by passing null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for the DAO's refresh.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for the DAO's update.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: later delete, refresh and update throw. A list already
        // loaded still returns, because the session is only checked while the list is null.
        myDao = daoSession != null ? daoSession.getNormalDecorateDao() : null;
    }

    @Override
    public String toString() {
        // Reads the field directly, so it never triggers a query; it prints null when nothing is
        // loaded.
        return "NormalDecorate{" +
                "normalDecorateId=" + normalDecorateId +
                ", liveRoomId=" + liveRoomId +
                ", normalMaterialList=" + normalMaterialList +
                ", mirror=" + mirror +
                ", positionX=" + positionX +
                ", positionY=" + positionY +
                ", layerWidth=" + layerWidth +
                ", layerHeight=" + layerHeight +
                ", rotation=" + rotation +
                ", order=" + order +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a 0 marker byte for null, or a 1 followed by the long; the Parcel constructor
        // reads the marker first.
        if (this.normalDecorateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.normalDecorateId);
        }
        if (this.liveRoomId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.liveRoomId);
        }
        // The transient session and DAO are not written, so an object rebuilt from a Parcel is
        // detached. A null list is written as null and read back as null.
        dest.writeTypedList(this.normalMaterialList);
        dest.writeByte(this.mirror ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.positionX);
        dest.writeFloat(this.positionY);
        dest.writeFloat(this.layerWidth);
        dest.writeFloat(this.layerHeight);
        dest.writeFloat(this.rotation);
        dest.writeInt(this.order);
    }

    /**
     * Reads must follow writeToParcel exactly. The five floats are read by position, so moving one
     * write would silently swap values, for example rotation landing in layerHeight.
     */
    protected NormalDecorate(Parcel in) {
        if (in.readByte() == 0) {
            this.normalDecorateId = null;
        } else {
            this.normalDecorateId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.liveRoomId = null;
        } else {
            this.liveRoomId = in.readLong();
        }
        this.normalMaterialList = in.createTypedArrayList(NormalMaterial.CREATOR);
        this.mirror = in.readByte() != 0;
        this.positionX = in.readFloat();
        this.positionY = in.readFloat();
        this.layerWidth = in.readFloat();
        this.layerHeight = in.readFloat();
        this.rotation = in.readFloat();
        this.order = in.readInt();
    }

    /**
     * Android finds this static field by name when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<NormalDecorate> CREATOR = new Parcelable.Creator<NormalDecorate>() {
        @Override
        public NormalDecorate createFromParcel(Parcel source) {
            return new NormalDecorate(source);
        }

        @Override
        public NormalDecorate[] newArray(int size) {
            return new NormalDecorate[size];
        }
    };

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<NormalMaterial> getNormalMaterialList() {
        // The query runs outside the lock. If two threads both see null, both query, but only the
        // first result is stored under the lock, and the second thread's result is dropped.
        if (normalMaterialList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<NormalMaterial> normalMaterialListNew = daoSession.getNormalMaterialDao()._queryNormalDecorate_NormalMaterialList(normalDecorateId);
            synchronized (this) {
                if(normalMaterialList == null) {
                    normalMaterialList = normalMaterialListNew;
                }
            }
        }
        return normalMaterialList;
    }

    /**
     * Unlike getNormalMaterialList, this never queries and needs no session; it returns null when
     * nothing is loaded or set.
     */
    public List<NormalMaterial> getCurNormalMaterialList() {
        return normalMaterialList;
    }

    /**
     * With no list yet, the caller's list itself is stored, so later calls mutate that
     * caller-owned list. Otherwise the contents are replaced in place, so holders of the old
     * reference see the new items. A null argument there makes addAll throw.
     */
    public void setCurNormalMaterialList(List<NormalMaterial> normalMaterialListTemp) {
        // When the same list is passed again it is only reassigned. Calling clear on it would
        // empty the source before addAll copied from it, leaving the list empty.
        if (normalMaterialList == null || normalMaterialList == normalMaterialListTemp) {
            this.normalMaterialList = normalMaterialListTemp;
        } else {
            normalMaterialList.clear();
            normalMaterialList.addAll(normalMaterialListTemp);
        }
    }
}
