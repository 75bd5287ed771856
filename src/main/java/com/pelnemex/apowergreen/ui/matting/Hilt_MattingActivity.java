/*
 * Injects dependencies into a data-binding activity. A listener registered in the constructor runs
 * injectIfNeeded() when the activity's context is available. That method reads the component
 * through generatedComponent(), which asks an ActivityComponentManager created lazily under
 * componentLock. It then casts the component to MattingActivityInjector and gives it this activity
 * cast to MattingActivity. Because the constructor is package-private, only same-package
 * subclasses exist.
 */
package com.pelnemex.apowergreen.ui.matting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnemex.apowergreen.base.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MattingActivity<V extends ViewDataBinding> extends BaseActivity<V> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked null check never hands out a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  Hilt_MattingActivity() {
    registerOnContextAvailableListener();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked: the lock is taken only while the manager is still null, and the repeated
      // test inside keeps creation to one manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  //Creates a new component manager each time it's called.
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Injects this activity's members only once.
  protected void injectIfNeeded() {
    if (!injected) {
      // Flag set first, so reentry during injection is skipped.
      injected = true;
      ((MattingActivityInjector) generatedComponent()).injectMattingActivity((MattingActivity) UnsafeCasts.unsafeCast(this));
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

  @Override
  public final Object generatedComponent() {
    // Builds the manager on the first call, then delegates.
    return getComponentManager().generatedComponent();
  }

  /**
   * View models obtained without an explicit factory use whatever DefaultViewModelFactories.getActivityFactory returns for this activity
   * and the superclass factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
