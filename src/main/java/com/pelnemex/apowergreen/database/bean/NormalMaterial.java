/*
 * Holds one material's values: its own normalMaterialId, a normalDecorateId, a res value, a path,
 * a selection flag, a type, a video duration and an order. It can copy them through an Android
 * Parcel. NormalDecorate reads a list of these with NormalMaterial.CREATOR, so writeToParcel and
 * the Parcel constructor here must stay in matching field order.
 */
package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalMaterial implements Parcelable {
    /**
     * Both ids are nullable Longs. Each is parceled as a marker byte, plus the long only when it
     * is non-null.
     */
    Long normalMaterialId;
    Long normalDecorateId;
    //引用素材id
    int res = 0;
    //资源路径
    String path = "";
    /**
     * Starts false, with type and order at 0, so an instance from the no-argument constructor
     * holds only defaults.
     */
    boolean isSelect = false;
    int type = 0;
    //视频需要
    int videoDuration = 0;
    int order = 0;

    /**
     * Sets every persisted field and stores path as given, even when it is null.
     */
    public NormalMaterial(Long normalMaterialId, Long normalDecorateId, int res,
            String path, boolean isSelect, int type, int videoDuration, int order) {
        this.normalMaterialId = normalMaterialId;
        this.normalDecorateId = normalDecorateId;
        this.res = res;
        this.path = path;
        this.isSelect = isSelect;
        this.type = type;
        this.videoDuration = videoDuration;
        this.order = order;
    }

    public NormalMaterial() {
    }

    /**
     * Leaves both ids null and res and videoDuration at 0.
     */
    public NormalMaterial(String path, boolean isSelect, int type, int order) {
        this.path = path;
        this.isSelect = isSelect;
        this.type = type;
        this.order = order;
    }

    public Long getNormalMaterialId() {
        return normalMaterialId;
    }

    public void setNormalMaterialId(Long normalMaterialId) {
        this.normalMaterialId = normalMaterialId;
    }

    public Long getNormalDecorateId() {
        return normalDecorateId;
    }

    public void setNormalDecorateId(Long normalDecorateId) {
        this.normalDecorateId = normalDecorateId;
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

    /**
     * Accepts null. Parcel.writeString and readString carry a null path through unchanged, but
     * toString then prints path='null'.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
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
    public String toString() {
        // Path is wrapped in quotes so an empty path shows as path='' and differs from a missing
        // value.
        return "NormalMaterial{" +
                "normalMaterialId=" + normalMaterialId +
                ", normalDecorateId=" + normalDecorateId +
                ", res=" + res +
                ", path='" + path + '\'' +
                ", isSelect=" + isSelect +
                ", type=" + type +
                ", videoDuration=" + videoDuration +
                ", order=" + order +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a 0 marker byte for null, or a 1 followed by the long; the constructor below
        // reads the marker first.
        if (this.normalMaterialId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.normalMaterialId);
        }
        if (this.normalDecorateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.normalDecorateId);
        }
        dest.writeInt(this.res);
        // Parcel.writeString carries null as null, so the reader may get null even though the
        // field starts as "".
        dest.writeString(this.path);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeInt(this.videoDuration);
        dest.writeInt(this.order);
    }

    /**
     * Must read in the exact order writeToParcel writes. res, type, videoDuration and order are
     * all ints, so a swapped write would go unnoticed and put values in the wrong fields.
     */
    protected NormalMaterial(Parcel in) {
        if (in.readByte() == 0) {
            this.normalMaterialId = null;
        } else {
            this.normalMaterialId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.normalDecorateId = null;
        } else {
            this.normalDecorateId = in.readLong();
        }
        this.res = in.readInt();
        this.path = in.readString();
        this.isSelect = in.readByte() != 0;
        this.type = in.readInt();
        this.videoDuration = in.readInt();
        this.order = in.readInt();
    }

    /**
     * NormalDecorate's Parcel constructor passes this to createTypedArrayList to rebuild each list
     * element.
     */
    public static final Creator<NormalMaterial> CREATOR = new Creator<NormalMaterial>() {
        @Override
        public NormalMaterial createFromParcel(Parcel source) {
            return new NormalMaterial(source);
        }

        @Override
        public NormalMaterial[] newArray(int size) {
            return new NormalMaterial[size];
        }
    };
}
