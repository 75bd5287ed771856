/*
 * Injects dependencies into a data-binding activity once its context is available. The
 * constructor's listener calls injectIfNeeded(). That method fetches the component through
 * generatedComponent() from a lazily created ActivityComponentManager, then casts the component to
 * MattingChooseActivityInjector and passes this activity as a MattingChooseActivity. The default
 * view-model factory is also routed through DefaultViewModelFactories.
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

public abstract class Hilt_MattingChooseActivity<V extends ViewDataBinding> extends BaseActivity<V> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Reads and writes happen on the thread delivering the context callback; no lock guards this
   * flag.
   */
  private boolean injected = false;

  Hilt_MattingChooseActivity() {
    registerOnContextAvailableListener();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Repeat of the null test inside the lock, so a manager built by another thread in the
        // meantime is kept rather than replaced.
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
      ((MattingChooseActivityInjector) generatedComponent()).injectMattingChooseActivity((MattingChooseActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Fires after the activity has its context, so injection runs at most once from here.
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
    // The superclass default factory is passed in as the delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
