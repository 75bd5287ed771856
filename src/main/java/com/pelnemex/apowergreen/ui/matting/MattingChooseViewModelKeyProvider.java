package com.pelnemex.apowergreen.ui.matting;

import de.a_2;

import id.e_2;

public final class MattingChooseViewModelKeyProvider implements a_2 {
    /**
     * The key comes only from the class-name string, so changing that string changes the key.
     */
    public static String getViewModelKey() {
      return e_2.d(MattingChooseViewModelName.getClassName());
    }
}
