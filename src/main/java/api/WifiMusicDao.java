/*
 * Wraps each remote music-service call in one method. The method collects named parameters in a
 * fresh GenApiUrl and turns them into an encoded query using the shared device id and key. It then
 * prepends a fixed endpoint and fetches the response. Most methods parse non-empty response text
 * as a JSONObject through a matching WifiMusicJson helper and return the bean, or null when the
 * text is empty or the parse fails; several list and channel results also keep the raw response
 * through setXML. The device id and key are static fields set by the two-argument newInstance, so
 * that call must come before any request, and each later call to it overwrites them for every
 * caller of the singleton. Every request goes through Caller.doGet except the last two album
 * methods, which use HttpRequest.sendPost; getPlayUrl only builds a URL and sends nothing.
 */
package api;

import android.text.TextUtils;

import bean.AlbList;
import bean.Album;
import bean.ArtList;
import bean.Artsortlist;
import bean.BaseBean;
import bean.BeanList;
import bean.BroadcastingStation;
import bean.Channel;
import bean.ChannelS;
import bean.ChannelSort;
import bean.CheckinBean;
import bean.CustomChannel;
import bean.DNAResult;
import bean.DeviceList;
import bean.HotopContentList;
import bean.MusicDNATopicS;
import bean.SearchTrack;
import bean.UsedPlaceList;
import bean.User;
import bean.UserInfo;
import bean.VersionInfo;
import bean.WifiTrack;

import com.torvira.comm.Caller;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiMusicDao {

    /**
     * Base endpoint for every request except keyword search. It already ends in "?", so the
     * encoded query from GetEncodeUrl is appended directly with plain string concatenation and no
     * separator is added.
     */
    private String URL = "http://api.wifimusic.example:8080/v2/index.htm?";
    /**
     * Endpoint used only by SearchTracks. Like URL it ends in "?" so the encoded query can be
     * concatenated onto it as is.
     */
    private String SEARCH_URL = "http://api.wifimusic.example:8080/indexkeyword/search.htm?";

    /**
     * The one shared object handed out by both newInstance overloads. It stays null until the
     * two-argument overload runs for the first time.
     */
    private static WifiMusicDao instance;

    /**
     * Static, so a single value serves every request made through the singleton. It is passed to
     * GetEncodeUrl on each call and holds 0 until newInstance(int, String) assigns it.
     */
    private static int mDuid;
    /**
     * Static companion to mDuid and passed alongside it to every GetEncodeUrl call. It holds null
     * until newInstance(int, String) assigns it.
     */
    private static String mKey;

    /**
     * Creates the singleton at most once, but always overwrites the stored duid and key, even when
     * the object already exists. Example: newInstance(5, "a") then newInstance(7, "b") return the
     * same object, and every request built afterwards, from either reference, uses 7 and "b".
     */
    public static WifiMusicDao newInstance(int duid, String Key) {
        // The outer check skips the lock once the object exists. The inner check inside the lock
        // stops two threads that both saw null from each creating their own object.
        if (instance == null) {
            synchronized (WifiMusicDao.class) {
                if (instance == null) {
                    instance = new WifiMusicDao();
                }
            }
        }
        // These assignments sit outside the synchronized block and run on every call, not only the
        // first. Concurrent calls with different credentials leave whichever pair was written
        // last.
        mDuid = duid;
        mKey = Key;
        return instance;
    }

    /**
     * Returns the existing object without touching the duid or key. It returns null if the
     * two-argument overload has never been called, so callers must initialise through that
     * overload first.
     */
    public static WifiMusicDao newInstance() {
        return instance;
    }

    /**
     * Sends the device code under "ducode" and parses the reply with WifiMusicJson.checkin. It
     * returns null when the response is empty or is not valid JSON.
     */
    public CheckinBean checkin(String ducode) {

        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "checkin");
        mGenApiUrl.put("ducode", ducode);

        // GetEncodeUrl has to run after every put, because the query is built from the parameters
        // collected so far. Its output is only the query part; prefixing URL on the next line
        // makes it a full address.
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        // The same parameter set reaches Caller.doGet twice: once encoded inside mUrl, and once as
        // the GetUrl() text of the same builder. The last two arguments are fixed at null and
        // false throughout this class.
        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        CheckinBean mCheckinBean = null;
        // TextUtils.isEmpty is true for both null and "", so no JSONObject is built in either case
        // and the method falls through to return null.
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mCheckinBean = WifiMusicJson.checkin(jsonObject);
            } catch (JSONException e) {

                // A JSON parse failure is only printed. The method still returns null, so a caller
                // cannot tell a malformed reply from an empty one.
                e.printStackTrace();
            }

        }
        return mCheckinBean;
    }

    /**
     * Pages through one channel's tracks. mStart and mRecodes are sent as "start" and "records",
     * and uid and channel id identify the list.
     */
    public Channel getPlayList(int uid, int mChannelId, int mStart,
                               int mRecodes) {
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_playlist");
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("channelid", mChannelId);
        mGenApiUrl.put("start", mStart);
        mGenApiUrl.put("records", mRecodes);
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        Channel mChannel = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mChannel = WifiMusicJson.getPlayList(jsonObject);
                // The raw response text is attached only when the parser produced a channel, so a
                // null result carries nothing extra and causes no call on null.
                if (mChannel != null)
                    mChannel.setXML(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mChannel;
    }

    /**
     * @param uid
     * @param start
     *            开始
     * @param records
     *            分页
     * @return
     */
    public AlbList getAblList(int uid, int start, int records) {
        // Uses the service name "get_trklist_album", which getTrklistAlbum and getAlbumTrackList
        // also use. Here the key is "uid" rather than "albid" and the reply is parsed as an
        // AlbList.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_trklist_album");
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        AlbList mAlbList = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mAlbList = WifiMusicJson.getAblList(jsonObject);
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mAlbList;
    }

    /**
     *
     * 添加喜欢的歌曲
     *
     * @param uid
     * @param channelId
     * @param trackId
     * @return
     */
    public BaseBean setLike(int uid, int channelId, int trackId) {
        // Marks one track as liked within a channel. The ids go out as "trkid" and "channelid",
        // and the reply is reduced to the generic BaseBean by WifiMusicJson.Base.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("service", "set_like_add");
        mGenApiUrl.put("trkid", trackId);
        mGenApiUrl.put("channelid", channelId);
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        BaseBean mBaseBean = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mBaseBean = WifiMusicJson.Base(jsonObject);
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mBaseBean;
    }

    /**
     *
     * 添加不喜欢的歌曲
     *
     * @param uid
     * @param trackId
     * @param trackName
     * @param artName
     * @return
     */
    public BaseBean setUnLike(int uid, int trackId, String trackName,
                              String artName) {
        // Unlike setLike, no channel is sent. The track is identified by id plus the track and
        // artist name strings, each put into the query as given.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("service", "set_unlike_add");
        mGenApiUrl.put("trkid", trackId);
        mGenApiUrl.put("trkname", trackName);
        mGenApiUrl.put("artname", artName);
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        BaseBean mBaseBean = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mBaseBean = WifiMusicJson.Base(jsonObject);
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mBaseBean;
    }

    /**
     * Performs no network request. It only returns the full address for "get_playurl" so a player
     * can fetch it. The address captures mDuid and mKey as they are at call time, so a later
     * newInstance call does not change a string already returned.
     */
    public String getPlayUrl(int trackId) {
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_playurl");
        mGenApiUrl.put("trkid", trackId);
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;
        return mUrl;
    }

    /**
     *
     * 频道分类
     *
     * @param start
     *            开始
     * @param records
     *            分页
     * @return
     */
    public BeanList<ChannelSort> getChannelSortList(int start, int records) {
        // Pages through channel categories. Here the response text goes straight to
        // WifiMusicJson.getBeanList with no empty check, so how null or empty text is handled is
        // left to that helper.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_channelsortlist");
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        BeanList<ChannelSort> mBeanList = WifiMusicJson.getBeanList(result, ChannelSort.class);
        // setXML runs only on a non-null list. That keeps the raw response beside the parsed items
        // without risking a call on null.
        if (mBeanList != null) {
            mBeanList.setXML(result);
        }
        return mBeanList;
    }

    /**
     *
     * 频道信息
     *
     * @param sortId
     * @param start
     * @param records
     * @return
     */
    public BeanList<Channel> getChannelList(int sortId, int start, int records) {
        // Same paging pattern as getChannelSortList, narrowed to one category through "sortid".
        // Items are built as Channel through the generic list parser.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_channellist");
        mGenApiUrl.put("sortid", sortId);
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        BeanList<Channel> mBeanList = WifiMusicJson.getBeanList(result, Channel.class);
        if (mBeanList != null) {
            mBeanList.setXML(result);
        }
        return mBeanList;
    }

    /**
     *
     * 用户定制频道
     *
     * @param uid
     * @param start
     * @param records
     * @return
     */
    public BeanList<CustomChannel> getCustomChannelList(int uid, int start, int records) {
        // Lists a user's custom channels as CustomChannel items. The raw text is attached to the
        // list when the parse yields one.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("service", "get_customchannellist");
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;
        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        BeanList<CustomChannel> mBeanList = WifiMusicJson.getBeanList(result, CustomChannel.class);
        if (mBeanList != null) {
            mBeanList.setXML(result);
        }
        return mBeanList;

    }

    /**
     *
     * 用户收藏频道
     *
     * @param uid
     *            userid
     * @param start
     * @param records
     * @return
     */
    public BeanList<Channel> getFavChannelList(int uid, int start, int records) {
        // Lists a user's favourite channels. It reuses the Channel item type and the same generic
        // list parser as getChannelList.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("service", "get_favchannellist");
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        BeanList<Channel> mBeanList = WifiMusicJson.getBeanList(result, Channel.class);
        if (mBeanList != null) {
            mBeanList.setXML(result);
        }
        return mBeanList;
    }

    /**
     *
     * get_channelinfo
     *
     * @param id
     * @return
     */
    public Channel getChannelInfo(int id) {
        // Fetches a single channel. The generic getBaseBean helper is given Channel.class, and its
        // result is cast back to Channel, so that helper must return an instance of the class it
        // was passed.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_channelinfo");
        mGenApiUrl.put("channelid", id);
        String url = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        url = URL + url;
        String result = Caller.doGet(url, mGenApiUrl.GetUrl(), null, false);
        Channel mChannel = (Channel) WifiMusicJson.getBaseBean(result, Channel.class);
        if (mChannel != null) {
            mChannel.setXML(result);
        }
        return mChannel;
    }

    /**
     *
     * 添加定制频道
     *
     * @param uid
     * @param name
     * @return
     */
    public CustomChannel setCustomChannelAdd(int uid, String name) {
        // Builds the returned CustomChannel by hand. setBaseBean fills the common fields, then the
        // new id is read from the nested "data" object. If "data" is missing, or "id" cannot be
        // read as an int, org.json throws, the exception is caught, and null is returned even
        // though the base fields were already parsed.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "set_customchannel_add");
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("name", name);
        String url = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        url = URL + url;
        String result = Caller.doGet(url, mGenApiUrl.GetUrl(), null, false);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                CustomChannel mCustomChannel = new CustomChannel();
                WifiMusicJson.setBaseBean(mCustomChannel, jsonObject);
                mCustomChannel.setId(jsonObject.getJSONObject("data").getInt("id"));
                return mCustomChannel;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     *
     * 添加收藏频道
     */
    public Channel setFavChannelAdd(int uid, String channelId) {
        // The channel id is a String and is sent under the plural key "channelids". The returned
        // Channel holds only what setBaseBean copies from the reply; no other field is read.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("service", "set_favchannel_add");
        mGenApiUrl.put("channelids", channelId);
        String url = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        url = URL + url;
        String result = Caller.doGet(url, mGenApiUrl.GetUrl(), null, false);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                Channel mChannel = new Channel();
                WifiMusicJson.setBaseBean(mChannel, jsonObject);
                return mChannel;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     *
     * 删除定制频道
     *
     * @param uid
     * @param id
     * @return
     */
    public BaseBean setCustomChannelDel(int uid, int id) {
        // Removes one custom channel by its "id" for the given user. Parsing, including the
        // empty-response case, is handled entirely by the one-argument WifiMusicJson.getBaseBean.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "set_customchannel_del");
        mGenApiUrl.put("id", id);
        mGenApiUrl.put("uid", uid);
        String url = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        url = URL + url;
        String result = Caller.doGet(url, mGenApiUrl.GetUrl(), null, false);
        return WifiMusicJson.getBaseBean(result);
    }

    /**
     *
     * 删除收藏频道
     *
     * @param uid
     * @param channelids
     * @return
     */
    public BaseBean setFavcChannelDel(int uid, String channelids) {
        // Removes favourites. channelids is one String sent unchanged under "channelids", the same
        // key setFavChannelAdd uses.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("service", "set_favchannel_del");
        mGenApiUrl.put("channelids", channelids);
        String url = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        url = URL + url;
        String result = Caller.doGet(url, mGenApiUrl.GetUrl(), null, false);
        return WifiMusicJson.getBaseBean(result);
    }

    /**
     *
     * 推荐频道
     *
     * @param start
     * @param records
     * @return
     */
    public ChannelS getChannelOfficiallist(int start, int records) {
        // Pages through the recommended channels. The reply is parsed by
        // WifiMusicJson.getChannelOfficiallist into a ChannelS.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_channel_officiallist");
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);
        String url = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        url = URL + url;
        String result = Caller.doGet(url, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        ChannelS mChannelS = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mChannelS = WifiMusicJson.getChannelOfficiallist(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This check sits outside the try. mChannelS is still null after an empty reply or a parse
        // failure, so the raw text is attached only after a successful parse.
        if (mChannelS != null) {
            mChannelS.setXML(result);
        }
        return mChannelS;
    }

    /**
     * Renames a custom channel. channelId is sent under "id", the same key setCustomChannelDel
     * uses for that channel.
     */
    public BaseBean setCustomchannelEdit(int uid, int channelId, String newName) {
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "set_customchannel_edit");
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("id", channelId);
        mGenApiUrl.put("name", newName);
        String url = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        url = URL + url;
        String result = Caller.doGet(url, mGenApiUrl.GetUrl(), null, false);
        return WifiMusicJson.getBaseBean(result);
    }

    /**
     * Sends no user id. The request is tied to a device only through the mDuid and mKey encoded
     * into the query.
     */
    public BaseBean setDeviceinfoChannels(String ids) {
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "set_deviceinfo_channels");
        mGenApiUrl.put("channelids", ids);
        String url = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        url = URL + url;
        String result = Caller.doGet(url, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        BaseBean mBaseBean = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                if (jsonObject != null)
                    mBaseBean = WifiMusicJson.Base(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mBaseBean;

    }

    /**
     * Parses with the same getChannelOfficiallist helper as the recommended list, so both
     * services' replies go through one parser and must share its expected layout.
     */
    public ChannelS getDeviceinfoChannellist(int start, int records) {

        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_deviceinfo_channellist");
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);
        String url = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        url = URL + url;
        String result = Caller.doGet(url, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        ChannelS mChannelS = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mChannelS = WifiMusicJson.getChannelOfficiallist(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mChannelS != null) {
            mChannelS.setXML(result);
        }
        return mChannelS;
    }

    /**
     * The only method that uses SEARCH_URL, and the only one that sends no "service" parameter. It
     * parses with searchTracksNew, not the SearchTracks parser that the artist and album track
     * lists use.
     */
    public SearchTrack SearchTracks(int uid, int type, String keyword, int start, int records) {

        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("type", type);
        mGenApiUrl.put("keyword", keyword);
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = SEARCH_URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);

        JSONObject jsonObject;
        SearchTrack mSearchTrack = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);

                mSearchTrack = WifiMusicJson.searchTracksNew(jsonObject);
            } catch (JSONException e) {

                e.printStackTrace();
            }


        }
        // The raw response is attached only to a successfully parsed result, the same guard used
        // by the channel list methods.
        if (mSearchTrack != null) {
            mSearchTrack.setXML(result);
        }

        return mSearchTrack;
    }

    public BaseBean SetLikeBatchadd(int uid, int channelId, String trkids) {
        // uid:用户id，trkids:频道歌曲id(1,2,3)，channelid：用户频道ID


        GenApiUrl mGenApiUrl = new GenApiUrl();
        // uid and channelid are sent as ints, and trkids is passed through as a single string
        // without any splitting or checking here.
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("service", "set_like_batchadd");
        mGenApiUrl.put("trkids", trkids);
        mGenApiUrl.put("channelid", channelId);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        BaseBean BaseBean = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                BaseBean = WifiMusicJson.Base(jsonObject);
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return BaseBean;

    }

    /**
     * Fetches details for one track under "trkid" and parses them into a WifiTrack with
     * WifiMusicJson.getTrackinfo.
     */
    public WifiTrack getTrackInfo(int trackId) {
        GenApiUrl mGenApiUrl = new GenApiUrl();

        mGenApiUrl.put("service", "get_trackinfo");
        mGenApiUrl.put("trkid", trackId);


        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        WifiTrack mTrack = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);


                mTrack = WifiMusicJson.getTrackinfo(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mTrack;

    }

    /**
     *
     * 用户注册
     *
     * @param uname
     * @param password
     * @param tel
     * @param ducode
     * @return
     */
    public UserInfo author_reg(String uname, String password, String tel, String ducode) {
        // Registers a user. The four strings go into the query as given, and the reply is parsed
        // into a UserInfo by WifiMusicJson.author_reg.
        GenApiUrl mGenApiUrl = new GenApiUrl();

        mGenApiUrl.put("service", "author_reg");
        mGenApiUrl.put("uname", uname);
        mGenApiUrl.put("password", password);
        mGenApiUrl.put("tel", tel);
        mGenApiUrl.put("ducode", ducode);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        UserInfo mUserInfo = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);


                mUserInfo = WifiMusicJson.author_reg(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mUserInfo;

    }

    /**
     *
     * 用户登陆
     *
     * @param utype
     * @param uname
     * @param password
     * @return
     */
    public UserInfo author_logon(int utype, String uname, String password) {
        // Logs a user in. The reply is read with the same author_reg parser used for registration,
        // so both services yield a UserInfo built the same way.
        GenApiUrl mGenApiUrl = new GenApiUrl();

        mGenApiUrl.put("service", "author_logon");
        mGenApiUrl.put("utype", utype);
        mGenApiUrl.put("uname", uname);
        mGenApiUrl.put("password", password);


        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        UserInfo mUserInfo = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);


                mUserInfo = WifiMusicJson.author_reg(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mUserInfo;

    }

    /**
     *
     * 常用地理位置
     *
     * @return
     */
    public UsedPlaceList get_deviceinfo_placelist() {

        // Carries only the service name. The device is identified solely by the encoded duid and
        // key, and the reply becomes a UsedPlaceList.
        GenApiUrl mGenApiUrl = new GenApiUrl();

        mGenApiUrl.put("service", "get_deviceinfo_placelist");
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        UsedPlaceList mUsedPlaceList = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);


                mUsedPlaceList = WifiMusicJson.get_deviceinfo_placelist(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mUsedPlaceList;
    }

    /**
     *
     * 修改设备信息
     *
     * @param place
     * @return
     */
    public BaseBean set_deviceinfo(int place) {

        // Updates the device's "place" with an int and returns the generic BaseBean status, or
        // null on an empty or malformed reply.
        GenApiUrl mGenApiUrl = new GenApiUrl();

        mGenApiUrl.put("service", "set_deviceinfo");
        mGenApiUrl.put("place", place);
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        BaseBean mBaseBean = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);


                mBaseBean = WifiMusicJson.Base(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mBaseBean;
    }

    public UserInfo get_userinfo() {

        // Sends no uid. Which user's details come back depends only on the duid and key encoded
        // into the query.
        GenApiUrl mGenApiUrl = new GenApiUrl();

        mGenApiUrl.put("service", "get_userinfo");
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        UserInfo mUserInfo = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);


                mUserInfo = WifiMusicJson.get_userInfo(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mUserInfo;
    }

    /**
     *
     * 用户信息修改
     */
    public BaseBean set_userinfo(String uname, String birthday,
                                 String email, String tel, String oldpassword, String password) {

        // All six strings are put unconditionally, including null or empty ones. Contrast
        // set_like_batchdel, which leaves its "trkids" key out when the value is empty.
        GenApiUrl mGenApiUrl = new GenApiUrl();

        mGenApiUrl.put("service", "set_userinfo");
        mGenApiUrl.put("uname", uname);
        mGenApiUrl.put("birthday", birthday);
        mGenApiUrl.put("email", email);
        mGenApiUrl.put("tel", tel);
        mGenApiUrl.put("oldpassword", oldpassword);
        mGenApiUrl.put("password", password);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        BaseBean mBaseBean = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);


                mBaseBean = WifiMusicJson.Base(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mBaseBean;
    }

    public BaseBean set_like_batchdel(int uid, int channelId, String trkids) {
        // Batch removal of liked tracks from one channel. It uses the same keys as
        // SetLikeBatchadd, except that trkids is optional here.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("service", "set_like_batchdel");
        // When trkids is null or "", the "trkids" key is omitted entirely instead of being sent
        // empty. The "uid", "service" and "channelid" keys are always present.
        if (trkids != null && !"".equals(trkids))
            mGenApiUrl.put("trkids", trkids);
        mGenApiUrl.put("channelid", channelId);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        BaseBean mBaseBean = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mBaseBean = WifiMusicJson.Base(jsonObject);
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mBaseBean;
    }

    /**
     *
     * 查看版本信息
     *
     * @param devicetype
     * @return
     */
    public VersionInfo get_versioninfo(int devicetype) {

        // Queries version data for the given "devicetype" int and parses it into a VersionInfo.
        GenApiUrl mGenApiUrl = new GenApiUrl();

        mGenApiUrl.put("service", "get_versioninfo");
        mGenApiUrl.put("devicetype", devicetype);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        VersionInfo mVersionInfo = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);


                mVersionInfo = WifiMusicJson.get_versioninfo(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mVersionInfo;

    }

    /**
     *
     * 查询Dna主题题目
     *
     * @return
     */
    public MusicDNATopicS get_dnatest_subjectlist() {

        // Carries only the service name. The topic list comes back as a MusicDNATopicS built by
        // get_dnatest_subjectlist.
        GenApiUrl mGenApiUrl = new GenApiUrl();

        mGenApiUrl.put("service", "get_dnatest_subjectlist");
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        MusicDNATopicS mMusicDNATopicS = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);

                mMusicDNATopicS = WifiMusicJson.get_dnatest_subjectlist(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mMusicDNATopicS;

    }

    /**
     *
     * 提交Dna测试结果
     */
    public BaseBean set_dnatest_result(String testresult) {

        // The whole test answer is passed as one string under "testresult", with no formatting
        // done here.
        GenApiUrl mGenApiUrl = new GenApiUrl();

        mGenApiUrl.put("service", "set_dnatest_result");
        mGenApiUrl.put("testresult", testresult);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        BaseBean mBaseBean = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);

                mBaseBean = WifiMusicJson.Base(jsonObject);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return mBaseBean;

    }

    /**
     *
     * 查询Dna测试结果
     **/
    public DNAResult get_dnatest_resultinfo() {
        // Reads back the stored test outcome for the current device credentials as a DNAResult.
        GenApiUrl mGenApiUrl = new GenApiUrl();

        mGenApiUrl.put("service", "get_dnatest_resultinfo");

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        DNAResult mDNAResult = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mDNAResult = WifiMusicJson.get_dnatest_resultinfo(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mDNAResult;

    }

    /**
     * The channel ids are one string under "channelids", and the int flag is sent as "isdoshield"
     * exactly as given by the caller.
     */
    public BaseBean set_deviceinfo_shieldchannels(String channels, int isdoshield) {

        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "set_deviceinfo_shieldchannels");
        mGenApiUrl.put("channelids", channels);
        mGenApiUrl.put("isdoshield", isdoshield);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);

        JSONObject jsonObject;
        BaseBean mBaseben = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mBaseben = WifiMusicJson.Base(jsonObject);

            } catch (JSONException e) {

                e.printStackTrace();
            }

        }

        return mBaseben;
    }

    /**
     * 1.	艺人分类列表查询
     *
     * @return Artsortlist
     */
    public Artsortlist get_artsortlist() {

        // Takes no parameters beyond the service name and returns the parsed Artsortlist, or null.
        GenApiUrl mGenApiUrl = new GenApiUrl();

        mGenApiUrl.put("service", "get_artsortlist");
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        Artsortlist mArtsortlist = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);

                mArtsortlist = WifiMusicJson.get_artsortlist(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mArtsortlist;
    }

    /**
     * 2.	获取艺人列表根据分类ID
     *
     * @return ArtList 艺人列表
     */
    public ArtList get_artlist(int sortid, int start, int records) {
        // Pages through the artists of one category, given by "sortid", and parses them into an
        // ArtList.
        GenApiUrl mGenApiUrl = new GenApiUrl();

        mGenApiUrl.put("service", "get_artlist");
        mGenApiUrl.put("sortid", sortid);
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        ArtList mArtList = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mArtList = WifiMusicJson.get_artlist(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mArtList;
    }

    /**
     * 3.	按艺人ID查询歌曲列表
     *
     * @return SearchTrack 艺人列表歌曲
     */
    public SearchTrack get_trklist_artist(int artid, int start, int records) {

        // Pages through one artist's tracks. It parses with WifiMusicJson.SearchTracks, the same
        // parser used by both album track list methods but not by keyword search.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_trklist_artist");
        mGenApiUrl.put("artid", artid);
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        SearchTrack mSearchTrack = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mSearchTrack = WifiMusicJson.SearchTracks(jsonObject);

            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mSearchTrack;
    }

    /**
     * 用户绑定的设备列表
     *
     * @param uid
     * @return
     */
    public DeviceList get_user_devicelist(int uid) {

        // Lists the devices bound to a user id and returns them as a DeviceList.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_user_devicelist");
        mGenApiUrl.put("uid", uid);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        DeviceList mDeviceList = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mDeviceList = WifiMusicJson.get_user_devicelist(jsonObject);

            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mDeviceList;
    }

    /**
     * 用户绑定设备
     *
     * @param uid
     * @param ducodes
     * @return
     */
    public BaseBean set_user_devicebind(int uid, String ducodes) {

        // Binds device codes to a user. ducodes is one string under "ducodes", so any multi-code
        // format is passed through unchanged.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "set_user_devicebind");
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("ducodes", ducodes);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        BaseBean mBaseBean = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mBaseBean = WifiMusicJson.Base(jsonObject);

            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return mBaseBean;
    }

    /**
     * 添加播放记录
     *
     * @param trackId
     * @return
     */
    public BaseBean setPlayLogAdd(int trackId) {

        // Records a play of one track. Parsing, including an empty reply, is handed to the
        // one-argument getBaseBean.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "set_playlog_add");
        mGenApiUrl.put("trkid", trackId);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        return WifiMusicJson.getBaseBean(result);
    }

    /**
     *
     * 设备广播电台
     *
     * @param start
     * @param records
     * @return
     */
    public BeanList<BroadcastingStation> getRadioList(int start, int records) {

        // Pages through radio stations as BroadcastingStation items. The raw text is attached only
        // to a non-null list.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_radiolist");
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        BeanList<BroadcastingStation> mBeanList = WifiMusicJson.getBeanList(result, BroadcastingStation.class);
        if (mBeanList != null) {
            mBeanList.setXML(result);
        }
        return mBeanList;
    }

    /**
     *
     * 设备广播电台查询
     *
     * @param key
     * @param start
     * @param records
     * @return
     */
    public BeanList<BroadcastingStation> searchRadio(String key, int start, int records) {

        // The search term goes out under the query key "key". That key is unrelated to the static
        // mKey, which is passed separately to GetEncodeUrl.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_radiolist_search");
        mGenApiUrl.put("key", key);
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        BeanList<BroadcastingStation> mBeanList = WifiMusicJson.getBeanList(result, BroadcastingStation.class);
        if (mBeanList != null) {
            mBeanList.setXML(result);
        }
        return mBeanList;
    }

    /**
     *
     * 第三方登录
     *
     * @param user
     * @return
     */
    public BaseBean userLogin(User user) {

        // user must not be null, because its getters are called directly. Its tid, name and icon
        // are sent as "uname", "nickname" and "portraiturl".
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "author_partner");
        mGenApiUrl.put("uname", user.getTid());
        mGenApiUrl.put("nickname", user.getName());
        mGenApiUrl.put("portraiturl", user.getIcon());

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;
        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        // The generic helper is given User.class, and its result is then viewed as a BaseBean, so
        // the returned object must be a BaseBean subtype.
        return (BaseBean) WifiMusicJson.getBaseBean(result, User.class);
    }

    /**
     * 同步数据
     *
     * @param uid
     */
    public void setUserDevicedatasync(int uid) {

        // The response is discarded. The caller gets no status, and an empty or failed reply goes
        // unnoticed.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "set_user_devicedatasync");
        mGenApiUrl.put("uid", uid);
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;
        Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
    }

    /**
     * 意见反馈
     *
     * @param content
     * @param contact
     */
    public void setCommentAdd(String content, String contact) {

        // Like setUserDevicedatasync, it fires the request and ignores the reply; content and
        // contact go out as given.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "set_comment_add");
        mGenApiUrl.put("content", content);
        mGenApiUrl.put("contact", contact);
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;
        Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
    }

    /**
     * 收藏歌曲是否存在 service=get_favtrack_isexists&uid=10002&trkid=616&channelid=2
     *
     * @param uid
     * @param trkid
     * @param channelId
     * @return
     * @throws JSONException
     */
    public CheckinBean getFavtrackIsexists(int uid, int trkid, int channelId)
            throws JSONException {
        // Has no try/catch. A non-empty reply that is not valid JSON throws JSONException to the
        // caller, while an empty reply still returns null. The reply is read with the checkin
        // parser.
        CheckinBean trackResult = null;
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_favtrack_isexists");
        mGenApiUrl.put("uid", uid);
        mGenApiUrl.put("trkid", trkid);
        mGenApiUrl.put("channelid", channelId);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        if (!TextUtils.isEmpty(result)) {
            JSONObject jo = new JSONObject(result);
            trackResult = WifiMusicJson.checkin(jo);
        }
        return trackResult;
    }

    /**
     * 活动内容列表
     *
     * @param hpid
     * @param start
     * @param records
     * @return
     * @throws JSONException
     */
    public HotopContentList getHotopContentList(int hpid, int start, int records)
            throws JSONException {
        // Declares JSONException but catches it internally. A malformed reply therefore yields
        // null, just like an empty one, and nothing is thrown.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_hotop_contentlist");
        mGenApiUrl.put("hpid", hpid);
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;
        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        HotopContentList recommendList = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                recommendList = WifiMusicJson.getHotopContentList(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
        return recommendList;
    }

    /**
     * 版本升级请求客户端升级
     *
     * @param uid
     */
    public boolean versionUpSyncData(int uid) throws JSONException {

        // Reduces the reply to a flag. Example: {"result":1} gives true; {"result":0} or {} gives
        // false; {"result":"x"} makes getInt throw, the exception is caught, and the result is
        // false.
        boolean isSuccess = false;
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "set_user_versionupsyncdata");
        mGenApiUrl.put("uid", uid);
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;
        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // isNull is true both when "result" is absent and when it is JSON null. Either way
                // the flag keeps its initial false.
                if (jsonObject != null
                        && jsonObject.isNull("result") == false) {
                    // org.json getInt also accepts numeric strings, so {"result":"1"} counts as
                    // success as well.
                    int result_code = jsonObject.getInt("result");
                    if (result_code == 1) {
                        isSuccess = true;
                    } else {
                        isSuccess = false;
                    }
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * 获取专辑歌曲
     *
     * @param albid 专辑ID
     * @param start 开始
     * @param records 条数
     * @return
     */
    public SearchTrack getTrklistAlbum(int albid, int start, int records) {

        // Pages through one album's tracks over GET through Caller. It sends exactly the same
        // parameters as getAlbumTrackList and uses the same SearchTracks parser.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_trklist_album");
        mGenApiUrl.put("albid", albid);
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);

        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;

        String result = Caller.doGet(mUrl, mGenApiUrl.GetUrl(), null, false);
        JSONObject jsonObject;
        SearchTrack mSearchTrack = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
                mSearchTrack = WifiMusicJson.SearchTracks(jsonObject);


            } catch (JSONException e) {

                e.printStackTrace();
            }


        }
        return mSearchTrack;
    }

    /**
     * 专辑查询（艺人）
     * service 接口名称	get_alblist_artist
     artid 艺人id	int 参见艺人表的ID
     start star	int
     records records	int
     * @param artid
     * @param start
     * @param records
     * @return
     */
    public BeanList<Album> getAlblistArtist(int artid, int start, int records) throws IOException {
        // Posts to the same endpoint with an empty body, and IOException from the transport
        // reaches the caller. The text goes straight to getBeanList with no empty check here, and
        // no raw text is attached to the list.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_alblist_artist");
        mGenApiUrl.put("artid", artid);
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;
        // All parameters travel inside mUrl. GetUrl() is never consulted on this path, unlike the
        // Caller.doGet requests.
        String result = HttpRequest.sendPost(mUrl, "");
        return WifiMusicJson.getBeanList(result,Album.class);
    }

    /**
     * 专辑歌曲列表
     service 接口名称 get_trklist_album
     albid 专辑ID int
     start star int
     records records int
     * @param albid
     * @param start
     * @param records
     * @return
     */
    public SearchTrack getAlbumTrackList(int albid,int start ,int records) throws IOException {
        // Builds the same request as getTrklistAlbum but sends it through HttpRequest.sendPost, so
        // IOException propagates. An empty reply or a JSON failure still returns null.
        GenApiUrl mGenApiUrl = new GenApiUrl();
        mGenApiUrl.put("service", "get_trklist_album");
        mGenApiUrl.put("albid", albid);
        mGenApiUrl.put("start", start);
        mGenApiUrl.put("records", records);
        String mUrl = mGenApiUrl.GetEncodeUrl(mDuid, mKey);
        mUrl = URL + mUrl;
        String result = HttpRequest.sendPost(mUrl, "");
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                return WifiMusicJson.SearchTracks(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return  null ;
    }

}
