/*
 * Interface that injects members into a SettingActivity.
 */
package com.pelnemex.apowergreen.ui.setting;

public interface SettingInjector {
  void inject(SettingActivity activity);
}
