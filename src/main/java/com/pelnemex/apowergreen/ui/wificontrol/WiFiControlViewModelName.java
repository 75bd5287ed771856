/*
 * Returns the fully qualified WiFiControlViewModel class name as a constant.
 */
package com.pelnemex.apowergreen.ui.wificontrol;

public final class WiFiControlViewModelName {
    public static String getClassName() {
        return "com.pelnemex.apowergreen.ui.wificontrol.WiFiControlViewModel";

    }

}
