// Stand-in for the FragmentMaster library (com.fragmentmaster), which no registry serves: a page of a
// FragmentMaster stack.
package com.fragmentmaster.app;

import android.view.KeyEvent;

public interface IMasterFragment {
    Request getRequest();

    void setResult(int resultCode, Request data);

    void finish();

    void onFragmentResult(int requestCode, int resultCode, Request data);

    boolean onKeyDown(int keyCode, KeyEvent event);
}
