package com.solvibex.client.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solvibex.client.entity.greenDao.RecentlySong;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RECENTLY_SONG".
*/
public class RecentlySongDao extends AbstractDao<RecentlySong, Long> {

    public static final String TABLENAME = "RECENTLY_SONG";

    /**
     * Properties of entity RecentlySong.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Duid = new Property(1, Integer.class, "Duid", false, "DUID");
        public final static Property TrackId = new Property(2, String.class, "TrackId", false, "TRACK_ID");
        public final static Property TrackName = new Property(3, String.class, "TrackName", false, "TRACK_NAME");
        public final static Property PicUrl = new Property(4, String.class, "PicUrl", false, "PIC_URL");
        public final static Property ArtName = new Property(5, String.class, "ArtName", false, "ART_NAME");
        public final static Property ArtId = new Property(6, String.class, "ArtId", false, "ART_ID");
        public final static Property AlbId = new Property(7, String.class, "AlbId", false, "ALB_ID");
        public final static Property Album = new Property(8, String.class, "Album", false, "ALBUM");
        public final static Property PlayUrl = new Property(9, String.class, "PlayUrl", false, "PLAY_URL");
        public final static Property Lyrics_url = new Property(10, String.class, "lyrics_url", false, "LYRICS_URL");
        public final static Property Remark = new Property(11, String.class, "remark", false, "REMARK");
        public final static Property Duration = new Property(12, String.class, "duration", false, "DURATION");
        public final static Property IsDra = new Property(13, Integer.class, "IsDra", false, "IS_DRA");
        public final static Property TrackType = new Property(14, Integer.class, "TrackType", false, "TRACK_TYPE");
        public final static Property Source = new Property(15, Integer.class, "source", false, "SOURCE");
        public final static Property Date = new Property(16, java.util.Date.class, "Date", false, "DATE");
    };


    public RecentlySongDao(DaoConfig config) {
        super(config);
    }
    
    public RecentlySongDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECENTLY_SONG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DUID\" INTEGER," + // 1: Duid
                "\"TRACK_ID\" TEXT," + // 2: TrackId
                "\"TRACK_NAME\" TEXT," + // 3: TrackName
                "\"PIC_URL\" TEXT," + // 4: PicUrl
                "\"ART_NAME\" TEXT," + // 5: ArtName
                "\"ART_ID\" TEXT," + // 6: ArtId
                "\"ALB_ID\" TEXT," + // 7: AlbId
                "\"ALBUM\" TEXT," + // 8: Album
                "\"PLAY_URL\" TEXT," + // 9: PlayUrl
                "\"LYRICS_URL\" TEXT," + // 10: lyrics_url
                "\"REMARK\" TEXT," + // 11: remark
                "\"DURATION\" TEXT," + // 12: duration
                "\"IS_DRA\" INTEGER," + // 13: IsDra
                "\"TRACK_TYPE\" INTEGER," + // 14: TrackType
                "\"SOURCE\" INTEGER," + // 15: source
                "\"DATE\" INTEGER);"); // 16: Date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENTLY_SONG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecentlySong entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer duid = entity.getDuid();
        if (duid != null) {
            stmt.bindLong(2, duid);
        }
 
        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(3, trackId);
        }
 
        String trackName = entity.getTrackName();
        if (trackName != null) {
            stmt.bindString(4, trackName);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(5, picUrl);
        }
 
        String artName = entity.getArtName();
        if (artName != null) {
            stmt.bindString(6, artName);
        }
 
        String artId = entity.getArtId();
        if (artId != null) {
            stmt.bindString(7, artId);
        }
 
        String albId = entity.getAlbId();
        if (albId != null) {
            stmt.bindString(8, albId);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(9, album);
        }
 
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(10, playUrl);
        }
 
        String lyrics_url = entity.getLyrics_url();
        if (lyrics_url != null) {
            stmt.bindString(11, lyrics_url);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(13, duration);
        }
 
        Integer isDra = entity.getIsDra();
        if (isDra != null) {
            stmt.bindLong(14, isDra);
        }
 
        Integer trackType = entity.getTrackType();
        if (trackType != null) {
            stmt.bindLong(15, trackType);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(16, source);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(17, date.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecentlySong readEntity(Cursor cursor, int offset) {
        RecentlySong entity = new RecentlySong( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Duid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TrackId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TrackName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PicUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ArtName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ArtId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // AlbId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Album
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PlayUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lyrics_url
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remark
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // duration
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // IsDra
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // TrackType
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // source
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)) // Date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecentlySong entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDuid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTrackId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTrackName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArtName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setArtId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAlbId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAlbum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlayUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLyrics_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDuration(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsDra(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTrackType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSource(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setDate(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RecentlySong entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecentlySong entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
