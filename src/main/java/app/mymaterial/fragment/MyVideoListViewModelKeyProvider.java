package app.mymaterial.fragment;

import com.pelnemex.apowergreen.base.ViewModelKeyFactory;

import dagger.internal.Preconditions;

/** Key under which {@code com.pelnemex.apowergreen.ui.mymaterial.fragment.MyVideoListViewModel} is bound in the Hilt ViewModel map. */
public final class MyVideoListViewModelKeyProvider implements ViewModelKeyFactory {
  public static String getEncodedViewModelName() {
    return Preconditions.checkNotNullFromProvides("com.pelnemex.apowergreen.ui.mymaterial.fragment.MyVideoListViewModel");
  }
}
