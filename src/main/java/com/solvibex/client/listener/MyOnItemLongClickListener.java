/*
 * Callback for a long press on a list item, given its view and position.
 */
package com.solvibex.client.listener;

import android.view.View;

public interface MyOnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
