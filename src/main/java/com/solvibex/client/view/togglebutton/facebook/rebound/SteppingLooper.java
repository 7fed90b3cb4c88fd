package com.solvibex.client.view.togglebutton.facebook.rebound;

import com.facebook.rebound.SpringLooper;

/**
 * An implementation of SpringLooper that allows the user to run
 * the simulation synchronously by calling the step function with the number
 * of ms to advance the simulation. This is useful when you want to run the
 * Spring simulation based on a different source of time. Call start to set the
 * initial timestamp to start the clock and then call step at each time step
 * to advance simulation.
 */
public class SteppingLooper extends SpringLooper {

  private boolean mStarted;
  private long mLastTime;

  @Override
  public void start() {
    mStarted = true;
    mLastTime = 0;
  }

  /**
   * Returns whether the spring system is idle after the step; false when not started.
   */
  public boolean step(long timeMS) {
    boolean isIdle = false;
    if (mSpringSystem != null && mStarted) {
      mLastTime += timeMS;
      mSpringSystem.loop(mLastTime);
      isIdle = mSpringSystem.getIsIdle();
    }
    return isIdle;
  }

  @Override
  public void stop() {
    mStarted = false;
  }

}
