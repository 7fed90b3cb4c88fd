package com.solvibex.client.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.entity.gson.MusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机上的歌曲：经 MediaStore 查出，放在静态列表 musicList 里。
 */
public class MusicLoader {

    public static List<MusicInfo> musicList = new ArrayList<MusicInfo>();

    private static MusicLoader instance;

    private static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE
    };

    public static synchronized MusicLoader instance() {
        if (instance == null) {
            instance = new MusicLoader();
        }
        return instance;
    }

    public static List<MusicInfo> getMusicList() {
        return musicList;
    }

    /**
     * 重新查询：清空 musicList 后按标题顺序填入全部音乐（IS_MUSIC）。查不到时列表为空。
     */
    public void querySongs() {
        musicList.clear();
        ContentResolver resolver = CrazyboaApplication.getInstance().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"},
                    MediaStore.Audio.Media.TITLE);
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                MusicInfo info = new MusicInfo();
                info.setId(cursor.getLong(0));
                info.setTitle(cursor.getString(1));
                info.setArtist(cursor.getString(2));
                info.setAlbum(cursor.getString(3));
                info.setAlbumId(cursor.getLong(4));
                info.setUrl(cursor.getString(5));
                info.setDuration(cursor.getLong(6));
                info.setSize(cursor.getLong(7));
                musicList.add(info);
            }
        } catch (RuntimeException e) {
            Logs.e("querySongs: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
