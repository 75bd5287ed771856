// Stand-in for the LanSong SDK's GreenMattingDefaults (chroma-key defaults and ranges), which no registry serves.
package com.lansosdk.box.render;

public class GreenMattingDefaults {
    public static final int DEFAULT_LEVEL = 50;
    public static final float GREEN_MIN_DEFAULT = 0.2f, GREEN_MIN_LOWER = 0f, GREEN_MIN_UPPER = 1f;
    public static final float GREEN_MAX_DEFAULT = 0.8f, GREEN_MAX_LOWER = 0f, GREEN_MAX_UPPER = 1f;
    public static final float RED_MIN_DEFAULT = 0.2f, RED_MIN_LOWER = 0f, RED_MIN_UPPER = 1f;
    public static final float RED_MAX_DEFAULT = 0.8f, RED_MAX_LOWER = 0f, RED_MAX_UPPER = 1f;
    public static final float BLUE_MIN_DEFAULT = 0.2f, BLUE_MIN_LOWER = 0f, BLUE_MIN_UPPER = 1f;
    public static final float BLUE_MAX_DEFAULT = 0.8f, BLUE_MAX_LOWER = 0f, BLUE_MAX_UPPER = 1f;
}
