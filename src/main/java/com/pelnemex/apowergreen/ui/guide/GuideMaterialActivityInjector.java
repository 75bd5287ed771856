/*
 * Hilt_GuideMaterialActivity casts its component to this to inject GuideMaterialActivity.
 */
package com.pelnemex.apowergreen.ui.guide;

public interface GuideMaterialActivityInjector {
  void injectGuideMaterialActivity(GuideMaterialActivity guideMaterialActivity);
}
