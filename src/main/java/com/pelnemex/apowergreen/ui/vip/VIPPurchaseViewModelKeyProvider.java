package com.pelnemex.apowergreen.ui.vip;

import de.ValueFactory;

import id.Checks;

public final class VIPPurchaseViewModelKeyProvider implements ValueFactory {
  public static String getEncodedViewModelName() {
    // Returns the same name as VIPPurchaseViewModelKey, passed through Checks.checkNotNull.
    return Checks.checkNotNull(VIPPurchaseViewModelKey.getViewModelName());
  }
}
