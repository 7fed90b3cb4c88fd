package com.solvibex.client.manager;

import api.GenApiUrl;
import api.WifiMusicDao;
import api.WifiMusicUrl;

import bean.AlbList;
import bean.ArtList;
import bean.BaseBean;
import bean.ChannelS;
import bean.DNAResult;
import bean.DeviceList;
import bean.MusicDNATopicS;
import bean.SearchTrack;
import bean.UsedPlaceList;
import bean.User;
import bean.UserInfo;
import bean.VersionInfo;

import com.solvibex.client.jni.JNIManager;

import java.io.IOException;

import org.json.JSONException;

public class ApiManager {
    private static String Key;
    private String URL = "http://api.musicservice.example:8080/v2/index.htm?";
    private String SEARCH_URL = "http://api.musicservice.example:8080/indexkeyword/search.htm?";
    public static int FavChannelID = 99999999;
    private static int uid;
    private static ApiManager instance;


    public static ApiManager newInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        Key = JNIManager.getKey();
        return instance;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    private static int duid;

    public void setDuid(int duid) {
        this.duid = duid;
    }

    public int getDuid() {
        return duid;
    }

    public void init(String duid, String key) {
        try {
            this.duid = Integer.valueOf(duid);
            this.Key = key;
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid device id: " + duid, e);
        }
    }


    public String checkin(String ducode) {
        return WifiMusicUrl.newInstance(duid, Key).checkin(ducode);
    }

    public static boolean isSuccess(BaseBean param) {

        return param == null ? false : (param.getResult() == 1);
    }

    public String getPlayList(int channelid, int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).getPlayList(uid, channelid, start, records);
    }

    public String getPlayUrl(int trkid, int isdra) {
        return WifiMusicUrl.newInstance(duid, Key).getPlayUrl(trkid, isdra);
    }

    public String setLike(int channelId, int trkid, int ctype, String trkname) {
        return WifiMusicUrl.newInstance(duid, Key).setLike(uid, channelId, trkid, ctype, trkname);
    }

    public BaseBean setUnLike(int trkid, String trkname, String artname) {

        return WifiMusicDao.newInstance(duid, Key).setUnLike(uid, trkid, trkname, artname);
    }

    public String getFavtrackIsexists(int trkid, int channelid, int ctype) {
        return WifiMusicUrl.newInstance(duid, Key).getFavtrackIsexists(uid, trkid, channelid, ctype);
    }


    public ChannelS getChannelOfficiallist(int start, int records) {
        return WifiMusicDao.newInstance(duid, Key).getChannelOfficiallist(start, records);
    }

    /**
     * 获取频道分类列表
     */
    public String getChannelSortList(int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).getChannelSortList(start, records);
    }

    /**
     * 根据不同ID获取相应的频道列表
     *
     * @param sortId
     * @param start
     * @param records
     * @return String
     */
    public String getChannelList(int sortId, int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).getChannelList(sortId, start, records);
    }


    public String getChannelListTop3(int sortId, int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).getChannelListTop3(sortId, start, records);
    }

    /**
     * 获取用户自定义频道列表
     */
    public String getCustomChannelList(int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).getCustomChannelList(uid, start, records);
    }

    public String getFavChannelList(int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).getFavChannelList(uid, start, records);
    }

    /**
     * 获取收藏专辑列表
     */
    public String getFavAlbumList(int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).getFavAlbumList(uid, start, records);
    }


    public BaseBean setDeviceinfoChannels(String channels) {
        return WifiMusicDao.newInstance(duid, Key).setDeviceinfoChannels(channels);
    }


    public ChannelS getDeviceinfoChannellist(int start, int records) {
        return WifiMusicDao.newInstance(duid, Key).getDeviceinfoChannellist(start, records);
    }

    public String getChannelInfo(int channelId) {
        return WifiMusicUrl.newInstance(duid, Key).getChannelInfo(channelId);
    }

    /**
     * 添加自定义频道
     */
    public String setCustomChannelAdd(String name) {
        return WifiMusicUrl.newInstance(duid, Key).setCustomChannelAdd(uid, name);
    }


    public String setFavChannelAdd(String name) {
        return WifiMusicUrl.newInstance(duid, Key).setFavChannelAdd(uid, name);
    }


    public String setCustomChannelDel(int channelId) {
        return WifiMusicUrl.newInstance(duid, Key).setCustomChannelDel(uid, channelId);
    }

    /**
     * 删除频道
     *
     * @param params
     */
    public String setFavcChannelDel(String params) {
        return WifiMusicUrl.newInstance(duid, Key).setFavcChannelDel(uid, params);
    }


    public String setFavAlbumDel(String params) {
        return WifiMusicUrl.newInstance(duid, Key).setFavAlbumDel(uid, params);
    }


    public String setFavAlbumAdd(String albumID) {
        return WifiMusicUrl.newInstance(duid, Key).setFavAlbumAdd(uid, albumID);
    }


    public BaseBean setCustomChannelEmpty(int channelId) {
        return WifiMusicDao.newInstance(duid, Key).set_like_batchdel(uid, channelId, "");
    }


    public BaseBean setCustomchannelEdit(int channelId, String channelName) {
        return WifiMusicDao.newInstance(duid, Key).setCustomchannelEdit(uid, channelId, channelName);
    }

    public String setCustomchannelEdit(int channelId, String channelName, String picurl, String comment) {


        return WifiMusicUrl.newInstance(duid, Key).setCustomchannelEdit(uid, channelId, channelName, picurl, comment);
    }

    public String setCustomchannelEdit(int channelId, String channelName, String comment) {


        return WifiMusicUrl.newInstance(duid, Key).setCustomchannelEdit(uid, channelId, channelName, comment);
    }


    public BaseBean setPlayLogAdd(int trackId) {
        return WifiMusicDao.newInstance(duid, Key).setPlayLogAdd(trackId);
    }


    public String SearchTracks_URL(int type, String key, int start, int records) {

        return WifiMusicUrl.newInstance(duid, Key).SearchTracks(uid, type, key, start, records);

    }


    public SearchTrack SearchTracks(int type, String key, int start, int records) {
        return WifiMusicDao.newInstance(duid, Key).SearchTracks(uid, type, key, start, records);
    }


    public BaseBean SetLikeBatchadd(int channelId, String trkids) {
        return WifiMusicDao.newInstance(duid, Key).SetLikeBatchadd(uid, channelId, trkids);
    }


    public String getTrackInfo(int trkid) {
        return WifiMusicUrl.newInstance(duid, Key).getTrackInfo(trkid);
    }


    public UserInfo author_reg(String uname, String password, String tel, String ducode) {
        return WifiMusicDao.newInstance(duid, Key).author_reg(uname, password, tel, ducode);
    }


    public UserInfo author_logon(int type, String uname, String password) {

        return WifiMusicDao.newInstance(duid, Key).author_logon(type, uname, password);
    }

    public UsedPlaceList get_deviceinfo_placelist() {

        return WifiMusicDao.newInstance(duid, Key).get_deviceinfo_placelist();
    }


    public BaseBean set_deviceinfo(int placeId) {
        return WifiMusicDao.newInstance(duid, Key).set_deviceinfo(placeId);
    }

    public UserInfo get_userinfo() {
        return WifiMusicDao.newInstance(duid, Key).get_userinfo();
    }

    public BaseBean set_userinfo(String uname, String birthday, String email,
                                 String tel, String oldpassword, String password) {

        return WifiMusicDao.newInstance(duid, Key).set_userinfo(uname, birthday,
                email, tel, oldpassword, password);
    }


    public String set_like_batchdel(int channelId, String trkids) {
        return WifiMusicUrl.newInstance(duid, Key).set_like_batchdel(uid, channelId, trkids);
    }


    public VersionInfo get_versioninfo(int devicetype) {

        return WifiMusicDao.newInstance(duid, Key).get_versioninfo(devicetype);
    }

    public MusicDNATopicS get_dnatest_subjectlist() {

        return WifiMusicDao.newInstance(duid, Key).get_dnatest_subjectlist();
    }

    public BaseBean set_dnatest_result(String testresult) {

        return WifiMusicDao.newInstance(duid, Key).set_dnatest_result(testresult);
    }

    public DNAResult get_dnatest_resultinfo() {

        return WifiMusicDao.newInstance(duid, Key).get_dnatest_resultinfo();
    }


    public BaseBean set_deviceinfo_shieldchannels(String channelids, int isdoshield) {
        return WifiMusicDao.newInstance(duid, Key).set_deviceinfo_shieldchannels(channelids, isdoshield);
    }

    /**
     * 获取歌手分类列表
     */

    public String get_artsortlist() {
        return WifiMusicUrl.newInstance(duid, Key).get_artsortlist();
    }


    /**
     * 获取歌手列表
     */
    public String get_artlist_URL(int sortid, int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).get_artlist(sortid, start, records);
    }


    /**
     * 按拼音获取歌手列表
     */
    public String get_artlist_sortpy(int sortid, String pingyin, int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).get_artlist_sortpy(sortid, pingyin, start, records);
    }


    public ArtList get_artlist(int sortid, int start, int records) {
        return WifiMusicDao.newInstance(duid, Key).get_artlist(sortid, start, records);
    }


    /**
     * 获取歌手歌曲列表
     */
    public String get_trklist_artist(int artid, int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).get_trklist_artist(artid, start, records);
    }


    public String getArtistInfo(int artid) {
        return WifiMusicUrl.newInstance(duid, Key).getArtistInfo(artid);
    }


    public DeviceList get_user_devicelist() {
        return WifiMusicDao.newInstance(duid, Key).get_user_devicelist(uid);
    }


    public BaseBean set_user_devicebind(String decoues) {
        return WifiMusicDao.newInstance(duid, Key).set_user_devicebind(uid, decoues);
    }

    public String get_radiolist(int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).getRadioList(start, records);
    }

    /**
     * 电台搜索
     */
    public String searchRadio(String keyword, int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).searchRadio(keyword, start, records);
    }


    public User userLogin(User muser) {
        return (User) WifiMusicDao.newInstance(duid, Key).userLogin(muser);
    }

    public void setUserDevicedatasync() {

        WifiMusicDao.newInstance(duid, Key).setUserDevicedatasync(uid);
    }


    public String setCommentAdd(String content, String contact) {
        return WifiMusicUrl.newInstance(duid, Key).setCommentAdd(content, contact);

    }

    public AlbList getAlbList(int start, int records) {
        return WifiMusicDao.newInstance(duid, Key).getAblList(uid, start, records);
    }


    public String getHotopContentList(int hpid, int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).getHotopContentList(hpid, start, records);
    }


    public boolean versionUpSyncData() throws JSONException {
        return WifiMusicDao.newInstance(duid, Key).versionUpSyncData(uid);
    }


    public String getTrklistAlbum(int albid, int start, int records) {

        return WifiMusicUrl.newInstance(duid, Key).getTrklistAlbum(albid, start, records);
    }


    public String get_alblist(int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).get_alblist(start, records);
    }


    public String getAlblistArtist(int artid, int start, int records) throws IOException {
        return WifiMusicUrl.newInstance(duid, Key).getAlblistArtist(artid, start, records);
    }


    public String getAlbuminfo(int albid){
        return WifiMusicUrl.newInstance(duid, Key).getAlbuminfo(albid);
    }



    /**
     * 获取专辑歌曲列表
     */
    public String getAlbumTrackList(int albumId, int start, int records) {
        return WifiMusicUrl.newInstance(duid, Key).getAlbumTrackList(albumId, start, records);
    }




    public String sendMessage(String mPhonenumber) {
        return WifiMusicUrl.newInstance(duid, Key).sendMessage(mPhonenumber);

    }

    public String bindMobile(String mPhonenumber, String code) {
        return WifiMusicUrl.newInstance(duid, Key).bindMobile(uid, mPhonenumber, code);

    }

    public String phoneRegister(String phoneNumber, String password, String code) {
        return WifiMusicUrl.newInstance(duid, Key).phoneRegister(phoneNumber, password, code);
    }

    public String login(String userName, String password) {
        return WifiMusicUrl.newInstance(duid, Key).login(userName, password);
    }

    public String thirdParty(String uid, String nickname, String portraiturl) {
        return WifiMusicUrl.newInstance().thirdParty(uid, nickname, portraiturl);
    }



    public String getPayinfo(int channelid) {
        return WifiMusicUrl.newInstance(duid, Key).getPayinfo(channelid);

    }

    public String buildOrder(int goodsid, int channelid, float price, int month, int paytype) {
        return WifiMusicUrl.newInstance(duid, Key).buildOrder(goodsid, channelid, price, month, paytype);

    }


    public String get_trklist_guesslike(int start, int records) {

        GenApiUrl genApiUrl = new GenApiUrl();
        genApiUrl.put("service", "get_trklist_guesslike");
        genApiUrl.put("start", start);
        genApiUrl.put("records", records);
        String url = genApiUrl.GetEncodeUrl(duid, Key);
        return (URL + url);
    }

}
