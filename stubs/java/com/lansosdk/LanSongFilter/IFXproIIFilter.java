// Stand-in for the LanSong SDK's IFXproIIFilter (an Instagram-style colour filter on the GPU), which no registry serves.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class IFXproIIFilter extends LayerFilter {
    public IFXproIIFilter(Context context, String name) {
        super(name);
    }
}
