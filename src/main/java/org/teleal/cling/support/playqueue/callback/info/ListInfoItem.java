/*
 * Mutable record for one queue's metadata as parsed from a device reply. Its fields start as empty
 * strings or zero, except lastPlayIndex, which starts at 1.
 */
package org.teleal.cling.support.playqueue.callback.info;

public final class ListInfoItem {
	public String name = "";
	public String source = "";
	public String searchUrl = "";
	public int quality = 0;
	public long updateTime = 0;
	public int lastPlayIndex = 1;
	public int trackNumber = 0;
	public String groupName = "";	
	public int currentPage = 0;
	public int totalPage = 0;
	
	public ListInfoItem() {
	}
	
	/**
	 * The fields not set here keep the defaults above, so lastPlayIndex is still 1.
	 */
	private ListInfoItem(String name, String source) {
		this.name = name;
		this.source = source;
	}
	
	private ListInfoItem(String name, String source, String searchUrl) {
		this.name = name;
		this.source = source;
		this.searchUrl = searchUrl;
	}
	
	@Override
	public final String toString(){
		// currentPage and totalPage are left out, so page info set through setPageInfo never shows
		// in this string or in InfoMap's log.
		return "ListInfoItem [" +
			   "Name=" + this.name + ", " + 
			   "Source=" + this.source + ", " +
			   "SearchUrl=" + this.searchUrl + ", " +
			   "Quality=" + this.quality + ", " +
			   "UpdateTime=" + this.updateTime + ", " +
			   "LastPlayIndex=" + this.lastPlayIndex + ", " +
			   "TrackNumber=" + this.trackNumber + ", " +
			   "GroupName=" + this.groupName + "]";
	}
	
	private void setPageInfo(int currPage, int totalPage) {
		this.currentPage = currPage;
		this.totalPage = totalPage;
	}
}
