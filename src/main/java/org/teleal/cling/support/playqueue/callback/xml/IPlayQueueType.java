/*
 * Constant names for queue types and sources, shared by the play-queue code. ExtLocalPreffix joins
 * "Android_" with whatever LocalIdentity.getId() returns; that call is made once, when the
 * interface is initialized. The names built from that prefix then append a suffix to it.
 */
package org.teleal.cling.support.playqueue.callback.xml;

import org.syvorix.library.LocalIdentity;

public interface IPlayQueueType {
	public static final String ExtLocalPreffix = "Android_" +  LocalIdentity.getId();	
	
	public static final String ExtCurrentQueue = "CurrentQueue";
	public static final String ExtTotalQueue = "TotalQueue";
	public static final String ExtFavouriteQueue = "MyFavouriteQueue";
	public static final String ExtRecentlyQueue = "RecentlyQueue";
	
	public static final String ExtUSBDiskQueue = "USBDiskQueue";
	public static final String ExtHistoryQueue = "HistoryDiskQueue";	
	
	public static final String ExtRemoteLocalSuffix = "_RemoteLocal";
	/**
	 * For example, if getId() returned "X", this would be "Android_X_RemoteLocal".
	 */
	public static final String ExtLocalQueue = ExtLocalPreffix + ExtRemoteLocalSuffix;
	
	/**
	 * 三方数据源。
	 */
	public static final String ExtTuneRadio = "TuneIn";
	public static final String ExtPandoraRadio = "Pandora";
	public static final String ExtDoubanRadio = "Douban";	

	public static final String ExtTTPodSearchSuffix = "ttpod_search";
	/**
	 * Because the suffix has no leading separator, it is joined straight onto the identity part.
	 */
	public static final String ExtTTPodSearch = ExtLocalPreffix + ExtTTPodSearchSuffix;
    
	public static final String ExtCustomListQueue = "WiimuCustomList";    
	/**
	 * This has the same text as ExtFavouriteQueue, so both constants name the same queue.
	 */
	public static final String ExtMyFavouriteQueue = "MyFavouriteQueue";
	
	public static final String ExtTianTianMusicSuffix = "天天动听";	
	public static final String ExtTianTianMusic = ExtLocalPreffix + ExtTianTianMusicSuffix;
	
	public static final String ExtTianTianMusicNewQueue = "天天动听最新";
	public static final String ExtTianTianMusicHotQueue = "天天动听最热";
	
	public static final String ExtTianTianMusicSearchSuffix = "天天动听搜索";
	public static final String ExtTianTianMusicSuffixSearch = "_#~ttpodsearch";	
}
