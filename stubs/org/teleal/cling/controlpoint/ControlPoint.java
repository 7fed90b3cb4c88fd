// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: the control point. search() sends
// a unicast SSDP M-SEARCH (UDP 1900) to each loopback host listed in the system property "upnp.search.hosts" (never
// multicast; empty = no discovery), reads the device and service descriptions at each answer's LOCATION and puts the
// device in the registry; execute() runs action and subscription callbacks on a worker pool; GENA events arrive on a
// loopback HTTP listener.
package org.teleal.cling.controlpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Action;
import org.teleal.cling.model.meta.ActionArgument;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.RemoteDeviceIdentity;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.state.StateVariableValue;
import org.teleal.cling.registry.Registry;
import org.w3c.dom.Element;

public class ControlPoint {

    private static final Logger log = Logger.getLogger(ControlPoint.class.getName());

    public static final String SEARCH_HOSTS_PROPERTY = "upnp.search.hosts";
    static final int SSDP_PORT = 1900;
    static final int SEARCH_WAIT_MS = 2000;
    static final int DEFAULT_MAX_AGE = 1800;

    private final Registry registry;
    private final int maxAgeSeconds;
    private final ExecutorService executor;
    private final Set<String> pendingDescriptions = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, SubscriptionCallback> callbacksByPath = new ConcurrentHashMap<String, SubscriptionCallback>();
    private final AtomicInteger nextCallbackId = new AtomicInteger();
    private ServerSocket callbackServer;
    private volatile boolean shutdown;

    /**
     * @param maxAgeSeconds registry max age of every found device; 0 or less uses the CACHE-CONTROL of the answer
     */
    public ControlPoint(Registry registry, int maxAgeSeconds) {
        this.registry = registry;
        this.maxAgeSeconds = maxAgeSeconds;
        this.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger n = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "cling-" + n.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    public Registry getRegistry() {
        return registry;
    }

    public void search() {
        search("ssdp:all");
    }

    /**
     * The older search form: root devices only.
     */
    public void searchOld() {
        search("upnp:rootdevice");
    }

    public void search(final String searchTarget) {
        if (shutdown)
            return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doSearch(searchTarget);
            }
        });
    }

    public void execute(ActionCallback callback) {
        callback.setControlPoint(this);
        if (!shutdown)
            executor.execute(callback);
    }

    public void execute(SubscriptionCallback callback) {
        callback.setControlPoint(this);
        if (!shutdown)
            executor.execute(callback);
    }

    public void shutdown() {
        shutdown = true;
        for (SubscriptionCallback cb : new ArrayList<SubscriptionCallback>(callbacksByPath.values()))
            cb.end();
        synchronized (this) {
            if (callbackServer != null) {
                try {
                    callbackServer.close();
                } catch (IOException ignored) {
                }
            }
        }
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- discovery

    static List<InetAddress> searchHosts() {
        List<InetAddress> list = new ArrayList<InetAddress>();
        for (String h : System.getProperty(SEARCH_HOSTS_PROPERTY, "").split(",")) {
            if (h.trim().length() == 0)
                continue;
            try {
                InetAddress a = InetAddress.getByName(h.trim());
                if (a.isLoopbackAddress())
                    list.add(a);
                else
                    log.warning("Not a loopback address, not searched: " + h);
            } catch (IOException e) {
                log.warning("Unknown search host " + h + ": " + e);
            }
        }
        return list;
    }

    private void doSearch(String searchTarget) {
        List<InetAddress> hosts = searchHosts();
        if (hosts.isEmpty())
            return;
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
            for (InetAddress host : hosts) {
                String msg = "M-SEARCH * HTTP/1.1\r\n"
                        + "HOST: " + host.getHostAddress() + ":" + SSDP_PORT + "\r\n"
                        + "MAN: \"ssdp:discover\"\r\n"
                        + "MX: 1\r\n"
                        + "ST: " + searchTarget + "\r\n\r\n";
                byte[] data = msg.getBytes("UTF-8");
                socket.send(new DatagramPacket(data, data.length, host, SSDP_PORT));
            }
            Set<String> seen = new HashSet<String>();
            long deadline = System.currentTimeMillis() + SEARCH_WAIT_MS;
            byte[] buf = new byte[8192];
            while (!shutdown) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0)
                    break;
                socket.setSoTimeout((int) left);
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(p);
                } catch (SocketTimeoutException e) {
                    break;
                }
                Map<String, String> h = parseSsdp(new String(p.getData(), 0, p.getLength(), "UTF-8"));
                if (h == null || h.get("location") == null || h.get("usn") == null)
                    continue;
                String usn = h.get("usn");
                String udn = usn.contains("::") ? usn.substring(0, usn.indexOf("::")) : usn;
                if (seen.add(udn))
                    received(udn, h.get("location"), maxAgeOf(h.get("cache-control")));
            }
        } catch (IOException e) {
            log.warning("Search failed: " + e);
        } finally {
            if (socket != null)
                socket.close();
        }
    }

    static Map<String, String> parseSsdp(String message) {
        String[] lines = message.split("\r?\n");
        if (lines.length == 0 || !lines[0].toUpperCase(Locale.ROOT).startsWith("HTTP/1.1 200"))
            return null;
        Map<String, String> h = new LinkedHashMap<String, String>();
        for (int i = 1; i < lines.length; i++) {
            int c = lines[i].indexOf(':');
            if (c > 0)
                h.put(lines[i].substring(0, c).trim().toLowerCase(Locale.ROOT), lines[i].substring(c + 1).trim());
        }
        return h;
    }

    private int maxAgeOf(String cacheControl) {
        if (maxAgeSeconds > 0)
            return maxAgeSeconds;
        if (cacheControl != null) {
            int i = cacheControl.toLowerCase(Locale.ROOT).indexOf("max-age");
            if (i >= 0) {
                try {
                    return Integer.parseInt(cacheControl.substring(cacheControl.indexOf('=', i) + 1).trim());
                } catch (RuntimeException ignored) {
                }
            }
        }
        return DEFAULT_MAX_AGE;
    }

    private void received(final String udn, final String location, final int maxAge) {
        if (registry.update(udn))
            return;
        if (!pendingDescriptions.add(udn))
            return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    retrieveDevice(udn, location, maxAge);
                } finally {
                    pendingDescriptions.remove(udn);
                }
            }
        });
    }

    private void retrieveDevice(String udn, String location, int maxAge) {
        RemoteDevice device;
        try {
            URL descriptorURL = new URL(location);
            RemoteDeviceIdentity identity = new RemoteDeviceIdentity(udn, maxAge, descriptorURL);
            Http.Response r = Http.request("GET", descriptorURL, null, null);
            if (r.status != 200)
                throw new IOException("Description GET returned " + r.status);
            Element root = Xml.parse(r.body);
            String urlBase = Xml.text(root, "URLBase");
            URL base = urlBase != null && urlBase.length() > 0 ? new URL(urlBase) : descriptorURL;
            Element d = Xml.child(root, "device");
            String descUdn = Xml.text(d, "UDN");
            if (descUdn != null)
                identity = new RemoteDeviceIdentity(descUdn, maxAge, descriptorURL);
            String ssid = Xml.text(d, "ssidName");
            String uuid = Xml.text(d, "uuid");
            if (uuid == null) {
                String id = identity.getUdn();
                uuid = id.startsWith("uuid:") ? id.substring(5) : id;
            }
            DeviceDetails details = new DeviceDetails(Xml.text(d, "friendlyName"), Xml.text(d, "manufacturer"),
                    Xml.text(d, "modelName"), uuid, ssid);
            List<Service> services = new ArrayList<Service>();
            for (Element s : Xml.children(Xml.child(d, "serviceList"), "service"))
                services.add(retrieveService(s, base));
            device = new RemoteDevice(identity, Xml.text(d, "deviceType"), details,
                    services.toArray(new Service[services.size()]));
        } catch (Exception e) {
            log.warning("Could not read the description at " + location + ": " + e);
            return;
        }
        if (!shutdown)
            registry.addDevice(device);
    }

    private Service retrieveService(Element s, URL base) throws Exception {
        URL scpdURL = new URL(base, Xml.text(s, "SCPDURL"));
        Http.Response r = Http.request("GET", scpdURL, null, null);
        if (r.status != 200)
            throw new IOException("SCPD GET " + scpdURL + " returned " + r.status);
        List<Action> actions = new ArrayList<Action>();
        for (Element a : Xml.children(Xml.child(Xml.parse(r.body), "actionList"), "action")) {
            List<ActionArgument> args = new ArrayList<ActionArgument>();
            for (Element arg : Xml.children(Xml.child(a, "argumentList"), "argument")) {
                String dir = Xml.text(arg, "direction");
                args.add(new ActionArgument(Xml.text(arg, "name"), Xml.text(arg, "relatedStateVariable"),
                        "out".equalsIgnoreCase(dir) ? ActionArgument.Direction.OUT : ActionArgument.Direction.IN));
            }
            actions.add(new Action(Xml.text(a, "name"), args.toArray(new ActionArgument[args.size()])));
        }
        String eventSub = Xml.text(s, "eventSubURL");
        return new Service(Xml.text(s, "serviceType"), Xml.text(s, "serviceId"), scpdURL,
                new URL(base, Xml.text(s, "controlURL")),
                eventSub != null && eventSub.length() > 0 ? new URL(base, eventSub) : null,
                actions.toArray(new Action[actions.size()]));
    }

    // ---------------------------------------------------------------- GENA

    void subscribe(SubscriptionCallback cb) {
        GENASubscription sub = new GENASubscription(cb.getService(), cb.requestedDurationSeconds);
        cb.setSubscription(sub);
        UpnpResponse response = null;
        try {
            if (cb.getService().getEventSubscriptionURL() == null)
                throw new IOException("Service has no eventSubURL");
            int port = ensureCallbackServer();
            String path = "/gena/" + nextCallbackId.incrementAndGet();
            callbacksByPath.put(path, cb);
            Map<String, String> headers = new LinkedHashMap<String, String>();
            headers.put("CALLBACK", "<http://127.0.0.1:" + port + path + ">");
            headers.put("NT", "upnp:event");
            headers.put("TIMEOUT", "Second-" + cb.requestedDurationSeconds);
            Http.Response r = Http.request("SUBSCRIBE", cb.getService().getEventSubscriptionURL(), headers, null);
            response = new UpnpResponse(r.status, r.message);
            if (r.status != 200 || r.header("sid") == null) {
                callbacksByPath.remove(path);
                cb.failed(sub, response, null, "Subscription failed: " + response.getResponseDetails());
                return;
            }
            sub.setSubscriptionId(r.header("sid"));
            String timeout = r.header("timeout");
            if (timeout != null && timeout.toLowerCase(Locale.ROOT).startsWith("second-")
                    && !timeout.toLowerCase(Locale.ROOT).endsWith("infinite"))
                sub.setActualDurationSeconds(Integer.parseInt(timeout.substring(7).trim()));
            cb.established(sub);
        } catch (Exception e) {
            cb.failed(sub, response, e, "Subscription failed: " + e);
        }
    }

    void unsubscribe(SubscriptionCallback cb) {
        GENASubscription sub = cb.getSubscription();
        for (Map.Entry<String, SubscriptionCallback> e : callbacksByPath.entrySet())
            if (e.getValue() == cb)
                callbacksByPath.remove(e.getKey());
        UpnpResponse response = null;
        try {
            Map<String, String> headers = new LinkedHashMap<String, String>();
            headers.put("SID", sub.getSubscriptionId());
            Http.Response r = Http.request("UNSUBSCRIBE", cb.getService().getEventSubscriptionURL(), headers, null);
            response = new UpnpResponse(r.status, r.message);
        } catch (IOException ignored) {
        }
        cb.ended(sub, response != null && response.isFailed() ? CancelReason.UNSUBSCRIBE_FAILED : null, response);
    }

    private synchronized int ensureCallbackServer() throws IOException {
        if (callbackServer == null) {
            final ServerSocket server = new ServerSocket();
            server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
            callbackServer = server;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    while (!server.isClosed()) {
                        try {
                            final Socket s = server.accept();
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    handleNotify(s);
                                }
                            });
                        } catch (IOException e) {
                            return;
                        } catch (RuntimeException e) {
                            return; // executor shut down
                        }
                    }
                }
            });
        }
        return callbackServer.getLocalPort();
    }

    private void handleNotify(Socket s) {
        SubscriptionCallback cb = null;
        Map<String, String> values = new LinkedHashMap<String, String>();
        long seq = -1;
        int status = 200;
        try {
            s.setSoTimeout(Http.TIMEOUT_MS);
            Http.Response req = Http.read(s.getInputStream(), false);
            String[] line = req.message.split(" ");
            cb = line[0].equals("NOTIFY") ? callbacksByPath.get(line[1]) : null;
            if (cb == null) {
                status = 412;
            } else {
                if (req.header("seq") != null)
                    seq = Long.parseLong(req.header("seq").trim());
                for (Element property : Xml.children(Xml.parse(req.body), "property"))
                    for (Element var : Xml.children(property))
                        values.put(Xml.name(var), var.getTextContent());
            }
        } catch (Exception e) {
            status = 400;
            cb = null;
        }
        try {
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error")
                    + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
            out.flush();
            s.close();
        } catch (IOException ignored) {
        }
        if (cb == null)
            return;
        GENASubscription sub = cb.getSubscription();
        synchronized (sub) {
            long expected = sub.getCurrentSequence() + 1;
            if (seq > expected && sub.getCurrentSequence() >= 0)
                cb.eventsMissed(sub, (int) (seq - expected));
            if (seq >= 0)
                sub.setCurrentSequence(seq);
            for (Map.Entry<String, String> e : values.entrySet())
                sub.getCurrentValues().put(e.getKey(), new StateVariableValue(e.getKey(), e.getValue()));
            cb.eventReceived(sub);
        }
    }
}
