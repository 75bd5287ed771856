/*
 * Links a material row to a background model or a float through nullable ids, and carries the
 * path, selection flag, type and order that IMaterial exposes. All seven fields are parceled, each
 * Long behind a flag byte, in the order writeToParcel sets. The shorter constructor builds a
 * material with no ids, for use outside the database.
 */
package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WXRoomMaterial implements Parcelable, IMaterial {

    ///////////////////////// 以下属性为数据库table对应的属性，update需要注意 ///////////////////////////////////

    Long roomMaterialId;

    /**
     * Nullable owner id for a background model.
     */
    Long wxLiveBgModelId;

    /**
     * Nullable owner id for a float.
     */
    Long wxLiveFloatId;

    /////////////////////////////// 以上为database对应的字段， 以下IMaterial对应的多余接口，update不用管/////////////////////////////////
    //IMaterial具体实现，update时不用管

    String path = "";
    boolean isSelect = false;
    int type = 0;
    /**
     * Boxed Long, so it can be null; the full constructor and the parcel read can both set null.
     */
    Long order = 0L;

    /**
     * Sets every field, database columns and IMaterial values alike.
     */
    public WXRoomMaterial(Long roomMaterialId, Long wxLiveBgModelId, Long wxLiveFloatId,
            String path, boolean isSelect, int type, Long order) {
        this.roomMaterialId = roomMaterialId;
        this.wxLiveBgModelId = wxLiveBgModelId;
        this.wxLiveFloatId = wxLiveFloatId;
        this.path = path;
        this.isSelect = isSelect;
        this.type = type;
        this.order = order;
    }

    public WXRoomMaterial() {
    }


    public Long getRoomMaterialId() {
        return roomMaterialId;
    }

    public void setRoomMaterialId(Long roomMaterialId) {
        this.roomMaterialId = roomMaterialId;
    }

    public Long getWxLiveBgModelId() {
        return wxLiveBgModelId;
    }

    public void setWxLiveBgModelId(Long wxLiveBgModelId) {
        this.wxLiveBgModelId = wxLiveBgModelId;
    }

    public Long getWxLiveFloatId() {
        return wxLiveFloatId;
    }

    public void setWxLiveFloatId(Long wxLiveFloatId) {
        this.wxLiveFloatId = wxLiveFloatId;
    }

    /**
     * Overload taking a primitive long: a long argument picks this one, and only the Long version
     * can store null.
     */
    public void setRoomMaterialId(long roomMaterialId) {
        this.roomMaterialId = roomMaterialId;
    }

    @Override
    public String getPath() {
        return this.path;
    }


    @Override
    public boolean getIsSelect() {
        return this.isSelect;
    }

    @Override
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public Long getOrder() {
        return order;
    }

    @Override
    public void setOrder(Long order) {
        this.order = order;
    }

    /**
     * Leaves out the two owner ids.
     */
    @Override
    public String toString() {
        return "RoomMaterial{" +
                "roomMaterialId=" + roomMaterialId +
                ", path='" + path + '\'' +
                ", isSelect=" + isSelect +
                ", type=" + type +
                ", order=" + order +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag byte 0 means null; 1 means a long follows.
        if (this.roomMaterialId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.roomMaterialId);
        }
        if (this.wxLiveBgModelId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.wxLiveBgModelId);
        }
        if (this.wxLiveFloatId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.wxLiveFloatId);
        }
        dest.writeString(this.path);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        if (this.order == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.order);
        }
    }

    protected WXRoomMaterial(Parcel in) {
        // The parcel reads below overwrite these defaults.
        this.isSelect = false;
        this.type = 0;
        this.order = 0L;
        // Reads in writeToParcel's order: the three ids, then path, the select byte, type and
        // order. Any mismatch shifts every later field.
        if (in.readByte() == 0) {
            this.roomMaterialId = null;
        } else {
            this.roomMaterialId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.wxLiveBgModelId = null;
        } else {
            this.wxLiveBgModelId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.wxLiveFloatId = null;
        } else {
            this.wxLiveFloatId = in.readLong();
        }
        this.path = in.readString();
        this.isSelect = in.readByte() != 0;
        this.type = in.readInt();
        // A null order stays null after the round trip instead of going back to the 0L default.
        if (in.readByte() == 0) {
            this.order = null;
        } else {
            this.order = in.readLong();
        }
    }

    public static final Creator<WXRoomMaterial> CREATOR = new Creator<WXRoomMaterial>() {
        @Override
        public WXRoomMaterial createFromParcel(Parcel source) {
            return new WXRoomMaterial(source);
        }

        @Override
        public WXRoomMaterial[] newArray(int size) {
            return new WXRoomMaterial[size];
        }
    };

    /**
     * Leaves all three ids null, so the material points to no row until they are set.
     */
    public WXRoomMaterial(String path, boolean isSelect, int type, Long order) {
        this.path = path;
        this.isSelect = isSelect;
        this.type = type;
        this.order = order;
    }
}
