// Stand-in for the FragmentMaster library (com.fragmentmaster), which no registry serves: the base of a
// page-switch animation. This stand-in switches pages without animation and never calls it.
package com.fragmentmaster.animator;

import android.view.View;

public abstract class PageAnimator {
    /**
     * @param position 0 when the page is shown, 1 when it is off to the right, -1 to the left
     * @param enter    whether the page is the one coming in
     */
    public abstract void transformPage(View page, float position, boolean enter);
}
