// Stand-in for the LanSong SDK's IFValenciaFilter (an Instagram-style colour filter on the GPU), which no registry serves.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class IFValenciaFilter extends LayerFilter {
    public IFValenciaFilter(Context context, String name) {
        super(name);
    }
}
