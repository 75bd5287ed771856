/*
 * Base class for LiveRoomActivity that performs its Hilt injection and exposes its component and
 * ViewModel factory. A listener added in the constructor calls injectIfNeeded when a Context
 * becomes available. injectIfNeeded resolves the component through getComponentManager, casts it
 * to LiveRoomInjector and injects this Activity. The manager is built once, under a private lock,
 * and then shared by all callers. The constructor is package-private, so only classes in this
 * package can extend it.
 */
package com.pelnemex.apowergreen.ui.room;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnemex.apowergreen.base.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LiveRoomActivity<V extends ViewDataBinding>
    extends BaseActivity<V> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_LiveRoomActivity() {
    super();
    addContextListener();
  }

  /**
   * Injects the Activity through its generated component, at most once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Set before inject is called, so a re-entrant call returns at once; a failed inject is not
      // retried.
      injected = true;
      ((LiveRoomInjector) generatedComponent()).inject((LiveRoomActivity) UnsafeCasts.unsafeCast(this));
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
    // Called at most once per instance, by getComponentManager under the lock; overriding it
    // changes which manager backs the component.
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
    // Builds this Activity's ViewModels through Hilt's Activity factory, falling back on the
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
