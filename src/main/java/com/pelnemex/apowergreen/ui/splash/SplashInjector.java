/*
 * Interface that injects members into a SplashActivity.
 */
package com.pelnemex.apowergreen.ui.splash;

public interface SplashInjector {
  void inject(SplashActivity activity);
}
