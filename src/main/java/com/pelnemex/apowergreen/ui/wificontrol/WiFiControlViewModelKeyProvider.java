package com.pelnemex.apowergreen.ui.wificontrol;

import binding.ViewModelKey;

import checks.BindViewModel;

public final class WiFiControlViewModelKeyProvider implements ViewModelKey {
    public static String getKey() {
        return BindViewModel.checkNotNull(WiFiControlViewModelName.getClassName());

    }

}
