package com.pelnemex.apowergreen.ui.room;

import de.ValueFactory;

import id.Checks;

public final class LiveRoomViewModelKeyProvider implements ValueFactory {
  public static String getEncodedViewModelName() {
    // Returns the same name as LiveRoomViewModelKey, passed through Checks.checkNotNull.
    return Checks.checkNotNull(LiveRoomViewModelKey.getViewModelName());
  }
}
