/*
 * Returns the MattingChooseViewModel qualified class name as the view-model key, and throws if
 * that name is null.
 */
package com.pelnemex.apowergreen.ui.matting;

import com.pelnemex.apowergreen.base.ViewModelKeyFactory;

import dagger.internal.Preconditions;

public final class MattingChooseViewModelKeyProvider implements ViewModelKeyFactory {
    public static String getViewModelKey() {
      return Preconditions.checkNotNullFromProvides(MattingChooseViewModelName.getClassName());
    }
}
