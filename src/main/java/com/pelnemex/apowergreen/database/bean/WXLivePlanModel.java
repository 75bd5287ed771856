/*
 * Holds a live plan's mode, resolution and platform as enum ordinals, plus two strings named
 * pushAdd and pushCode. It is a plain bean with a nullable Long key and is passed as a Parcelable,
 * whose writer and reader must keep the same field order.
 */
package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnemex.apowergreen.bean.LiveMode;
import com.pelnemex.apowergreen.bean.Platform;
import com.pelnemex.apowergreen.bean.Resolution;

/**
 * 直播计划模式
 */
public class WXLivePlanModel implements Parcelable {

    Long wxLivePlanModelId;

    /**
     * Stored as a LiveMode ordinal, so the number depends on the enum's declaration order;
     * reordering LiveMode constants changes what saved or parceled values mean. The same holds for
     * resolution and platform below.
     */
    int type = LiveMode.RECORD.ordinal();

    int resolution = Resolution.Resolution720.ordinal();

    int platform = Platform.douyin.ordinal();

    String pushAdd;

    String pushCode;

    /**
     * Takes raw ints, so callers must pass ordinals; no range check is made against the enums.
     */
    public WXLivePlanModel(Long wxLivePlanModelId, int type, int resolution,
            int platform, String pushAdd, String pushCode) {
        this.wxLivePlanModelId = wxLivePlanModelId;
        this.type = type;
        this.resolution = resolution;
        this.platform = platform;
        this.pushAdd = pushAdd;
        this.pushCode = pushCode;
    }

    /**
     * Defaults to RECORD mode, Resolution720 and the douyin platform, with empty rather than null
     * strings; the key stays null.
     */
    public WXLivePlanModel() {
        this.type = LiveMode.RECORD.ordinal();
        this.resolution = Resolution.Resolution720.ordinal();
        this.platform = Platform.douyin.ordinal();
        this.pushAdd = "";
        this.pushCode = "";
    }


    public Long getWxLivePlanModelId() {
        return this.wxLivePlanModelId;
    }

    public void setWxLivePlanModelId(Long wxLivePlanModelId) {
        this.wxLivePlanModelId = wxLivePlanModelId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResolution() {
        return this.resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getPlatform() {
        return this.platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getPushAdd() {
        return this.pushAdd;
    }

    public void setPushAdd(String pushAdd) {
        this.pushAdd = pushAdd;
    }

    public String getPushCode() {
        return this.pushCode;
    }

    public void setPushCode(String pushCode) {
        this.pushCode = pushCode;
    }

    @Override
    public String toString() {
        return "WXLivePlanModel{"
                + "wxLivePlanModelId=" + wxLivePlanModelId +
                ", type=" + type +
                ", resolution=" + resolution +
                ", platform=" + platform +
                ", pushAdd='" + pushAdd + '\'' +
                ", pushCode='" + pushCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null key is a single 0 byte; a present key is 1 followed by the long, and the Parcel
        // constructor reads the same flag first.
        if (this.wxLivePlanModelId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.wxLivePlanModelId);
        }
        dest.writeInt(this.type);
        dest.writeInt(this.resolution);
        dest.writeInt(this.platform);
        // writeString accepts null and readString returns null for it, so null strings survive a
        // round trip even though the no-arg constructor uses empty strings.
        dest.writeString(this.pushAdd);
        dest.writeString(this.pushCode);
    }

    /**
     * Reads in the same order as writeToParcel; the defaults assigned first are all overwritten by
     * the reads.
     */
    protected WXLivePlanModel(Parcel in) {
        this.type = LiveMode.RECORD.ordinal();
        this.resolution = Resolution.Resolution720.ordinal();
        this.platform = Platform.douyin.ordinal();
        this.pushAdd = "";
        this.pushCode = "";
        if (in.readByte() == 0) {
            this.wxLivePlanModelId = null;
        } else {
            this.wxLivePlanModelId = in.readLong();
        }
        this.type = in.readInt();
        this.resolution = in.readInt();
        this.platform = in.readInt();
        this.pushAdd = in.readString();
        this.pushCode = in.readString();
    }

    public static final Parcelable.Creator<WXLivePlanModel> CREATOR = new Parcelable.Creator<WXLivePlanModel>() {
        @Override
        public WXLivePlanModel createFromParcel(Parcel source) {
            return new WXLivePlanModel(source);
        }

        @Override
        public WXLivePlanModel[] newArray(int size) {
            return new WXLivePlanModel[size];
        }
    };
}
