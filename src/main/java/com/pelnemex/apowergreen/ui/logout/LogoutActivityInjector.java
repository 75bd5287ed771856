/*
 * Hilt_LogoutActivity casts its component to this to inject LogoutActivity.
 */
package com.pelnemex.apowergreen.ui.logout;

public interface LogoutActivityInjector {
  void injectLogoutActivity(LogoutActivity logoutActivity);
}
