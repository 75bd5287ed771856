// stand-in for the LanSong SDK's LSOCameraLive (camera preview + chroma-key renderer), which no registry serves.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The live-room camera view; here a plain frame. */
public class LSOCameraLive extends FrameLayout {
    public LSOCameraLive(Context context) {
        super(context);
    }

    public LSOCameraLive(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
