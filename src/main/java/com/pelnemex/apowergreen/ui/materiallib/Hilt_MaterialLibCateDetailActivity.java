/*
 * Lets a BaseMiviZaActivity subclass receive its dependencies. Injection is triggered by a
 * listener that the constructor registers and that fires once the activity's context becomes
 * available. generatedComponent() takes the component from an ActivityComponentManager that is
 * built on first use and kept for the activity's life. injectIfNeeded() casts that component to
 * MaterialLibCateDetailActivityInjector and passes this activity to it.
 */
package com.pelnemex.apowergreen.ui.materiallib;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnemex.apowergreen.ui.material.base.BaseMiviZaActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MaterialLibCateDetailActivity<V extends ViewDataBinding> extends BaseMiviZaActivity<V> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Set to true before the inject call, so a nested call made during injection returns without
   * injecting a second time.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend this class; the cast to
   * MaterialLibCateDetailActivity in injectIfNeeded needs this object to be one.
   */
  Hilt_MaterialLibCateDetailActivity() {
    registerOnContextAvailableListener();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Injects this activity's members only once.
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((MaterialLibCateDetailActivityInjector) generatedComponent()).injectMaterialLibCateDetailActivity((MaterialLibCateDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  //Creates a new component manager each time it's called.
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models requested without an explicit factory use the factory that
    // DefaultViewModelFactories builds around the superclass default.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
