// Stand-in for the LanSong SDK's LSOGreenMatting (GPU chroma key), which no registry serves.
// It keeps the settings; rendering passes the texture through.
package com.lansosdk.box;

import android.content.Context;
import android.util.Range;

import com.lansosdk.box.render.GreenMattingDefaults;

public class LSOGreenMatting {
    private LSOGreenMattingType type = LSOGreenMattingType.NONE;
    private int level = GreenMattingDefaults.DEFAULT_LEVEL;
    private float shadow = 1f;
    private float greenMin = GreenMattingDefaults.GREEN_MIN_DEFAULT, greenMax = GreenMattingDefaults.GREEN_MAX_DEFAULT;
    private float redMin = GreenMattingDefaults.RED_MIN_DEFAULT, redMax = GreenMattingDefaults.RED_MAX_DEFAULT;
    private float blueMin = GreenMattingDefaults.BLUE_MIN_DEFAULT, blueMax = GreenMattingDefaults.BLUE_MAX_DEFAULT;

    public int renderOnGPU(Context context, int texture, int width, int height) { return texture; }
    public void releaseOnGPU() {}
    public void setMattingType(LSOGreenMattingType type) { this.type = type; }
    public LSOGreenMattingType getMattingType() { return type; }
    public void setGreenMattingLevel(int level) { this.level = level; }
    public int getGreenMattingLevel() { return level; }
    public int getGreenMattingDefaultLevel() { return GreenMattingDefaults.DEFAULT_LEVEL; }
    public void setShadowPercent(float v) { shadow = v; }
    public float getShadowPercent() { return shadow; }
    public void setGreenMattingProtectRect(float l, float t, float r, float b) {}
    public void cancelGreenMattingProtectRect() {}
    public void setMattingGreenMinThreshold(float v) { greenMin = v; }
    public void setMattingGreenMaxThreshold(float v) { greenMax = v; }
    public float getMattingGreenMinThreshold() { return greenMin; }
    public float getMattingGreenMaxThreshold() { return greenMax; }
    public Range<Float> getMattingGreenMinThresholdRange() { return new Range<>(GreenMattingDefaults.GREEN_MIN_LOWER, GreenMattingDefaults.GREEN_MIN_UPPER); }
    public Range<Float> getMattingGreenMaxThresholdRange() { return new Range<>(GreenMattingDefaults.GREEN_MAX_LOWER, GreenMattingDefaults.GREEN_MAX_UPPER); }
    public void setMattingRedMinThreshold(float v) { redMin = v; }
    public void setMattingRedMaxThreshold(float v) { redMax = v; }
    public float getMattingRedMinThreshold() { return redMin; }
    public float getMattingRedMaxThreshold() { return redMax; }
    public Range<Float> getMattingRedMinThresholdRange() { return new Range<>(GreenMattingDefaults.RED_MIN_LOWER, GreenMattingDefaults.RED_MIN_UPPER); }
    public Range<Float> getMattingRedMaxThresholdRange() { return new Range<>(GreenMattingDefaults.RED_MAX_LOWER, GreenMattingDefaults.RED_MAX_UPPER); }
    public void setMattingBlueMinThreshold(float v) { blueMin = v; }
    public void setMattingBlueMaxThreshold(float v) { blueMax = v; }
    public float getMattingBlueMinThreshold() { return blueMin; }
    public float getMattingBlueMaxThreshold() { return blueMax; }
    public Range<Float> getMattingBlueMinThresholdRange() { return new Range<>(GreenMattingDefaults.BLUE_MIN_LOWER, GreenMattingDefaults.BLUE_MIN_UPPER); }
    public Range<Float> getMattingBlueMaxThresholdRange() { return new Range<>(GreenMattingDefaults.BLUE_MAX_LOWER, GreenMattingDefaults.BLUE_MAX_UPPER); }
}
