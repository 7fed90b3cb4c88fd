package com.solvibex.client.listener;

import android.view.View;

/**
 * Listener for item click
 */
public interface MyOnItemClickListener {
    /**
     * position is the index of the clicked item within its list.
     */
    void onItemClick(View view, int position);
}
