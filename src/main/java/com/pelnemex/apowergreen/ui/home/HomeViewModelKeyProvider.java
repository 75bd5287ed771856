package com.pelnemex.apowergreen.ui.home;

import com.pelnemex.apowergreen.base.ViewModelKeyFactory;

import dagger.internal.Preconditions;

/** Key under which {@code com.pelnemex.apowergreen.ui.home.HomeViewModel} is bound in the Hilt ViewModel map. */
public final class HomeViewModelKeyProvider implements ViewModelKeyFactory {
  public static String getEncodedViewModelName() {
    return Preconditions.checkNotNullFromProvides("com.pelnemex.apowergreen.ui.home.HomeViewModel");
  }
}
