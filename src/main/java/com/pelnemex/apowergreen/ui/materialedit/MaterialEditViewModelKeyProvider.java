/*
 * Returns the MaterialEditViewModel qualified class name as the view-model key, and throws if that
 * name is null.
 */
package com.pelnemex.apowergreen.ui.materialedit;

import com.pelnemex.apowergreen.base.ViewModelKeyFactory;

import dagger.internal.Preconditions;

public final class MaterialEditViewModelKeyProvider implements ViewModelKeyFactory {
    public static String getViewModelKey() {
      return Preconditions.checkNotNullFromProvides(MaterialEditViewModelName.getClassName());
    }
}
