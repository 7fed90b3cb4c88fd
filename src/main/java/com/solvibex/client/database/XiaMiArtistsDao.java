package com.solvibex.client.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solvibex.client.entity.greenDao.XiaMiArtists;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "XIA_MI_ARTISTS".
 * ARTIST_ID is unique, so insertOrReplace of a reloaded artist overwrites its row.
*/
public class XiaMiArtistsDao extends AbstractDao<XiaMiArtists, Long> {

    public static final String TABLENAME = "XIA_MI_ARTISTS";

    /**
     * Properties of entity XiaMiArtists.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Artist_id = new Property(1, Long.class, "artist_id", false, "ARTIST_ID");
        public final static Property Artist_name = new Property(2, String.class, "artist_name", false, "ARTIST_NAME");
        public final static Property Artist_logo = new Property(3, String.class, "artist_logo", false, "ARTIST_LOGO");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Albums_count = new Property(5, Integer.class, "albums_count", false, "ALBUMS_COUNT");
        public final static Property Gender = new Property(6, String.class, "gender", false, "GENDER");
        public final static Property Area = new Property(7, String.class, "area", false, "AREA");
        public final static Property Recommends = new Property(8, Integer.class, "recommends", false, "RECOMMENDS");
        public final static Property Count_likes = new Property(9, Integer.class, "count_likes", false, "COUNT_LIKES");
        public final static Property English_name = new Property(10, String.class, "english_name", false, "ENGLISH_NAME");
        public final static Property Category = new Property(11, Integer.class, "category", false, "CATEGORY");
        public final static Property Songs_count = new Property(12, Integer.class, "songs_count", false, "SONGS_COUNT");
        public final static Property Artist_type = new Property(13, String.class, "artist_type", false, "ARTIST_TYPE");
        public final static Property Artist_index = new Property(14, String.class, "artist_index", false, "ARTIST_INDEX");
    };


    public XiaMiArtistsDao(DaoConfig config) {
        super(config);
    }
    
    public XiaMiArtistsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"XIA_MI_ARTISTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ARTIST_ID\" INTEGER UNIQUE," + // 1: artist_id
                "\"ARTIST_NAME\" TEXT," + // 2: artist_name
                "\"ARTIST_LOGO\" TEXT," + // 3: artist_logo
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"ALBUMS_COUNT\" INTEGER," + // 5: albums_count
                "\"GENDER\" TEXT," + // 6: gender
                "\"AREA\" TEXT," + // 7: area
                "\"RECOMMENDS\" INTEGER," + // 8: recommends
                "\"COUNT_LIKES\" INTEGER," + // 9: count_likes
                "\"ENGLISH_NAME\" TEXT," + // 10: english_name
                "\"CATEGORY\" INTEGER," + // 11: category
                "\"SONGS_COUNT\" INTEGER," + // 12: songs_count
                "\"ARTIST_TYPE\" TEXT," + // 13: artist_type
                "\"ARTIST_INDEX\" TEXT);"); // 14: artist_index
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XIA_MI_ARTISTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, XiaMiArtists entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long artist_id = entity.getArtist_id();
        if (artist_id != null) {
            stmt.bindLong(2, artist_id);
        }
 
        String artist_name = entity.getArtist_name();
        if (artist_name != null) {
            stmt.bindString(3, artist_name);
        }
 
        String artist_logo = entity.getArtist_logo();
        if (artist_logo != null) {
            stmt.bindString(4, artist_logo);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        Integer albums_count = entity.getAlbums_count();
        if (albums_count != null) {
            stmt.bindLong(6, albums_count);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(7, gender);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(8, area);
        }
 
        Integer recommends = entity.getRecommends();
        if (recommends != null) {
            stmt.bindLong(9, recommends);
        }
 
        Integer count_likes = entity.getCount_likes();
        if (count_likes != null) {
            stmt.bindLong(10, count_likes);
        }
 
        String english_name = entity.getEnglish_name();
        if (english_name != null) {
            stmt.bindString(11, english_name);
        }
 
        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(12, category);
        }
 
        Integer songs_count = entity.getSongs_count();
        if (songs_count != null) {
            stmt.bindLong(13, songs_count);
        }
 
        String artist_type = entity.getArtist_type();
        if (artist_type != null) {
            stmt.bindString(14, artist_type);
        }
 
        String artist_index = entity.getArtist_index();
        if (artist_index != null) {
            stmt.bindString(15, artist_index);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public XiaMiArtists readEntity(Cursor cursor, int offset) {
        XiaMiArtists entity = new XiaMiArtists( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // artist_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // artist_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // artist_logo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // albums_count
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gender
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // area
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // recommends
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // count_likes
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // english_name
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // category
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // songs_count
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // artist_type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // artist_index
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, XiaMiArtists entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArtist_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setArtist_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArtist_logo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlbums_count(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setGender(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArea(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRecommends(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCount_likes(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setEnglish_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCategory(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSongs_count(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setArtist_type(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setArtist_index(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(XiaMiArtists entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(XiaMiArtists entity) {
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
