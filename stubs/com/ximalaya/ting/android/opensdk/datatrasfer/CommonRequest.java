// Stand-in for the Himalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: the
// nine calls the app makes answer from the data file himalaya-data.json in the folder of the setting
// stubs.dir (default "stubs", relative to the working directory), filtered and paged by the request's
// parameters. Covers and play URLs point at the music server stand-in (/pic/, /audio/).
// The work runs on a background thread; the callback comes on the main looper. Unknown ids and bad
// parameters reach onError.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackHotList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonRequest {

    /** Error code for a missing, malformed or unknown parameter. */
    private static final int ERROR_PARAM = 604;
    /** Error code when the data file cannot be read. */
    private static final int ERROR_DATA = 500;

    private static final CommonRequest instance = new CommonRequest();
    private static final Gson gson = new Gson();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "himalaya-request");
        t.setDaemon(true);
        return t;
    });

    private volatile int pageSize = 20;
    private JsonObject data;

    public static CommonRequest getInstanse() {
        return instance;
    }

    public void init(Context context, String appSecret) {
    }

    public void setDefaultPagesize(int size) {
        pageSize = size;
    }

    private interface Answer<T> {
        T answer(Query q) throws RequestException;
    }

    private static class RequestException extends Exception {
        final int code;

        RequestException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static <T> void request(Map<String, String> specificParams, final IDataCallBack<T> callBack, final Answer<T> answer) {
        final Map<String, String> params = specificParams == null
                ? new HashMap<String, String>() : new HashMap<String, String>(specificParams);
        final int size = instance.pageSize;
        final Handler main = new Handler(Looper.getMainLooper());
        worker.execute(() -> {
            T result = null;
            int code = 0;
            String message = null;
            try {
                result = answer.answer(new Query(instance.data(), params, size));
            } catch (RequestException e) {
                code = e.code;
                message = e.getMessage();
            } catch (Exception e) {
                code = ERROR_DATA;
                message = String.valueOf(e);
            }
            final T ok = result;
            final int errorCode = code;
            final String errorMessage = message;
            main.post(() -> {
                if (callBack == null) {
                    return;
                }
                if (ok != null) {
                    callBack.onSuccess(ok);
                } else {
                    callBack.onError(errorCode, errorMessage);
                }
            });
        });
    }

    private synchronized JsonObject data() throws Exception {
        if (data == null) {
            File file = new File(System.getProperty("stubs.dir", "stubs"), "himalaya-data.json");
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                data = new JsonParser().parse(reader).getAsJsonObject();
            }
        }
        return data;
    }

    /** One request: the data file, the parameters and the page size in force when it was made. */
    private static class Query {
        final JsonObject data;
        final Map<String, String> params;
        final int pageSize;

        Query(JsonObject data, Map<String, String> params, int pageSize) {
            this.data = data;
            this.params = params;
            this.pageSize = pageSize > 0 ? pageSize : 20;
        }

        List<JsonObject> list(String name) {
            List<JsonObject> out = new ArrayList<>();
            JsonArray array = data.getAsJsonArray(name);
            if (array != null) {
                for (JsonElement e : array) {
                    out.add(e.getAsJsonObject());
                }
            }
            return out;
        }

        String text(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        long number(String name, boolean required, long otherwise) throws RequestException {
            String value = text(name);
            if (value.isEmpty()) {
                if (required) {
                    throw new RequestException(ERROR_PARAM, name + " is required");
                }
                return otherwise;
            }
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw new RequestException(ERROR_PARAM, name + " is not a number: " + value);
            }
        }

        int page() throws RequestException {
            long page = number("page", false, 1);
            if (page < 1) {
                throw new RequestException(ERROR_PARAM, "page must be 1 or more");
            }
            return (int) page;
        }

        int pageSize() throws RequestException {
            long count = number("count", false, pageSize);
            if (count < 1) {
                throw new RequestException(ERROR_PARAM, "count must be 1 or more");
            }
            return (int) count;
        }

        <E> List<E> page(List<E> all) throws RequestException {
            int size = pageSize();
            int from = (page() - 1) * size;
            if (from >= all.size()) {
                return new ArrayList<>();
            }
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }

        int totalPage(int total) throws RequestException {
            int size = pageSize();
            return (total + size - 1) / size;
        }

        JsonObject category(long id) throws RequestException {
            for (JsonObject c : list("categories")) {
                if (c.get("id").getAsLong() == id) {
                    return c;
                }
            }
            throw new RequestException(ERROR_PARAM, "unknown category_id " + id);
        }

        /** Albums of a category (0 = every category) that carry the tag (empty = any tag). */
        List<JsonObject> albums(long categoryId, String tagName) throws RequestException {
            if (categoryId != 0) {
                category(categoryId);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list("albums")) {
                if (categoryId != 0 && a.get("category_id").getAsLong() != categoryId) {
                    continue;
                }
                if (!tagName.isEmpty() && !hasTag(a, tagName)) {
                    continue;
                }
                out.add(a);
            }
            return out;
        }

        JsonObject album(long id) throws RequestException {
            for (JsonObject a : list("albums")) {
                if (a.get("id").getAsLong() == id) {
                    return a;
                }
            }
            throw new RequestException(ERROR_PARAM, "unknown album_id " + id);
        }

        static long albumIdOf(JsonObject track) {
            return track.getAsJsonObject("album").get("albumId").getAsLong();
        }

        static boolean hasTag(JsonObject album, String tagName) {
            JsonArray tags = album.getAsJsonArray("tag_names");
            if (tags != null) {
                for (JsonElement t : tags) {
                    if (tagName.equals(t.getAsString())) {
                        return true;
                    }
                }
            }
            return false;
        }

        static boolean matches(JsonObject o, String keyword, String... fields) {
            String q = keyword.toLowerCase();
            for (String f : fields) {
                JsonElement e = o.get(f);
                if (e != null && e.isJsonPrimitive() && e.getAsString().toLowerCase().contains(q)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static <E> List<E> convert(List<JsonObject> objects, Class<E> type) {
        List<E> out = new ArrayList<>();
        for (JsonObject o : objects) {
            out.add(gson.fromJson(o, type));
        }
        return out;
    }

    public static void getCategories(Map<String, String> specificParams, IDataCallBack<CategoryList> callBack) {
        request(specificParams, callBack, q -> new CategoryList(convert(q.list("categories"), Category.class)));
    }

    /** category_id (required, known), type (0 album tags, 1 track tags; default 0). */
    public static void getTags(Map<String, String> specificParams, IDataCallBack<TagList> callBack) {
        request(specificParams, callBack, q -> {
            long categoryId = q.number("category_id", true, 0);
            q.category(categoryId);
            long type = q.number("type", false, 0);
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject t : q.list("tags")) {
                long tagType = t.has("type") ? t.get("type").getAsLong() : 0;
                if (t.get("category_id").getAsLong() == categoryId && tagType == type) {
                    tags.add(t);
                }
            }
            return new TagList(convert(tags, Tag.class));
        });
    }

    /** radio_type (1 national, 2 provincial with province_code, 3 network), page. */
    public static void getRadios(Map<String, String> specificParams, IDataCallBack<RadioList> callBack) {
        request(specificParams, callBack, q -> {
            long type = q.number("radio_type", true, 0);
            if (type < 1 || type > 3) {
                throw new RequestException(ERROR_PARAM, "unknown radio_type " + type);
            }
            long province = type == 2 ? q.number("province_code", true, 0) : 0;
            List<JsonObject> radios = new ArrayList<>();
            for (JsonObject r : q.list("radios")) {
                if (r.get("radio_type").getAsLong() != type) {
                    continue;
                }
                if (type == 2 && r.get("province_code").getAsLong() != province) {
                    continue;
                }
                radios.add(r);
            }
            return new RadioList(convert(q.page(radios), Radio.class));
        });
    }

    /** category_id (required, known), tag_name (optional), page. */
    public static void getAlbums(Map<String, String> specificParams, IDataCallBack<AlbumList> callBack) {
        request(specificParams, callBack, q -> {
            long categoryId = q.number("category_id", true, 0);
            String tagName = q.text("tag_name");
            List<JsonObject> albums = q.albums(categoryId, tagName);
            return new AlbumList(convert(q.page(albums), Album.class), tagName, (int) categoryId,
                    q.page(), q.totalPage(albums.size()));
        });
    }

    /** Tracks of the albums of category_id/tag_name, most favoured first; page. */
    public static void getHotTracks(Map<String, String> specificParams, IDataCallBack<TrackHotList> callBack) {
        request(specificParams, callBack, q -> {
            long categoryId = q.number("category_id", true, 0);
            List<JsonObject> albums = q.albums(categoryId, q.text("tag_name"));
            List<JsonObject> tracks = new ArrayList<>();
            for (JsonObject t : q.list("tracks")) {
                for (JsonObject a : albums) {
                    if (a.get("id").getAsLong() == Query.albumIdOf(t)) {
                        tracks.add(t);
                        break;
                    }
                }
            }
            Collections.sort(tracks, (a, b) -> Long.compare(favorites(b), favorites(a)));
            return new TrackHotList(convert(q.page(tracks), Track.class));
        });
    }

    private static long favorites(JsonObject track) {
        return track.has("favoriteCount") ? track.get("favoriteCount").getAsLong() : 0;
    }

    /** album_id (required, known), sort (asc or desc, the file's order is ascending), page. */
    public static void getTracks(Map<String, String> specificParams, IDataCallBack<TrackList> callBack) {
        request(specificParams, callBack, q -> {
            long albumId = q.number("album_id", true, 0);
            JsonObject album = q.album(albumId);
            String sort = q.text("sort");
            if (!sort.isEmpty() && !"asc".equalsIgnoreCase(sort) && !"desc".equalsIgnoreCase(sort)) {
                throw new RequestException(ERROR_PARAM, "unknown sort " + sort);
            }
            List<JsonObject> tracks = new ArrayList<>();
            for (JsonObject t : q.list("tracks")) {
                if (Query.albumIdOf(t) == albumId) {
                    tracks.add(t);
                }
            }
            if ("desc".equalsIgnoreCase(sort)) {
                Collections.reverse(tracks);
            }
            Album a = gson.fromJson(album, Album.class);
            return new TrackList(convert(q.page(tracks), Track.class), q.totalPage(tracks.size()),
                    a.getCoverUrlLarge(), a.getAlbumTitle(), album.get("category_id").getAsInt());
        });
    }

    /** ids: comma-separated track ids; the known ones come back in that order, none known is an error. */
    public static void getBatchTracks(Map<String, String> specificParams, IDataCallBack<BatchTrackList> callBack) {
        request(specificParams, callBack, q -> {
            String ids = q.text("ids");
            if (ids.isEmpty()) {
                throw new RequestException(ERROR_PARAM, "ids is required");
            }
            List<JsonObject> tracks = new ArrayList<>();
            for (String id : ids.split(",")) {
                long trackId;
                try {
                    trackId = Long.parseLong(id.trim());
                } catch (NumberFormatException e) {
                    throw new RequestException(ERROR_PARAM, "ids is not a list of numbers: " + ids);
                }
                for (JsonObject t : q.list("tracks")) {
                    if (t.get("dataId").getAsLong() == trackId) {
                        tracks.add(t);
                        break;
                    }
                }
            }
            if (tracks.isEmpty()) {
                throw new RequestException(ERROR_PARAM, "unknown ids " + ids);
            }
            return new BatchTrackList(convert(tracks, Track.class));
        });
    }

    /** q (required), category_id (0 = all), page; matches title, tags, intro and announcer. */
    public static void getSearchedTracks(Map<String, String> specificParams, IDataCallBack<SearchTrackList> callBack) {
        request(specificParams, callBack, q -> {
            String keyword = q.text("q");
            if (keyword.isEmpty()) {
                throw new RequestException(ERROR_PARAM, "q is required");
            }
            List<JsonObject> albums = q.albums(q.number("category_id", false, 0), "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : q.list("tracks")) {
                boolean inAlbums = false;
                for (JsonObject a : albums) {
                    inAlbums |= a.get("id").getAsLong() == Query.albumIdOf(t);
                }
                JsonObject announcer = t.getAsJsonObject("announcer");
                if (inAlbums && (Query.matches(t, keyword, "trackTitle", "trackTags", "trackIntro")
                        || (announcer != null && Query.matches(announcer, keyword, "nickname")))) {
                    found.add(t);
                }
            }
            return new SearchTrackList(convert(q.page(found), Track.class), null, found.size(),
                    q.totalPage(found.size()));
        });
    }

    /** q (required), category_id (0 = all), page; matches title and intro. */
    public static void getSearchedAlbums(Map<String, String> specificParams, IDataCallBack<SearchAlbumList> callBack) {
        request(specificParams, callBack, q -> {
            String keyword = q.text("q");
            if (keyword.isEmpty()) {
                throw new RequestException(ERROR_PARAM, "q is required");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : q.albums(q.number("category_id", false, 0), "")) {
                if (Query.matches(a, keyword, "albumTitle", "albumIntro")) {
                    found.add(a);
                }
            }
            return new SearchAlbumList(convert(q.page(found), Album.class), null, found.size(),
                    q.totalPage(found.size()));
        });
    }
}
