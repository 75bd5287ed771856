/*
 * Interface that injects members into a VIPPurchaseActivity.
 */
package com.pelnemex.apowergreen.ui.vip;

public interface VIPPurchaseInjector {
  void inject(VIPPurchaseActivity activity);
}
