/*
 * Injects WiFiControlActivity's members as soon as the activity's context is available. The
 * constructor adds a listener that calls injectOnce; the injected flag lets the cast to
 * WiFiControlActivity and the call to injectWiFiControlActivity happen only once. The component is
 * obtained from a manager built lazily by double-checked locking and then reused. The default
 * ViewModel factory is wrapped by Hilt's activity factory, so ViewModels can take injected
 * dependencies.
 */
package com.pelnemex.apowergreen.ui.wificontrol;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnemex.apowergreen.base.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WiFiControlActivity<V extends ViewDataBinding> extends BaseActivity<V> implements GeneratedComponentManager<Object> {
    /**
     * Declared volatile so the double-checked locking below never hands out a partly constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_WiFiControlActivity() {
        registerContextListener();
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

    protected void injectOnce() {
        if (!(injected)) {

            injected = true;

            ((WiFiControlActivityInjector) generatedComponent()).injectWiFiControlActivity((WiFiControlActivity) UnsafeCasts.unsafeCast(this));

        }

    }


    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_WiFiControlActivity.this.injectOnce();

            }

        });

    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());

    }

    /**
     * Hook subclasses can override; getComponentManager calls it at most once and caches the
     * result.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);

    }

}
