package org.teleal.cling.support.playqueue.callback.browsequeue.douban;

import com.bravevan.library.model.AlbumInfo;

/**
 * A Douban track: the track fields plus the song id, the like flag and the station id.
 */
public class DoubanItem extends AlbumInfo {

    public String songId;
    public String like;
    public String stationId;
}
