package com.pelnemex.apowergreen.ui.vip;

import com.pelnemex.apowergreen.base.ViewModelKeyFactory;

import dagger.internal.Preconditions;

public final class VIPPurchaseViewModelKeyProvider implements ViewModelKeyFactory {
  public static String getEncodedViewModelName() {
    // Returns the same name as VIPPurchaseViewModelKey, passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(VIPPurchaseViewModelKey.getViewModelName());
  }
}
