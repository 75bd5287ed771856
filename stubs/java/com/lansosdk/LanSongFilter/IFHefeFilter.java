// Stand-in for the LanSong SDK's IFHefeFilter (an Instagram-style colour filter on the GPU), which no registry serves.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class IFHefeFilter extends LayerFilter {
    public IFHefeFilter(Context context, String name) {
        super(name);
    }
}
