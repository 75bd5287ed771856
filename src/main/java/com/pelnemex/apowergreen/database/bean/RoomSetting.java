package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Camera and matting settings of a {@link LiveRoom}, stored in ROOM_SETTING.
 */
public class RoomSetting implements Parcelable {
    private Long roomSettingId;
    private boolean frontCamera;
    private boolean greenMatting;
    private float beautyLevel;
    private int filterIndex;
    private int cameraType;
    private String cameraDevice;
    private int mattingLevel;

    public RoomSetting() {
    }

    public RoomSetting(Long roomSettingId, boolean frontCamera, boolean greenMatting, float beautyLevel, int filterIndex, int cameraType, String cameraDevice, int mattingLevel) {
        this.roomSettingId = roomSettingId;
        this.frontCamera = frontCamera;
        this.greenMatting = greenMatting;
        this.beautyLevel = beautyLevel;
        this.filterIndex = filterIndex;
        this.cameraType = cameraType;
        this.cameraDevice = cameraDevice;
        this.mattingLevel = mattingLevel;
    }

    protected RoomSetting(Parcel in) {
        roomSettingId = in.readByte() == 0 ? null : in.readLong();
        frontCamera = in.readByte() != 0;
        greenMatting = in.readByte() != 0;
        beautyLevel = in.readFloat();
        filterIndex = in.readInt();
        cameraType = in.readInt();
        cameraDevice = in.readString();
        mattingLevel = in.readInt();
    }

    public Long getRoomSettingId() {
        return roomSettingId;
    }

    public void setRoomSettingId(Long roomSettingId) {
        this.roomSettingId = roomSettingId;
    }

    public boolean getFrontCamera() {
        return frontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public boolean getGreenMatting() {
        return greenMatting;
    }

    public void setGreenMatting(boolean greenMatting) {
        this.greenMatting = greenMatting;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }

    public void setBeautyLevel(float beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public String getCameraDevice() {
        return cameraDevice;
    }

    public void setCameraDevice(String cameraDevice) {
        this.cameraDevice = cameraDevice;
    }

    public int getMattingLevel() {
        return mattingLevel;
    }

    public void setMattingLevel(int mattingLevel) {
        this.mattingLevel = mattingLevel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (roomSettingId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(roomSettingId);
        }
        dest.writeByte((byte) (frontCamera ? 1 : 0));
        dest.writeByte((byte) (greenMatting ? 1 : 0));
        dest.writeFloat(beautyLevel);
        dest.writeInt(filterIndex);
        dest.writeInt(cameraType);
        dest.writeString(cameraDevice);
        dest.writeInt(mattingLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomSetting> CREATOR = new Creator<RoomSetting>() {
        @Override
        public RoomSetting createFromParcel(Parcel in) {
            return new RoomSetting(in);
        }

        @Override
        public RoomSetting[] newArray(int size) {
            return new RoomSetting[size];
        }
    };
}
