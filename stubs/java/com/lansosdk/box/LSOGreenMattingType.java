// Stand-in for the LanSong SDK's LSOGreenMattingType, which no registry serves.
package com.lansosdk.box;

public enum LSOGreenMattingType { NONE, GREEN_MATTING, BLUE_MATTING, RED_MATTING }
