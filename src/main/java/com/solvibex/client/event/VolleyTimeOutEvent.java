/*
 * Carries no data; the context variant does nothing and the fragment variant defers to the
 * BaseEvent implementation.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

public class VolleyTimeOutEvent extends BaseEvent {

	@Override
	public void performAction(Context context) {

	}

    @Override
    public void performAction(Context context, Fragment fragment) {
		super.performAction(context, fragment);

    }
}
