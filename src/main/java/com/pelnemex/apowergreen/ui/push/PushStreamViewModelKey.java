/*
 * Returns the fully qualified name of PushStreamViewModel as a plain string.
 */
package com.pelnemex.apowergreen.ui.push;

public final class PushStreamViewModelKey {
  public static String getViewModelName() {
    return "com.pelnemex.apowergreen.ui.push.PushStreamViewModel";
  }
}
