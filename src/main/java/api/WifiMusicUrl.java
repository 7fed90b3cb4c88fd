/*
 * Builds request URLs for a remote music service; no method here sends anything, each returns a
 * string for the caller to fetch. Each builder creates a fresh GenApiUrl, puts its parameters
 * (most start with a service name), asks GetEncodeUrl for the query text using the shared device
 * id and key, and puts a base address in front. The id and key live in static fields that
 * newInstance(int, String) sets, so until that call runs the builders pass the fields' defaults. A
 * later call with new values changes the URLs that every holder of the shared object produces.
 * SearchTracks is the one builder that uses the separate search address and puts no service name.
 */
package api;

import bean.User;

import java.io.IOException;

/**
 * Each method maps one service call to a URL string and keeps no state of its own beyond a local
 * GenApiUrl. Once the id and key are set, the methods can be called in any order and any number of
 * times.
 */
public class WifiMusicUrl {

	/**
	 * Base address for every builder except SearchTracks. It ends in a question mark, so
	 * GetEncodeUrl's text is appended directly as the query string and no separator is added here.
	 */
	private String URL = "http://api.musicservice.example:8080/v2/index.htm?";
	/**
	 * Search address, used only by SearchTracks. It also ends in a question mark, for the same
	 * direct concatenation.
	 */
	private String SEARCH_URL = "http://api.musicservice.example:8080/indexkeyword/search.htm?";
	/**
	 * The shared object, created lazily by newInstance(int, String). It stays null until that
	 * method first runs.
	 */
	private static WifiMusicUrl instance;
	/**
	 * Device id passed to every GetEncodeUrl call. It is static, so all references to the shared
	 * object see the same value, and each newInstance(int, String) call replaces it.
	 */
	private static int mDuid;
	/**
	 * Key passed together with mDuid to every GetEncodeUrl call. Like mDuid, it holds whatever
	 * value the last newInstance(int, String) call wrote.
	 */
	private static String mKey;

	/**
	 * @param duid
	 * @param Key
	 * @return
	 */
	public static WifiMusicUrl newInstance(int duid, String Key) {
		// Check, lock, check again: the outer test skips locking once the object exists, and the
		// inner test stops two threads that both saw null from each creating one. The lock taken
		// is the WifiMusicDao class object, not this class's.
		if (instance == null) {
			synchronized (WifiMusicDao.class) {
				if (instance == null) {
					instance = new WifiMusicUrl();
				}
			}
		}
		// The id and key are written on every call, outside the lock and even when the object
		// already existed. For example, newInstance(5, k1) followed by newInstance(7, k2) leaves
		// every builder using 7 and k2, including through references obtained after the first
		// call.
		mDuid = duid;
		mKey = Key;
		return instance;
	}

	/**
	 * @return
	 */
	public static WifiMusicUrl newInstance() {
		// Returns the existing object without touching the id or key. Before any newInstance(int,
		// String) call this returns null, so calling a builder on the result would throw
		// NullPointerException.
		return instance;
	}

	/**
	 * 盒子check
	 * 
	 * @param ducode
	 *            设备唯一识别码(MAC)。
	 * @return
	 */
	public String checkin(String ducode) {
		// Pattern shared by the builders below: a new GenApiUrl per call keeps one request's
		// parameters out of the next, then GetEncodeUrl runs with the stored id and key, then the
		// base address goes in front. Here ducode is the only parameter besides the service name.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "checkin");
		genApiUrl.put("ducode", ducode);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 播放列表
	 * 
	 * @param uid
	 *            登录用户ID。
	 * @param channelid
	 *            频道ID。
	 * @param start
	 *            起始位置(从0开始)
	 * @param records
	 *            获取记录数。
	 * @return
	 */
	public String getPlayList(int uid, int channelid, int start, int records) {
		// Paged request: start and records are passed through unchanged. Nothing here checks that
		// start is non-negative or that records is positive, so any int is sent as given.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_playlist");
		genApiUrl.put("uid", uid);
		genApiUrl.put("channelid", channelid);
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 专辑歌曲列表
	 * 
	 * @param uid
	 *            登录用户ID。
	 * @param start
	 *            起始位置(从0开始)
	 * @param records
	 *            获取记录数。
	 * @return
	 */
	public String getAblList(int uid, int start, int records) {
		// Uses the get_trklist_album service but sends uid and no albid. getTrklistAlbum and
		// getAlbumTrackList use the same service keyed by an album id.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_trklist_album");
		genApiUrl.put("uid", uid);
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 设置歌曲喜欢
	 * 
	 * @param uid
	 *            用户ID
	 * @param channelId
	 *            频道ID
	 * @param trkid
	 *            歌曲ID
	 * @param ctype
	 *            频道类型(1-官方频道，2-用户频道)
	 * @param trkname
	 *            歌曲名称
	 * @return
	 */
	public String setLike(int uid, int channelId, int trkid, int ctype,
			String trkname) {
		// The service name is put second here. The builders in this class do not share one put
		// order, so whether order changes the output is decided inside GenApiUrl. ctype is passed
		// through without checking it is 1 or 2.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("uid", uid);
		genApiUrl.put("service", "set_like_add");
		genApiUrl.put("trkid", trkid);
		genApiUrl.put("channelid", channelId);
		genApiUrl.put("ctype", ctype);
		genApiUrl.put("trkname", trkname);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 设置歌曲不喜欢
	 * 
	 * @param uid
	 *            用户ID。
	 * @param trkid
	 *            歌曲ID。
	 * @param trkname
	 *            歌曲名称。
	 * @param artname
	 *            歌手名称。
	 * @return
	 */
	public String setUnLike(int uid, int trkid, String trkname, String artname) {
		// The track and artist names go in as given. Nothing here escapes spaces or non-ASCII
		// text; any such handling happens in GenApiUrl.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("uid", uid);
		genApiUrl.put("service", "set_unlike_add");
		genApiUrl.put("trkid", trkid);
		genApiUrl.put("trkname", trkname);
		genApiUrl.put("artname", artname);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 获取歌曲播放地址
	 * 
	 * @param trkid
	 *            歌曲ID
	 * @param isdra
	 *            音质类型
	 * @return
	 */
	public String getPlayUrl(int trkid, int isdra) {
		// Adds isdra alongside trkid. The one-argument getPlayUrl further down builds the same
		// service request without isdra.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_playurl");
		genApiUrl.put("trkid", trkid);
		genApiUrl.put("isdra", isdra);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 获取频道分类列表
	 * 
	 * @return
	 */
	public String getChannelSortList(int start, int records) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_channelsortlist");
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 频道列表
	 * 
	 * @param sortId
	 *            频道分类ID。
	 * @param start
	 *            起始位置(从0开始)
	 * @param records
	 *            获取记录数。
	 * @return
	 */
	public String getChannelList(int sortId, int start, int records) {
		// For getChannelList(3, 0, 20) the parameters are service get_channellist, sortid 3, start
		// 0 and records 20. The result is the base address followed by GetEncodeUrl's text for
		// those four values.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_channellist");
		genApiUrl.put("sortid", sortId);
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 频道列表Top3
	 * 
	 * @param sortId
	 *            频道分类ID。
	 * @param start
	 *            起始位置(从0开始)
	 * @param records
	 *            获取记录数。
	 * @return
	 */
	public String getChannelListTop3(int sortId, int start, int records) {
		// Identical to getChannelList except for an extra top3 parameter, which is put as the
		// string "true", not as a boolean.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_channellist");
		genApiUrl.put("sortid", sortId);
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		genApiUrl.put("top3", "true");
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 自定义频道列表("我的频道")
	 * 
	 * @param uid
	 *            用户ID。
	 * @param start
	 *            起始位置(从0开始)
	 * @param records
	 *            获取记录数。
	 * @return
	 */
	public String getCustomChannelList(int uid, int start, int records) {
		// The uid comes from the caller, not from stored state, so the caller must supply the
		// logged-in user's id.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("uid", uid);
		genApiUrl.put("service", "get_customchannellist");
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 收藏频道列表
	 * 
	 * @param uid
	 *            用户ID。
	 * @param start
	 *            起始位置(从0开始)
	 * @param records
	 *            获取记录数。
	 * @return
	 */
	public String getFavChannelList(int uid, int start, int records) {
		// Same paging parameters as the custom list; only the service name differs.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("uid", uid);
		genApiUrl.put("service", "get_favchannellist");
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 收藏专辑列表
	 * 
	 * @param uid
	 *            用户ID。
	 * @param start
	 *            起始位置(从0开始)
	 * @param records
	 *            获取记录数。
	 * @return
	 */
	public String getFavAlbumList(int uid, int start, int records) {
		// Album counterpart of getFavChannelList, with the same uid, start and records parameters.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("uid", uid);
		genApiUrl.put("service", "get_favalbumlist");
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 频道类型信息
	 * 
	 * @param id
	 *            频道ID。
	 * @return
	 */
	public String getChannelInfo(int id) {
		// The parameter is named id here but is sent under the channelid name.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_channelinfo");
		genApiUrl.put("channelid", id);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 创建频道
	 * 
	 * @param uid
	 *            用户ID。
	 * @param name
	 *            频道名称。
	 * @return
	 */
	public String setCustomChannelAdd(int uid, String name) {
		// The new channel's name is sent under name. No length or empty check is made before it
		// reaches GenApiUrl.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_customchannel_add");
		genApiUrl.put("uid", uid);
		genApiUrl.put("name", name);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 收藏频道（"id1,id2,id3..";）
	 * 
	 * @param uid
	 *            用户ID。
	 * @param name
	 *            频道列表。
	 * @return
	 */
	public String setFavChannelAdd(int uid, String name) {
		// Despite the parameter's name, the string is sent as channelids, a comma-separated id
		// list such as "4,9,12". It is passed whole and is neither split nor validated.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("uid", uid);
		genApiUrl.put("service", "set_favchannel_add");
		genApiUrl.put("channelids", name);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 删除频道
	 * 
	 * @param uid
	 *            用户ID。
	 * @param id
	 *            频道ID。
	 * @return
	 */
	public String setCustomChannelDel(int uid, int id) {
		// Takes a single channel id under id, unlike the favourite removals, which take
		// comma-separated lists.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_customchannel_del");
		genApiUrl.put("id", id);
		genApiUrl.put("uid", uid);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 取消收藏频道( “id1,id2,id3...”)
	 * 
	 * @param uid
	 *            用户ID。
	 * @param ids
	 *            频道ID列表
	 * @return
	 */
	public String setFavcChannelDel(int uid, String ids) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("uid", uid);
		genApiUrl.put("service", "set_favchannel_del");
		genApiUrl.put("channelids", ids); // “id1,id2,id3...”
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 删除收藏专辑
	 * 
	 * @param uid
	 *            用户ID。
	 * @param ids
	 *            格式："id1,id2,id3..."。
	 * @return
	 */
	public String setFavAlbumDel(int uid, String ids) {
		// Album ids travel under albids as one comma-separated string. This builder and
		// setFavAlbumAdd differ only in the service name.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("uid", uid);
		genApiUrl.put("service", "set_favalbum_del");
		genApiUrl.put("albids", ids);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 收藏专辑( “id1,id2,id3...” )
	 * 
	 * @param uid
	 *            用户ID。
	 * @param ids
	 *            (“id1,id2,id3...”)
	 * @return
	 */
	public String setFavAlbumAdd(int uid, String ids) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("uid", uid);
		genApiUrl.put("service", "set_favalbum_add");
		genApiUrl.put("albids", ids);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 官方频道列表
	 * 
	 * @param start
	 *            起始位置(从0开始)
	 * @param records
	 *            获取记录数。
	 * @return
	 */
	@Deprecated
	public String getChannelOfficiallist(int start, int records) {
		// Marked @Deprecated, so callers get a compiler warning, but the request it builds is
		// still complete.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_channel_officiallist");
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 编辑自定义频道
	 * 
	 * @param uid
	 *            用户ID。
	 * @param channelId
	 *            频道ID。
	 * @param channelName
	 *            频道名称。
	 * @return
	 */
	public String setCustomchannelEdit(int uid, int channelId,
			String channelName) {
		// Three overloads build set_customchannel_edit. This one sends id and name, the
		// five-argument one adds picurl and comment, and the four-argument one adds only comment.
		// Fields an overload does not take are not put at all; they are not sent empty.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_customchannel_edit");
		genApiUrl.put("uid", uid);
		genApiUrl.put("id", channelId);
		genApiUrl.put("name", channelName);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 编辑自定义频道
	 * 
	 * @param uid
	 *            用户ID。
	 * @param channelId
	 *            频道ID。
	 * @param channelName
	 *            频道名称。
	 * @param picurl
	 *            频道图片。
	 * @param comment
	 *            频道介绍。
	 * @return
	 */
	public String setCustomchannelEdit(int uid, int channelId,
			String channelName, String picurl, String comment) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_customchannel_edit");
		genApiUrl.put("uid", uid);
		genApiUrl.put("id", channelId);
		genApiUrl.put("name", channelName);
		genApiUrl.put("picurl", picurl);
		genApiUrl.put("comment", comment);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 编辑自定义频道/增加频道介绍
	 * 
	 * @param uid
	 *            用户ID。
	 * @param channelId
	 *            频道ID。
	 * @param channelName
	 *            频道名称。
	 * @param comment
	 *            频道介绍。
	 * @return
	 */
	public String setCustomchannelEdit(int uid, int channelId,
			String channelName, String comment) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_customchannel_edit");
		genApiUrl.put("uid", uid);
		genApiUrl.put("id", channelId);
		genApiUrl.put("name", channelName);
		genApiUrl.put("comment", comment);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 设备信息频道绑定
	 * 
	 * @param channels
	 *            格式："id1,id2,id3..."。
	 * @return
	 */
	@Deprecated
	public String setDeviceinfoChannels(String channels) {
		// Deprecated. It sends the comma-separated channel list under channelids and no uid.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_deviceinfo_channels");
		genApiUrl.put("channelids", channels);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 设备绑定频道列表
	 * 
	 * @param start
	 *            起始位置(从0开始)
	 * @param records
	 *            获取记录数。
	 */
	public String getDeviceinfoChannellist(int start, int records) {
		// Paged list keyed only by the device, through the id and key that GetEncodeUrl receives;
		// no uid is put.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_deviceinfo_channellist");
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * Builds against SEARCH_URL and puts no service parameter, unlike every other builder. The
	 * keyword goes under keyword, and type is passed through as given.
	 */
	@Deprecated
	public String SearchTracks(int uid, int type, String key, int start,
			int records) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("uid", uid);
		genApiUrl.put("type", type);
		genApiUrl.put("keyword", key);
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return SEARCH_URL + url;
	}

	/**
	 * 设置喜欢(SetLikeBatchadd)
	 * 
	 * @param uid
	 *            用户ID。
	 * @param channelId
	 *            频道ID。
	 * @param trkids
	 *            "id1,id2,id3..."。
	 * @return
	 */
	public String SetLikeBatchadd(int uid, int channelId, String trkids) {
		// Batch form of setLike: trkids is a comma-separated list sent whole, and neither ctype
		// nor a track name is sent.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("uid", uid);
		genApiUrl.put("service", "set_like_batchadd");
		genApiUrl.put("trkids", trkids);
		genApiUrl.put("channelid", channelId);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 取得音乐播放路径
	 * 
	 * @param trkid
	 *            歌曲ID。
	 * @return
	 */
	public String getPlayUrl(int trkid) {
		// Same service as the two-argument getPlayUrl, but without isdra.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_playurl");
		genApiUrl.put("trkid", trkid);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 取得音乐详情信息
	 * 
	 * @param trkid
	 *            歌曲ID
	 */
	public String getTrackInfo(int trkid) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_trackinfo");
		genApiUrl.put("trkid", trkid);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 注册新用户
	 * 
	 * @param uname
	 *            用户名(邮箱地址)
	 * @param password
	 *            密码
	 * @param tel
	 *            电话号码
	 * @param ducode
	 *            设备唯一识别码
	 * @return
	 */
	public String author_reg(String uname, String password, String tel,
			String ducode) {
		// Puts four user fields plus the service name. ducode is the same kind of device code that
		// checkin sends.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "author_reg");
		genApiUrl.put("uname", uname);
		genApiUrl.put("password", password);
		genApiUrl.put("tel", tel);
		genApiUrl.put("ducode", ducode);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 用户登录
	 * 
	 * @param utype
	 *            是否企业用户(1-企业用户，0-个人用户)
	 * @param uname
	 *            用户名
	 * @param password
	 *            密码
	 * @return
	 */
	public String author_logon(int utype, String uname, String password) {
		// Shares the author_logon service with login further down. This form sends utype (1 or 0
		// per the javadoc) and no mac parameter.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "author_logon");
		genApiUrl.put("utype", utype);
		genApiUrl.put("uname", uname);
		genApiUrl.put("password", password);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 取得地区信息列表
	 */
	public String get_deviceinfo_placelist() {
		// Only the service name is put, so the request varies with nothing but the stored id and
		// key.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_deviceinfo_placelist");
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 设置盒子所在地区
	 * 
	 * @param placeId
	 *            盒子所在地区ID
	 */
	public String set_deviceinfo(int placeId) {
		// The region id is sent under place.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_deviceinfo");
		genApiUrl.put("place", placeId);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 获取个人用户信息
	 */
	public String get_userinfo() {
		// No uid is put; besides the service name, the request carries only what GetEncodeUrl
		// derives from the id and key.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_userinfo");
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 设置个人用户信息
	 * 
	 * @param uname
	 *            用户名(邮箱地址)
	 * @param birthday
	 *            出生日期，格式为：(yyyymmdd)
	 * @param email
	 *            邮箱地址
	 * @param tel
	 *            电话号码
	 * @param oldpassword
	 *            原密码
	 * @param password
	 *            新密码
	 * @return
	 */
	public String set_userinfo(String uname, String birthday, String email,
			String tel, String oldpassword, String password) {
		// All six fields are put on every call, including ones a caller may pass as null. How a
		// null value is rendered is up to GenApiUrl.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_userinfo");
		genApiUrl.put("uname", uname);
		genApiUrl.put("birthday", birthday);
		genApiUrl.put("email", email);
		genApiUrl.put("tel", tel);
		genApiUrl.put("oldpassword", oldpassword);
		genApiUrl.put("password", password);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 取消喜欢(set_like_batchdel)
	 * 
	 * @param uid
	 *            用户ID。
	 * @param channelId
	 *            频道ID。
	 * @param trkids
	 *            格式："id1,id2,id3..."，为空时不传。
	 */
	public String set_like_batchdel(int uid, int channelId, String trkids) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("uid", uid);
		genApiUrl.put("service", "set_like_batchdel");
		// This is the only conditional put in the class: trkids is left out entirely when it is
		// null or empty. For example, set_like_batchdel(8, 3, "") sends only uid, service and
		// channelid, while "5,6" is sent as is.
		if (trkids != null && !"".equals(trkids)) {
			genApiUrl.put("trkids", trkids);
		}
		genApiUrl.put("channelid", channelId);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 获取Apk升级信息
	 * 
	 * @param devicetype
	 *            设备类型(1-盒子，2-手机 3-刷卡器)
	 */
	public String get_versioninfo(int devicetype) {
		// devicetype is passed through without checking it is 1, 2 or 3.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_versioninfo");
		genApiUrl.put("devicetype", devicetype);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 获取DNA测试题目
	 */
	@Deprecated
	public String get_dnatest_subjectlist() {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_dnatest_subjectlist");
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 保存DNA测试结果
	 * 
	 * @param testresult
	 *            测试结果(例如：“1108”为1群-1人-0无误-8分)
	 */
	@Deprecated
	public String set_dnatest_result(String testresult) {
		// The result code is sent as a plain string and is not parsed here.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_dnatest_result");
		genApiUrl.put("testresult", testresult);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 获取DNA测评结果
	 */
	@Deprecated
	public String get_dnatest_resultinfo() {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_dnatest_resultinfo");
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 设备屏蔽频道
	 * 
	 * @param channelids
	 *            频道ID列表 ( 格式：“ID1,ID2,ID3..”)
	 * @param isdoshield
	 *            1-赋值，2-叠加，3-取消
	 */
	public String set_deviceinfo_shieldchannels(String channelids, int isdoshield) {
		// Per the javadoc, isdoshield selects replace (1), add (2) or cancel (3). The value is not
		// range-checked here.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_deviceinfo_shieldchannels");
		genApiUrl.put("channelids", channelids);
		genApiUrl.put("isdoshield", isdoshield);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 获取艺人分类字典
	 */
	public String get_artsortlist() {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_artsortlist");
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 获取艺人列表(按分类)
	 * 
	 * @param sortid
	 *            艺人分类ID
	 * @param start
	 * @param records
	 */
	public String get_artlist(int sortid, int start, int records) {
		// Paged artist list filtered by category id under sortid.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_artlist");
		genApiUrl.put("sortid", sortid);
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 获取艺人列表(双分类)
	 * 
	 * @param sortid
	 *            艺人分类ID
	 * @param pingyin
	 *            拼音首字母(大写ABC...)
	 * @param start
	 * @param records
	 */
	public String get_artlist_sortpy(int sortid, String pingyin, int start,
			int records) {
		// The pinyin initial is sent under py. Nothing here upper-cases it or limits it to one
		// letter.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_artlist_sortpy");
		genApiUrl.put("sortid", sortid);
		genApiUrl.put("py", pingyin);
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 根据艺人ID获取歌曲列表
	 * 
	 * @param artid
	 *            艺人ID
	 * @param start
	 *            从第几条开始
	 * @param records
	 *            取多少条
	 */
	public String get_trklist_artist(int artid, int start, int records) {
		// Artist id under artid, with the usual start and records paging.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_trklist_artist");
		genApiUrl.put("artid", artid);
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * getArtistInfo
	 * 
	 * @param artid
	 *            艺人ID
	 */
	public String getArtistInfo(int artid) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_artistinfo");
		genApiUrl.put("artid", artid);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 获取用户绑定的盒子列表
	 * 
	 * @param uid
	 *            客户ID
	 */
	@Deprecated
	public String get_user_devicelist(int uid) {
		// Deprecated. It sends the uid only.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_user_devicelist");
		genApiUrl.put("uid", uid);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 绑定用户盒子(setUserDevice)
	 * 
	 * @param uid
	 *            用户ID。
	 * @param ducodes
	 *            格式："id1,id2,id3..."。
	 */
	@Deprecated
	public String set_user_devicebind(int uid, String ducodes) {
		// Deprecated. The comma-separated device codes go under ducodes as one string.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_user_devicebind");
		genApiUrl.put("uid", uid);
		genApiUrl.put("ducodes", ducodes);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 收听次数统计
	 * 
	 * @param trackId
	 *            音频ID
	 */
	public String setPlayLogAdd(int trackId) {
		// trackId is sent as trkid, the name the other track builders use.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_playlog_add");
		genApiUrl.put("trkid", trackId);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 电台列表
	 * 
	 * @param start
	 *            查询下标
	 * @param records
	 *            查询数量
	 */
	public String getRadioList(int start, int records) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_radiolist");
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 搜索电台列表
	 * 
	 * @param keyword
	 *            查询关键字
	 * @param start
	 *            查询下标
	 * @param records
	 *            查询数量
	 */
	public String searchRadio(String keyword, int start, int records) {
		// The search text goes under key, not keyword as in SearchTracks, and the service is
		// get_radiolist_search.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_radiolist_search");
		genApiUrl.put("key", keyword);
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 第三方用户登录
	 * 
	 * @param user
	 */
	public String userLogin(User user) {

		// Reads getTid, getName and getIcon from the User and sends them as uname, nickname and
		// portraiturl. A null user throws NullPointerException at the first getter. thirdParty
		// builds the same request from three separate strings.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "author_partner");
		genApiUrl.put("uname", user.getTid());
		genApiUrl.put("nickname", user.getName());
		genApiUrl.put("portraiturl", user.getIcon());

		final String urlreq = genApiUrl.GetEncodeUrl(mDuid, mKey);
		final String url = URL + urlreq;

		return url;
	}

	/**
	 * 设备数据同步
	 * @param uid
	 * @return
	 */
	public String setUserDevicedatasync(int uid) {
		// Only the uid is sent with the service name.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_user_devicedatasync");
		genApiUrl.put("uid", uid);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * Sends free-text content and contact under those names. No uid is put.
	 */
	public String setCommentAdd(String content, String contact) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_comment_add");
		genApiUrl.put("content",content);
		genApiUrl.put("contact", contact);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 查看歌曲是否在我集合已经存在
	 * @param uid 登录用户ID
	 * @param trkid 歌曲ID
	 * @param channelid 频道ID
	 * @param ctype 频道类型
	 * @return
	 */
	public String getFavtrackIsexists(int uid, int trkid, int channelid, int ctype) {
		// Sends the same four ids as setLike, without the track name, to ask whether the track is
		// already saved.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_favtrack_isexists");
		genApiUrl.put("uid", uid);
		genApiUrl.put("trkid", trkid);
		genApiUrl.put("channelid", channelid);
		genApiUrl.put("ctype", ctype);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 取得热门榜单的内容列表
	 * @param hpid 榜单ID
	 * @param start 起始位置
	 * @param records 记录数
	 * @return
	 */
	public String getHotopContentList(int hpid, int start, int records) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_hotop_contentlist");
		genApiUrl.put("hpid", hpid);
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * app升级数据同步
	 * @param uid 用户ID
	 * @return
	 */
	public String versionUpSyncData(int uid) {
		// The service name, set_user_versionupsyncdata, differs from the method name.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "set_user_versionupsyncdata");
		genApiUrl.put("uid", uid);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * Paged album list with no artist, user or category filter.
	 */
	public String get_alblist(int start, int records) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_alblist");
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 根据专辑ID获取歌曲列表
	 * @param albid 专辑ID
	 * @param start 起始位置
	 * @param records 记录数
	 * @return
	 */
	public String getTrklistAlbum(int albid, int start, int records) {
		// getAlbumTrackList below builds an identical request from the same arguments.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_trklist_album");
		genApiUrl.put("albid", albid);
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 根据艺人ID获取专辑列表
	 * @param artid 艺人ID
	 * @param start 起始位置
	 * @param records 记录数
	 */
	public String getAlblistArtist(int artid, int start, int records) throws IOException {
		// The throws IOException clause makes callers catch or declare it. Methods without the
		// clause call GetEncodeUrl the same way, so that call throws no checked IOException.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_alblist_artist");
		genApiUrl.put("artid", artid);
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 获取专辑信息
	 * @param albid 专辑ID
	 * @return
	 */
	public String getAlbuminfo(int albid) {
		// Album id under albid, with no paging.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_albuminfo");
		genApiUrl.put("albid", albid);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 根据专辑ID获取歌曲列表
	 * @param albid 专辑ID
	 * @param start 起始位置
	 * @param records 记录数
	 * @return
	 */
	public String getAlbumTrackList(int albid, int start, int records) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_trklist_album");
		genApiUrl.put("albid", albid);
		genApiUrl.put("start", start);
		genApiUrl.put("records", records);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

 	/**
 	 * 发送短信验证码
 	 * @param mPhonenumber  用户手机号
 	 * @return
 	 */
    public String sendMessage(String mPhonenumber) {
		// The phone number is sent under mobile.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "send_message");
		genApiUrl.put("mobile", mPhonenumber);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 绑定手机
	 * @param uid 被绑定的账户
	 * @param phonenumber 绑定的手机号
	 * @param code 验证码
	 * @return
	 */
	public String bindMobile(int uid, String phonenumber, String code) {
		// The service name bindMobile is camel case, unlike the others. The code is sent under
		// code, while phoneRegister sends its code under vercode.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "bindMobile");
		genApiUrl.put("uid", uid);
		genApiUrl.put("mobile", phonenumber);
		genApiUrl.put("code", code);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 手机号注册
	 * @param phoneNumber 手机号
	 * @param password 密码
	 * @param code  验证码
	 * @return
	 */
	public String phoneRegister(String phoneNumber, String password, String code) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "mobile_reg");
		genApiUrl.put("mobile", phoneNumber);
		genApiUrl.put("password", password);
		genApiUrl.put("vercode", code);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 用户登录
	 * @param userName 用户名
	 * @param password 用户密码
	 * @return
	 */
	public String login(String userName, String password) {
		// Same service as author_logon(int, String, String), but this form adds a mac parameter
		// with an empty value and sends no utype.
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "author_logon");
		genApiUrl.put("uname", userName);
		genApiUrl.put("password", password);
		genApiUrl.put("mac", "");
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * 第三方用户登录
	 * @param uid 用户名
	 * @param nickname 昵称
	 * @param portraiturl 图片地址
	 * @return
	 */
	public String thirdParty(String uid, String nickname, String portraiturl) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "author_partner");
		genApiUrl.put("uname", uid);
		genApiUrl.put("nickname", nickname);
		genApiUrl.put("portraiturl", portraiturl);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * Sends only the channel id with the service name.
	 */
	public String getPayinfo(int channelid) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "get_payinfo");
		genApiUrl.put("channelid", channelid);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

	/**
	 * price is a float handed to put. How it becomes text, for example 9.9 versus 9.90, is decided
	 * by GenApiUrl, not here. The goods id, month and paytype pass through unchecked.
	 */
	public String buildOrder(int goodsid, int channelid, float price, int month, int paytype) {
		final GenApiUrl genApiUrl = new GenApiUrl();
		genApiUrl.put("service", "order");
		genApiUrl.put("goodsid", goodsid);
		genApiUrl.put("channelid", channelid);
		genApiUrl.put("price", price);
		genApiUrl.put("month", month);
		genApiUrl.put("paytype", paytype);
		final String url = genApiUrl.GetEncodeUrl(mDuid, mKey);
		return URL + url;
	}

}
