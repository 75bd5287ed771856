package com.pelnemex.apowergreen.ui.room;

import com.pelnemex.apowergreen.base.ViewModelKeyFactory;

import dagger.internal.Preconditions;

public final class LiveRoomViewModelKeyProvider implements ViewModelKeyFactory {
  public static String getEncodedViewModelName() {
    // Returns the same name as LiveRoomViewModelKey, passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(LiveRoomViewModelKey.getViewModelName());
  }
}
