/*
 * Supplies the WiFiControlViewModel class name as a key, throwing a null-pointer exception if that
 * name is null.
 */
package com.pelnemex.apowergreen.ui.wificontrol;

import com.pelnemex.apowergreen.base.ViewModelKeyFactory;

import dagger.internal.Preconditions;

public final class WiFiControlViewModelKeyProvider implements ViewModelKeyFactory {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(WiFiControlViewModelName.getClassName());

    }

}
