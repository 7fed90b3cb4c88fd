/*
 * Logs every REST client exception's message at info level under this class's simple name and then
 * swallows it, so the failure is not rethrown from here.
 */
package com.solvibex.client.net;

import android.util.Log;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;

public class MyErrorHandler implements RestErrorHandler {

	public final static String TAG = MyErrorHandler.class.getSimpleName();

	@Override
	public void onRestClientExceptionThrown(NestedRuntimeException e) {
		Log.i(TAG, e.getMessage());
	}

}
