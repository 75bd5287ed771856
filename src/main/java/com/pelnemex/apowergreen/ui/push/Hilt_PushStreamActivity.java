/*
 * Base class for PushStreamActivity that injects it and provides its Hilt component and default
 * ViewModel factory. The constructor registers the listener, so injection happens as soon as the
 * Activity has a Context. injectIfNeeded casts the lazily built component to PushStreamInjector
 * and passes this Activity to it. Every call to generatedComponent goes through the single manager
 * that getComponentManager builds on first use. Subclasses must be in this package because the
 * constructor is package-private.
 */
package com.pelnemex.apowergreen.ui.push;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnemex.apowergreen.base.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PushStreamActivity<V extends ViewDataBinding>
    extends BaseActivity<V> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PushStreamActivity() {
    super();
    addContextListener();
  }

  /**
   * Injects the Activity through its generated component, at most once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((PushStreamInjector) generatedComponent()).inject((PushStreamActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  // Creates a listener to inject the Activity once a Context is available.
  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Double-checked locking: the second null test under the lock keeps two racing threads
        // from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, so ViewModels requested from this Activity are created through
    // Hilt's Activity factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
