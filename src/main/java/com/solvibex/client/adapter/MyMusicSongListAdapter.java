/*
 * Binds a numbered list of tracks. It marks the one now playing with an animated image, puts a
 * loading spinner on a chosen row, and shows the duration and extra action buttons as configured.
 * The playing track is found by comparing each row's track id with the id set by setPlaySongID.
 * setPlayLoad clears that id and records a row position instead, and each of these two methods
 * clears the other's state. getView stores the row's holder in a shared field, and
 * setIsShowPlayImg, setExpandButView and the view getters all act on that field, so they reach the
 * row bound most recently. Taps on a row's add button go to the LoveSong listener.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.WifiTrack;

import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.manager.ControlInterface;
import com.solvibex.client.manager.SocketControllerManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.StringUtils;
import com.solvibex.client.util.WindowUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MyMusicSongListAdapter extends BaseAdapter {
	/**
	 * Track id of the playing song, as a string. It stays null when none could be found.
	 */
	private String id = null;
	/**
	 * Position, kept as a decimal string, of the row whose loading spinner is shown. It is null
	 * when no row is loading.
	 */
	private String clickItemNum = null;
	private Context context;
	public List<WifiTrack> data = new ArrayList<>();
	private LayoutInflater inflater = null;
	/**
	 * Holder of the row most recently bound by getView. It is null until the first call.
	 */
	private ViewHolder holder = null;
	private boolean isShowTime = false;
	private boolean isShowMore = true;
	private boolean isPanel = false;

	public MyMusicSongListAdapter(Context context, boolean isPanel) {
		this.isPanel = isPanel;
		// Starts from the player's current track so that the playing row is marked on the first
		// draw.
		setPlaySongID(null);
		Logger.i(id + "正在播放的歌曲ID");
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public MyMusicSongListAdapter(Context context) {
		setPlaySongID(null);
		Logger.i(id + "正在播放的歌曲ID");
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public boolean isShowTime() {
		return isShowTime;
	}

	public void setIsShowTime(boolean isShowTime) {
		this.isShowTime = isShowTime;
	}

	public boolean isShowMore() {
		return isShowMore;
	}

	public void setIsShowMore(boolean isShowMore) {
		this.isShowMore = isShowMore;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public WifiTrack getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final WifiTrack song = data.get(position);
		// Rows are numbered from 1 and padded to two digits below 10. Position 0 gives "01.",
		// position 8 gives "09." and position 9 gives "10.".
		String flag = "" + (position + 1) + ".";
		if ((position + 1) < 10) {
			flag = "0" + flag;
		}
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.view_mymusice_song_list, null);
			holder.song_flag_rl = (RelativeLayout) view
					.findViewById(R.id.song_flag_rl);
			holder.lately_song_play = (TextView) view
					.findViewById(R.id.lately_song_play);
			holder.lately_song_play_gif = (GifImageView) view
					.findViewById(R.id.lately_song_play_gif);
			holder.lately_song_menuName = (TextView) view
					.findViewById(R.id.lately_song_menuName);
			holder.lately_song_Author = (TextView) view
					.findViewById(R.id.lately_song_author);
			holder.lately_song_Time = (TextView) view
					.findViewById(R.id.lately_song_time);

			holder.lately_song_play_loading = (ProgressBar) view
					.findViewById(R.id.lately_song_play_loading);
			holder.lately_song_expandable = (ImageView) view
					.findViewById(R.id.add_button);
			holder.buttonA = (TextView) view.findViewById(R.id.buttonA);
			holder.buttonB = (TextView) view.findViewById(R.id.buttonB);
			holder.buttonC = (TextView) view.findViewById(R.id.buttonC);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.lately_song_play.setText(flag);
		holder.song_flag_rl
				.setLayoutParams(WindowUtil.getWHSize(context, 10.0F, 17.0F));
		holder.lately_song_menuName.setText(song.getTrack());
		holder.lately_song_Author.setText(song.getArtname());

		// Empty text or the literal "null" shows nothing. An all-digit value is formatted by
		// StringUtils.setTimeStrMS, and any other text is shown as it stands.
		String dur = song.getDuration();
		if (dur == null || "".equals(dur)) {
			holder.lately_song_Time.setText("");
		} else {
			if (StringUtils.isNumeric(dur)) {
				holder.lately_song_Time.setText(StringUtils
						.setTimeStrMS(Long.parseLong(song.getDuration())));
			} else {
				if ("null".equals(dur)) {
					holder.lately_song_Time.setText("");
				} else {
					holder.lately_song_Time.setText(song.getDuration());
				}
			}
		}
		// Exceptions are caught so the rest of the row still binds.
		try {
			// A match on the track id shows the playing animation and hides both the number and
			// the spinner.
			if (id != null) {
				if (id.equals(song.getTrackid())) {
					setIsShowPlayImg(true);
				} else {
					setIsShowPlayImg(false);
				}
			} else {
				setIsShowPlayImg(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only the row at clickItemNum shows the spinner in place of its number. parseInt reads
		// back the string that setPlayLoad wrote.
		if (clickItemNum != null) {
			if (position == Integer.parseInt(clickItemNum)) {
				holder.lately_song_play_loading.setVisibility(View.VISIBLE);
				holder.lately_song_play.setVisibility(View.GONE);
			} else {
				holder.lately_song_play_loading.setVisibility(View.GONE);
				holder.lately_song_play.setVisibility(View.VISIBLE);
			}
		} else {
			holder.lately_song_play_loading.setVisibility(View.GONE);
		}

		// When the app-wide crazyboa flag is "0", tracks with source 0 get a fixed label in place
		// of their duration.
		if (CrazyboaApplication.crazyboa != null) {
			if (CrazyboaApplication.crazyboa.equals("0")
					&& song.getSource() == 0) {
				holder.lately_song_Time.setText("已下架");
			}
		}

		// Visibility of the time column and the add button follows isShowTime and isShowMore. This
		// runs after the time text is set, so a hidden time column still receives its text.
		setShowView(holder);

		// Panel mode turns the title and number white and the author and time gray.
		if (isPanel) {
			holder.lately_song_menuName.setTextColor(Color.WHITE);
			holder.lately_song_Author.setTextColor(context.getResources()
					.getColor(R.color.gray_btn_bg_pressed_color));
			holder.lately_song_play.setTextColor(Color.WHITE);
			holder.lately_song_Time.setTextColor(context.getResources()
					.getColor(R.color.gray_btn_bg_pressed_color));
		}
		// Tracks with source 0 show all three buttons, and any other source shows only buttonA.
		if (song.getSource() == 0) {
			setExpandButView(true, true, true);
		} else {
			setExpandButView(true, false, false);
		}

		// The listener is set again on every bind, so a recycled row reports the song it now
		// shows.
		holder.lately_song_expandable
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (loveSong != null) {
							loveSong.loveSong(song);
						}
					}
				});
		return view;
	}

	/**
	 * Acts on the shared holder, so it must run in getView after holder has been set for the
	 * current row.
	 */
	void setExpandButView(boolean isCollect, boolean isAdd, boolean isDown) {

		if (isCollect) {
			holder.buttonA.setVisibility(View.VISIBLE);
		} else {
			holder.buttonA.setVisibility(View.GONE);
		}

		if (isAdd) {
			holder.buttonB.setVisibility(View.VISIBLE);
		} else {
			holder.buttonB.setVisibility(View.GONE);
		}

		if (isDown) {
			holder.buttonC.setVisibility(View.VISIBLE);
		} else {
			holder.buttonC.setVisibility(View.GONE);
		}
	}

	public class ViewHolder {
		RelativeLayout song_flag_rl;
		TextView lately_song_play;
		GifImageView lately_song_play_gif;
		TextView lately_song_menuName;
		TextView lately_song_Author;
		TextView lately_song_Time;
		ProgressBar lately_song_play_loading;
		ImageView lately_song_expandable;
		TextView buttonA;
		TextView buttonB;
		TextView buttonC;
	}

	/**
	 * Clears the playing id so that no row shows the animation, and marks the given position for
	 * the spinner.
	 */
	public void setPlayLoad(int position) {
		id = null;
		clickItemNum = "" + position;
		notifyDataSetChanged();
	}

	/**
	 * A given id is stored as it is. With null, the id is looked up instead. When
	 * DeviceUtil.isPt() is true it comes from the controller's current track, and the old id is
	 * kept if there is no controller or no track. Otherwise it comes from
	 * SocketControllerManager.getTrackId() converted to a string. In every case the loading mark
	 * is cleared.
	 */
	public void setPlaySongID(String id) {
		if (DeviceUtil.isPt()) {
			if (id != null) {
				this.id = id;
			} else {
				ControlInterface controlInterface = CrazyboaApplication
						.getInstance().getController();
				WifiTrack wifiTrack = null;
				if (controlInterface != null) {
					wifiTrack = controlInterface.getCurrentWifiTrack();
				}
				if (wifiTrack != null) {
					this.id = wifiTrack.getTrackid();
					Logger.i("设置ID：" + this.id);
				}
			}
		} else {
			if (id != null) {
				this.id = id;
			} else {
				this.id = SocketControllerManager.getTrackId() + "";
			}
		}
		clickItemNum = null;
	}

	private void setShowView(ViewHolder _holder) {
		if (isShowTime()) {
			_holder.lately_song_Time.setVisibility(View.VISIBLE);
		} else {
			_holder.lately_song_Time.setVisibility(View.GONE);
		}
		if (isShowMore()) {
			_holder.lately_song_expandable.setVisibility(View.VISIBLE);
		} else {
			_holder.lately_song_expandable.setVisibility(View.GONE);
		}
	}

	/**
	 * Called outside getView, this changes the row bound last, not a chosen one.
	 */
	public void setIsShowPlayImg(boolean isShow) {
		if (isShow) {
			holder.lately_song_play_gif.setVisibility(View.VISIBLE);
			holder.lately_song_play.setVisibility(View.GONE);
			holder.lately_song_play_loading.setVisibility(View.GONE);
		} else {
			holder.lately_song_play_gif.setVisibility(View.GONE);
			holder.lately_song_play.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The track's icon is set to the now-playing icon in every case. If this row was not showing
	 * its play image, the first other row that was is switched back to its index, and this row
	 * switches to the play image. If it was already showing it, it switches to its index. For
	 * example, if row 2 shows the image and this is called with 5, row 2 gets its index and row 5
	 * the image.
	 */
	public void changeSelectedPlay(int position) {
		WifiTrack song = data.get(position);
		if (song.getSongPlayImg() != R.mipmap.icon_mymusic_now_play) {
			song.setSongPlayImg(R.mipmap.icon_mymusic_now_play);
		}
		if (!song.isShowPlayImg()) {
			for (Iterator<WifiTrack> iter = data.iterator(); iter.hasNext();) {
				WifiTrack so = iter.next();
				if (so.isShowPlayImg()) {
					so.setShowPlayImg(false);
					so.setShowIndex(true);
					break;
				}
			}
			song.setShowPlayImg(true);
			song.setShowIndex(false);
		} else {
			song.setShowPlayImg(false);
			song.setShowIndex(true);
		}
		notifyDataSetChanged();
		Logger.i("changeSelected" + position);
	}

	public void setData(List<WifiTrack> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * A null list adopts the given list itself; otherwise the items are copied onto the end.
	 * Nothing is redrawn here, so the view changes on the next notify.
	 */
	public void appendData(List<WifiTrack> data) {
		if (this.data == null) {
			this.data = data;
		} else {
			for (int i = 0; i < data.size(); i++) {
				this.data.add(data.get(i));
			}
		}
	}

	/**
	 * Empties the held list in place, which is the caller's own list when it was set by setData.
	 * No redraw is triggered.
	 */
	public void clear() {
		if (data != null)
			data.clear();
	}

	/**
	 * 刷新缓存标识
	 */
	public void changeCacheFlag(int position) {
		// Resets every track to show its index instead of the play image, then redraws once.
		for (int i = 0; i < data.size(); i++) {
			WifiTrack song = data.get(i);
			song.setShowPlayImg(false);
			song.setShowIndex(true);
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns a view from the row bound last by getView. The holder is null before the first bind.
	 */
	public TextView getLately_song_Time() {
		return holder.lately_song_Time;
	}

	public TextView getLately_song_play() {
		return holder.lately_song_play;
	}

	public TextView getLately_song_menuName() {
		return holder.lately_song_menuName;
	}

	public TextView getLately_song_Author() {
		return holder.lately_song_Author;

	}

	public interface LoveSong {
		public void loveSong(WifiTrack song);
	}

	/**
	 * Listener for the add button. While it is null, taps do nothing.
	 */
	private LoveSong loveSong;

	public void setLoveSong(LoveSong loveSong) {
		this.loveSong = loveSong;
	}
}
