// Stand-in for the LanSong SDK's ILayerInterface (a layer the touch view moves), which no registry serves.
package com.lansosdk.box;

public interface ILayerInterface {
    void setCenterPositionInView(float x, float y);
    LSOPoint getCenterPositionInView();
    LSORect getCurrentRectInView();
    void setRotation(float angle);
    float getRotation();
    void setScaledValue(float w, float h);
    float getScaleWidth();
    float getScaleHeight();
    Object getUserObject();
    String getTag();
}
