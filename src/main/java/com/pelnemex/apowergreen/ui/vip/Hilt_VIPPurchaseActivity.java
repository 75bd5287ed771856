/*
 * Base class for VIPPurchaseActivity that injects its dependencies and provides its Hilt component
 * and ViewModel factory. Injection is triggered by the listener registered in the constructor,
 * when the Activity reports a Context available. injectIfNeeded takes the component from the
 * lazily built ActivityComponentManager, casts it to VIPPurchaseInjector and injects this
 * Activity. The manager is created once through double-checked locking and then reused by every
 * call to generatedComponent. The constructor is package-private, which limits subclasses to this
 * package.
 */
package com.pelnemex.apowergreen.ui.vip;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnemex.apowergreen.base.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_VIPPurchaseActivity<V extends ViewDataBinding>
    extends BaseActivity<V> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked read in getComponentManager sees a completely constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_VIPPurchaseActivity() {
    super();
    addContextListener();
  }

  /**
   * Injects the Activity through its generated component, at most once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Set ahead of the inject call, so a re-entrant call is a no-op and a failed inject is never
      // repeated.
      injected = true;
      ((VIPPurchaseInjector) generatedComponent()).inject((VIPPurchaseActivity) UnsafeCasts.unsafeCast(this));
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
    // Only getComponentManager calls this, at most once per instance, while holding
    // componentManagerLock.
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
    // Default ViewModels go through DefaultViewModelFactories.getActivityFactory with this Activity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
