/*
 * Converts song and artist records between the app's shapes: WifiTrack as the common track model,
 * recently-played records in two formats, database entities for recent and guessed songs,
 * search-response JSON, local MusicInfo entries, and records from two online music SDKs. Every
 * method is static and keeps no state; list converters build a fresh ArrayList in input order, and
 * some delegate to a single-item converter. Several paths call ApiManager.newInstance() to build
 * play URLs from a track id or to stamp a device id, so ApiManager must be usable when they run.
 * Null handling differs per method: some return null, some throw, and the JSON parsers either pass
 * JSONException on or swallow it.
 */
package com.solvibex.client.util;

import bean.SearchTrack;
import bean.WifiTrack;

import com.solvibex.client.R;
import com.solvibex.client.entity.greenDao.GuessLiskSong;
import com.solvibex.client.entity.greenDao.RecentlySong;
import com.solvibex.client.entity.greenDao.XiaMiArtists;
import com.solvibex.client.entity.gson.MusicInfo;
import com.solvibex.client.entity.gson.RecentlyPlayList;
import com.solvibex.client.entity.oldbean.RecentlyPlay;
import com.solvibex.client.manager.ApiManager;
import com.selvanix.sdk.entities.OnlineArtist;
import com.selvanix.sdk.entities.OnlineSong;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实体类转换工具类
 *
 */

public class EntityConvertUtil {

	/**
	 * 将 Gson版本最近播放记录 列表数据转换为  数据库WIFITrack 列表
	 * @param recentlyPlays Gson版本最近播放记录 列表
	 * @return 数据库WIFITrack 列表
	 */

	public static final List<WifiTrack> recentlyPlayToWifiTrackList(List<RecentlyPlayList.RecentlyPlay> recentlyPlays) {
		// Output has the same size and order as the input; a null list throws NullPointerException
		// when the loop starts.
		List<WifiTrack> wifiTrackList = new ArrayList<>();
		for (RecentlyPlayList.RecentlyPlay temp : recentlyPlays) {
			WifiTrack wifiTrack = new WifiTrack();
			wifiTrack.setTrackid(String.valueOf(temp.getId()));
			String track = temp.getName();
			// Only a final ".mp3" suffix is removed: "song.mp3" gives index 4 and becomes "song",
			// "a.mp3.mp3" becomes "a.mp3", and "a.MP3" is kept because equals is case-sensitive. A
			// null name throws here.
			int index = track.lastIndexOf(".");
			if (index != -1 && track.substring(index).equals(".mp3")) {
				track = track.substring(0, index);//过滤掉track中的.mp3
			}
			wifiTrack.setTrack(track);
			wifiTrack.setHD(temp.getHQ());
			wifiTrack.setArtname(temp.getArtName());
			wifiTrack.setArtid(temp.getArtid());
			wifiTrack.setAlbum(temp.getAlbum());
			wifiTrack.setAlbid(temp.getAlbid());
			// Flag is 1 only for the exact text ".dra"; a null or any other track type gives 0.
			wifiTrack.setIsDra(".dra".equals(temp.getTrackType()) ? 1 : 0);
			wifiTrack.setSource(temp.getSource());
			wifiTrack.setPic_url(temp.getPic_url());
			//备注
			wifiTrack.setRemark(temp.getRemark());
			//歌词
			wifiTrack.setLyrics_url(temp.getLyrics_url());
			//播放地址
			wifiTrack.setPlayurl(temp.getPlayurl());
			//设置歌曲长度
			wifiTrack.setDuration(temp.getDuration());
			wifiTrackList.add(wifiTrack);
		}
		return wifiTrackList;
	}

	/**
	 * 将 老版最近播放记录 列表数据转换为  数据库WIFITrack 列表
	 * @param recentlyPlays 老版最近播放记录 列表
	 * @return 数据库WIFITrack 列表
	 */

	public static final List<WifiTrack> recentlyPlayToWifiTrackListTo(List<RecentlyPlay> recentlyPlays) {
		// Unlike the Gson variant, this copies no HQ flag or dra flag, and the ids arrive as
		// strings that must be parsed.
		List<WifiTrack> wifiTrackList = new ArrayList<>();
		for (RecentlyPlay temp : recentlyPlays) {
			WifiTrack wifiTrack = new WifiTrack();
			wifiTrack.setTrackid(String.valueOf(temp.getTrackId()));
			wifiTrack.setTrack(temp.getTrackName());
			wifiTrack.setArtname(temp.getActorName());
			String artId = temp.getArtId();
			String albId = temp.getAlbId();
			// Null ids fall back to "0" so parseInt gets a digit string; an empty or non-numeric
			// id such as "abc" still throws NumberFormatException and aborts the whole list.
			if (artId == null) {
				artId = "0";
			}
			wifiTrack.setArtid(Integer.parseInt(artId));
			if (albId == null) {
				albId = "0";
			}
			wifiTrack.setAlbid(Integer.parseInt(albId));
			wifiTrack.setAlbum(temp.getAlbum());
			wifiTrack.setPlayurl(temp.getPlayUrl());
			wifiTrack.setPic_url(temp.getPicUrl());
			//备注
			wifiTrack.setRemark(temp.getRemark());
			//音乐来源
			wifiTrack.setSource(temp.getSource());
			//歌曲长度
			wifiTrack.setDuration(temp.getDuration());
			//歌词
			wifiTrack.setLyrics_url(temp.getLyrics_url());
			wifiTrackList.add(wifiTrack);
		}
		return wifiTrackList;
	}


	/**
	 * 将 数据库WIFITrack 列表数据转换为 Gson版本最近播放记录列表
	 * @param songLists 数据库WIFITrack 列表
	 * @return Gson版本最近播放记录 列表
	 */
	public static final List<RecentlyPlayList.RecentlyPlay> wifiTrackListTorecentlyPlay(List<WifiTrack> songLists) {
		// Carries only artist, belongTo, HQ flag, id, name and track type back; play URL, album,
		// picture, lyrics and duration are not copied.
		List<RecentlyPlayList.RecentlyPlay> recentlyPlays = new ArrayList<>();
		for (WifiTrack temp : songLists) {
			RecentlyPlayList.RecentlyPlay recentlyPlay = new RecentlyPlayList.RecentlyPlay();
			recentlyPlay.setArtName(temp.getArtname());
			recentlyPlay.setBelongTo(temp.getBelongTo());
			recentlyPlay.setHQ(temp.getHD());
			recentlyPlay.setId(temp.getTrackid());
			// Cache flag is forced to false here, whatever the source track says.
			recentlyPlay.setIsCache(false);
			recentlyPlay.setName(temp.getTrack());
			// String.valueOf turns whatever getTrackType returns into text, so a null object
			// becomes the string "null".
			recentlyPlay.setTrackType(String.valueOf(temp.getTrackType()));
			recentlyPlays.add(recentlyPlay);
		}
		return recentlyPlays;
	}

	/**
	 * 将 数据库WIFITrack 列表数据转换为 老版最近播放记录列表
	 * @param songLists 数据库WIFITrack 列表
	 * @return 老版最近播放记录 列表
	 */
	public static final List<RecentlyPlay> wifiTrackListTolately(List<WifiTrack> songLists) {
		List<RecentlyPlay> recentlyPlays = new ArrayList<>();
		for (WifiTrack temp : songLists) {
			RecentlyPlay recentlyPlay = new RecentlyPlay();
			recentlyPlay.setActorName(temp.getArtname());
			recentlyPlay.setBelongTo(temp.getBelongTo());
			// Track ids must be numeric: "1024" gives 1024, while a null or non-numeric id throws
			// NumberFormatException and stops the conversion.
			recentlyPlay.setTrackId(Integer.parseInt(temp.getTrackid()));
			recentlyPlay.setTrackName(temp.getTrack());
			// Unlike the Gson variant, the cache flag is copied from the track.
			recentlyPlay.setCache(temp.isCache());
			recentlyPlays.add(recentlyPlay);
		}
		return recentlyPlays;
	}

	/**
	 * WIFITrack实体转换为 最近歌曲实体
	 * @param wifiTrack WIFITrack实体
	 * @return 最近歌曲实体
	 */
	public static RecentlySong wifiTrackToRecntly(WifiTrack wifiTrack) {
		// A null track yields null; otherwise every stored field is filled from the track.
		RecentlySong recentlySong = new RecentlySong();
		if (wifiTrack == null) {
			recentlySong = null;
		} else {
			// Each saved record is tagged with the device id ApiManager reports at call time.
			recentlySong.setDuid(ApiManager.newInstance().getDuid());
			// Artist and album ids are stored as text, so 35 becomes "35".
			recentlySong.setArtId(String.valueOf(wifiTrack.getArtid()));
			recentlySong.setArtName(wifiTrack.getArtname());
			recentlySong.setAlbId(String.valueOf(wifiTrack.getAlbid()));
			recentlySong.setAlbum(wifiTrack.getAlbum());
			recentlySong.setIsDra(wifiTrack.getIsDra());
			recentlySong.setPicUrl(wifiTrack.getPic_url());
			recentlySong.setPlayUrl(wifiTrack.getPlayurl());
			recentlySong.setTrackName(wifiTrack.getTrack());
			recentlySong.setTrackType(wifiTrack.getTrackType());
			recentlySong.setTrackId(wifiTrack.getTrackid());
			recentlySong.setSource(wifiTrack.getSource());
			recentlySong.setLyrics_url(wifiTrack.getLyrics_url());
			recentlySong.setDuration(wifiTrack.getDuration());
			recentlySong.setRemark(wifiTrack.getRemark());
			// Date is the moment of conversion, not any earlier play time held by the track.
			recentlySong.setDate(new Date());
		}
		return recentlySong;
	}

	/**
	 * 最近歌曲实体转换为 WIFITrack实体
	 * @param recentlySong 最近歌曲实体
	 * @return WIFITrack实体
	 */
	public static WifiTrack recentlyToWifiTrack(RecentlySong recentlySong) {
		// A null record throws NullPointerException on the first getter. Source, lyrics, duration,
		// remark and the artist and album ids are not restored.
		WifiTrack wifiTrack = new WifiTrack();
		wifiTrack.setArtname(recentlySong.getArtName());
		wifiTrack.setAlbum(recentlySong.getAlbum());
		wifiTrack.setIsDra(recentlySong.getIsDra());
		wifiTrack.setPic_url(recentlySong.getPicUrl());
		wifiTrack.setPlayurl(recentlySong.getPlayUrl());
		wifiTrack.setTrack(recentlySong.getTrackName());
		wifiTrack.setTrackType(recentlySong.getTrackType());
		wifiTrack.setTrackid(recentlySong.getTrackId());
		return wifiTrack;
	}

	/**
	 * 猜你喜欢 歌曲转换为 通用wifiTrack 实体
	 */

	public static WifiTrack reveObj(GuessLiskSong song) {
		WifiTrack msong = new WifiTrack();
		long id = song.getTrkid();

		// A play URL is built only for ids of zero or more; a negative id leaves the URL unset.
		if (id >= 0) {
			// The long id is narrowed to int, so ids beyond the int range wrap before reaching
			// getPlayUrl.
			String url = ApiManager.newInstance().getPlayUrl((int) id, 0);
			msong.setPlayurl(url);
		}
		msong.setArtname(song.getArtname());

		msong.setTrack(song.getTrkname());
		long albId = song.getAlbid();
		// Album, artist and dra values are narrowed from long to int in the same way.
		msong.setAlbid((int) albId);
		long artId = song.getArtid();
		msong.setArtid((int) artId);
		long isDra = song.getHasdra();
		msong.setIsDra((int) isDra);
		// HD is true only when hashq is exactly 1; any other value, such as 2, gives false.
		msong.setHD((song.getHashq() == 1));
		msong.setTimelrc(song.getLyric());
		msong.setPic_url(song.getPicurl());
		long trkid = song.getTrkid();
		msong.setTrackid(trkid + "");
		return msong;
	}

	/**
	 * SearchTrack JSONObject对象解析
	 * @param msonObj
	 * @return SearchTrack
	 * @throws JSONException
	 */
	public static SearchTrack SearchTracks(JSONObject msonObj) throws JSONException {
		// A null object or a missing or JSON-null "result" gives null instead of an empty result;
		// every other field is optional.
		if (msonObj == null || msonObj.isNull("result"))
			return null;

		SearchTrack searchTrack = new SearchTrack();
		// Throws JSONException when "result" is present but not numeric, for example the text
		// "ok".
		int result = msonObj.getInt("result");
		searchTrack.setResult(result);
		if (!msonObj.isNull("msg")){
			searchTrack.setMsg(msonObj.getString("msg"));
		}

		if (!msonObj.isNull("data")){
			JSONObject dataObj = msonObj.getJSONObject("data");
			if (dataObj != null){
				if (!dataObj.isNull("key")){
					searchTrack.setKey(dataObj.getString("key"));
				}

				// Paging data sits under data.list; start, records and count are each set only
				// when present.
				if (!dataObj.isNull("list")){
					JSONObject listObj = dataObj.getJSONObject("list");
					if (listObj != null){
						if (!listObj.isNull("start")){
							searchTrack.setStart(listObj.getInt("start"));
						}

						if (!listObj.isNull("records")){
							searchTrack.setRecords(listObj.getInt("records"));
						}

						if (!listObj.isNull("count")){
							searchTrack.setCount(listObj.getInt("count"));
						}

						// Items are set only when "item" is present; otherwise the items field is
						// left as SearchTrack initialises it.
						if (!listObj.isNull("item")){
							JSONArray itemArray = listObj.getJSONArray("item");
							ArrayList<WifiTrack> items = null;
							if (itemArray != null){
								items = new ArrayList<>();
								int count = itemArray.length();
								WifiTrack wifiTrack = null;
								for (int i=0;i<count;i++){
									JSONObject itemObj = itemArray.getJSONObject(i);
									if (itemObj != null){
										wifiTrack = new WifiTrack();
										if (!itemObj.isNull("trkid")){
											int trkid = itemObj.getInt("trkid");
											wifiTrack.setTrackid(String.valueOf(trkid));
											// Play URL is derived from the track id with a second
											// argument of 0, and only when trkid is present.
											String playUrl = ApiManager.newInstance().getPlayUrl(trkid,0);
											wifiTrack.setPlayurl(playUrl);
										}
										if (!itemObj.isNull("trkname")){
											wifiTrack.setTrack(itemObj.getString("trkname"));
										}
										if (!itemObj.isNull("artname")){
											wifiTrack.setArtname(itemObj.getString("artname"));
										}
										if (!itemObj.isNull("picurl")){
											wifiTrack.setPic_url(itemObj.getString("picurl"));
										}
										// HD follows the same rule as the guessed-song path: only
										// hashq equal to 1 counts.
										if (!itemObj.isNull("hashq")){
											wifiTrack.setHD((itemObj.getInt("hashq") == 1));
										}
										if (!itemObj.isNull("hasdra")){
											wifiTrack.setIsDra(itemObj.getInt("hasdra"));
										}
										if (!itemObj.isNull("artid")){
											wifiTrack.setArtid((itemObj.getInt("artid")));
										}
										if (!itemObj.isNull("albid")){
											wifiTrack.setAlbid((itemObj.getInt("albid")));
										}
										if (!itemObj.isNull("ctype")){
											wifiTrack.setCtype((itemObj.getInt("ctype")));
										}
										// Every parsed search item gets source 0 and shows its
										// index.
										wifiTrack.setSource(0);
										wifiTrack.setShowIndex(true);
									}
									items.add(wifiTrack);
								}
							}
							searchTrack.setItems(items);
						}
					}
				}
			}
		}
		return searchTrack;
	}

	/**
	 * Parses the newer response shape: status in "code", tracks directly in a "list" array, and
	 * the total in "list_count". Compared with SearchTracks it also reads album names but drops
	 * start, records, ctype, source and the index flag.
	 */
	public static SearchTrack searchTracksNew(JSONObject msonObj) throws JSONException {
		if (msonObj == null || msonObj.isNull("code"))
			return null;


		SearchTrack searchTrack = new SearchTrack();
		// A present but non-numeric "code" throws JSONException to the caller.
		int result = msonObj.getInt("code");
		searchTrack.setResult(result);
		if (!msonObj.isNull("msg")){
			searchTrack.setMsg(msonObj.getString("msg"));
		}

		if (!msonObj.isNull("list")){
			JSONArray listObj = msonObj.getJSONArray("list");
			if (listObj != null){
				WifiTrack wifiTrack = null;
				ArrayList<WifiTrack> items = new ArrayList<>();
				int count = listObj.length();
				for (int i=0;i<count;i++){
					JSONObject itemObj = listObj.getJSONObject(i);
					if (itemObj != null){
						wifiTrack = new WifiTrack();
						if (!itemObj.isNull("trkid")){
							int trkid = itemObj.getInt("trkid");
							wifiTrack.setTrackid(String.valueOf(trkid));
							// Play URL comes from ApiManager for each item that has a trkid; items
							// without one get no URL.
							String playUrl = ApiManager.newInstance().getPlayUrl(trkid,0);
							wifiTrack.setPlayurl(playUrl);
						}
						if (!itemObj.isNull("trkname")){
							wifiTrack.setTrack(itemObj.getString("trkname"));
						}
						if (!itemObj.isNull("artid")){
							wifiTrack.setArtid((itemObj.getInt("artid")));
						}
						if (!itemObj.isNull("artname")){
							wifiTrack.setArtname(itemObj.getString("artname"));
						}
						if (!itemObj.isNull("picurl")){
							wifiTrack.setPic_url(itemObj.getString("picurl"));
						}
						if (!itemObj.isNull("hashq")){
							wifiTrack.setHD((itemObj.getInt("hashq") == 1));
						}
						if (!itemObj.isNull("hasdra")){
							wifiTrack.setIsDra(itemObj.getInt("hasdra"));
						}
						if (!itemObj.isNull("albname")){
							wifiTrack.setAlbum(itemObj.getString("albname"));
						}
						if (!itemObj.isNull("albid")){
							wifiTrack.setAlbid((itemObj.getInt("albid")));
						}
					}
					items.add(wifiTrack);
				}
				searchTrack.setItems(items);
			}
		}
		// Count is read after the list, so a present list is kept even when "list_count" is
		// missing.
		if (!msonObj.isNull("list_count")){
			searchTrack.setCount(msonObj.getInt("list_count"));
		}
		return searchTrack;
	}

	/***
	 * 将json对象解析成 WIFITrack列表
	 * @param json json字符串
	 * @return WIFITrack 列表
	 */
	public static List<WifiTrack> jsonToWifiTrack(String json) {

		// A JSONException is printed and swallowed, so the caller gets the tracks parsed before
		// the failure: if the third element lacks "Name", two tracks are returned.
		List<WifiTrack> list = new ArrayList<>();
		try {
			JSONObject msonObj = new JSONObject(json);
			JSONArray jsonArray = msonObj.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				WifiTrack wifiTrack = new WifiTrack();
				JSONObject obj = jsonArray.getJSONObject(i);
				// belongTo, Id, Name and artName are required; any one missing or of the wrong
				// type ends parsing at that element.
				wifiTrack.setBelongTo(obj.getInt("belongTo"));
				wifiTrack.setTrackid(obj.getInt("Id") + "");
				wifiTrack.setTrack(obj.getString("Name"));
				wifiTrack.setArtname(obj.getString("artName"));
				// Display flags are preset for list rows: index and more-button shown, play image
				// hidden, with a fixed playing icon resource.
				wifiTrack.setShowIndex(true);
				wifiTrack.setShowPlayImg(false);
				wifiTrack.setShowMore(true);
				wifiTrack.setSongPlayImg(R.mipmap.icon_mymusic_now_play);
				// TrackType is optional; when absent the dra flag is left untouched rather than
				// set to 0.
				if (!obj.isNull("TrackType")){
					String type = obj.getString("TrackType");
					if (".dra".equals(type)) {
						wifiTrack.setIsDra(1);
					} else {
						wifiTrack.setIsDra(0);
					}
				}

				list.add(wifiTrack);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}


	/**
	 * 将MusicInfo 列表转化为  WifiTrack 列表
	 * @param musicInfoList MusicInfo 列表
	 * @return WifiTrack 列表
	 */
	public static List<WifiTrack> musicInfoToWifiTrack(List<MusicInfo> musicInfoList) {

		// A null list throws NullPointerException when the iterator is requested.
		List<WifiTrack> mWifiTrackList = new ArrayList<>();
		Iterator<MusicInfo> iter = musicInfoList.iterator();
		while (iter.hasNext()) {
			MusicInfo info = iter.next();
			WifiTrack song = new WifiTrack();
			song.setShowIndex(true);
			song.setPlayurl(info.getUrl());
			song.setTrack(info.getTitle());
			song.setArtname(info.getArtist());
			song.setTrackid(info.getId() + "");
			// Duration passes through StringUtils.setTimeStrMS, so this field holds whatever text
			// that helper returns, not the millisecond number the SDK converters store.
			song.setDuration(StringUtils.setTimeStrMS(info.getDuration()));
			mWifiTrackList.add(song);
		}
		return mWifiTrackList;
	}


	/**
	 * 将虾米音乐返回的数据实体类转化为 WifiTrack 实体类
	 * @param onlineSong 虾米音乐返回的数据实体类
	 * @return WifiTrack 实体类
	 */
	public static WifiTrack onlineSongToWifiTrack(OnlineSong onlineSong) {
		// A null song returns null, which lets the list overload skip it.
		WifiTrack wifiTrack = null;
		if (onlineSong == null) {
			return wifiTrack;
		}
		wifiTrack = new WifiTrack();
		// Any exception is printed and the partly filled track is still returned, so fields set
		// after the failing step stay empty.
		try {

			//播放url
			wifiTrack.setPlayurl(onlineSong.getListenFile());
			//设置歌曲长度
			long dur = onlineSong.getLength()*1000;
			// Length is scaled by 1000 before being stored as text: 215 becomes "215000".
			wifiTrack.setDuration(String.valueOf(dur));
			//设置专辑图片地址
            wifiTrack.setAlbPicUrl_Big(onlineSong.getImageUrl());
            // The same image URL fills all three album picture sizes.
            wifiTrack.setAlbPicUrl_Normal(onlineSong.getImageUrl());
            wifiTrack.setAlbPicUrl_Small(onlineSong.getImageUrl());
			//专辑ID
			wifiTrack.setAlbid(Integer.parseInt(String.valueOf(onlineSong.getAlbumId())));
			//设置专辑名
			wifiTrack.setAlbum(onlineSong.getAlbumName());
			//歌手名
			wifiTrack.setArtname(onlineSong.getArtistName());
			//歌手大图
			wifiTrack.setArtPicUrl_Big(onlineSong.getArtistLogo());
			//设置歌手Id
			wifiTrack.setArtid(Integer.parseInt(String.valueOf(onlineSong.getArtistId())));
			//图片地址
			String imgUrl = onlineSong.getImageUrl(720);
			// The 720-size picture URL is logged before being stored.
			Logs.i("onlineSong.getImageUrl(720)  "+imgUrl);
			wifiTrack.setPic_url(imgUrl);
			//歌曲ID
			wifiTrack.setTrackid(String.valueOf(onlineSong.getSongId()));
			//歌曲名称
			wifiTrack.setTrack(onlineSong.getSongName());
			//歌曲来源
			wifiTrack.setSource(2);
			//歌词地址
			wifiTrack.setLyrics_url(onlineSong.getLyric());
			//备注
			wifiTrack.setRemark("虾米其他的信息");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wifiTrack;
	}

	public static WifiTrack radioOnlineSongToWifiTrack(OnlineSong onlineSong,int radioId) {
			// No null check: a null song throws NullPointerException inside the try, which is
			// caught, so an empty WifiTrack comes back.
			WifiTrack	wifiTrack = new WifiTrack();
			try {
				//播放url
				wifiTrack.setPlayurl(onlineSong.getListenFile());
				//设置歌曲长度
				long dur = onlineSong.getLength()*1000;
				wifiTrack.setDuration(String.valueOf(dur));
				//专辑ID
				wifiTrack.setAlbid(Integer.parseInt(String.valueOf(onlineSong.getAlbumId())));
				//设置专辑名
				wifiTrack.setAlbum(onlineSong.getAlbumName());
				//歌手名
				wifiTrack.setArtname(onlineSong.getArtistName());
				//歌手大图
				wifiTrack.setArtPicUrl_Big(onlineSong.getArtistLogo());
				//设置歌手Id
				wifiTrack.setArtid(Integer.parseInt(String.valueOf(onlineSong.getArtistId())));
				//图片地址
				wifiTrack.setPic_url(onlineSong.getImageUrl(720));
				//歌曲ID
				wifiTrack.setTrackid(String.valueOf(onlineSong.getSongId()));
				//歌曲名称
				wifiTrack.setTrack(onlineSong.getSongName());
				//歌曲来源
				wifiTrack.setSource(2);
				//歌词地址
				wifiTrack.setLyrics_url(onlineSong.getLyric());
				// Album id is overwritten with the radio id, replacing the value parsed from the
				// song.
				wifiTrack.setAlbid(radioId);
				//备注
				wifiTrack.setRemark("虾米其他的信息");
			} catch (Exception e) {
				e.printStackTrace();
			}
		return wifiTrack;
	}


	/**
	 * 将虾米音乐返回的数据实体类列表转化为 WifiTrack 实体列表
	 * @param onlineSongs 虾米音乐返回的数据实体类列表
	 * @return WifiTrack 实体体列表
	 */
	public static List<WifiTrack> onlineSongToWifiTrack(List<OnlineSong> onlineSongs) {
		// Elements that convert to null are left out, so the result can be shorter than the input.
		Iterator<OnlineSong> iter = onlineSongs.iterator();
		List<WifiTrack> wifiTracks = new ArrayList<>();
		while (iter.hasNext()) {
			OnlineSong song = iter.next();
			WifiTrack wifiTrack = onlineSongToWifiTrack(song);
			if(wifiTrack != null){
				wifiTracks.add(wifiTrack);
			}
		}
		return wifiTracks;
	}

	/**
	 * 将虾米歌手返回的数据实体类 转化为内部虾米歌手记录类返回
	 * @param artist  虾米歌手返回的数据实体类
	 * @return  内部虾米歌手记录类
	 */

	public static XiaMiArtists onlineSongToWifiTrack(OnlineArtist artist) {
		// This overload shares a name with the song converters; Java picks it only for an
		// OnlineArtist argument, and it returns an artist record, not a track. A null artist
		// throws NullPointerException.
		XiaMiArtists xiaMiArtists = new XiaMiArtists();
		xiaMiArtists.setAlbums_count(artist.getAlbumsCount());
		xiaMiArtists.setArea(artist.getArea());
		xiaMiArtists.setArtist_id(artist.getId());
		xiaMiArtists.setArtist_logo(artist.getImageUrl());
		xiaMiArtists.setArtist_name(artist.getName());
		xiaMiArtists.setCategory(artist.getCategory());
		xiaMiArtists.setCount_likes(artist.getCountLikes());
		xiaMiArtists.setDescription(artist.getDescription());
		xiaMiArtists.setEnglish_name(artist.getEnglish_name());
		xiaMiArtists.setGender(artist.getGender());
		xiaMiArtists.setRecommends(artist.getRecommends());
		xiaMiArtists.setSongs_count(artist.getSongsCount());
		return xiaMiArtists;
	}

	/**
	 * 将虾米歌手返回的数据实体类内部记录类 转化为 虾米歌手返回的数据实体类
	 * @param artist  内部虾米歌手返回的数据实体类
	 * @return 虾米歌手返回的数据实体类
	 */

	public static OnlineArtist XiaMiArtistsToonlineArtist(XiaMiArtists artist) {
		// Logo is written from artist_logo, which the forward conversion fills from getImageUrl,
		// so a round trip moves the image URL into the logo field.
		OnlineArtist onlineArtist = new OnlineArtist();
		onlineArtist.setAlbumsCount(artist.getAlbums_count());
		onlineArtist.setArea(artist.getArea());
		onlineArtist.setId(artist.getArtist_id());
		onlineArtist.setLogo(artist.getArtist_logo());
		onlineArtist.setName(artist.getArtist_name());
		onlineArtist.setCategory(artist.getCategory());
		onlineArtist.setCountLikes(artist.getCount_likes());
		onlineArtist.setDescription(artist.getDescription());
		onlineArtist.setEnglish_name(artist.getEnglish_name());
		onlineArtist.setGender(artist.getGender());
		onlineArtist.setRecommends(artist.getRecommends());
		onlineArtist.setSongsCount(artist.getSongs_count());
		return onlineArtist;
	}


	/**
	 * 将虾米歌手返回的数据实体类内部记录类列表 转化为 虾米歌手返回的数据实体类列表
	 * @param artistses  内部虾米歌手返回的数据实体类
	 * @return 虾米歌手返回的数据实体类列表
	 */

	public static List<OnlineArtist> XiaMiArtistsToonlineArtist(List<XiaMiArtists> artistses) {
		// The mapping is written out again instead of calling the single-item method, so a field
		// added to one must be added to the other.
		Iterator<XiaMiArtists> iter = artistses.iterator();
		List<OnlineArtist> onlineArtists = new ArrayList<>();
		while (iter.hasNext()) {
			XiaMiArtists artist = iter.next();
			OnlineArtist xiaMiArtists = new OnlineArtist();
			xiaMiArtists.setAlbumsCount(artist.getAlbums_count());
			xiaMiArtists.setArea(artist.getArea());
			xiaMiArtists.setId(artist.getArtist_id());
			xiaMiArtists.setLogo(artist.getArtist_logo());
			xiaMiArtists.setName(artist.getArtist_name());
			xiaMiArtists.setCategory(artist.getCategory());
			xiaMiArtists.setCountLikes(artist.getCount_likes());
			xiaMiArtists.setDescription(artist.getDescription());
			xiaMiArtists.setEnglish_name(artist.getEnglish_name());
			xiaMiArtists.setGender(artist.getGender());
			xiaMiArtists.setRecommends(artist.getRecommends());
			xiaMiArtists.setSongsCount(artist.getSongs_count());
			onlineArtists.add(xiaMiArtists);
		}
		return onlineArtists;
	}

	/**
	 * 将虾米音乐返回的数据实体类列表转化为 WifiTrack 实体列表
	 * @param onlineSongs 虾米音乐返回的数据实体类列表
	 * @return WifiTrack 实体体列表
	 */
	public static List<WifiTrack> onlineArtistToWifiTrack(List<OnlineSong> onlineSongs) {
		// Unlike onlineSongToWifiTrack, this catches nothing and skips no nulls: a null element
		// throws. It also leaves album id, album name and artist id unset.
		Iterator<OnlineSong> iter = onlineSongs.iterator();
		List<WifiTrack> wifiTracks = new ArrayList<>();
		while (iter.hasNext()) {
			OnlineSong song = iter.next();
			WifiTrack wifiTrack = new WifiTrack();
			//播放url
			wifiTrack.setPlayurl(song.getListenFile());
			//设置歌曲长度
            long dur = song.getLength()*1000;
			wifiTrack.setDuration(String.valueOf(dur));
			//设置专辑图片地址
			wifiTrack.setAlbPicUrl_Big(song.getImageUrl());
			wifiTrack.setAlbPicUrl_Normal(song.getImageUrl());
			wifiTrack.setAlbPicUrl_Small(song.getImageUrl());
			//歌手名
			wifiTrack.setArtname(song.getArtistName());
			//图片地址
			wifiTrack.setPic_url(song.getImageUrl(720));
			//歌曲ID
			wifiTrack.setTrackid(song.getSongId()+"");
			//歌曲名称
			wifiTrack.setTrack(song.getSongName());
			//歌曲来源
			wifiTrack.setSource(2);
			//歌词地址
			wifiTrack.setLyrics_url(song.getLyric());
			//备注
			wifiTrack.setRemark("虾米其他的信息");
			wifiTracks.add(wifiTrack);
		}
		return wifiTracks;
	}





	/**
	 * 将喜马拉雅返回的数据实体类转化为 WifiTrack 实体类
	 * @param track 喜马拉雅返回的数据实体类
	 * @return WifiTrack 实体类
	 */
	public static WifiTrack TrackToWifiTrack(Track track) {
		// A null track throws NullPointerException. The 64-suffixed play URL is the one stored.
		WifiTrack wifiTrack = new WifiTrack();
		//播放url
		wifiTrack.setPlayurl(track.getPlayUrl64());
		//设置歌曲长度
		long dur = track.getDuration()*1000;
		wifiTrack.setDuration(String.valueOf(dur));
		//设置专辑图片地址
		wifiTrack.setAlbPicUrl_Big(track.getCoverUrlLarge());
		wifiTrack.setAlbPicUrl_Normal(track.getCoverUrlMiddle());
		wifiTrack.setAlbPicUrl_Small(track.getCoverUrlSmall());
		//歌手名
		wifiTrack.setArtname(track.getTrackTags());
		Announcer mAnnouncer = track.getAnnouncer();
		if (mAnnouncer != null) {
			String artName = mAnnouncer.getNickname();
			if (artName != null && !"".equals(artName.trim())) {
				wifiTrack.setArtname(artName);
			}
		}
		//图片地址
		wifiTrack.setPic_url(track.getCoverUrlLarge());
		//歌曲ID
		wifiTrack.setTrackid(String.valueOf(track.getDataId()));
		//歌曲名称
		wifiTrack.setTrack(track.getTrackTitle());
		//歌曲来源
		wifiTrack.setSource(3);
		//备注
		wifiTrack.setRemark("喜马拉雅其他的信息");
		// Album id and name are set only when the track has an album; the id is narrowed from long
		// to int.
		SubordinatedAlbum sub = track.getAlbum();
		if (sub != null) {
			wifiTrack.setAlbid((int) sub.getAlbumId());
			//设置专辑名
			wifiTrack.setAlbum(sub.getAlbumTitle());
		}
		return wifiTrack;
	}

	/**
	 * 将喜马拉雅返回的数据实体类 列表 转化为  WifiTrack 实体类列表
	 * @param tracks  喜马拉雅返回的数据实体类 列表
	 * @return WifiTrack 实体类列表
	 */
	public static List<WifiTrack> TrackListToWifiTrackList(List<Track> tracks) {
		// Every element is converted with no null skip, so a null entry throws
		// NullPointerException in TrackToWifiTrack.
		Iterator<Track> iter = tracks.iterator();
		List<WifiTrack> wifiTracks = new ArrayList<>();
		while (iter.hasNext()) {
			Track song = iter.next();
			WifiTrack wifiTrack = TrackToWifiTrack(song);
			wifiTracks.add(wifiTrack);
		}
		return wifiTracks;
	}


}
