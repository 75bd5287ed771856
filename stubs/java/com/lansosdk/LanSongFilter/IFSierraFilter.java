// Stand-in for the LanSong SDK's IFSierraFilter (an Instagram-style colour filter on the GPU), which no registry serves.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class IFSierraFilter extends LayerFilter {
    public IFSierraFilter(Context context, String name) {
        super(name);
    }
}
