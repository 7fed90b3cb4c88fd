package org.teleal.cling.support.playqueue.callback.browsequeue.album;

import com.bravevan.library.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A play list with its tracks.
 */
public class AlbumQueue {

    public String name;
    public List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
}
