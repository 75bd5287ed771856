// Stand-in for the LanSong SDK's LSODataFormatType (raw frame formats), which no registry serves.
package com.lansosdk.box;

public enum LSODataFormatType { NV12, NV21, RGBA }
