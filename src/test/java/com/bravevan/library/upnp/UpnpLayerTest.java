package com.bravevan.library.upnp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravevan.library.app.WiimuUpnpApplication;
import com.bravevan.library.upnp.impl.WiimuUpnpActionCaller;
import com.bravevan.library.utils.WiimuDeviceIPUtils;
import com.solvibex.standin.speaker.SpeakerStandIn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;

/** The vendor wrapper over the Cling stand-in, against a stand-in speaker on 127.0.0.2. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UpnpLayerTest.TestApp.class)
public class UpnpLayerTest {

    public static class TestApp extends WiimuUpnpApplication {
        static int maxAge;

        @Override
        public int getRegisterItemMaintainMaxAgeSeconds() {
            return maxAge;
        }

        @Override
        public WiimuUpnpBrowseListener newWiimuUpnpBrowseListener() {
            return null;
        }
    }

    /** Collects one outcome of an action: a copy of the output map, or the exception. */
    static class Outcome implements IWiimuActionCallback {
        final BlockingQueue<Object> results = new LinkedBlockingQueue<Object>();

        @Override
        public void success(Map resultMap) {
            results.add(new LinkedHashMap<Object, Object>(resultMap));
        }

        @Override
        public void failure(Exception e) {
            results.add(e);
        }

        Object next() throws InterruptedException {
            Object o = results.poll(10, TimeUnit.SECONDS);
            assertNotNull("no callback", o);
            return o;
        }

        List<String> values() throws InterruptedException {
            Object o = next();
            if (o instanceof Exception)
                fail("action failed: " + o);
            List<String> list = new ArrayList<String>();
            for (Object v : ((Map<?, ?>) o).values())
                list.add(v.toString());
            return list;
        }
    }

    private SpeakerStandIn speaker;
    private WiimuUpnpTemplate template;
    private String searchHosts;
    private String bindReal;
    private final BlockingQueue<Device> removed = new LinkedBlockingQueue<Device>();

    @Before
    public void setUp() throws Exception {
        searchHosts = System.setProperty("upnp.search.hosts", "127.0.0.2");
        bindReal = System.setProperty("robolectric.bindRealServices", "true");
        Properties p = new Properties();
        p.setProperty("ip", "127.0.0.2");
        p.setProperty("kind", "upnp");
        p.setProperty("ssid", "SPEAKER_TEST");
        speaker = SpeakerStandIn.start(p);
    }

    @After
    public void tearDown() {
        if (template != null)
            template.stopUpnpSearch();
        shadowOf(Looper.getMainLooper()).idle();
        WiimuUpnpApplication.upnpservice = null;
        TestApp.maxAge = 0;
        if (speaker != null)
            speaker.stop();
        restore("upnp.search.hosts", searchHosts);
        restore("robolectric.bindRealServices", bindReal);
    }

    private static void restore(String name, String value) {
        if (value == null)
            System.clearProperty(name);
        else
            System.setProperty(name, value);
    }

    private Device discover() throws InterruptedException {
        final BlockingQueue<Device> added = new LinkedBlockingQueue<Device>();
        template = new WiimuUpnpTemplate(RuntimeEnvironment.getApplication(), new WiimuUpnpBrowseListener() {
            public void remoteDeviceDiscoveryStarted(Registry r, RemoteDevice d) {
            }

            public void remoteDeviceDiscoveryFailed(Registry r, RemoteDevice d, Exception e) {
            }

            public void remoteDeviceAdded(Registry r, RemoteDevice d) {
                added.add(d);
            }

            public void remoteDeviceRemoved(Registry r, RemoteDevice d) {
                removed.add(d);
            }

            public void localDeviceAdded(Registry r, LocalDevice d) {
            }

            public void localDeviceRemoved(Registry r, LocalDevice d) {
            }
        });
        assertTrue(template.initUpnpSearch());
        shadowOf(Looper.getMainLooper()).idle();
        Device device = added.poll(10, TimeUnit.SECONDS);
        assertNotNull("speaker not discovered", device);
        return device;
    }

    @Test
    public void discoveryReachesTheRegistryListener() throws Exception {
        Device device = discover();
        assertEquals("SPEAKER_TEST", device.getDetails().getSsidName());
        assertNotNull(device.getDetails().getUuid());
        assertEquals("127.0.0.2", WiimuDeviceIPUtils.getDeviceIP(device));
        assertTrue(device.isFullyHydrated());
    }

    @Test
    public void deviceExpiresAfterMaxAgeUnlessSeenAgain() throws Exception {
        TestApp.maxAge = 2;
        discover();
        Thread.sleep(1500);
        template.executeUpnpSearch();
        Thread.sleep(1500);
        assertTrue("removed although seen again", removed.isEmpty());
        speaker.stop();
        speaker = null;
        assertNotNull("not removed after max age", removed.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void setVolumeThenGetVolume() throws Exception {
        Device device = discover();
        Outcome set = new Outcome();
        WiimuUpnpActionCaller.getRenderingControlHelper().setVolume(37, device, set);
        set.values();
        Outcome get = new Outcome();
        WiimuUpnpActionCaller.getRenderingControlHelper().getVolume(device, get);
        assertEquals("[37]", get.values().toString());
    }

    @Test
    public void createBrowsePlayThenGetInfoEx() throws Exception {
        Device device = discover();
        String queue = "<PlayList><ListName>WifiQueue</ListName><ListInfo><SourceName>test</SourceName>"
                + "<TrackNumber>1</TrackNumber><SearchUrl/></ListInfo><Tracks><Track1><Source>wifi</Source>"
                + "<URL>http://127.0.0.1:9/a.mp3</URL><Metadata></Metadata></Track1></Tracks></PlayList>";
        Outcome create = new Outcome();
        WiimuUpnpActionCaller.getPlayQueueHelper().createQueue(queue, device, create);
        create.values();
        Outcome browse = new Outcome();
        WiimuUpnpActionCaller.getPlayQueueHelper().browseQueue("WifiQueue", device, browse);
        Map<?, ?> map = (Map<?, ?>) browse.next();
        String context = map.get("QueueContext").toString();
        assertTrue(context, context.contains("<URL>http://127.0.0.1:9/a.mp3</URL>"));
        Outcome play = new Outcome();
        WiimuUpnpActionCaller.getPlayQueueHelper().playQueueWithIndex("WifiQueue", 1, device, play);
        play.values();
        Outcome info = new Outcome();
        WiimuUpnpActionCaller.getAVTransportHelper().getInfoEx(device, info);
        List<String> outputs = info.values();
        assertTrue(outputs.size() >= 17);
        assertEquals("1", outputs.get(3));
        assertEquals("wifi", outputs.get(16));
    }

    @Test
    public void lastChangeReachesTheSubscriptionCallback() throws Exception {
        Device device = discover();
        final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
        final CountDownLatch established = new CountDownLatch(1);
        WiimuUpnpActionCaller.getSubscriptEventHelper().subscriptEventRenderingControl(device,
                new IWiimuSubscriptionEventCallback() {
                    public void failed(GENASubscription s, UpnpResponse r, Exception e, String msg) {
                        events.add("failed " + msg);
                    }

                    public void eventsMissed(GENASubscription s, int n) {
                    }

                    public void eventReceived(GENASubscription s) {
                        events.add(s.getCurrentValues().get("LastChange").getValue().toString());
                    }

                    public void established(GENASubscription s) {
                        established.countDown();
                    }

                    public void ended(GENASubscription s, CancelReason reason, UpnpResponse r) {
                    }
                });
        assertTrue(established.await(10, TimeUnit.SECONDS));
        WiimuUpnpActionCaller.getRenderingControlHelper().setVolume(21, device, null);
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            String e = events.poll(1, TimeUnit.SECONDS);
            if (e != null && e.contains("Volume") && e.contains("\"21\""))
                return;
        }
        fail("no LastChange with the new volume");
    }

    @Test
    public void failingActionReachesFailure() throws Exception {
        Device device = discover();
        Outcome create = new Outcome();
        WiimuUpnpActionCaller.getPlayQueueHelper().createQueue("not a play list", device, create);
        Object o = create.next();
        assertTrue(String.valueOf(o), o instanceof Exception);
    }
}
