package com.pelnemex.apowergreen.ui.main;

import com.pelnemex.apowergreen.base.ViewModelKeyFactory;

import dagger.internal.Preconditions;

// Supplies the key under which MainViewModel is bound.
public final class MainViewModelKey implements ViewModelKeyFactory {
  /**
   * The key is derived from the class name string, so both change together.
   */
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(MainViewModelClassName.getClassName());
  }
}
