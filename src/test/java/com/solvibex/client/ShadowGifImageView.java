package com.solvibex.client;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

import pl.droidsonroids.gif.GifImageView;

/**
 * android-gif-drawable decodes GIFs with native code built only for Android devices, which this host
 * (Robolectric on the JVM) cannot load. Under Robolectric a GifImageView therefore shows the resource
 * as a plain still drawable (the placeholder images of res/drawable) instead of decoding it.
 */
@Implements(GifImageView.class)
public class ShadowGifImageView extends ShadowView {

    @RealObject
    private GifImageView realView;

    @Implementation
    protected void setImageResource(int resId) {
        realView.setImageDrawable(realView.getContext().getDrawable(resId));
    }

    @Implementation
    protected void setBackgroundResource(int resId) {
        realView.setBackground(realView.getContext().getDrawable(resId));
    }
}
