/*
 * Interface that injects members into a PermissionGuideActivity.
 */
package com.pelnemex.apowergreen.ui.permission;

public interface PermissionGuideInjector {
  void inject(PermissionGuideActivity activity);
}
