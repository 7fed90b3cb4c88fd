/*
 * Maps GuessLiskSong entities to rows of a twelve-column SQLite table for greenDAO. The column
 * order defined in Properties is relied on throughout. createTable lays the columns out in that
 * order, bindValues binds entity fields at ordinal plus one, and both readEntity forms read them
 * back at the cursor offset plus the ordinal. After an insert, updateKeyAfterInsert writes the new
 * row id into the entity. getKey then reads that id back, which lets the base DAO track the entity
 * as a persisted row.
 */
package com.solvibex.client.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solvibex.client.entity.greenDao.GuessLiskSong;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GUESS_LISK_SONG".
*/
public class GuessLiskSongDao extends AbstractDao<GuessLiskSong, Long> {

    /**
     * Table name used by createTable and dropTable and shared with the greenDAO base class.
     */
    public static final String TABLENAME = "GUESS_LISK_SONG";

    /**
     * Properties of entity GuessLiskSong.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must match the position in the CREATE
         * statement and the cursor reads. The true flag marks id as the primary key, stored in the
         * "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Trkid = new Property(1, Long.class, "trkid", false, "TRKID");
        public final static Property Trkname = new Property(2, String.class, "trkname", false, "TRKNAME");
        public final static Property Lyric = new Property(3, String.class, "lyric", false, "LYRIC");
        public final static Property Artname = new Property(4, String.class, "artname", false, "ARTNAME");
        public final static Property Picurl = new Property(5, String.class, "picurl", false, "PICURL");
        public final static Property Imgpath = new Property(6, String.class, "imgpath", false, "IMGPATH");
        public final static Property Hasdra = new Property(7, Long.class, "hasdra", false, "HASDRA");
        public final static Property Hashq = new Property(8, Long.class, "hashq", false, "HASHQ");
        public final static Property Bitrate = new Property(9, Long.class, "bitrate", false, "BITRATE");
        public final static Property Artid = new Property(10, Long.class, "artid", false, "ARTID");
        public final static Property Albid = new Property(11, Long.class, "albid", false, "ALBID");
    };


    /**
     * Builds a DAO with no session, so entity classes that need a session cannot be linked back to
     * one.
     */
    public GuessLiskSongDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The constructor DaoSession uses, so this DAO belongs to that session and uses the identity
     * scope in its config.
     */
    public GuessLiskSongDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // again on an existing table does no harm.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with the Properties ordinals and with the indices in
        // bindValues and readEntity. Because "_id" is declared INTEGER PRIMARY KEY, it is SQLite's
        // row id.
        db.execSQL("CREATE TABLE " + constraint + "\"GUESS_LISK_SONG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TRKID\" INTEGER," + // 1: trkid
                "\"TRKNAME\" TEXT," + // 2: trkname
                "\"LYRIC\" TEXT," + // 3: lyric
                "\"ARTNAME\" TEXT," + // 4: artname
                "\"PICURL\" TEXT," + // 5: picurl
                "\"IMGPATH\" TEXT," + // 6: imgpath
                "\"HASDRA\" INTEGER," + // 7: hasdra
                "\"HASHQ\" INTEGER," + // 8: hashq
                "\"BITRATE\" INTEGER," + // 9: bitrate
                "\"ARTID\" INTEGER," + // 10: artid
                "\"ALBID\" INTEGER);"); // 11: albid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GUESS_LISK_SONG\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, GuessLiskSong entity) {
        // The statement is reused across entities. Clearing it first means a null field is stored
        // as NULL instead of keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id is left unbound and so becomes NULL, and SQLite then assigns a new row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind indices are one-based, so each index is the property ordinal plus one; for example
        // albid, ordinal 11, binds at index 12.
        Long trkid = entity.getTrkid();
        if (trkid != null) {
            stmt.bindLong(2, trkid);
        }
 
        String trkname = entity.getTrkname();
        if (trkname != null) {
            stmt.bindString(3, trkname);
        }
 
        String lyric = entity.getLyric();
        if (lyric != null) {
            stmt.bindString(4, lyric);
        }
 
        String artname = entity.getArtname();
        if (artname != null) {
            stmt.bindString(5, artname);
        }
 
        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(6, picurl);
        }
 
        String imgpath = entity.getImgpath();
        if (imgpath != null) {
            stmt.bindString(7, imgpath);
        }
 
        Long hasdra = entity.getHasdra();
        if (hasdra != null) {
            stmt.bindLong(8, hasdra);
        }
 
        Long hashq = entity.getHashq();
        if (hashq != null) {
            stmt.bindLong(9, hashq);
        }
 
        Long bitrate = entity.getBitrate();
        if (bitrate != null) {
            stmt.bindLong(10, bitrate);
        }
 
        Long artid = entity.getArtid();
        if (artid != null) {
            stmt.bindLong(11, artid);
        }
 
        // Last of the twelve columns. A new column would need a matching bind here, at its ordinal
        // plus one.
        Long albid = entity.getAlbid();
        if (albid != null) {
            stmt.bindLong(12, albid);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which can be past zero when
        // other columns come first, and the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GuessLiskSong readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. The isNull checks keep SQL NULL as a
        // Java null instead of the default value that getLong or getString would return.
        GuessLiskSong entity = new GuessLiskSong( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // trkid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trkname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lyric
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // artname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // picurl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imgpath
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // hasdra
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // hashq
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // bitrate
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // artid
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // albid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GuessLiskSong entity, int offset) {
        // Same reads as the overload above, but it overwrites the fields of an existing instance
        // instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrkid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTrkname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLyric(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArtname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPicurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImgpath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHasdra(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setHashq(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setBitrate(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setArtid(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setAlbid(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GuessLiskSong entity, long rowId) {
        // SQLite's row id from the insert becomes the entity's id. Since "_id" is the row id, the
        // two values are the same.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GuessLiskSong entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO run update and refresh operations on this entity.
        return true;
    }
    
}
