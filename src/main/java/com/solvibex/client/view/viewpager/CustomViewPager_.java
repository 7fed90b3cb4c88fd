/*
 * Subclass of CustomViewPager tied into AndroidAnnotations view-change notification. Each
 * constructor runs init_, and onFinishInflate fires the notifier once. The static build methods
 * construct an instance and call onFinishInflate themselves, because a view created in code is
 * never inflated from XML.
 */
package com.solvibex.client.view.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("ClickableViewAccessibility")
public final class CustomViewPager_ extends CustomViewPager
    implements HasViews {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public CustomViewPager_(Context context) {
    super(context);
    init_();
  }

  public CustomViewPager_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public static CustomViewPager build(Context context) {
    CustomViewPager_ instance = new CustomViewPager_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // The flag stops a second onFinishInflate call, such as one following build, from notifying
    // again.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Swaps in this view's notifier and restores the previous global one straight away; nothing
    // registers in between, so other views' setup is unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public static CustomViewPager build(Context context, AttributeSet attrs) {
    CustomViewPager_ instance = new CustomViewPager_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

}
