package com.selvanix.sdk;

import android.content.Context;
import android.util.Pair;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvanix.core.api.ApiResponse;
import com.selvanix.core.b.ListParser;
import com.selvanix.music.a.a.MusicApi;
import com.selvanix.music.a.b.EntityParser;
import com.selvanix.music.model.RadioCategory;
import com.selvanix.sdk.callback.ArtistCountInfoCallback;
import com.selvanix.sdk.callback.OnlineAlbumsCallback;
import com.selvanix.sdk.callback.OnlineArtistCallback;
import com.selvanix.sdk.callback.OnlineArtistsCallback;
import com.selvanix.sdk.callback.OnlineCollectsCallback;
import com.selvanix.sdk.callback.OnlineHotWordsCallback;
import com.selvanix.sdk.callback.OnlineSongCallback;
import com.selvanix.sdk.callback.OnlineSongsCallback;
import com.selvanix.sdk.callback.RadioCategoriesCallback;
import com.selvanix.sdk.callback.SearchAlbumsCallback;
import com.selvanix.sdk.callback.SearchArtistsCallback;
import com.selvanix.sdk.callback.SearchCollectsCallback;
import com.selvanix.sdk.callback.SearchSongsCallback;
import com.selvanix.sdk.entities.ArtistBook;
import com.selvanix.sdk.entities.ArtistRegion;
import com.selvanix.sdk.entities.HotWord;
import com.selvanix.sdk.entities.OnlineAlbum;
import com.selvanix.sdk.entities.OnlineArtist;
import com.selvanix.sdk.entities.OnlineCollect;
import com.selvanix.sdk.entities.OnlineRadio;
import com.selvanix.sdk.entities.OnlineSong;
import com.selvanix.sdk.entities.QueryInfo;
import com.selvanix.sdk.entities.RadioCategoryNew;
import com.selvanix.sdk.entities.RankList;
import com.selvanix.sdk.entities.RankListItem;
import com.selvanix.sdk.entities.RankType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the music-service SDK. The …Sync methods block and return null on any failure;
 * the other methods run the matching XiamiSDK$N on its own thread and answer through the callback.
 * This class holds no anonymous or inner class: javac would name them XiamiSDK$1, … and clash with
 * the existing classes of those names.
 */
public class XiamiSDK {
    final MusicApi musicApi;

    /** App key and secret come from the settings sdk.appkey and sdk.secret (see AppKeys). */
    public XiamiSDK(Context context) {
        musicApi = new MusicApi(context.getApplicationContext());
        new XiamiSDK$1(this).start();
    }

    public boolean isResponseValid(ApiResponse response) {
        return response != null && response.getState() == 0;
    }

    public boolean isResponseValid(int status, ApiResponse response) {
        return status == 0 && isResponseValid(response);
    }

    public boolean isSongValid(OnlineSong song) {
        return song != null && song.getListenFile() != null && song.getListenFile().length() > 0;
    }

    // ---- asynchronous calls ----

    public void findSongById(long songId, OnlineSong.Quality quality, OnlineSongCallback callback) {
        new XiamiSDK$2(this, songId, quality, callback).start();
    }

    public void getWeekHotAlbums(int pageSize, int pageIndex, OnlineAlbumsCallback callback) {
        new XiamiSDK$3(this, pageSize, pageIndex, callback).start();
    }

    public void getAlbumsDetail(long albumId, OnlineSongsCallback callback) {
        new XiamiSDK$4(this, albumId, callback).start();
    }

    public void getRecommendSongs(OnlineSongsCallback callback) {
        new Thread(new XiamiSDK$5(this, callback)).start();
    }

    public void getCollectDetail(long id, OnlineSongsCallback callback) {
        new XiamiSDK$10(this, id, callback).start();
    }

    public void searchSong(String keywords, int pageSize, int pageIndex, OnlineSongsCallback callback) {
        new XiamiSDK$11(this, keywords, pageSize, pageIndex, callback).start();
    }

    public void searchSong(String keywords, int pageSize, int pageIndex, SearchSongsCallback callback) {
        new XiamiSDK$12(this, keywords, pageSize, pageIndex, callback).start();
    }

    public void searchArtists(String keywords, int pageSize, int pageIndex, OnlineArtistsCallback callback) {
        new XiamiSDK$13(this, keywords, pageSize, pageIndex, callback).start();
    }

    public void searchArtists(String keywords, int pageSize, int pageIndex, SearchArtistsCallback callback) {
        new XiamiSDK$14(this, keywords, pageSize, pageIndex, callback).start();
    }

    public void searchAlbums(String keywords, int pageSize, int pageIndex, OnlineAlbumsCallback callback) {
        new XiamiSDK$15(this, keywords, pageSize, pageIndex, callback).start();
    }

    public void searchAlbums(String keywords, int pageSize, int pageIndex, SearchAlbumsCallback callback) {
        new XiamiSDK$16(this, keywords, pageSize, pageIndex, callback).start();
    }

    public void searchCollects(String keywords, int pageSize, int pageIndex, OnlineCollectsCallback callback) {
        new XiamiSDK$17(this, keywords, pageSize, pageIndex, callback).start();
    }

    public void searchCollects(String keywords, int pageSize, int pageIndex, SearchCollectsCallback callback) {
        new XiamiSDK$18(this, keywords, pageSize, pageIndex, callback).start();
    }

    public void fetchHotWords(OnlineHotWordsCallback callback) {
        new XiamiSDK$19(this, callback).start();
    }

    public void getHotArtists(int pageSize, OnlineArtistsCallback callback) {
        new Thread(new XiamiSDK$20(this, pageSize, callback)).start();
    }

    public void fetchAlbumsByArtistId(long id, int pageSize, int pageIndex, OnlineAlbumsCallback callback) {
        new XiamiSDK$21(this, id, pageSize, pageIndex, callback).start();
    }

    public void fetchSongsByArtistId(long id, OnlineSongsCallback callback) {
        new XiamiSDK$22(this, id, callback).start();
    }

    public void getRankSongs(RankType rankType, OnlineSongsCallback callback) {
        new XiamiSDK$23(this, rankType, callback).start();
    }

    public void fetchRadioLists(RadioCategoriesCallback callback) {
        new XiamiSDK$24(this, callback).start();
    }

    public void fetchRadioDetail(int type, long id, OnlineSongsCallback callback) {
        new XiamiSDK$25(this, type, id, callback).start();
    }

    public void fetchArtistDetail(long id, OnlineArtistCallback callback) {
        new XiamiSDK$26(this, id, callback).start();
    }

    public void fetchArtistCountInfo(long id, ArtistCountInfoCallback callback) {
        new XiamiSDK$28(this, id, new XiamiSDK$27(this, callback)).start();
    }

    /** Fetches the full records of the given songs (method song.list). */
    public void fetchSongsDetail(List<OnlineSong> songs, OnlineSongsCallback callback) {
        new Thread(new XiamiSDK$29(this, songs, callback)).start();
    }

    // ---- blocking calls ----

    public OnlineSong findSongByIdSync(long songId, OnlineSong.Quality quality) {
        return (OnlineSong) one(query("song.detail", params("song_id", songId, "quality", quality.name())), OnlineSong.class);
    }

    public Pair<QueryInfo, List<OnlineSong>> getRecommendSongsSync(int pageSize, int pageIndex) {
        return page("recommend.songs", params("limit", pageSize, "page", pageIndex), "songs", OnlineSong.class);
    }

    public Pair<QueryInfo, List<OnlineAlbum>> getWeekHotAlbumsSync(int pageSize, int pageIndex) {
        return page("album.weekHot", params("limit", pageSize, "page", pageIndex), "albums", OnlineAlbum.class);
    }

    /** Same as above, only the albums of one language (华语, 欧美, 日本, 韩国). */
    public Pair<QueryInfo, List<OnlineAlbum>> getWeekHotAlbumsSync(int pageSize, int pageIndex, String language) {
        return page("album.weekHot", params("limit", pageSize, "page", pageIndex, "language", language), "albums", OnlineAlbum.class);
    }

    public OnlineAlbum getAlbumsDetailSync(long albumId) {
        return (OnlineAlbum) one(query("album.detail", params("album_id", albumId)), OnlineAlbum.class);
    }

    public OnlineCollect getCollectDetailSync(long id) {
        return (OnlineCollect) one(query("collect.detail", params("list_id", id)), OnlineCollect.class);
    }

    public Pair<QueryInfo, List<OnlineCollect>> getCollectsRecommendSync(int pageSize, int pageIndex) {
        return page("collect.recommend", params("limit", pageSize, "page", pageIndex), "collects", OnlineCollect.class);
    }

    public Pair<QueryInfo, List<OnlineCollect>> getNewCollectSync(int pageSize, int pageIndex) {
        return page("collect.new", params("limit", pageSize, "page", pageIndex), "collects", OnlineCollect.class);
    }

    public Pair<QueryInfo, List<OnlineSong>> searchSongSync(String keywords, int pageSize, int pageIndex) {
        return page("search.songs", params("key", keywords, "limit", pageSize, "page", pageIndex), "songs", OnlineSong.class);
    }

    public Pair<QueryInfo, List<OnlineArtist>> searchArtistsSync(String keywords, int pageSize, int pageIndex) {
        return page("search.artists", params("key", keywords, "limit", pageSize, "page", pageIndex), "artists", OnlineArtist.class);
    }

    public Pair<QueryInfo, List<OnlineAlbum>> searchAlbumsSync(String keywords, int pageSize, int pageIndex) {
        return page("search.albums", params("key", keywords, "limit", pageSize, "page", pageIndex), "albums", OnlineAlbum.class);
    }

    public Pair<QueryInfo, List<OnlineCollect>> searchCollectsSync(String keywords, int pageSize, int pageIndex) {
        return page("search.collects", params("key", keywords, "limit", pageSize, "page", pageIndex), "collects", OnlineCollect.class);
    }

    public List<HotWord> fetchHotWordsSync() {
        return list(query("search.hotWords", null), "hot_words", HotWord.class);
    }

    public List<OnlineArtist> getHotArtistsSync(int pageSize) {
        return list(query("artist.hot", params("limit", pageSize)), "artists", OnlineArtist.class);
    }

    public ArtistBook fetchArtistBookSync(ArtistRegion region, int pageSize, int pageIndex) {
        return (ArtistBook) one(query("artist.book", params("region", region.name(), "limit", pageSize, "page", pageIndex)), ArtistBook.class);
    }

    public OnlineArtist fetchArtistDetailSync(long id) {
        return (OnlineArtist) one(query("artist.detail", params("artist_id", id)), OnlineArtist.class);
    }

    public Pair<QueryInfo, List<OnlineAlbum>> fetchAlbumsByArtistIdSync(long id, int pageSize, int pageIndex) {
        return page("artist.albums", params("artist_id", id, "limit", pageSize, "page", pageIndex), "albums", OnlineAlbum.class);
    }

    /** All songs of the artist. */
    public List<OnlineSong> fetchSongsByArtistIdSync(long id) {
        return list(query("artist.songs", params("artist_id", id)), "songs", OnlineSong.class);
    }

    public Pair<QueryInfo, List<OnlineSong>> fetchSongsByArtistIdSync(long id, int pageSize, int pageIndex) {
        return page("artist.songs", params("artist_id", id, "limit", pageSize, "page", pageIndex), "songs", OnlineSong.class);
    }

    public List<RankList> getRankListsSync() {
        return list(query("rank.lists", null), "lists", RankList.class);
    }

    public List<OnlineSong> getRankSongsSync(RankType rankType) {
        return list(query("rank.songs", params("type", rankType.name())), "songs", OnlineSong.class);
    }

    public List<OnlineSong> getRankSongsSync(RankListItem item) {
        return list(query("rank.songs", params("type", item.getType())), "songs", OnlineSong.class);
    }

    public List<RadioCategory> fetchRadioListsSync() {
        return list(query("radio.categories", null), "categories", RadioCategory.class);
    }

    public List<RadioCategoryNew> fetchRadioCategorySync() {
        return list(query("radio.categories", null), "categories", RadioCategoryNew.class);
    }

    public Pair<QueryInfo, List<OnlineRadio>> fetchRadioListSync(RadioCategoryNew category, int pageSize, int pageIndex) {
        return page("radio.list", params("category_id", category.getCategoryId(), "limit", pageSize, "page", pageIndex), "radios", OnlineRadio.class);
    }

    public List<OnlineSong> fetchRadioDetailSync(int type, long id) {
        return list(query("radio.detail", params("type", type, "radio_id", id)), "songs", OnlineSong.class);
    }

    public List<OnlineSong> fetchRadioDetailSync(OnlineRadio radio, int limit) {
        return list(query("radio.detail", params("radio_id", radio.getRadioId(), "limit", limit)), "songs", OnlineSong.class);
    }

    // ---- helpers ----

    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The data object of a valid reply, or null. */
    private JsonObject query(String method, Map<String, Object> params) {
        ApiResponse response = musicApi.queryMusic(method, params);
        if (!isResponseValid(response) || response.getData() == null || !response.getData().isJsonObject()) {
            return null;
        }
        return response.getData().getAsJsonObject();
    }

    private static Object one(JsonObject data, Class cls) {
        return data == null ? null : new EntityParser(cls).parse(data);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(JsonObject data, String key, Class<T> cls) {
        if (data == null) {
            return null;
        }
        JsonElement element = data.get(key);
        return (List<T>) ListParser.parseList(element, new EntityParser(cls));
    }

    private <T> Pair<QueryInfo, List<T>> page(String method, Map<String, Object> params, String key, Class<T> cls) {
        JsonObject data = query(method, params);
        List<T> items = list(data, key, cls);
        QueryInfo info = (QueryInfo) one(data, QueryInfo.class);
        if (items == null || info == null) {
            return null;
        }
        return new Pair<QueryInfo, List<T>>(info, items);
    }
}
