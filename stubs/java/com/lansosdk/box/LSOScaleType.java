// Stand-in for the LanSong SDK's LSOScaleType, which no registry serves.
package com.lansosdk.box;

public enum LSOScaleType { NONE, VIDEO_SCALE_TYPE, CROP_FILL_COMPOSITION, FILL_COMPOSITION }
