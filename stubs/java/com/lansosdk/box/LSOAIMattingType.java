// Stand-in for the LanSong SDK's LSOAIMattingType, which no registry serves.
package com.lansosdk.box;

public enum LSOAIMattingType { NONE }
