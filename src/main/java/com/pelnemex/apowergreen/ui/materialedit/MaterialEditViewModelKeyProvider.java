package com.pelnemex.apowergreen.ui.materialedit;

import de.a_2;

import id.e_2;

public final class MaterialEditViewModelKeyProvider implements a_2 {
    /**
     * The key comes only from the class-name string, so changing that string changes the key.
     */
    public static String getViewModelKey() {
      return e_2.d(MaterialEditViewModelName.getClassName());
    }
}
