/*
 * Returns the fully qualified name of VIPPurchaseViewModel as a plain string.
 */
package com.pelnemex.apowergreen.ui.vip;

public final class VIPPurchaseViewModelKey {
  public static String getViewModelName() {
    return "com.pelnemex.apowergreen.ui.vip.VIPPurchaseViewModel";
  }
}
