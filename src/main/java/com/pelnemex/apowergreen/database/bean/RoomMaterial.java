package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture or video placed in a {@link LiveRoom}, stored in ROOM_MATERIAL.
 */
public class RoomMaterial implements Parcelable {
    private Long roomMaterialId;
    private Long liveRoomId;
    private int res;
    private String path;
    private boolean isSelect;
    private int type;
    private int videoDuration;
    private int order;

    public RoomMaterial() {
    }

    public RoomMaterial(Long roomMaterialId, Long liveRoomId, int res, String path, boolean isSelect, int type, int videoDuration, int order) {
        this.roomMaterialId = roomMaterialId;
        this.liveRoomId = liveRoomId;
        this.res = res;
        this.path = path;
        this.isSelect = isSelect;
        this.type = type;
        this.videoDuration = videoDuration;
        this.order = order;
    }

    protected RoomMaterial(Parcel in) {
        roomMaterialId = in.readByte() == 0 ? null : in.readLong();
        liveRoomId = in.readByte() == 0 ? null : in.readLong();
        res = in.readInt();
        path = in.readString();
        isSelect = in.readByte() != 0;
        type = in.readInt();
        videoDuration = in.readInt();
        order = in.readInt();
    }

    public Long getRoomMaterialId() {
        return roomMaterialId;
    }

    public void setRoomMaterialId(Long roomMaterialId) {
        this.roomMaterialId = roomMaterialId;
    }

    public Long getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(Long liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (roomMaterialId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(roomMaterialId);
        }
        if (liveRoomId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(liveRoomId);
        }
        dest.writeInt(res);
        dest.writeString(path);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(videoDuration);
        dest.writeInt(order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomMaterial> CREATOR = new Creator<RoomMaterial>() {
        @Override
        public RoomMaterial createFromParcel(Parcel in) {
            return new RoomMaterial(in);
        }

        @Override
        public RoomMaterial[] newArray(int size) {
            return new RoomMaterial[size];
        }
    };
}
