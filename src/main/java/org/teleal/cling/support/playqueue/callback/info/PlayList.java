/*
 * Pairs one queue's info with its track list; both stay null until the parser fills them.
 */
package org.teleal.cling.support.playqueue.callback.info;

import com.bravevan.library.model.AlbumInfo;

import java.util.ArrayList;

public final class PlayList {
	public ListInfoItem info = null;
	public ArrayList<AlbumInfo> albums = null;
}
