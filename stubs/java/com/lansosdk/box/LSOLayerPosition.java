// Stand-in for the LanSong SDK's LSOLayerPosition, which no registry serves.
package com.lansosdk.box;

public enum LSOLayerPosition { NONE, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, LEFT, RIGHT, TOP, BOTTOM, CENTER }
