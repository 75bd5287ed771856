/*
 * Returns the MaterialLibCateDetailViewModel qualified class name as the view-model key, and
 * throws if that name is null.
 */
package com.pelnemex.apowergreen.ui.materiallib;

import com.pelnemex.apowergreen.base.ViewModelKeyFactory;

import dagger.internal.Preconditions;

public final class MaterialLibCateDetailViewModelKeyProvider implements ViewModelKeyFactory {
    public static String getViewModelKey() {
      return Preconditions.checkNotNullFromProvides(MaterialLibCateDetailViewModelName.getClassName());
    }
}
