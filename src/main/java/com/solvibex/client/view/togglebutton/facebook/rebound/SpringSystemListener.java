/*
 * Hooks receiving the rebound spring system before and after its integration step.
 */
package com.solvibex.client.view.togglebutton.facebook.rebound;

import com.facebook.rebound.BaseSpringSystem;

public interface SpringSystemListener {
  public void onBeforeIntegrate(BaseSpringSystem springSystem);

  public void onAfterIntegrate(BaseSpringSystem springSystem);
}
