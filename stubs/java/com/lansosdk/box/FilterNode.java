// Stand-in for the LanSong SDK's FilterNode (one GPU filter pass), which no registry serves; it passes the texture through.
package com.lansosdk.box;

import android.content.Context;

import com.lansosdk.LanSongFilter.LayerFilter;

public class FilterNode {
    public final LayerFilter filter;

    public FilterNode(Context context, LayerFilter filter) {
        this.filter = filter;
    }

    public int draw(int width, int height, int texture, long timestampUs) { return texture; }
    public void release() {}
}
