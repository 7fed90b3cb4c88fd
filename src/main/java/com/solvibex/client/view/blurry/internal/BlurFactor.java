/*
 * Holds blur settings: target width and height, a radius of 25 and a sampling of 1 by default, and
 * a transparent color.
 */
package com.solvibex.client.view.blurry.internal;

import android.graphics.Color;

public class BlurFactor {
  public static final int DEFAULT_RADIUS = 25;
  public static final int DEFAULT_SAMPLING = 1;

  public int width;

  public int height;

  public int radius = DEFAULT_RADIUS;

  public int sampling = DEFAULT_SAMPLING;

  public int color = Color.TRANSPARENT;
}
