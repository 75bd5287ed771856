/*
 * Holds one material entry (paths, a selection flag, a type code, ordering, server fields and a
 * free flag) and carries it between components as a Parcelable or through Java serialization.
 * transformFromTemplateBean builds an entry from a TemplateBean's thumbnail and template fields,
 * and the constructors fill in different subsets of the fields. writeToParcel and the Parcel
 * constructor encode the same fields in the same fixed order, with a flag byte in front of each
 * nullable Long. Equality and hashing look at originPath alone, so two entries with the same
 * origin path count as one in sets and maps.
 */
package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnemex.apowergreen.bean.MaterialType;
import com.pelnemex.apowergreen.bean.TemplateBean;

import java.io.Serializable;
import java.util.Objects;

public class MyMaterial implements Parcelable, Serializable {

    /**
     * Kept constant so that Java serialization checks the class version against this value instead
     * of one computed from the class layout.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Nullable id; both Long fields are written to parcels behind a presence byte, so a null value
     * survives a round trip.
     */
    Long myMaterialId;
    String userId;
    int res = 0;
    String path = "";
    String originPath = "";
    String thumbNailOriginPath = "";
    boolean isSelect = false;
    int type = 0;
    int videoDuration = 0;//视频时长
    /**
     * Defaults to 0, but the full constructor and setOrder may set it to null, which the parcel
     * code handles.
     */
    Long order = 0L;
    int serverType = 0;
    String srcUrl = "";
    int serverId = 0;
    boolean isFree = true;

    /**
     * Builds an unselected picture entry. originPath gets the thumbnail, thumbNailOriginPath gets
     * the zipped thumbnail and srcUrl gets the template, while path stays empty.
     */
    public static MyMaterial transformFromTemplateBean(TemplateBean templateBean) {
        MyMaterial myMaterial = new MyMaterial();
        myMaterial.originPath = templateBean.getThumbnail();
        myMaterial.thumbNailOriginPath = templateBean.getThumbnail_zip();
        myMaterial.isSelect = false;
        // Stores the enum's ordinal, so reordering the MaterialType constants changes what stored
        // type values mean.
        myMaterial.type = MaterialType.PIC.ordinal();
        // The null check guards the unboxing of the Integer type; when it is null, serverType
        // keeps its default of 0.
        if (templateBean.getType() != null) {
            myMaterial.serverType = templateBean.getType();
        }
        myMaterial.srcUrl = templateBean.getTemplate();
        // isFree becomes false only when is_free() is non-null and equals 20; null or any other
        // value, such as 10, leaves it true.
        if (templateBean.is_free() != null && templateBean.is_free() == 20) {
            myMaterial.isFree = false;
        }
        return myMaterial;
    }

    public MyMaterial() {
    }

    /**
     * Sets originPath, not path, from the argument; path keeps its empty default.
     */
    public MyMaterial(String path, boolean isSelect, int type) {
        this.originPath = path;
        this.isSelect = isSelect;
        this.type = type;
    }

    public MyMaterial(String path, boolean isSelect, int type, int key) {
        this.originPath = path;
        this.isSelect = isSelect;
        this.type = type;
    }

    /**
     * Assigns every field exactly as given, with no null checks, so null strings or a null order
     * are kept as passed.
     */
    public MyMaterial(Long myMaterialId, String userId, int res, String path, String originPath, String thumbNailOriginPath, boolean isSelect, int type, int videoDuration, Long order, int serverType, String srcUrl, int serverId, boolean isFree) {
        this.myMaterialId = myMaterialId;
        this.userId = userId;
        this.res = res;
        this.path = path;
        this.originPath = originPath;
        this.thumbNailOriginPath = thumbNailOriginPath;
        this.isSelect = isSelect;
        this.type = type;
        this.videoDuration = videoDuration;
        this.order = order;
        this.serverType = serverType;
        this.srcUrl = srcUrl;
        this.serverId = serverId;
        this.isFree = isFree;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side alone misreads every later value.
     */
    protected MyMaterial(Parcel in) {
        // A zero presence byte means the id was null when written, so no long follows it.
        if (in.readByte() == 0) {
            myMaterialId = null;
        } else {
            myMaterialId = in.readLong();
        }
        userId = in.readString();
        res = in.readInt();
        path = in.readString();
        originPath = in.readString();
        thumbNailOriginPath = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        isSelect = in.readByte() != 0;
        type = in.readInt();
        videoDuration = in.readInt();
        if (in.readByte() == 0) {
            order = null;
        } else {
            order = in.readLong();
        }
        serverType = in.readInt();
        srcUrl = in.readString();
        serverId = in.readInt();
        isFree = in.readByte() != 0;
    }

    public static final Creator<MyMaterial> CREATOR = new Creator<MyMaterial>() {
        @Override
        public MyMaterial createFromParcel(Parcel in) {
            return new MyMaterial(in);
        }

        @Override
        public MyMaterial[] newArray(int size) {
            return new MyMaterial[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getIsFree() {
        return this.isFree;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public Long getMyMaterialId() {
        return this.myMaterialId;
    }

    public Long getOrder() {
        return this.order;
    }

    public String getOriginPath() {
        return this.originPath;
    }

    public String getPath() {
        return this.path;
    }

    public int getRes() {
        return this.res;
    }

    public int getServerId() {
        return this.serverId;
    }

    public int getServerType() {
        return this.serverType;
    }

    public String getSrcUrl() {
        return this.srcUrl;
    }

    public String getThumbNailOriginPath() {
        return this.thumbNailOriginPath;
    }

    public int getType() {
        return this.type;
    }

    public String getUserId() {
        return this.userId;
    }

    public int getVideoDuration() {
        return this.videoDuration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MyMaterial that = (MyMaterial) o;
        // Only originPath is compared, so entries that differ in id, selection or type are still
        // equal; hashCode below must hash the same single field to keep the equals/hashCode
        // contract.
        return Objects.equals(originPath, that.originPath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(originPath);
    }

    public void setIsFree(boolean is_free) {
        this.isFree = is_free;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setMyMaterialId(Long myMaterialId) {
        this.myMaterialId = myMaterialId;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public void setThumbNailOriginPath(String thumbNailOriginPath) {
        this.thumbNailOriginPath = thumbNailOriginPath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    @Override
    public String toString() {
        return "MyMaterial{" +
                "myMaterialId=" + myMaterialId +
                ", userId='" + userId + '\'' +
                ", res=" + res +
                ", path='" + path + '\'' +
                ", originPath='" + originPath + '\'' +
                ", thumbNailOriginPath='" + thumbNailOriginPath + '\'' +
                ", isSelect=" + isSelect +
                ", type=" + type +
                ", videoDuration=" + videoDuration +
                ", order=" + order +
                ", serverType=" + serverType +
                ", srcUrl='" + srcUrl + '\'' +
                ", serverId=" + serverId +
                ", isFree=" + isFree +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes 0 for a null id, or 1 followed by the value, matching the check in the Parcel
        // constructor.
        if (myMaterialId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(myMaterialId);
        }
        parcel.writeString(userId);
        parcel.writeInt(res);
        parcel.writeString(path);
        parcel.writeString(originPath);
        parcel.writeString(thumbNailOriginPath);
        parcel.writeByte((byte) (isSelect ? 1 : 0));
        parcel.writeInt(type);
        parcel.writeInt(videoDuration);
        if (order == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(order);
        }
        parcel.writeInt(serverType);
        parcel.writeString(srcUrl);
        parcel.writeInt(serverId);
        parcel.writeByte((byte) (isFree ? 1 : 0));
    }
}
