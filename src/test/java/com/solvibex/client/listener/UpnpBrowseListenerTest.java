package com.solvibex.client.listener;

import static org.junit.Assert.assertEquals;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.entity.DeviceDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.RemoteDeviceIdentity;
import org.teleal.cling.model.meta.Service;

import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpnpBrowseListenerTest {

    @Test
    public void aSpeakerAnnouncedAgainIsListedOnceAlsoBehindASocketSpeaker() throws Exception {
        List<DeviceDisplay> list = CrazyboaApplication.getInstance().getDeviceList();
        DeviceDisplay socket = new DeviceDisplay();
        socket.setFunctionType(1);
        socket.setIp("127.0.0.4");
        list.add(socket);
        UpnpBrowseListener listener = new UpnpBrowseListener();

        listener.deviceAdded(speaker());
        listener.deviceAdded(speaker());

        assertEquals(2, list.size());
    }

    private static RemoteDevice speaker() throws Exception {
        return new RemoteDevice(new RemoteDeviceIdentity("uuid:speaker-2", 8, new URL("http://127.0.0.2/description.xml")),
                "urn:schemas-upnp-org:device:MediaRenderer:1",
                new DeviceDetails("Speaker 2", "maker", "PT1", "speaker-2", "SPEAKER_2"), new Service[0]);
    }
}
