/*
 * Shows a user's collected items as list rows: a cover, a name, a sharer label, a selection
 * picture and an optional status label. setData supplies the list. getView binds each row through
 * a ViewHolder kept in the row's tag and stored in the shared holder field. Next, setShowView
 * reads that same field to switch the row into selection mode when the adapter was built with flag
 * 2. changeAllSel and changeEditSelect flip the selection picture's resource id stored on each
 * item and redraw, so the selection state lives in the data items rather than in the views. A
 * static helper can also fetch a bitmap over HTTP.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.entity.gson.CollectList;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

public class MyMusicCollectAdapter extends BaseAdapter {
  private static final int COLLECTLIST = 1;
  private static final int DELCOLLECTLIST = 2;
  /**
   * Null until setData. getCount returns 0 for null, while getItem, getView and both selection
   * methods need a non-null list.
   */
  public List<CollectList.Collects> data;
  /**
   * Shared by getView, setShowView and DownloadImageTask. setShowView must run after getView has
   * assigned it for the current row.
   */
  ViewHolder holder = null;
  private Context context;
  private LayoutInflater inflater;
  /**
   * The display mode fixed at construction. The value 2, the same number as DELCOLLECTLIST, shows
   * the selection picture and hides the play button. Any other value leaves the layout's own
   * visibility.
   */
  private int flag;
  private int mScreenHeight;
  private int mScreenWidth;

  public MyMusicCollectAdapter(
          Context context, int flag) {
    this.context = context;
    this.flag = flag;
    inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
  public View getView(int position, View convertView, ViewGroup parent) {
    CollectList.Collects mCollect = data.get(position);
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.view_mymusice_singleandcollect,
              null);
      holder = new ViewHolder();
      holder.play = (ImageView) convertView.findViewById(R.id.play);
      holder.song_deletePic = (ImageView) convertView
              .findViewById(R.id.song_deletePic);
      holder.song_menuPic = (ImageView) convertView
              .findViewById(R.id.song_menuPic);
      holder.song_menuName = (TextView) convertView
              .findViewById(R.id.song_menuName);
      holder.song_Total = (TextView) convertView.findViewById(R.id.song_Total);
      holder.song_soldout_status = (TextView) convertView.findViewById(R.id.song_soldout_status);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // Picasso loads the item's picture URL straight into the cover view, with no placeholder or
    // error image set here.
    Picasso.with(context).load(mCollect.getPicurl())
            .into(holder.song_menuPic);
    // The picture shown is the drawable id stored on the item, which the selection methods switch
    // between the selected and not-selected icons.
    holder.song_deletePic.setImageResource(mCollect.getDeletePic());
    holder.song_menuName.setText(mCollect.getName());
    holder.song_Total.setText(mCollect.getSharer());

    // Reset to GONE first because recycled rows may still have it visible from a previous item.
    holder.song_soldout_status.setVisibility(View.GONE);
    // The label is shown when crazyClassify is "0" and the sharer text equals "专辑". The second
    // check below shows it whenever crazyboa is "0", whatever the item is. When crazyClassify is
    // "0", getSharer must not be null, because equals is called on it.
    if(CrazyboaApplication.crazyClassify != null && CrazyboaApplication.crazyClassify.equals("0") && mCollect.getSharer().equals("专辑")) {
      holder.song_soldout_status.setVisibility(View.VISIBLE);
    }

    if(CrazyboaApplication.crazyboa != null && CrazyboaApplication.crazyboa.equals("0")) {
      holder.song_soldout_status.setVisibility(View.VISIBLE);
    }
    setShowView(mCollect);
    return convertView;
  }

  private void setShowView(CollectList.Collects mCollect) {
    // Only case 2 changes anything. Other flag values fall through without touching the row.
    switch (flag) {
      case 2:
        holder.song_deletePic.setVisibility(View.VISIBLE);
        holder.play.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  /**
   * Flips every item independently rather than selecting all of them. For example, items marked
   * [selected, not selected] become [not selected, selected]. Any id other than the not-selected
   * icon counts as selected and turns into not-selected.
   */
  public void changeAllSel() {
    Iterator<CollectList.Collects> iter = data.iterator();
    while (iter.hasNext()) {
      CollectList.Collects collects = iter.next();
      if (collects.getDeletePic() == R.mipmap.icon_mymusic_not_select) {
        collects.setDeletePic(R.mipmap.icon_mymusic_select);
      } else {
        collects.setDeletePic(R.mipmap.icon_mymusic_not_select);
      }
    }

    notifyDataSetChanged();
  }

  /**
   * Toggles one item's selection picture. Both branches redraw so the row shows the new icon.
   */
  public void changeEditSelect(int position) {
    CollectList.Collects mCollect = data.get(position);
    if (mCollect.getDeletePic() == R.mipmap.icon_mymusic_not_select) {
      mCollect.setDeletePic(R.mipmap.icon_mymusic_select);
      notifyDataSetChanged();
    } else {
      mCollect.setDeletePic(R.mipmap.icon_mymusic_not_select);
      notifyDataSetChanged();
    }
  }

  public void setData(List<CollectList.Collects> data) {
    this.data = data;
    notifyDataSetChanged();
  }

  /**
   * Blocking HTTP fetch and decode of an image. It returns null for a malformed URL or an IO
   * error, and also when the bytes cannot be decoded. Android forbids network access on the main
   * thread, so call it from a background thread.
   */
  public static Bitmap returnBitMap(String url) {
    URL myFileUrl = null;
    Bitmap bitmap = null;
    try {
      myFileUrl = new URL(url);
    } catch (MalformedURLException e) {
      e.printStackTrace();
      return bitmap;
    }
    try {
      HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
      conn.setDoInput(true);
      conn.connect();
      InputStream is = conn.getInputStream();
      bitmap = BitmapFactory.decodeStream(is);
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return bitmap;
  }

  private class ViewHolder {
    ImageView play;
    ImageView song_deletePic;
    ImageView song_menuPic;
    TextView song_menuName;
    TextView song_Total;
    TextView song_soldout_status;

  }

  /**
   * The target view is read from the shared holder field when doInBackground runs, so it is
   * whichever row getView bound last. onPostExecute then redraws the list on the main thread.
   */
  private class DownloadImageTask extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... params) {
      Picasso.with(context).load(params[0])
              .into(holder.song_menuPic);
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      notifyDataSetChanged();
    }
  }
}
