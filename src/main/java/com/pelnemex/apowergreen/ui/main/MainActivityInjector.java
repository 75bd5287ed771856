/*
 * Hilt_MainActivity casts its component to this to inject MainActivity.
 */
package com.pelnemex.apowergreen.ui.main;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
