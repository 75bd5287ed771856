/*
 * Returns the fully qualified name of LiveRoomViewModel as a plain string.
 */
package com.pelnemex.apowergreen.ui.room;

public final class LiveRoomViewModelKey {
  public static String getViewModelName() {
    return "com.pelnemex.apowergreen.ui.room.LiveRoomViewModel";
  }
}
