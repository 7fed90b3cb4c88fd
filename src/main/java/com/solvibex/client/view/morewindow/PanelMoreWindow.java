/*
 * Shows a full-screen popup panel with a volume seek bar, min and max buttons, and a close button.
 * init measures the display and sizes the window to it, so it should run before showMoreWindow.
 * showMoreWindow inflates a fresh layout, wires the three buttons to this listener, and shows the
 * panel at the bottom of the parent. onClick sets the seek bar and the application controller's
 * volume together, or dismisses the panel, and destroy releases any held bitmaps.
 */
package com.solvibex.client.view.morewindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;

/**
 * 更多窗口
 */
public class PanelMoreWindow extends PopupWindow implements View.OnClickListener {
	private String TAG = MoreWindow.class.getSimpleName();
	Activity mContext;
	private int mWidth; // 屏幕宽度
	private int mHeight; // 屏幕高度
	private Bitmap mBitmap = null;
	private Bitmap overlay = null;
	private RelativeLayout layout;
	private int statusBarHeight;
	private Handler mHandler = new Handler();
	/**
	 * Replaced by the inflated seek bar on each showMoreWindow call, so a bar passed to setSoundSB
	 * lasts only until the next show.
	 */
	public SeekBar soundSB;

	public PanelMoreWindow(Activity context) {
		super();
		this.mContext = context;

	}

	public void setSoundSB(SeekBar soundSB) {
		this.soundSB = soundSB;
	}

	public SeekBar getSoundSB() {
		return soundSB;
	}

	/**
	 * 初始化窗口尺寸
	 */
	public void init() {

		Rect frame = new Rect();
		mContext.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// The top of the visible display frame is the height taken by the status bar above the app
		// window.
		statusBarHeight = frame.top;

		DisplayMetrics metrics = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mWidth = metrics.widthPixels;
		mHeight = metrics.heightPixels;

		// The popup spans the whole display in pixels, for example 1080 by 1920 on such a screen.
		setWidth(mWidth);
		setHeight(mHeight);
	}

	/**
	 * Slides the view vertically from fromDeg to toDeg over 300 ms, with a 100 ms move from -10 to
	 * 2 pixels starting at 250 ms.
	 */
	private Animation showAnimation1(final View view, int fromDeg, int toDeg) {
		AnimationSet set = new AnimationSet(true);

		final TranslateAnimation rAnimation = new TranslateAnimation(0, 0,
				fromDeg, toDeg);
		rAnimation.setDuration(300);

		TranslateAnimation tAnimation = new TranslateAnimation(0, 0, -10, 2);
		tAnimation.setDuration(100);
		tAnimation.setStartOffset(250);

		set.addAnimation(tAnimation);
		set.addAnimation(rAnimation);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

		});

		return set;
	}

	public void showMoreWindow(View parent, int y) {
		layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.view_panel_more_window, null);

		// Each call sets a new content view, so layout and soundSB always point at the most
		// recently shown panel.
		setContentView(layout);

		LinearLayout closeWindowLayout = (LinearLayout) layout
				.findViewById(R.id.center_music_window_close);

		soundSB = (SeekBar) layout.findViewById(R.id.music_sound_sb);
		ImageView soundMinIcon = (ImageView) layout
				.findViewById(R.id.music_sound_min);
		ImageView soundMaxIcon = (ImageView) layout
				.findViewById(R.id.music_sound_max);
		soundMinIcon.setOnClickListener(this);
		soundMaxIcon.setOnClickListener(this);
		closeWindowLayout.setOnClickListener(this);

		showAnimation(layout);

		setOutsideTouchable(true);
		// Focus lets the popup take key events while it is shown.
		setFocusable(true);

		// Gravity.BOTTOM with zero offsets places the panel flush with the bottom of the parent's
		// window.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);

	}

	private void showAnimation(ViewGroup layout) {
		int childCount = layout.getChildCount();

		Logger.i("getChildCount: " + childCount);
	}

	private void closeAnimation(ViewGroup layout) {
		Logger.i("mjz- " + (layout instanceof RelativeLayout));
		dismiss();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.center_music_window_close:
			if (isShowing()) {
				closeAnimation(layout);
			}
			break;
		case R.id.music_sound_min:
			// The bar and the controller get the same value so the slider matches the volume; with
			// a max of 100, the max button sends setVolume(100).
			soundSB.setProgress(0);
			CrazyboaApplication.getInstance().getController().setVolume(0);
			break;
		case R.id.music_sound_max:
			soundSB.setProgress(soundSB.getMax());
			CrazyboaApplication.getInstance().getController().setVolume(soundSB.getMax());
			break;
		default:
			break;
		}
	}

	public void destroy() {
		// Each bitmap is recycled and nulled, so a second destroy call skips it.
		if (overlay != null) {
			overlay.recycle();
			overlay = null;
			System.gc();
		}
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
			System.gc();
		}

	}

}
