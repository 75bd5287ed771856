/*
 * Hilt_VideoDetailActivity casts its component to this to inject VideoDetailActivity.
 */
package com.pelnemex.apowergreen.ui.material;

public interface VideoDetailActivityInjector {
  void injectVideoDetailActivity(VideoDetailActivity videoDetailActivity);
}
