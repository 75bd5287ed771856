package com.pelnemex.apowergreen.ui.push;

import de.ValueFactory;

import id.Checks;

public final class PushStreamViewModelKeyProvider implements ValueFactory {
  public static String getEncodedViewModelName() {
    // Returns the same name as PushStreamViewModelKey, passed through Checks.checkNotNull.
    return Checks.checkNotNull(PushStreamViewModelKey.getViewModelName());
  }
}
