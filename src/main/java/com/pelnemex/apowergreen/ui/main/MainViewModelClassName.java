/*
 * Returns MainViewModel's fully qualified name, which MainViewModelKey null-checks and returns.
 */
package com.pelnemex.apowergreen.ui.main;

public final class MainViewModelClassName {
  public static String getClassName() {
    return "com.pelnemex.apowergreen.ui.main.MainViewModel";
  }
}
