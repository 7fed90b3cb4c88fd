/*
 * Static helpers that build Android translate and scale view animations from caller-supplied
 * values and a duration, returning a new animation on each call.
 */
package com.solvibex.client.animator;

import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class MyMusicAnimators {

	/**
	 * Reassigned on every call, so it only ever refers to the most recently built translate
	 * animation.
	 */
	private static TranslateAnimation mTranslateAnimation;

	private static ScaleAnimation mScaleAnimation;

	/**
	 * 获得移动动画
	 */
	public static TranslateAnimation getTranslateAnimation(float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, long time) {
		// A new TranslateAnimation is created each time, so animations already handed out are
		// never changed by later calls.
		mTranslateAnimation = new TranslateAnimation(fromXDelta, toXDelta,
				fromYDelta, toYDelta);
		// Android takes the duration in milliseconds, so a time of 300 gives a 0.3 second
		// animation.
		mTranslateAnimation.setDuration(time);
		return mTranslateAnimation;
	}

	/**
	 * 获得缩放动画
	 */
	public static ScaleAnimation getScaleAnimation(float fromX, float toX,
			float fromY, float toY, int pivotXType, float pivotXValue,
			int pivotYType, float pivotYValue, long time) {
		mScaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY,
				pivotXType, pivotXValue, pivotYType, pivotYValue);
		// As with the translate helper, the duration is in milliseconds.
		mScaleAnimation.setDuration(time);
		return mScaleAnimation;
	}
}
