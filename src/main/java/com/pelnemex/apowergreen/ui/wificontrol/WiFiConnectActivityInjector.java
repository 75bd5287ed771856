/*
 * Contract the component implements to inject WiFiConnectActivity's members.
 */
package com.pelnemex.apowergreen.ui.wificontrol;

public abstract interface WiFiConnectActivityInjector {
    public abstract void injectWiFiConnectActivity(WiFiConnectActivity wiFiConnectActivity);

}
