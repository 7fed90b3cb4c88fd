/*
 * A greenDAO session that owns one DAO for each of six entity tables and ties them to a single
 * SQLiteDatabase. The constructor copies each DAO's shared config, gives each copy an identity
 * scope of the requested type, builds the DAO from it, and registers it under its entity class.
 * The base session can then route generic entity calls to the right DAO. The getters hand out
 * those same DAO instances, and clear() empties all six identity scopes at once.
 */
package com.solvibex.client.database;

import android.database.sqlite.SQLiteDatabase;

import com.solvibex.client.entity.greenDao.DeviceDuid;
import com.solvibex.client.entity.greenDao.FeedBackHistory;
import com.solvibex.client.entity.greenDao.GuessLiskSong;
import com.solvibex.client.entity.greenDao.RecentlySong;
import com.solvibex.client.entity.greenDao.WifiConnRecord;
import com.solvibex.client.entity.greenDao.XiaMiArtists;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the shared configs; each holds the identity scope that its DAO uses
     * and that clear() empties.
     */
    private final DaoConfig recentlySongDaoConfig;
    private final DaoConfig wifiConnRecordDaoConfig;
    private final DaoConfig feedBackHistoryDaoConfig;
    private final DaoConfig deviceDuidDaoConfig;
    private final DaoConfig guessLiskSongDaoConfig;
    private final DaoConfig xiaMiArtistsDaoConfig;



    private final RecentlySongDao recentlySongDao;
    private final WifiConnRecordDao wifiConnRecordDao;
    private final FeedBackHistoryDao feedBackHistoryDao;
    private final DeviceDuidDao deviceDuidDao;
    private final GuessLiskSongDao guessLiskSongDao;
    private final XiaMiArtistsDao xiaMiArtistsDao;






    /**
     * daoConfigMap must hold an entry for each of the six DAO classes; if one is missing, get
     * returns null and the clone call throws a NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that setting up an identity scope changes only this session's
        // copy, not the shared entry in the map that other sessions may also clone.
        recentlySongDaoConfig = daoConfigMap.get(RecentlySongDao.class).clone();
        recentlySongDaoConfig.initIdentityScope(type);

        wifiConnRecordDaoConfig = daoConfigMap.get(WifiConnRecordDao.class).clone();
        wifiConnRecordDaoConfig.initIdentityScope(type);

        feedBackHistoryDaoConfig = daoConfigMap.get(FeedBackHistoryDao.class).clone();
        feedBackHistoryDaoConfig.initIdentityScope(type);

        deviceDuidDaoConfig = daoConfigMap.get(DeviceDuidDao.class).clone();
        deviceDuidDaoConfig.initIdentityScope(type);

        guessLiskSongDaoConfig = daoConfigMap.get(GuessLiskSongDao.class).clone();
        guessLiskSongDaoConfig.initIdentityScope(type);

        xiaMiArtistsDaoConfig = daoConfigMap.get(XiaMiArtistsDao.class).clone();
        xiaMiArtistsDaoConfig.initIdentityScope(type);





        // The DAOs are built only after every config is ready, because each DAO takes its config
        // and this session.
        recentlySongDao = new RecentlySongDao(recentlySongDaoConfig, this);
        wifiConnRecordDao = new WifiConnRecordDao(wifiConnRecordDaoConfig, this);
        feedBackHistoryDao = new FeedBackHistoryDao(feedBackHistoryDaoConfig, this);
        deviceDuidDao = new DeviceDuidDao(deviceDuidDaoConfig, this);
        guessLiskSongDao = new GuessLiskSongDao(guessLiskSongDaoConfig, this);
        xiaMiArtistsDao = new XiaMiArtistsDao(xiaMiArtistsDaoConfig, this);





        // Registering each DAO under its entity class lets the base session's generic methods find
        // the DAO for an entity object.
        registerDao(RecentlySong.class, recentlySongDao);
        registerDao(WifiConnRecord.class, wifiConnRecordDao);
        registerDao(FeedBackHistory.class, feedBackHistoryDao);
        registerDao(DeviceDuid.class, deviceDuidDao);
        registerDao(GuessLiskSong.class, guessLiskSongDao);
        registerDao(XiaMiArtists.class, xiaMiArtistsDao);
    }
    
    /**
     * Emptying the identity scopes drops every cached entity object, so later loads read rows from
     * the database again instead of returning instances held in memory.
     */
    public void clear() {
        recentlySongDaoConfig.getIdentityScope().clear();
        wifiConnRecordDaoConfig.getIdentityScope().clear();
        feedBackHistoryDaoConfig.getIdentityScope().clear();
        deviceDuidDaoConfig.getIdentityScope().clear();
        guessLiskSongDaoConfig.getIdentityScope().clear();
        xiaMiArtistsDaoConfig.getIdentityScope().clear();
    }

    
        /**
         * Each getter returns the single DAO instance created in the constructor, so all callers
         * of this session share it.
         */
        public RecentlySongDao getRecentlySongDao() {
            return recentlySongDao;
        }

        public WifiConnRecordDao getWifiConnRecordDao() {
            return wifiConnRecordDao;
        }

        public FeedBackHistoryDao getFeedBackHistoryDao() {
            return feedBackHistoryDao;
        }

        public DeviceDuidDao getDeviceDuidDao() {
            return deviceDuidDao;
        }

        public GuessLiskSongDao getGuessLiskSongDao() {
            return guessLiskSongDao;
        }

        public XiaMiArtistsDao getXiaMiArtistsDao() {
            return xiaMiArtistsDao;
        }

}
