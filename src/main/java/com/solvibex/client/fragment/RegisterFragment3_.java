/*
 * Adds view binding, click wiring, a REST client and main-thread dispatch on top of
 * RegisterFragment3. In onCreate, init_ registers this fragment with a per-instance notifier and
 * creates mMainRest before the superclass onCreate runs. onCreateView stores the root view in
 * contentView_, which findViewById searches. onViewCreated then fires onViewChanged, which binds
 * the two password fields and the confirm and back clicks. The overridden dialog and result
 * methods each post the superclass call to a main-looper Handler, so they can be called from any
 * thread but run later, after the caller returns.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterFragment3_ extends RegisterFragment3
    implements HasViews, OnViewChangedListener {

  /**
   * Root view returned by onCreateView; null before the view exists and after onDestroyView, and
   * findViewById returns null while it is null.
   */
  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Bound to the main looper, so every posted Runnable runs on the UI thread, in the order posted.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier current so the registration inside init_ goes to it; the
    // previous notifier is put back afterwards so later registrations elsewhere are not captured
    // here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so mMainRest already exists when the superclass onCreate
    // executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Looks only inside contentView_, so a lookup after onDestroyView yields null rather than a
    // view from the destroyed hierarchy.
    return (contentView_ == null)?null:contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    // A view supplied by the superclass wins; fragment_register_3 is inflated only when it returns
    // null, with attachToRoot false so the container is used just for layout parameters.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_register_3, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Dropped before the superclass teardown so the old hierarchy is no longer reachable through
    // findViewById.
    contentView_ = null;
    super.onDestroyView();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mMainRest = new MainRest_(getActivity());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires after the superclass onViewCreated, so the fields below are bound only once that
    // method has finished.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static RegisterFragment3_.FragmentBuilder_ builder() {
    return new RegisterFragment3_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Views missing from the layout leave these fields null; only the click bindings below check
    // for null.
    password2 = ((EditText) hasViews.findViewById(R.id.met_pwd2));
    password1 = ((EditText) hasViews.findViewById(R.id.met_pwd1));
    {
      View view = hasViews.findViewById(R.id.tv_confirm);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            clickConfirm();
          }

        }
        );
      }
    }
    {
      View view = hasViews.findViewById(R.id.iv_header_back);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            clickHeaderBack();
          }

        }
        );
      }
    }
  }

  @Override
  public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
    // Posting instead of calling keeps the dialog on the UI thread even when called from a
    // background network callback.
    handler_.post(new Runnable() {


      @Override
      public void run() {
        RegisterFragment3_.super.showSuccessMessageDialog(content, confirmClickListener);
      }

    }
    );
  }

  @Override
  public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        RegisterFragment3_.super.showMessageWithIcon(content, confirmText, resourceId);
      }

    }
    );
  }

  @Override
  public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        RegisterFragment3_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
      }

    }
    );
  }

  @Override
  public void showErrorMessageDialog(final String content) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        RegisterFragment3_.super.showErrorMessageDialog(content);
      }

    }
    );
  }

  @Override
  public void refreshAdapter(final WifiTrack wifiTrack) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        RegisterFragment3_.super.refreshAdapter(wifiTrack);
      }

    }
    );
  }

  @Override
  public void showBaseDialog(final String title) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        RegisterFragment3_.super.showBaseDialog(title);
      }

    }
    );
  }

  @Override
  public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        RegisterFragment3_.super.showLoadingDialog(contentText, cancelable, listener);
      }

    }
    );
  }

  @Override
  public void showContentMessgaeDialog(final String content) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        RegisterFragment3_.super.showContentMessgaeDialog(content);
      }

    }
    );
  }

  @Override
  public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        RegisterFragment3_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
      }

    }
    );
  }

  @Override
  public void success() {
    // Queued on the same handler as the dialog calls, so it runs after any of them posted earlier
    // from the same thread.
    handler_.post(new Runnable() {


      @Override
      public void run() {
        RegisterFragment3_.super.success();
      }

    }
    );
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<RegisterFragment3_.FragmentBuilder_, RegisterFragment3> {


    @Override
    public RegisterFragment3 build() {
      // Builds the subclass so the wiring above applies; the bundle gathered by the builder
      // becomes the fragment arguments.
      RegisterFragment3_ fragment_ = new RegisterFragment3_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
