/*
 * Contract the component implements to inject WiFiControlActivity's members.
 */
package com.pelnemex.apowergreen.ui.wificontrol;

public abstract interface WiFiControlActivityInjector {
    public abstract void injectWiFiControlActivity(WiFiControlActivity wiFiControlActivity);

}
