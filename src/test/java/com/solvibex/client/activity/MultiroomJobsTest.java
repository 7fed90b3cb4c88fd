package com.solvibex.client.activity;

import static com.solvibex.client.activity.SpeakerSettingsJobsTest.marks;
import static com.solvibex.client.activity.SpeakerSettingsJobsTest.position;
import static com.solvibex.client.activity.SpeakerSettingsJobsTest.speaker;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mobeta.android.dslv.DragSortListView;
import com.solvibex.client.Screens;
import com.solvibex.client.StandIns;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Multiroom grouping by drag and kick-out, on stand-in speakers of its own (the group state stays out of other tests). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class MultiroomJobsTest {

    private final Screens screens = new Screens();

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @After
    public void close() {
        screens.close();
        ModeJobsTest.endApp();
    }

    @Test
    public void secondSpeakerGroupedByDragThenKickedOut() throws Exception {
        DragSortListView list = SpeakerSettingsJobsTest.openMultiroom(screens);
        // a drag ends in the list's drop of one adapter row onto another: the second speaker onto the tip row
        list.moveItem(position(list, StandIns.UPNP_2), position(list, MultiRoomActivity.NOT_CONTROL_DEVICE_TIP));
        for (int i = 0; i < 60 && position(list, MultiRoomActivity.SLAVE_DEVICE) < 0; i++) {
            screens.settle(250);
        }
        assertTrue(marks(list), speaker(StandIns.UPNP_1, "multiroom:getSlaveList").contains(StandIns.UPNP_2));
        assertTrue(marks(list), position(list, MultiRoomActivity.SLAVE_DEVICE) >= 0);
        // and back below the tip row: the speaker is kicked out of the group
        list.moveItem(position(list, MultiRoomActivity.SLAVE_DEVICE), position(list, MultiRoomActivity.NOT_CONTROL_DEVICE_TIP));
        screens.settle(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("断开子音响成功"));
        assertFalse(speaker(StandIns.UPNP_1, "multiroom:getSlaveList").contains(StandIns.UPNP_2));
    }
}
