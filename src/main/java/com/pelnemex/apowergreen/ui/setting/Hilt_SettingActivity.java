/*
 * Base class for SettingActivity that handles its dependency injection, its Hilt component and its
 * default ViewModel factory. The constructor adds a Context-available listener, and that listener
 * is what triggers injectIfNeeded. Injection takes the component from the lazily created manager,
 * casts it to SettingInjector and passes this Activity in. Because the manager sits in a volatile
 * field behind double-checked locking, it is created once and then reused. Subclasses must share
 * this package, since the constructor is package-private.
 */
package com.pelnemex.apowergreen.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnemex.apowergreen.base.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SettingActivity<V extends ViewDataBinding>
    extends BaseActivity<V> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectIfNeeded, so the context listener and any direct call together inject at most
   * once per instance.
   */
  private boolean injected = false;

  Hilt_SettingActivity() {
    super();
    addContextListener();
  }

  /**
   * Injects the Activity through its generated component, at most once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((SettingInjector) generatedComponent()).inject((SettingActivity) UnsafeCasts.unsafeCast(this));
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
    // Fast path: after the first creation, callers read the volatile field without taking
    // componentManagerLock.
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
    // Default ViewModels are built through DefaultViewModelFactories.getActivityFactory around the superclass
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
