package app.picture.list;

import com.pelnemex.apowergreen.base.ViewModelKeyFactory;

import dagger.internal.Preconditions;

/** Key under which {@code com.pelnemex.apowergreen.ui.material.fragment.VideoViewModel} is bound in the Hilt ViewModel map. */
public final class VideoViewModelKeyProvider implements ViewModelKeyFactory {
  public static String getEncodedViewModelName() {
    return Preconditions.checkNotNullFromProvides("com.pelnemex.apowergreen.ui.material.fragment.VideoViewModel");
  }
}
