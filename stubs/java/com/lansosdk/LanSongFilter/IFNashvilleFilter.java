// Stand-in for the LanSong SDK's IFNashvilleFilter (an Instagram-style colour filter on the GPU), which no registry serves.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class IFNashvilleFilter extends LayerFilter {
    public IFNashvilleFilter(Context context, String name) {
        super(name);
    }
}
