/*
 * Holds one floating layer of a live scene as a greenDAO entity: a scene key, visibility,
 * position, size, stacking order, volume, centre, initial frame and rotation, plus a to-many list
 * of WXRoomMaterial rows. The materials list is loaded lazily through the DaoSession that
 * __setDaoSession attaches. delete, refresh and update go through that session's WXLiveFloatDao,
 * so each throws DaoException until a session is attached. The object is also a Parcelable, so
 * writeToParcel and the Parcel constructor must keep exactly the same field order.
 */
package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnemex.apowergreen.database.WXLiveFloatDao;
import com.pelnemex.apowergreen.database.WXRoomMaterialDao;

import java.util.List;

import com.pelnemex.apowergreen.database.DaoSession;

import org.greenrobot.greendao.DaoException;

public class WXLiveFloat implements Parcelable {
    /**
     * Left null by the no-arg constructors; getWxRoomMaterialList passes it as the key when
     * querying the materials list.
     */
    Long wxLiveFloatId;

    /**
     * Boxed so it can be null; writeToParcel marks null with a 0 byte instead of writing a long.
     */
    Long wxLiveSceneId;
    //是否显示
    boolean isShow;

    /**
     * Backing field shared by the lazy getWxRoomMaterialList and the plain
     * getCurWxRoomMaterialList/setCurWxRoomMaterialList pair; null means not loaded yet, and once
     * non-null it is returned as is with no query.
     */
    List<WXRoomMaterial> wxRoomMaterialList;


    //layer的位置信息
    float positionX = 0;

    float positionY = 0;

    float layerWidth = 0;
    float layerHeight = 0;

    //layer层级顺序
    int order = 0;
    float videoVolume = 0;


    //中心点位置
    float centerX = 0;
    float centerY = 0;

    //初始宽高
    float frameW = 0;
    float frameH = 0;

    float rotate = 0;

    /**
     * Returns the field without touching the database, so it is null until the list is loaded, set
     * or read from a parcel; unlike getWxRoomMaterialList it never throws for a detached entity.
     */
    public List<WXRoomMaterial> getCurWxRoomMaterialList() {
        return wxRoomMaterialList;
    }

    /**
     * A non-null list set here is what getWxRoomMaterialList returns, and no query runs until
     * resetWxRoomMaterialList clears it.
     */
    public void setCurWxRoomMaterialList(List<WXRoomMaterial> curWxRoomMaterialList) {
        this.wxRoomMaterialList = curWxRoomMaterialList;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WXLiveFloatDao myDao;

    /**
     * Takes every persisted column; the materials list is not a parameter and stays null, so the
     * first getWxRoomMaterialList call loads it.
     */
    public WXLiveFloat(Long wxLiveFloatId, Long wxLiveSceneId, boolean isShow,
                       float positionX, float positionY, float layerWidth,
                       float layerHeight, int order, float videoVolume,
                       float centerX, float centerY, float frameW, float frameH,
                       float rotate) {
        this.wxLiveFloatId = wxLiveFloatId;
        this.wxLiveSceneId = wxLiveSceneId;
        this.isShow = isShow;
        this.positionX = positionX;
        this.positionY = positionY;
        this.layerWidth = layerWidth;
        this.layerHeight = layerHeight;
        this.order = order;
        this.videoVolume = videoVolume;
        this.centerX = centerX;
        this.centerY = centerY;
        this.frameW = frameW;
        this.frameH = frameH;
        this.rotate = rotate;
    }

    /**
     * A new layer starts visible (isShow true), unlike the field's own false default; all
     * geometry, order, volume and rotation start at 0.
     */
    public WXLiveFloat() {
        isShow = true;
        this.positionX = 0;
        this.positionY = 0;
        this.layerWidth = 0;
        this.layerHeight = 0;
        this.order = 0;
        this.videoVolume = 0;
        this.centerX = 0;
        this.centerY = 0;
        this.frameW = 0;
        this.frameH = 0;
        this.rotate = 0;
    }


    /**
     * Same zeroed values as the no-arg constructor, with visibility chosen by the caller.
     */
    public WXLiveFloat(boolean isShow) {
        this.isShow = isShow;
        positionX = 0;
        positionY = 0;
        layerWidth = 0;
        layerHeight = 0;
        order = 0;
        videoVolume = 0;
        centerX = 0;
        centerY = 0;
        frameW = 0;
        frameH = 0;
        rotate = 0;
    }

    public Long getWxLiveSceneId() {
        return this.wxLiveSceneId;
    }

    public void setWxLiveSceneId(Long wxLiveSceneId) {
        this.wxLiveSceneId = wxLiveSceneId;
    }

    public boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public float getPositionX() {
        return this.positionX;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public float getPositionY() {
        return this.positionY;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public float getLayerWidth() {
        return this.layerWidth;
    }

    public void setLayerWidth(float layerWidth) {
        this.layerWidth = layerWidth;
    }

    public float getLayerHeight() {
        return this.layerHeight;
    }

    public void setLayerHeight(float layerHeight) {
        this.layerHeight = layerHeight;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public float getVideoVolume() {
        return this.videoVolume;
    }

    public void setVideoVolume(float videoVolume) {
        this.videoVolume = videoVolume;
    }

    public float getCenterX() {
        return this.centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return this.centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getFrameW() {
        return this.frameW;
    }

    public void setFrameW(float frameW) {
        this.frameW = frameW;
    }

    public float getFrameH() {
        return this.frameH;
    }

    public void setFrameH(float frameH) {
        this.frameH = frameH;
    }

    public float getRotate() {
        return this.rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public Long getWxLiveFloatId() {
        return this.wxLiveFloatId;
    }

    public void setWxLiveFloatId(Long wxLiveFloatId) {
        this.wxLiveFloatId = wxLiveFloatId;
    }

    @Override
    public String toString() {
        // Prints the materials field as it stands, so it never triggers the lazy query and shows
        // null when the relation has not been resolved.
        return "WXLiveFloat{" + "wxLiveFloatId=" + wxLiveFloatId +
                ", wxLiveSceneId=" + wxLiveSceneId +
                ", wxRoomMaterialList=" + wxRoomMaterialList +
                ", positionX=" + positionX +
                ", positionY=" + positionY +
                ", layerWidth=" + layerWidth +
                ", layerHeight=" + layerHeight +
                ", order=" + order +
                ", videoVolume=" + videoVolume +
                ", centerX=" + centerX +
                ", centerY=" + centerY +
                ", frameW=" + frameW +
                ", frameH=" + frameH +
                ", rotate=" + rotate +
                '}';
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<WXRoomMaterial> getWxRoomMaterialList() {
        // Null means not loaded; the database is queried only on this path, so later calls reuse
        // the first result.
        if (wxRoomMaterialList == null) {
            final DaoSession daoSession = this.daoSession;
            // A detached entity (never given a session, or given null) fails here rather than
            // returning an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WXRoomMaterialDao targetDao = daoSession.getWxRoomMaterialDao();
            // The query runs outside the lock; the lock below only guards the assignment.
            List<WXRoomMaterial> wxRoomMaterialListNew = targetDao
                    ._queryWXLiveFloat_WxRoomMaterialList(wxLiveFloatId);
            synchronized (this) {
                // Re-checked under the lock: if another thread stored a list while this query ran,
                // that list is kept and this result is dropped, so both threads end up with the
                // same instance.
                if (wxRoomMaterialList == null) {
                    wxRoomMaterialList = wxRoomMaterialListNew;
                }
            }
        }
        return wxRoomMaterialList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWxRoomMaterialList() {
        // The next getWxRoomMaterialList call queries again; this also discards a list set through
        // setCurWxRoomMaterialList.
        wxRoomMaterialList = null;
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
        // Passing null detaches the entity: myDao becomes null too, so delete, refresh and update
        // throw DaoException afterwards.
        myDao = daoSession != null ? daoSession.getWxLiveFloatDao() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable longs are written as a flag byte, then the value only when present; for example
        // a null id writes just 0, while id 42 writes 1 followed by 42L.
        if (this.wxLiveFloatId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.wxLiveFloatId);
        }
        if (this.wxLiveSceneId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.wxLiveSceneId);
        }
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        // With a null list, Parcel writes a -1 count and createTypedArrayList reads it back as
        // null, so the not-loaded state survives the round trip.
        dest.writeTypedList(this.wxRoomMaterialList);
        dest.writeFloat(this.positionX);
        dest.writeFloat(this.positionY);
        dest.writeFloat(this.layerWidth);
        dest.writeFloat(this.layerHeight);
        dest.writeInt(this.order);
        dest.writeFloat(this.videoVolume);
        dest.writeFloat(this.centerX);
        dest.writeFloat(this.centerY);
        dest.writeFloat(this.frameW);
        dest.writeFloat(this.frameH);
        dest.writeFloat(this.rotate);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method but not the other shifts every later read. The zero defaults set first
     * are all replaced by the reads below.
     */
    protected WXLiveFloat(Parcel in) {
        this.isShow = true;
        this.positionX = 0;
        this.positionY = 0;
        this.layerWidth = 0;
        this.layerHeight = 0;
        this.order = 0;
        this.videoVolume = 0;
        this.centerX = 0;
        this.centerY = 0;
        this.frameW = 0;
        this.frameH = 0;
        this.rotate = 0;
        // Mirrors the flag byte: 0 means null and no long follows, so reading a long here would
        // consume the next field's bytes.
        if (in.readByte() == 0) {
            this.wxLiveFloatId = null;
        } else {
            this.wxLiveFloatId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.wxLiveSceneId = null;
        } else {
            this.wxLiveSceneId = in.readLong();
        }
        // Any non-zero byte counts as true; writeToParcel writes only 0 or 1.
        this.isShow = in.readByte() != 0;
        // Relies on WXRoomMaterial.CREATOR reading back the same element layout that
        // writeTypedList wrote.
        this.wxRoomMaterialList = in.createTypedArrayList(WXRoomMaterial.CREATOR);
        this.positionX = in.readFloat();
        this.positionY = in.readFloat();
        this.layerWidth = in.readFloat();
        this.layerHeight = in.readFloat();
        this.order = in.readInt();
        this.videoVolume = in.readFloat();
        this.centerX = in.readFloat();
        this.centerY = in.readFloat();
        this.frameW = in.readFloat();
        this.frameH = in.readFloat();
        this.rotate = in.readFloat();
    }

    public static final Parcelable.Creator<WXLiveFloat> CREATOR = new Parcelable.Creator<WXLiveFloat>() {
        @Override
        public WXLiveFloat createFromParcel(Parcel source) {
            // The transient session fields are not parceled, so an object built here is detached:
            // delete, refresh, update and a lazy load on a null list throw until __setDaoSession
            // is called.
            return new WXLiveFloat(source);
        }

        @Override
        public WXLiveFloat[] newArray(int size) {
            return new WXLiveFloat[size];
        }
    };
}
