// Stand-in for the LanSong SDK's IFLomofiFilter (an Instagram-style colour filter on the GPU), which no registry serves.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class IFLomofiFilter extends LayerFilter {
    public IFLomofiFilter(Context context, String name) {
        super(name);
    }
}
