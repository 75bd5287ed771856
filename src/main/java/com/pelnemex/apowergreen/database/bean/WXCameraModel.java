/*
 * Holds camera overlay settings and passes them between components as a Parcelable. The settings
 * cover front camera and device, matting on/off and its level, a beauty value, a filter index,
 * shape, mirroring, scale, and layer position and size. The no-argument constructor keeps the
 * field defaults, while the full constructor overwrites every field with its arguments.
 * writeToParcel and the Parcel constructor move the same eighteen fields in the same order, using
 * a presence byte for the nullable id and one byte for each boolean. No equals or hashCode is
 * defined, so two instances compare by identity.
 */
package com.pelnemex.apowergreen.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnemex.apowergreen.bean.CameraShape;

public class WXCameraModel implements Parcelable {
    /**
     * Nullable id; a null value is preserved across parcels through the leading flag byte in
     * writeToParcel.
     */
    Long wxCameraModelId;

    /**
     * The defaults below apply only to instances made with the no-argument constructor; the full
     * and Parcel constructors replace each of them.
     */
    boolean isShow = true;

    boolean frontCamera = true;
    boolean greenMatting = true;
    /**
     * beauty starts at 0.5f; nothing in this class clamps it or any other float to a range, so
     * callers own the bounds.
     */
    float beauty = 0.5f;
    int filterIndex = 0;
    int setType = 0;
    String cameraDevice = "";
    /**
     * The level starts at 70, and setGreenMattingLevel accepts any int without checking it.
     */
    int greenMattingLevel = 70;
    /**
     * Stored as the CameraShape ordinal, Big by default, so the saved number shifts if the enum's
     * constants are reordered; setCameraShape takes any int, even one outside the enum's range.
     */
    int cameraShape = CameraShape.Big.ordinal();
    boolean mirror = true;
    /**
     * cameraScale starts at 0.5f, and the position, layer size and center fields below all start
     * at 0f until set.
     */
    float cameraScale = 0.5f;
    float positionX = 0f;
    float positionY = 0f;
    float layerWidth = 0f;
    float layerHeight = 0f;
    float cameraCenterX = 0f;
    float cameraCenterY = 0f;

    /**
     * Assigns all eighteen fields directly; cameraDevice may be null here, and that null also
     * passes through the parcel as a null string.
     */
    public WXCameraModel(Long wxCameraModelId, boolean isShow, boolean frontCamera,
                         boolean greenMatting, float beauty, int filterIndex, int setType,
                         String cameraDevice, int greenMattingLevel, int cameraShape,
                         boolean mirror, float cameraScale, float positionX, float positionY,
                         float layerWidth, float layerHeight, float cameraCenterX,
                         float cameraCenterY) {
        this.wxCameraModelId = wxCameraModelId;
        this.isShow = isShow;
        this.frontCamera = frontCamera;
        this.greenMatting = greenMatting;
        this.beauty = beauty;
        this.filterIndex = filterIndex;
        this.setType = setType;
        this.cameraDevice = cameraDevice;
        this.greenMattingLevel = greenMattingLevel;
        this.cameraShape = cameraShape;
        this.mirror = mirror;
        this.cameraScale = cameraScale;
        this.positionX = positionX;
        this.positionY = positionY;
        this.layerWidth = layerWidth;
        this.layerHeight = layerHeight;
        this.cameraCenterX = cameraCenterX;
        this.cameraCenterY = cameraCenterY;
    }

    public WXCameraModel() {
    }

    /**
     * Must read in the exact order writeToParcel writes; a field read out of step shifts every
     * value after it, for example a float read as an int.
     */
    protected WXCameraModel(Parcel in) {
        // A zero flag byte means the id was null, so no long value follows it.
        if (in.readByte() == 0) {
            wxCameraModelId = null;
        } else {
            wxCameraModelId = in.readLong();
        }
        // Each boolean is one byte, and any nonzero byte reads back as true.
        isShow = in.readByte() != 0;
        frontCamera = in.readByte() != 0;
        greenMatting = in.readByte() != 0;
        beauty = in.readFloat();
        filterIndex = in.readInt();
        setType = in.readInt();
        // readString returns null when a null string was written, so cameraDevice can come back
        // null despite its empty-string default.
        cameraDevice = in.readString();
        greenMattingLevel = in.readInt();
        cameraShape = in.readInt();
        mirror = in.readByte() != 0;
        cameraScale = in.readFloat();
        positionX = in.readFloat();
        positionY = in.readFloat();
        layerWidth = in.readFloat();
        layerHeight = in.readFloat();
        cameraCenterX = in.readFloat();
        cameraCenterY = in.readFloat();
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<WXCameraModel> CREATOR = new Creator<WXCameraModel>() {
        @Override
        public WXCameraModel createFromParcel(Parcel in) {
            return new WXCameraModel(in);
        }

        @Override
        public WXCameraModel[] newArray(int size) {
            return new WXCameraModel[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public float getBeauty() {
        return this.beauty;
    }

    public float getCameraCenterX() {
        return this.cameraCenterX;
    }

    public float getCameraCenterY() {
        return this.cameraCenterY;
    }

    public String getCameraDevice() {
        return this.cameraDevice;
    }

    public float getCameraScale() {
        return this.cameraScale;
    }

    public int getCameraShape() {
        return this.cameraShape;
    }

    public int getFilterIndex() {
        return this.filterIndex;
    }

    public boolean getFrontCamera() {
        return this.frontCamera;
    }

    public boolean getGreenMatting() {
        return this.greenMatting;
    }

    public int getGreenMattingLevel() {
        return this.greenMattingLevel;
    }

    public boolean getIsShow() {
        return this.isShow;
    }

    public float getLayerHeight() {
        return this.layerHeight;
    }

    public float getLayerWidth() {
        return this.layerWidth;
    }

    public boolean getMirror() {
        return this.mirror;
    }

    public float getPositionX() {
        return this.positionX;
    }

    public float getPositionY() {
        return this.positionY;
    }

    public int getSetType() {
        return this.setType;
    }

    public Long getWxCameraModelId() {
        return this.wxCameraModelId;
    }

    public void setBeauty(float beauty) {
        this.beauty = beauty;
    }

    public void setCameraCenterX(float cameraCenterX) {
        this.cameraCenterX = cameraCenterX;
    }

    public void setCameraCenterY(float cameraCenterY) {
        this.cameraCenterY = cameraCenterY;
    }

    public void setCameraDevice(String cameraDevice) {
        this.cameraDevice = cameraDevice;
    }

    public void setCameraScale(float cameraScale) {
        this.cameraScale = cameraScale;
    }

    public void setCameraShape(int cameraShape) {
        this.cameraShape = cameraShape;
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setGreenMatting(boolean greenMatting) {
        this.greenMatting = greenMatting;
    }

    public void setGreenMattingLevel(int greenMattingLevel) {
        this.greenMattingLevel = greenMattingLevel;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setLayerHeight(float layerHeight) {
        this.layerHeight = layerHeight;
    }

    public void setLayerWidth(float layerWidth) {
        this.layerWidth = layerWidth;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public void setSetType(int setType) {
        this.setType = setType;
    }

    public void setWxCameraModelId(Long wxCameraModelId) {
        this.wxCameraModelId = wxCameraModelId;
    }

    @Override
    public String toString() {
        return "WXCameraModel{" +
                "wxCameraModelId=" + wxCameraModelId +
                ", isShow=" + isShow +
                ", frontCamera=" + frontCamera +
                ", greenMatting=" + greenMatting +
                ", beauty=" + beauty +
                ", filterIndex=" + filterIndex +
                ", setType=" + setType +
                ", cameraDevice='" + cameraDevice + '\'' +
                ", greenMattingLevel=" + greenMattingLevel +
                ", cameraShape=" + cameraShape +
                ", mirror=" + mirror +
                ", cameraScale=" + cameraScale +
                ", positionX=" + positionX +
                ", positionY=" + positionY +
                ", layerWidth=" + layerWidth +
                ", layerHeight=" + layerHeight +
                ", cameraCenterX=" + cameraCenterX +
                ", cameraCenterY=" + cameraCenterY +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes a 0 byte for a null id, or 1 followed by the long, matching the read in the
        // Parcel constructor.
        if (wxCameraModelId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(wxCameraModelId);
        }
        parcel.writeByte((byte) (isShow ? 1 : 0));
        parcel.writeByte((byte) (frontCamera ? 1 : 0));
        parcel.writeByte((byte) (greenMatting ? 1 : 0));
        // Floats and ints are written raw with no scaling, so values such as beauty 0.5f or level
        // 70 come back exactly.
        parcel.writeFloat(beauty);
        parcel.writeInt(filterIndex);
        parcel.writeInt(setType);
        parcel.writeString(cameraDevice);
        parcel.writeInt(greenMattingLevel);
        // cameraShape goes over as its int code, not as the enum, so the reader receives whatever
        // ordinal was stored.
        parcel.writeInt(cameraShape);
        parcel.writeByte((byte) (mirror ? 1 : 0));
        parcel.writeFloat(cameraScale);
        parcel.writeFloat(positionX);
        parcel.writeFloat(positionY);
        parcel.writeFloat(layerWidth);
        parcel.writeFloat(layerHeight);
        parcel.writeFloat(cameraCenterX);
        parcel.writeFloat(cameraCenterY);
    }
}
