// Stand-in for the LanSong SDK's TextureInputFilter (texture copy pass), which no registry serves.
package com.lansosdk.box.render;

import com.lansosdk.LanSongFilter.LayerFilter;

public class TextureInputFilter extends LayerFilter {}
