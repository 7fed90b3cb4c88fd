/*
 * Exposes one shared StackAnimator, typed as a PageAnimator, for reuse as a page transition.
 */
package com.solvibex.client.animator;

import com.fragmentmaster.animator.PageAnimator;

public class Animators {

	public static final PageAnimator STACK_ANIMATOR = new StackAnimator();

}
