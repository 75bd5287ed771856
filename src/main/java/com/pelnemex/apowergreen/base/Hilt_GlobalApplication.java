/*
 * Base application class that owns the root dependency component. The component manager obtains
 * AppComponentImpl from the supplier, and generatedComponent returns it. onCreate fetches the
 * component and runs application injection before the parent's onCreate.
 */
package com.pelnemex.apowergreen.base;

import server.facade.ServerFacadeApplication;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import i1.AppComponent;

public abstract class Hilt_GlobalApplication extends ServerFacadeApplication implements GeneratedComponentManager<Object> {
    /**
     * The supplier builds the component with an ApplicationContextModule that holds this application.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return AppComponentImpl.builder()
                    .applicationModule(new ApplicationContextModule(Hilt_GlobalApplication.this))
                    .build();
        }
    });

    /**
     * The component is obtained and injectGlobalApplication is called before super.onCreate runs.
     * The cast to GlobalApplication throws ClassCastException if this instance is not a
     * GlobalApplication.
     */
    @CallSuper
    @Override
    public void onCreate() {
        ((AppComponent) generatedComponent()).injectGlobalApplication(((com.pelnemex.apowergreen.base.GlobalApplication)UnsafeCasts.unsafeCast(this)));
        super.onCreate();
    }

    /**
     * Declared final, so subclasses cannot replace it. It always delegates to the single
     * componentManager field.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }
}
