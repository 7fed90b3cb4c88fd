package com.solvibex.client.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.solvibex.client.entity.greenDao.DeviceDuid;
import com.solvibex.client.entity.greenDao.RecentlySong;
import com.solvibex.client.entity.greenDao.WifiConnRecord;
import com.solvibex.client.entity.greenDao.XiaMiArtists;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Rows written through the DAOs come back as written, in the orders the screens ask for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoRoundTripTest {

    private DaoSession session;

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "crazyboa.db", null);
        session = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @Test
    public void recentSongsNewestFirst() {
        RecentlySongDao dao = session.getRecentlySongDao();
        dao.insertOrReplace(song("11", new Date(1000)));
        dao.insertOrReplace(song("12", new Date(3000)));
        dao.insertOrReplace(song("13", new Date(2000)));
        List<RecentlySong> list = dao.queryBuilder().orderDesc(RecentlySongDao.Properties.Date).list();
        assertEquals("12", list.get(0).getTrackId());
        assertEquals(new Date(3000), list.get(0).getDate());
        assertEquals("dra", list.get(0).getRemark());
        assertEquals(2, dao.queryBuilder().where(RecentlySongDao.Properties.TrackId.in(Arrays.asList("11", "13"))).count());
    }

    @Test
    public void wifiPasswordIsUpdatedInPlace() {
        WifiConnRecordDao dao = session.getWifiConnRecordDao();
        dao.insert(new WifiConnRecord(dao.count() + 1, "\"Home\"", "old"));
        WifiConnRecord record = dao.loadAll().get(0);
        record.setPassword("new");
        dao.update(record);
        assertEquals(1, dao.count());
        assertEquals("new", dao.loadAll().get(0).getPassword());
    }

    @Test
    public void deviceDuidAndReloadedArtistsOverwrite() {
        session.getDeviceDuidDao().insert(new DeviceDuid(null, "00:11:22:33:44:55", 42));
        assertEquals(Integer.valueOf(42), session.getDeviceDuidDao().loadAll().get(0).getDuid());

        XiaMiArtistsDao dao = session.getXiaMiArtistsDao();
        dao.insertOrReplace(artist(5L, "张学友", "Z"));
        dao.insertOrReplace(artist(5L, "张学友", "Z"));
        dao.insertOrReplace(artist(6L, "Adele", "A"));
        List<XiaMiArtists> list = dao.queryBuilder().where(XiaMiArtistsDao.Properties.Artist_type.eq("华语"))
                .orderAsc(XiaMiArtistsDao.Properties.Artist_index).list();
        assertEquals(2, list.size());
        assertEquals("Adele", list.get(0).getArtist_name());
    }

    private static RecentlySong song(String trackId, Date date) {
        return new RecentlySong(null, 1, trackId, "t" + trackId, null, "a", null, null, null,
                "http://127.0.1.1:8080/" + trackId + ".mp3", null, "dra", "205000", 0, 0, 0, date);
    }

    private static XiaMiArtists artist(Long artistId, String name, String index) {
        XiaMiArtists a = new XiaMiArtists();
        a.setArtist_id(artistId);
        a.setArtist_name(name);
        a.setArtist_type("华语");
        a.setArtist_index(index);
        return a;
    }
}
