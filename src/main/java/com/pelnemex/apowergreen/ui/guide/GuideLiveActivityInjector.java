/*
 * Hilt_GuideLiveActivity casts its component to this type to inject GuideLiveActivity.
 */
package com.pelnemex.apowergreen.ui.guide;

public interface GuideLiveActivityInjector {
  void injectGuideLiveActivity(GuideLiveActivity guideLiveActivity);
}
