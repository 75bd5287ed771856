/*
 * Holds a live room's push-stream configuration: the mode, resolution and platform as integer
 * codes, plus the push address and push code as strings. It can be sent between Android components
 * as a Parcelable. Its id is what LiveRoom.setPushSetting copies into the room's pushSettingId
 * foreign key.
 */
package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PushSetting implements Parcelable {
    Long pushSettingId;//主键
    /**
     * The three integer codes start at 0 when the no-argument constructor is used.
     */
    int liveMode = 0;//直播模式
    int resolution = 0;//直播分辨率
    int platform = 0;//推流平台
    String pushAdd;//推流地址
    String pushCode;//推流码

    public int getLiveMode() {
        return liveMode;
    }

    public int getPlatform() {
        return platform;
    }

    public String getPushAdd() {
        return pushAdd;
    }

    public String getPushCode() {
        return pushCode;
    }

    public Long getPushSettingId() {
        return pushSettingId;
    }

    public int getResolution() {
        return resolution;
    }

    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPushAdd(String pushAdd) {
        this.pushAdd = pushAdd;
    }

    public void setPushCode(String pushCode) {
        this.pushCode = pushCode;
    }

    public void setPushSettingId(Long pushSettingId) {
        this.pushSettingId = pushSettingId;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    /**
     * Sets all six fields; pushSettingId may be null, which writeToParcel handles with its
     * presence byte.
     */
    public PushSetting(Long pushSettingId, int liveMode, int resolution, int platform, String pushAdd,
            String pushCode) {
        this.pushSettingId = pushSettingId;
        this.liveMode = liveMode;
        this.resolution = resolution;
        this.platform = platform;
        this.pushAdd = pushAdd;
        this.pushCode = pushCode;
    }

    public PushSetting() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte marks whether the nullable id follows: a 0 alone for null, or a 1
        // followed by the long; the parcel constructor checks the same byte before reading.
        if (pushSettingId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(pushSettingId);
        }
        // After the id come liveMode, resolution, platform, pushAdd and pushCode in that order,
        // and the parcel constructor must read them in the same order, or every later field
        // shifts.
        dest.writeInt(liveMode);
        dest.writeInt(resolution);
        dest.writeInt(platform);
        dest.writeString(pushAdd);
        dest.writeString(pushCode);
    }

    protected PushSetting(Parcel in) {
        if (in.readByte() == 0) {
            pushSettingId = null;
        } else {
            pushSettingId = in.readLong();
        }
        liveMode = in.readInt();
        resolution = in.readInt();
        platform = in.readInt();
        pushAdd = in.readString();
        pushCode = in.readString();
    }

    public static final Creator<PushSetting> CREATOR = new Creator<PushSetting>() {
        @Override
        public PushSetting createFromParcel(Parcel in) {
            return new PushSetting(in);
        }

        @Override
        public PushSetting[] newArray(int size) {
            return new PushSetting[size];
        }
    };

    @Override
    public String toString() {
        return "PushSetting{" +
                "pushSettingId=" + pushSettingId +
                ", liveMode=" + liveMode +
                ", resolution=" + resolution +
                ", platform=" + platform +
                ", pushAdd='" + pushAdd + '\'' +
                ", pushCode='" + pushCode + '\'' +
                '}';
    }
}
