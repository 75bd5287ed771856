/*
 * Base class for PermissionGuideActivity that injects its dependencies and supplies its component
 * and default ViewModel factory. The constructor registers a listener, and when the Activity
 * reports a Context available the listener calls injectIfNeeded. That method gets the component
 * through generatedComponent and getComponentManager and hands this Activity to
 * PermissionGuideInjector. The component manager is created lazily and reused by every later call.
 * The constructor is package-private, so subclasses must live in this package.
 */
package com.pelnemex.apowergreen.ui.permission;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnemex.apowergreen.base.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PermissionGuideActivity<V extends ViewDataBinding>
    extends BaseActivity<V> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a thread reading it outside the lock sees a fully built manager once it has
   * been set.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PermissionGuideActivity() {
    super();
    addContextListener();
  }

  /**
   * Injects the Activity through its generated component, at most once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before inject runs, so a nested call cannot inject twice; if inject
      // throws, later calls do not retry.
      injected = true;
      ((PermissionGuideInjector) generatedComponent()).inject((PermissionGuideActivity) UnsafeCasts.unsafeCast(this));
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
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default ViewModel factory goes through DefaultViewModelFactories.getActivityFactory with this Activity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
