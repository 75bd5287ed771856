package com.pelnemex.apowergreen.ui.main;

import factory.BindingFactory;

import binding.BindViewModel;

// Supplies the key under which MainViewModel is bound.
public final class MainViewModelKey implements BindingFactory {
  /**
   * The key is derived from the class name string, so both change together.
   */
  public static String getKey() {
    return BindViewModel.bind(MainViewModelClassName.getClassName());
  }
}
