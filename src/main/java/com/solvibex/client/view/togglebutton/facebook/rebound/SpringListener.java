/*
 * Callback contract for rebound Spring events: activation, updates, coming to rest, and end-state
 * changes.
 */
package com.solvibex.client.view.togglebutton.facebook.rebound;

import com.facebook.rebound.Spring;

public interface SpringListener {

  public void onSpringActivate(Spring spring);

  public void onSpringUpdate(Spring spring);

  public void onSpringAtRest(Spring spring);

  public void onSpringEndStateChange(Spring spring);
}
