/*
 * Process-wide singleton that caches album entries by id in albumMap, with a ReentrantLock around
 * the map's clear, put and snapshot operations. Callers fill it through putAlbum. createIpPlayList
 * copies every entry under the lock and replaces the "##" placeholder in each play URI with a
 * server address; createIpPlayUrls applies the same substitution to playUrls. albumMap and
 * playUrls are also public fields.
 */
package org.syvorix.library;

import android.util.Log;

import com.bravevan.library.model.AlbumInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueType;

public final class AlbumCache {
    private static AlbumCache instance = new AlbumCache();

    private List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
    private int audioSize = 0;
    /**
     * Taken by clearAlbums, setAlbums, putAlbum, getAlbums and createIpPlayList, and released in a
     * finally block so an exception cannot leave it held.
     */
    ReentrantLock lock = new ReentrantLock();
    
    public Map<String,String> playUrls = new HashMap<String, String>();
    public Map<String,AlbumInfo> albumMap = new HashMap<String, AlbumInfo>();

    private AlbumCache() {
    	
    }

    public static AlbumCache getInstance() {
        return instance;
    }

    public final void setAudioSize(int audioSize) {
        this.audioSize = audioSize;
    }

    private int getAudioSize() {
        return audioSize;
    }

    private void clearAlbums() {
    	lock.lock();
    	try{
    		albumMap.clear();
    	}
    	finally{
    		lock.unlock();
    	}
    }

    @SuppressWarnings("unused")
	@Deprecated
    private void setAlbums(List<AlbumInfo> cas) {
    	lock.lock();
    	try{
    		albums = cas;
    	}
    	finally{
    		lock.unlock();
    	}
    }
        
    public final void putAlbum(String id, AlbumInfo album){
    	lock.lock();
    	try{
    		// A later put with the same id replaces the earlier album.
    		albumMap.put(id,album);
    	}
    	finally{
    		lock.unlock();
    	}
    }

    private List<AlbumInfo> getAlbums() {
    	lock.lock();
    	try{
    		// Returns a fresh list copied under the lock, so callers can iterate it while other
    		// threads put entries; its order follows HashMap iteration, not insertion.
    		List<AlbumInfo> result= new ArrayList<AlbumInfo>();
    		result.addAll(albumMap.values());
    		return result;
    	}
    	finally{
    		lock.unlock();
    	}
    }

    @SuppressWarnings("unused")
	private static List<AlbumInfo> distinctAlbums(List<AlbumInfo> data) {

        // Keeps the first entry for each album name in input order by a linear search of the kept
        // list, which costs O(n²); for example, albums A, B, A give [A, B].
        List<AlbumInfo> mSpecialList = new ArrayList<AlbumInfo>();

        for (int i = 0; i < data.size(); i++) {

            int j;
            for (j = 0; j < mSpecialList.size(); j++)
                if (mSpecialList.get(j).album.equals(data
                        .get(i).album))
                    break;
            if (j >= mSpecialList.size())
                mSpecialList.add(data.get(i));

        }

        return mSpecialList;
    }

    @SuppressWarnings("unused")
	private static List<AlbumInfo> groupByArtist(List<AlbumInfo> data) {

        // Keeps the first entry per artist and raises its songCount once for each input with that
        // artist, itself included; the kept objects are the input objects, so counts change in
        // place. For example, artists X, Y, X starting at count 0 give X=2 and Y=1.
        List<AlbumInfo> mSingerList = new ArrayList<AlbumInfo>();

        for (int i = 0; i < data.size(); i++) {

            int j;
            for (j = 0; j < mSingerList.size(); j++)
                if (mSingerList.get(j).artist.equals(data
                        .get(i).artist)) {
                    AlbumInfo tmp = mSingerList.get(j);
                    tmp.songCount++;
                    break;
                }

            if (j >= mSingerList.size()) {
                mSingerList.add(data.get(i));
                // j equals the list's old size here, so get(j) returns the entry just added.
                AlbumInfo tmp = mSingerList.get(j);
                tmp.songCount++;
            }
        }

        return mSingerList;
    }

    private List<AlbumInfo> createIpPlayList(String serverAddr) {
    	lock.lock();
    	try{ 	
    		List<AlbumInfo> data = new ArrayList<AlbumInfo>();
    		data.addAll(albumMap.values());
    		List<AlbumInfo> result = new ArrayList<AlbumInfo>();
    		for(AlbumInfo ca :data){
    			// Builds new AlbumInfo objects so the cached entries keep their "##" placeholder
    			// and can be rewritten again for another server address.
    			AlbumInfo n = new AlbumInfo();
    			n.album = ca.album;
    			n.albumArtURI=ca.albumArtURI;
    			n.artist=ca.artist;
    			n.creator=ca.creator;
    			n.title=ca.title;
    			n.playUri=ca.playUri;
    			n.playUri = n.playUri.replace("##", serverAddr);
    			n.sourceType=IPlayQueueType.ExtLocalQueue;
    			result.add(n);
    			Log.i("mediaserver", "PLAYURL:"+n.playUri);
    		}
    		return result;
    	}
    	finally{
    		lock.unlock();
    	}
    }
    private Map<String, String> createIpPlayUrls(String serverAddr) {
    	Map<String, String> playurls= new HashMap<String, String>();
    	// Copies the keys into an array before reading each value, and builds a new map, so
    	// playUrls itself keeps its placeholders.
    	for(String et :  playUrls.keySet().toArray(new String[0])){
    		String fn = playUrls.get(et);
    		fn = fn.replace("##", serverAddr);
    		playurls.put(et, fn);
    	}
		return playurls;
	}
}
