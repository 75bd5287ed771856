/*
 * Holds one live room's own fields along with its room setting, push setting and material list,
 * and can be passed between Android components as a Parcelable. The three related objects are
 * loaded lazily through a DaoSession that __setDaoSession attaches. getRoomSetting and
 * getPushSetting load by the stored foreign-key ids and remember which key they loaded, while
 * getRoomMaterialList queries materials by liveRoomId once, until resetRoomMaterialList clears
 * that cache. The getCur and setCur accessors touch only the cached fields and never query. An
 * instance rebuilt from a Parcel keeps the cached objects but has no session, so getRoomSetting,
 * getPushSetting, delete, refresh and update throw DaoException until a session is attached again.
 */
package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnemex.apowergreen.database.DaoSession;
import com.pelnemex.apowergreen.database.LiveRoomDao;
import com.pelnemex.apowergreen.database.PushSettingDao;
import com.pelnemex.apowergreen.database.RoomMaterialDao;
import com.pelnemex.apowergreen.database.RoomSettingDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class LiveRoom implements Parcelable {
    Long liveRoomId;//主键

    String userId;//当前用户登录ID

    /**
     * The empty-string default applies only to the no-argument constructor; the full constructor
     * and the parcel constructor overwrite it, possibly with null.
     */
    String roomName = "";//直播间名称

    String roomImg = "";//直播间图片

    long createDate;//创建时间

    long updateDate;//最后一次修改时间

    RoomSetting roomSetting;//房间配置（美颜等）

    PushSetting pushSetting;//直播间推流配置


    /**
     * null means the list has not been loaded; getRoomMaterialList fills it on demand, and
     * toString prints "null" in that case.
     */
    List<RoomMaterial> roomMaterialList;//房间内的素材

    /**
     * Foreign keys for roomSetting and pushSetting. Changing one directly makes the next lazy
     * getter reload, because the id no longer equals the resolved key.
     */
    Long roomSettingId;
    Long pushSettingId;

    Long order;//排序字段

    public long getCreateDate() {
        return createDate;
    }

    public PushSetting getCurPushSetting() {
        return pushSetting;
    }

    public List<RoomMaterial> getCurRoomMaterialList() {
        return roomMaterialList;
    }

    public RoomSetting getCurRoomSetting() {
        return roomSetting;
    }

    public Long getLiveRoomId() {
        return liveRoomId;
    }

    public Long getOrder() {
        return order;
    }

    public Long getPushSettingId() {
        return pushSettingId;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public String getRoomName() {
        return roomName;
    }

    public Long getRoomSettingId() {
        return roomSettingId;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCurPushSetting(PushSetting curPushSetting) {
        this.pushSetting = curPushSetting;
    }

    public void setCurRoomMaterialList(List<RoomMaterial> curRoomMaterialList) {
        // When a list is already cached and a different list is passed, its contents are copied
        // into the cached list, so references to that list object held elsewhere see the change;
        // this path needs a non-null argument, since addAll(null) throws. Passing the same list,
        // or setting a list when nothing is cached, just stores the reference.
        if(this.roomMaterialList == null || this.roomMaterialList == curRoomMaterialList){
            this.roomMaterialList = curRoomMaterialList;
        }else{
            this.roomMaterialList.clear();
            this.roomMaterialList.addAll(curRoomMaterialList);
        }
    }

    public void setCurRoomSetting(RoomSetting curRoomSetting) {
        this.roomSetting = curRoomSetting;
    }

    public void setLiveRoomId(Long liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public void setPushSettingId(Long pushSettingId) {
        this.pushSettingId = pushSettingId;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomSettingId(Long roomSettingId) {
        this.roomSettingId = roomSettingId;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Attaches no DaoSession and fills none of the cached related objects; the caller supplies the
     * foreign-key ids, and the lazy getters load from them.
     */
    public LiveRoom(Long liveRoomId, String userId, String roomName,
            String roomImg, long createDate, long updateDate, Long roomSettingId,
            Long pushSettingId, Long order) {
        this.liveRoomId = liveRoomId;
        this.userId = userId;
        this.roomName = roomName;
        this.roomImg = roomImg;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.roomSettingId = roomSettingId;
        this.pushSettingId = pushSettingId;
        this.order = order;
    }

    public LiveRoom() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. Each nullable Long is a
     * presence byte followed by the long only when that byte is 1; for example, a null liveRoomId
     * is a single 0 byte with no long, so reading a long there would shift every later field.
     */
    protected LiveRoom(Parcel in) {
        if (in.readByte() == 0) {
            liveRoomId = null;
        } else {
            liveRoomId = in.readLong();
        }
        userId = in.readString();
        roomName = in.readString();
        roomImg = in.readString();
        createDate = in.readLong();
        updateDate = in.readLong();
        if (in.readByte() == 0) {
            roomSettingId = null;
        } else {
            roomSettingId = in.readLong();
        }
        if (in.readByte() == 0) {
            pushSettingId = null;
        } else {
            pushSettingId = in.readLong();
        }
        // The cached related objects are restored directly, but daoSession and the resolved keys
        // are not, so the new instance starts detached.
        roomSetting = in.readParcelable(RoomSetting.class.getClassLoader());
        roomMaterialList = in.createTypedArrayList(RoomMaterial.CREATOR);
        if (in.readByte() == 0) {
            order = null;
        } else {
            order = in.readLong();
        }
        pushSetting = in.readParcelable(PushSetting.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, userId, roomName, roomImg, createDate, updateDate, roomSettingId,
        // pushSettingId, roomSetting, material list, order, pushSetting, and the parcel
        // constructor reads the same sequence.
        if (liveRoomId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(liveRoomId);
        }
        dest.writeString(userId);
        dest.writeString(roomName);
        dest.writeString(roomImg);
        dest.writeLong(createDate);
        dest.writeLong(updateDate);
        if (roomSettingId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(roomSettingId);
        }
        if (pushSettingId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(pushSettingId);
        }
        dest.writeParcelable(roomSetting, flags);
        // writeTypedList writes each element through its own writeToParcel, and the reading side
        // matches it with createTypedArrayList and RoomMaterial.CREATOR.
        dest.writeTypedList(roomMaterialList);
        if (order == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(order);
        }
        dest.writeParcelable(pushSetting, flags);
    }

    public static final Creator<LiveRoom> CREATOR = new Creator<LiveRoom>() {
        @Override
        public LiveRoom createFromParcel(Parcel in) {
            return new LiveRoom(in);
        }

        @Override
        public LiveRoom[] newArray(int size) {
            return new LiveRoom[size];
        }
    };

    /**
     * 清空素材列表缓存，下次访问时重新查询
     */
    public synchronized void resetRoomMaterialList() {
        // Uses the same lock on this that getRoomMaterialList takes when it stores a query result.
        roomMaterialList = null;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LiveRoomDao myDao;

    /** Used to resolve relations */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is cached here for delete, refresh and update; passing null detaches the entity
        // and makes those calls throw.
        myDao = daoSession != null ? daoSession.getLiveRoomDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public RoomSetting getRoomSetting() {
        Long __key = this.roomSettingId;
        // Loads again when nothing has been resolved yet or when roomSettingId has changed since
        // the last load; for example, a resolved key of 5 with roomSettingId now 7 queries key 7.
        // While the resolved key stays null, as after loading with a null id, every call queries
        // again.
        if (roomSetting__resolvedKey == null || !roomSetting__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RoomSettingDao targetDao = daoSession.getRoomSettingDao();
            // The query runs outside the lock, and only storing the result together with its key
            // is synchronized, so concurrent callers may both query but always leave a matching
            // pair.
            RoomSetting roomSettingNew = targetDao.load(__key);
            synchronized (this) {
                roomSetting = roomSettingNew;
                roomSetting__resolvedKey = __key;
            }
        }
        return roomSetting;
    }

    public void setRoomSetting(RoomSetting roomSetting) {
        synchronized (this) {
            this.roomSetting = roomSetting;
            // Keeps the id and the resolved key in step with the given object, so the next
            // getRoomSetting returns that object without a query; a setting without an id sets
            // roomSettingId to null.
            roomSettingId = roomSetting == null ? null : roomSetting.getRoomSettingId();
            roomSetting__resolvedKey = roomSettingId;
        }
    }

    /**
     * Key for which roomSetting was last resolved.
     */
    private transient Long roomSetting__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public PushSetting getPushSetting() {
        Long __key = this.pushSettingId;
        // Same reload rule as getRoomSetting, applied to pushSettingId and the push setting's
        // resolved key.
        if (pushSetting__resolvedKey == null || !pushSetting__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PushSettingDao targetDao = daoSession.getPushSettingDao();
            PushSetting pushSettingNew = targetDao.load(__key);
            synchronized (this) {
                pushSetting = pushSettingNew;
                pushSetting__resolvedKey = __key;
            }
        }
        return pushSetting;
    }

    public void setPushSetting(PushSetting pushSetting) {
        synchronized (this) {
            this.pushSetting = pushSetting;
            // As in setRoomSetting, the id is taken from the object, so the foreign key, the cache
            // and the resolved key all agree.
            pushSettingId = pushSetting == null ? null : pushSetting.getPushSettingId();
            pushSetting__resolvedKey = pushSettingId;
        }
    }

    /**
     * Key for which pushSetting was last resolved.
     */
    private transient Long pushSetting__resolvedKey;

    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // delete, refresh and update all depend on myDao, which only __setDaoSession sets, and
        // only when given a non-null session.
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

    /** To-many relationship, resolved on first access (and after reset). */
    public List<RoomMaterial> getRoomMaterialList() {
        // The null check is repeated inside the lock, so a list stored during the query by another
        // thread or by setCurRoomMaterialList is kept and the fresh result is dropped.
        if (roomMaterialList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RoomMaterialDao targetDao = daoSession.getRoomMaterialDao();
            // Selects materials by this room's liveRoomId; the returned list is cached, so later
            // calls skip the query until resetRoomMaterialList sets it to null.
            List<RoomMaterial> roomMaterialListNew = targetDao._queryLiveRoom_RoomMaterialList(liveRoomId);
            synchronized (this) {
                if (roomMaterialList == null) {
                    roomMaterialList = roomMaterialListNew;
                }
            }
        }
        return roomMaterialList;
    }



    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints "null" when the list is missing, empty or starts with a null element; otherwise
        // each material is wrapped in brackets, so two materials a and b give "[a][b]".
        if(roomMaterialList == null || roomMaterialList.size() == 0 || roomMaterialList.get(0) == null){
            sb.append("null");
        }else {
            for (RoomMaterial roomMaterial : roomMaterialList) {
                sb.append("[");
                sb.append(roomMaterial.toString());
                sb.append("]");
            }
        }
        // Uses the cached roomSetting and pushSetting fields directly, so it never triggers a
        // database load and works on detached instances.
        return "LiveRoom{" +
                "liveRoomId=" + liveRoomId +
                ", userId='" + userId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", roomImg='" + roomImg + '\'' +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", roomSetting=" + roomSetting +
                ", pushSetting=" + pushSetting +
                ", roomMaterialList=" + sb.toString() +
                '}';
    }
}
