/*
 * Adds view binding, click wiring, data setup and main-thread dispatch on top of
 * SearchHimalayaFragment. Before the superclass onCreate runs, init_ registers this fragment with
 * a per-instance notifier, creates mMainRest and calls initData. After the view is created,
 * onViewChanged binds fourteen view fields and six click handlers, then calls initViews last so
 * that method sees the bound views. The dialog, tip, tag and list-update methods all post the
 * superclass call to a main-looper Handler, so work finished on a background thread can drive the
 * UI. Those calls run later, in the order they were posted.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.ptr.PtrFrameLayout;
import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchHimalayaFragment_ extends SearchHimalayaFragment
    implements HasViews, OnViewChangedListener {

  /**
   * Root view from onCreateView; null before creation and after onDestroyView, which makes
   * findViewById return null.
   */
  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Main-looper handler; each posted Runnable runs on the UI thread, one after another in post
   * order.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The current notifier is swapped so the registration in init_ lands on this instance's
    // notifier; restoring the previous one keeps it from collecting other registrations.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs ahead of super.onCreate, so mMainRest exists and initData has already run when the
    // superclass onCreate executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Searches only the stored root, so lookups after onDestroyView return null instead of views
    // from a destroyed layout.
    return (contentView_ == null)?null:contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    // A view from the superclass takes precedence; fragment_search_track is inflated only when it
    // returns null.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_search_track, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Cleared before the superclass teardown so findViewById stops reaching the old views.
    contentView_ = null;
    super.onDestroyView();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mMainRest = new MainRest_(getActivity());
    // initData runs in onCreate, before any view exists, so it cannot rely on the view fields
    // bound in onViewChanged.
    initData();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged only after the superclass onViewCreated has returned.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static SearchHimalayaFragment_.FragmentBuilder_ builder() {
    return new SearchHimalayaFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any id absent from the layout leaves its field null; the casts assume each id maps to the
    // stated widget type.
    mSearchEditText = ((EditText) hasViews.findViewById(R.id.search_track_keyword));
    searchTagLayout = ((View) hasViews.findViewById(R.id.search_track_tagLayout));
    searchTrackView = ((FrameLayout) hasViews.findViewById(R.id.search_track_list));
    buttonSong = ((TextView) hasViews.findViewById(R.id.search_track_tagLayout_song));
    mCancelOrSearch = ((TextView) hasViews.findViewById(R.id.search_track_cancelorsearch));
    mHistoryList = ((ListView) hasViews.findViewById(R.id.search_track_history_list));
    loadMorePtrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.search_track_load_more_ptr_frame));
    loadMoreListViewContainer = ((LoadMoreListViewContainer) hasViews.findViewById(R.id.search_track_load_more_list_view_container));
    buttonSinger = ((TextView) hasViews.findViewById(R.id.search_track_tagLayout_singer));
    tips = ((TextView) hasViews.findViewById(R.id.search_result_tips));
    mResultList = ((ListView) hasViews.findViewById(R.id.search_track_result_list));
    mView = ((View) hasViews.findViewById(R.id.fragment_search_track_fram));
    buttonAlbum = ((TextView) hasViews.findViewById(R.id.search_track_tagLayout_album));
    mKeywordDelete = ((ImageView) hasViews.findViewById(R.id.search_track_keyword_delete));
    {
      // The three tag views are looked up a second time for their click listeners, so each handler
      // is attached only when that view exists.
      View view = ((View) hasViews.findViewById(R.id.search_track_tagLayout_song));
      if (view!= null) {
        view.setOnClickListener(new android.view.View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ClickTagLayoutSong();
          }

        }
        );
      }
    }
    {
      View view = ((View) hasViews.findViewById(R.id.search_track_cancelorsearch));
      if (view!= null) {
        view.setOnClickListener(new android.view.View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ClickCancelorSearch();
          }

        }
        );
      }
    }
    {
      View view = ((View) hasViews.findViewById(R.id.search_track_keyword_delete));
      if (view!= null) {
        view.setOnClickListener(new android.view.View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ClickDeleteKeyword();
          }

        }
        );
      }
    }
    {
      // The microphone view is not kept in a field; it only receives the voice-search click
      // handler.
      View view = hasViews.findViewById(R.id.search_microphone);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ClickVoiceSearch();
          }

        }
        );
      }
    }
    {
      View view = ((View) hasViews.findViewById(R.id.search_track_tagLayout_album));
      if (view!= null) {
        view.setOnClickListener(new android.view.View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ClickTagLayoutAlbum();
          }

        }
        );
      }
    }
    {
      View view = ((View) hasViews.findViewById(R.id.search_track_tagLayout_singer));
      if (view!= null) {
        view.setOnClickListener(new android.view.View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ClickTagLayoutSinger();
          }

        }
        );
      }
    }
    // Called after all fields and listeners are set, so initViews can use every bound view.
    initViews();
  }

  @Override
  public void showBaseDialog(final String title) {
    // Posting makes the dialog show on the UI thread even when this is called from a network
    // callback, and the caller returns before it appears.
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.showBaseDialog(title);
      }

    }
    );
  }

  @Override
  public void refreshAdapter(final WifiTrack wifiTrack) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.refreshAdapter(wifiTrack);
      }

    }
    );
  }

  @Override
  public void showErrorMessageDialog(final String content) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.showErrorMessageDialog(content);
      }

    }
    );
  }

  @Override
  public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
      }

    }
    );
  }

  @Override
  public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
      }

    }
    );
  }

  @Override
  public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.showLoadingDialog(contentText, cancelable, listener);
      }

    }
    );
  }

  @Override
  public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
      }

    }
    );
  }

  @Override
  public void showContentMessgaeDialog(final String content) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.showContentMessgaeDialog(content);
      }

    }
    );
  }

  @Override
  public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
      }

    }
    );
  }

  @Override
  public void changeTips(final int size) {
    // size is captured when the call is made; the tips text is changed later on the UI thread with
    // that value.
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.changeTips(size);
      }

    }
    );
  }

  @Override
  public void refreshAdapter() {
    // This no-argument overload and the WifiTrack overload above are both queued on the same
    // handler, so list refreshes keep their call order.
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.refreshAdapter();
      }

    }
    );
  }

  @Override
  public void changeTagUI() {
    // Tag UI changes are queued like the other updates, so a changeTagUI posted before a
    // setSongsData or setAlbumsData call runs first.
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.changeTagUI();
      }

    }
    );
  }

  @Override
  public void setSongsData(final boolean isMore, final int resultCount) {
    // isMore and resultCount are frozen at call time; the song list update runs later on the UI
    // thread with those values.
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.setSongsData(isMore, resultCount);
      }

    }
    );
  }

  @Override
  public void setAlbumsData(final boolean isMore, final int resultCount) {
    // Same queuing as setSongsData, for the album results.
    handler_.post(new Runnable() {


      @Override
      public void run() {
        SearchHimalayaFragment_.super.setAlbumsData(isMore, resultCount);
      }

    }
    );
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<SearchHimalayaFragment_.FragmentBuilder_, SearchHimalayaFragment> {


    @Override
    public SearchHimalayaFragment build() {
      // Creates the subclass so the wiring above applies; the builder's bundle becomes the
      // fragment arguments.
      SearchHimalayaFragment_ fragment_ = new SearchHimalayaFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
