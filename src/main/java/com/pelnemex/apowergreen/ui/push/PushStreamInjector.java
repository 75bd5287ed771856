/*
 * Interface that injects members into a PushStreamActivity.
 */
package com.pelnemex.apowergreen.ui.push;

public interface PushStreamInjector {
  void inject(PushStreamActivity activity);
}
