/*
 * Binds XiaMiAlbumTypeFragment to its layout and lifecycle. During onCreate it registers itself on
 * its own view notifier, builds mMainRest and runs initData. onCreateView keeps the superclass
 * view or inflates fragment_xiami_startype. onViewCreated then fires the notifier, so
 * onViewChanged binds the list, header and back button and finally calls initView. The dialog and
 * adapter overrides post their superclass call to a main-looper handler, so callers on background
 * threads reach the UI on the main thread.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XiaMiAlbumTypeFragment_
  extends XiaMiAlbumTypeFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Root view kept from onCreateView until onDestroyView; findViewById searches only this view, so
   * lookups outside that window return null.
   */
  private View contentView_;
  /**
   * Listener registry for this fragment: filled by init_ during onCreate and fired once from
   * onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every posted Runnable below runs on the UI thread whatever thread
   * called the override.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Installs this fragment's notifier so the registration in init_ lands on it; the previous
    // notifier is put back after super.onCreate so other components keep their own.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Runs before super.onCreate, so mMainRest and initData's work already exist when the base
    // class onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  public View findViewById(int id)
  {
    if (this.contentView_ == null) {
      return null;
    }
    return this.contentView_.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The superclass gets the first chance to supply a view; the layout is inflated only when it
    // returns null, with attachToRoot false so the view is not added to the container here.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.fragment_xiami_startype, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    // Cleared before super.onDestroyView so view lookups during and after teardown return null
    // rather than views of the destroyed hierarchy.
    this.contentView_ = null;
    super.onDestroyView();
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.mMainRest = new MainRest_(getActivity());
    initData();
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Notifying after super.onViewCreated drives onViewChanged; by now contentView_ is set, so the
    // lookups there can find the views.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    // Lookups go through hasViews, which is this fragment, so they search contentView_; an id
    // absent from the layout leaves the field null.
    this.listView = ((ListView)hasViews.findViewById(R.id.xiami_startype_listview));
    this.header = ((TextView)hasViews.findViewById(R.id.header_center_text));
    View view_clickLeftImg = hasViews.findViewById(R.id.header_left_image);
    // The click binding is skipped when the layout has no header_left_image.
    if (view_clickLeftImg != null) {
      view_clickLeftImg.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          XiaMiAlbumTypeFragment_.this.clickLeftImg();
        }
      });
    }
    // Called last so initView sees listView and header already bound.
    initView();
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, XiaMiAlbumTypeFragment>
  {
    public XiaMiAlbumTypeFragment build()
    {
      // Builds the subclass, not the base class, so the lifecycle hooks above run; the builder's
      // accumulated args become the fragment arguments.
      XiaMiAlbumTypeFragment_ fragment_ = new XiaMiAlbumTypeFragment_();
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
  
  public void showWarningMessage(String content, boolean showCancel, SweetAlertDialog.OnSweetClickListener confirmListener, SweetAlertDialog.OnSweetClickListener cancelListener)
  {
    // Posting means the superclass call runs later, even when the caller is already on the main
    // thread, so the dialog is not shown yet when this method returns.
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        XiaMiAlbumTypeFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
      }
    });
  }
  
  public void showContentMessgaeDialog(String content)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        XiaMiAlbumTypeFragment_.super.showContentMessgaeDialog(content);
      }
    });
  }
  
  public void showErrorMessageDialog(String content)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        XiaMiAlbumTypeFragment_.super.showErrorMessageDialog(content);
      }
    });
  }
  
  public void showBaseDialog(String title)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        XiaMiAlbumTypeFragment_.super.showBaseDialog(title);
      }
    });
  }
  
  public void showLoadingDialog(String contentText, boolean cancelable, DialogInterface.OnCancelListener listener)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        XiaMiAlbumTypeFragment_.super.showLoadingDialog(contentText, cancelable, listener);
      }
    });
  }
  
  public void showSuccessMessageDialog(String content, SweetAlertDialog.OnSweetClickListener confirmClickListener)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        XiaMiAlbumTypeFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
      }
    });
  }
  
  public void showMessageWithIcon(String content, String confirmText, int resourceId)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        XiaMiAlbumTypeFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
      }
    });
  }
  
  /**
   * Adapter changes are posted like the dialogs, so they run on the UI thread in posting order
   * relative to the other posted calls.
   */
  public void refreshAdapter(WifiTrack wifiTrack)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        XiaMiAlbumTypeFragment_.super.refreshAdapter(wifiTrack);
      }
    });
  }
  
  public void showContentMessgaeDialog(String content, SweetAlertDialog.OnSweetClickListener confirmListener, boolean showCancel, SweetAlertDialog.OnSweetClickListener cancelListener)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        XiaMiAlbumTypeFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
      }
    });
  }
}
