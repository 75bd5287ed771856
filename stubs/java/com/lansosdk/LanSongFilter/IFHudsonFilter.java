// Stand-in for the LanSong SDK's IFHudsonFilter (an Instagram-style colour filter on the GPU), which no registry serves.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class IFHudsonFilter extends LayerFilter {
    public IFHudsonFilter(Context context, String name) {
        super(name);
    }
}
