// Stand-in for the LanSong SDK's LSODataSizeType, which no registry serves.
package com.lansosdk.box;

public enum LSODataSizeType { TYPE_FULL }
