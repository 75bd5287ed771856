/*
 * Contract the activity component implements to inject WebActivity's members.
 */
package com.pelnemex.apowergreen.ui.web;

public abstract interface WebActivityInjector {
    public abstract void injectWebActivity(WebActivity webActivity);

}
