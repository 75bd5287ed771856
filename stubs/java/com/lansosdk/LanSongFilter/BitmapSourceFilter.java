// Stand-in for the LanSong SDK's BitmapSourceFilter (mask bitmap pass), which no registry serves.
package com.lansosdk.LanSongFilter;

public class BitmapSourceFilter extends BitmapFilter {}
