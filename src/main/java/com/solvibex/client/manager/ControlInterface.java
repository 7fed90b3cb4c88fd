package com.solvibex.client.manager;

import android.app.Activity;

import bean.WifiTrack;

import com.solvibex.client.entity.gson.RecentlyPlayList;
import com.solvibex.client.entity.oldbean.CurrentTrack;

import java.util.List;

public interface ControlInterface {
	void play();

	void pause();

	void seek(int progress);

	void next();

	void previous();

	void usbNext();

	void usbPrevious();

	void setVolume(int value);

	void getLoopMode();

	void setQueueLoopMode(int loopMode);

	void getVolume();

	void checkLineInStatus();

	void checkBTthStatus();

	void checkUsbStatus();

	void createQueue(String id, List<WifiTrack> trackLists, int postion, WifiTrack track, boolean isPlay, CurrentTrack currentTrack);

	void playQueueWithIndex(WifiTrack track, String id, int index);

	void browseQueue(String id);

	void getShutDown(InstructionManager.InstructionCallback callback);

	void setShutDown(int shutDownTime, InstructionManager.InstructionCallback ic);

	void getDps();

	void dpsSwitch(boolean isOpen);

	void getCSAllHistory(Activity activity, int scanPage, InstructionManager.InstructionCallback callback);

	void getCSGuessLike(int start, int records, InstructionManager.InstructionCallback callback);

	void delCSHistory(int delNowPage, int scanPage);

	void fmnext();

	void setCurrentSongList(List<WifiTrack> trackList);

	void setCurrentWifiTrack(CurrentTrack currentTrack, WifiTrack wifiTrack);

	List<WifiTrack> getCurrentSongList();

	WifiTrack getCurrentWifiTrack();

	List<RecentlyPlayList.RecentlyPlay> getRecentlyTrackList();

	void setRecentlyTrackList(List<RecentlyPlayList.RecentlyPlay> records);

	RecentlyPlayList.RecentlyPlay getRecentlyPlay();

	void setRecentlyTrack(RecentlyPlayList.RecentlyPlay recentlyPlay);
}
