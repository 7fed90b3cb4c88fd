package com.solvibex.client.view.togglebutton.facebook.rebound;

public interface SpringSystemListener {
  public void onBeforeIntegrate(BaseSpringSystem springSystem);

  public void onAfterIntegrate(BaseSpringSystem springSystem);
}
