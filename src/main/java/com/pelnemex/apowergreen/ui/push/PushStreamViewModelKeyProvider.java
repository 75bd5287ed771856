package com.pelnemex.apowergreen.ui.push;

import com.pelnemex.apowergreen.base.ViewModelKeyFactory;

import dagger.internal.Preconditions;

public final class PushStreamViewModelKeyProvider implements ViewModelKeyFactory {
  public static String getEncodedViewModelName() {
    // Returns the same name as PushStreamViewModelKey, passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(PushStreamViewModelKey.getViewModelName());
  }
}
