/*
 * Base class for SplashActivity that wires in Hilt injection, the component and the default
 * ViewModel factory. A listener added in the constructor calls injectIfNeeded once the Activity's
 * Context is available. From there, generatedComponent asks the manager that getComponentManager
 * creates on first use, and the result is cast to SplashInjector to inject this Activity. That
 * manager lives in a volatile field guarded by a private lock object. The constructor is
 * package-private, so subclasses must be declared in this package.
 */
package com.pelnemex.apowergreen.ui.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnemex.apowergreen.base.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SplashActivity<V extends ViewDataBinding>
    extends BaseActivity<V> implements GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SplashActivity() {
    super();
    addContextListener();
  }

  /**
   * Injects the Activity through its generated component, at most once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Marked first, so a second call, including one made during inject, does nothing; if inject
      // throws, it is not retried.
      injected = true;
      ((SplashInjector) generatedComponent()).inject((SplashActivity) UnsafeCasts.unsafeCast(this));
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

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands Hilt's Activity factory this Activity and the superclass factory, which it wraps for
    // ViewModel creation.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
