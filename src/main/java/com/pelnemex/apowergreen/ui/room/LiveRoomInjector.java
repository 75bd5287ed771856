/*
 * Interface that injects members into a LiveRoomActivity.
 */
package com.pelnemex.apowergreen.ui.room;

public interface LiveRoomInjector {
  void inject(LiveRoomActivity activity);
}
