/*
 * Lists recently played tracks as numbered rows and marks which one is playing, which one is
 * loading and which ones are cached. Rendering is driven by two pieces of adapter state: id, the
 * playing track's id, and clickItemNum, the position waiting to load. setPlaySongID fills id from
 * the device controller and clears clickItemNum. setPlayLoad clears id and sets clickItemNum, and
 * getView compares every row against both. The helper setters write into the shared holder field,
 * so they act on the row that getView is currently binding. They only have the intended effect
 * when called from getView after holder has been assigned.
 */
package com.solvibex.client.adapter;

import android.content.Context;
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
import com.solvibex.client.entity.oldbean.RecentlyPlay;
import com.solvibex.client.manager.ControlInterface;
import com.solvibex.client.manager.SocketControllerManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.WindowUtil;

import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MyMusicLatelyPlayAdapter extends BaseAdapter {

  // 删除歌曲
  public static final int DELETE_SONG = 3;
  /**
   * 垃圾桶
   */
  public static final int GARBAGEBIN_SONG = 2;

  /**
   * Track id as a string, or null when no row should show the playing animation. getView parses it
   * with Integer.parseInt, so it must hold digits when it is not null.
   */
  private String id = null;
  /**
   * Position of the row waiting to load, as a string, or null when no row is loading.
   */
  private String clickItemNum = null;
  public List<RecentlyPlay> data = null;
  private LayoutInflater inflater = null;
  ViewHolder holder = null;
  private Context context;

  public MyMusicLatelyPlayAdapter(Context context) {
    // Runs before context and inflater are set. It only reads the current track from the
    // controller or SocketControllerManager, so it needs neither.
    setPlaySongID(null);
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return data == null ? 0 : data.size();
  }

  @Override
  public Object getItem(int position) {
    return data.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    RecentlyPlay song = data.get(position);
    // Positions are shown one-based and padded to two digits. Position 0 shows "01." and position
    // 9 shows "10.", since 10 is not below 10.
    String flag = (position + 1) + ".";
    if (position + 1 < 10) {
      flag = "0" + flag;
    }
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = inflater.inflate(R.layout.view_mymusice_song_list, null);
      holder.lately_song_play = (TextView) convertView.findViewById(R.id.lately_song_play);
      holder.song_flag_rl = (RelativeLayout) convertView.findViewById(R.id.song_flag_rl);
      holder.lately_song_play_gif = (GifImageView) convertView.findViewById(R.id.lately_song_play_gif);
      holder.lately_song_menuName = (TextView) convertView.findViewById(R.id.lately_song_menuName);
      holder.lately_song_iscache = (ImageView) convertView.findViewById(R.id.lately_song_iscache);
      holder.lately_song_Author = (TextView) convertView.findViewById(R.id.lately_song_author);
      holder.lately_song_Time = (TextView) convertView.findViewById(R.id.lately_song_time);
      holder.lately_song_play_loading = (ProgressBar) convertView.findViewById(R.id.lately_song_play_loading);
      holder.lately_song_expandable = (ImageView) convertView.findViewById(R.id.add_button);
      convertView.setTag(holder);

    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    holder.lately_song_play.setText(flag);

    holder.song_flag_rl.setLayoutParams(WindowUtil.getWHSize(context, 10.0F, 17.0F));
    // 是否显示有缓存
    setIsShow(song);
    // The row whose track id equals id shows the animation in place of its number. Every other
    // row, or every row when id is null, shows its number.
    if (id != null) {
      if (song.getTrackId() == Integer.parseInt(id)) {
        setIsShowPlayImg(true);
      } else {
        setIsShowPlayImg(false);
      }
    } else {
      setIsShowPlayImg(false);
    }

    // This runs after the playing check, so a loading row swaps its number for the spinner and
    // overrides setIsShowPlayImg. Other rows get their number back.
    if (clickItemNum != null) {
      if (position == Integer.parseInt(clickItemNum)) {
        holder.lately_song_play_loading.setVisibility(View.VISIBLE);
        holder.lately_song_play.setVisibility(View.GONE);
      } else {
        holder.lately_song_play_loading.setVisibility(View.GONE);
        holder.lately_song_play.setVisibility(View.VISIBLE);
      }
    } else {
      // With no loading row, the number's visibility stays as setIsShowPlayImg left it.
      holder.lately_song_play_loading.setVisibility(View.GONE);
    }

    String trkName = song.getTrackName();
    // Hidden on every bind. setShowTag is the only method here that can show it again.
    holder.lately_song_expandable.setVisibility(View.GONE);

    holder.lately_song_menuName.setText(trkName);

    holder.lately_song_Author.setText(song.getActorName());
    holder.lately_song_Time.setText("");
    return convertView;
  }

  /**
   * 点击选择播放的歌曲
   *
   * @param position
   */
  public void changeSelectedPlay(int position) {
    // Updates only the per-item flags on RecentlyPlay. getView decides the playing row from id and
    // clickItemNum instead.
    RecentlyPlay song = data.get(position);
    if (song.getSongPlayImg() != R.mipmap.icon_mymusic_now_play) {
      song.setSongPlayImg(R.mipmap.icon_mymusic_now_play);
    }

    // Selecting a different track clears the first other item that had the play flag and gives it
    // to this one. Selecting the same track again turns its flag off.
    if (!song.isShowPlayImg()) {
      Iterator<RecentlyPlay> iter = data.iterator();
      while (iter.hasNext()) {
        RecentlyPlay so = iter.next();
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

  /**
   * 缓存标识 是否显示
   *
   * @param song
   */
  public void setIsShow(RecentlyPlay song) {
    // When DeviceUtil.isPt() is true, the cache mark is always hidden. Otherwise an uncached track
    // uses INVISIBLE, which keeps the mark's space in the row.
    if (DeviceUtil.isPt()) {
      holder.lately_song_iscache.setVisibility(View.GONE);
    } else {
      if (song.isCache()) {
        holder.lately_song_iscache.setVisibility(View.VISIBLE);
      } else {
        holder.lately_song_iscache.setVisibility(View.INVISIBLE);
      }
    }
  }


  /**
   * 是否显示正在播放图标
   *
   * @param isShowPlayImg
   */
  public void setIsShowPlayImg(boolean isShowPlayImg) {
    // The animation and the row number replace each other: exactly one of the two is visible after
    // this call.
    if (isShowPlayImg) {
      holder.lately_song_play_gif.setVisibility(View.VISIBLE);
      holder.lately_song_play.setVisibility(View.GONE);
    } else {
      holder.lately_song_play_gif.setVisibility(View.GONE);
      holder.lately_song_play.setVisibility(View.VISIBLE);
    }

  }

  /**
   * 是否显示序号和更多按钮
   *
   * @param isShowIndex
   * @param isShowMore
   */
  public void setShowTag(boolean isShowIndex, boolean isShowMore) {
    // Acts on the shared holder, so it only affects the row that getView bound last.
    if (isShowIndex) {
      holder.lately_song_play.setVisibility(View.VISIBLE);
    } else {
      holder.lately_song_play.setVisibility(View.GONE);
    }
    if (isShowMore) {
      holder.lately_song_expandable.setVisibility(View.VISIBLE);
    } else {
      holder.lately_song_expandable.setVisibility(View.GONE);
    }

  }

  private class ViewHolder {
    TextView lately_song_play;
    RelativeLayout song_flag_rl;
    GifImageView lately_song_play_gif;
    TextView lately_song_menuName;
    ImageView lately_song_iscache;
    TextView lately_song_Author;
    TextView lately_song_Time;
    ProgressBar lately_song_play_loading;
    ImageView lately_song_expandable;

  }

  /**
   * Clearing id means no row shows the playing animation while the clicked row shows its spinner.
   */
  public void setPlayLoad(int position) {
    id = null;
    clickItemNum = position + "";
    notifyDataSetChanged();
  }

  /**
   * 设置播放id
   *
   * @param trackId
   */
  public void setPlaySongID(String trackId) {

    // When DeviceUtil.isPt() is true, a given trackId is used as is. With null, the id comes from
    // the controller's current track. If there is no controller or no current track, id keeps its
    // previous value.
    if (DeviceUtil.isPt()) {
      if (trackId != null) {
        id = trackId + "";
      } else {
        ControlInterface controlInterface = CrazyboaApplication.getInstance().getController();
        WifiTrack wifiTrack = null;
        if (controlInterface != null) {
          wifiTrack = controlInterface.getCurrentWifiTrack();
        }
        if (wifiTrack != null) {
          id = wifiTrack.getTrackid();
          Logger.i("设置ID：" + id + "");
        }
      }
    } else {
      // Otherwise the id always comes from SocketControllerManager and the argument is ignored.
      id = SocketControllerManager.getTrackId() + "";
    }

    // Any pending loading spinner is dropped once a playing id is set. This method does not redraw
    // by itself.
    clickItemNum = null;
  }

  public void changeCacheFlag(int position) {
    // Resets every item to show its number and not the play flag, then redraws.
    for (int i = 0; i < data.size(); i++) {
      RecentlyPlay song = data.get(i);
      song.setShowPlayImg(false);
      song.setShowIndex(true);
    }
    notifyDataSetChanged();
  }


  /**
   * Keeps the caller's list by reference and redraws immediately.
   */
  public void setData(List<RecentlyPlay> data) {
    this.data = data;
    notifyDataSetChanged();
  }
}
