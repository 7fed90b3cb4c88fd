/*
 * Wraps one discovered speaker for display, reached either through a UPnP Device or through socket
 * fields such as name, ip and versionCode. On the first getDeviceName call, functionType picks the
 * inner strategy that supplies the shown name. The UPnP strategy formats the Device through
 * toString, and the socket strategy returns the name field. Identity for equals and hashCode is
 * the wrapped Device alone. The Device, the slave list and the cached strategy are transient, so a
 * deserialized copy has none of them.
 */
package com.solvibex.client.entity;

import com.bravevan.library.utils.WiimuDeviceIPUtils;
import com.solvibex.client.entity.slave_list.Slave_list;
import com.solvibex.client.util.DeviceUtil;

import java.io.Serializable;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

public class DeviceDisplay implements Cloneable, DeviceDisplayInterface, Serializable {

    public final static int FUNCTION_UPNP = 0;
    public final static int FUNCTION_SOCKET = 1;
    /**
     * Created lazily and cached; being transient, it is rebuilt after deserialization from
     * whatever functionType holds then.
     */
    private transient DeviceDisplayInterface deviceDisplayInterface;

    /**
     * Synchronized so that concurrent first calls create only one strategy. The choice is made
     * once, so set the function type before the first getDeviceName; a later setFunctionType does
     * not switch it. A functionType other than the two constants leaves the field null.
     */
    private synchronized DeviceDisplayInterface getDeviceDisplayInterface() {
        if (null == deviceDisplayInterface) {
            switch (functionType) {
                case FUNCTION_UPNP:
                    deviceDisplayInterface = new UpnpDeviceDisplay();
                    break;
                case FUNCTION_SOCKET:
                    deviceDisplayInterface = new SocketDeviceDisplay();
                    break;
            }
        }
        return deviceDisplayInterface;
    }

    public static final String UNKNOWN = "UNKNOWN";

    /*型号名称*/
    public static final String SH1 = "SH1";
    public static final String C1S = "C1S";
    public static final String PT1 = "PT1";

    private transient Device device;

    private transient Slave_list slave;
    private String name;
    private String ip;
    private String mark = "";

    private int volume = -1;
    private int channel = -1;
    private int functionType = 0;
    private String uuid;
    /**
     * Starts as UNKNOWN, which getTypeName handles in its default branch.
     */
    private String deviceType = UNKNOWN;
    private String versionCode;
    private String deviceUuid = "";

    public DeviceDisplay() {
    }

    /**
     * Builds an entry without a Device. getDetailsMessage reads device with no null check.
     */
    public DeviceDisplay(String mark, Slave_list slave) {
        this.mark = mark;
        this.slave = slave;
    }

    /**
     * The Device must be non-null, since getDetails is called on it. Its UUID and IP are read once
     * here and are not refreshed if the Device changes later.
     */
    public DeviceDisplay(Device device) {
        this.device = device;
        this.deviceUuid = device.getDetails().getUuid();
        ip = WiimuDeviceIPUtils.getDeviceIP(device);
    }

    public DeviceDisplay(Device device, String mark) {
        this.device = device;
        this.deviceUuid = device.getDetails().getUuid();
        this.mark = mark;
        ip = WiimuDeviceIPUtils.getDeviceIP(device);
    }

    public boolean isSocket() {
        return functionType == FUNCTION_SOCKET;
    }

    /**
     * True only for a socket entry whose versionCode passes the threshold for its leading digit.
     * Codes starting with 2 are compared with DeviceUtil.VERSION_20222, and codes starting with 3
     * with VERSION_30071. For example, a socket entry with versionCode "30080" takes the second
     * test. A UPnP entry, or a code starting with any other digit, gives false. versionCode must
     * be numeric here, or Integer.parseInt throws.
     */
    public boolean isNettyServer() {
        boolean re = false;
        if (getFunctionType() == DeviceDisplay.FUNCTION_SOCKET) {
            if (getVersionCode().startsWith("2") && Integer.parseInt(getVersionCode()) >= DeviceUtil.VERSION_20222) {
                re = true;
            } else if (getVersionCode().startsWith("3") && Integer.parseInt(getVersionCode()) >= DeviceUtil.VERSION_30071) {
                re = true;
            }
        }
        return re;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public Slave_list getSlave() {
        return slave;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public Device getDevice() {
        return device;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getDetailsMessage() {
        StringBuilder sb = new StringBuilder();
        // Until the Device is fully hydrated its services may be incomplete, so a waiting message
        // is returned instead.
        if (getDevice().isFullyHydrated()) {
            sb.append(getDevice().getDisplayString());
            sb.append("\n\n");
            for (Service service : getDevice().getServices()) {
                sb.append(service.getServiceType()).append("\n");
            }
        } else {
            sb.append("Device details are being discovered, please wait.");
        }
        return sb.toString();
    }

    /**
     * Maps the three known model codes to display names; any other value, UNKNOWN included, gets
     * the same name as SH1. A null deviceType throws, because a switch on a String dereferences
     * it.
     */
    public String getTypeName() {
        String name = "";
        switch (getDeviceType()) {
            case SH1:
                name = "电蟒1";
                break;
            case C1S:
                name = "电蟒2 pro";
                break;
            case PT1:
                name = "电蟒2 Face";
                break;
            default:
                name = "电蟒1";
                break;
        }
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DeviceDisplay that = (DeviceDisplay) obj;
        // Compares only the wrapped Device. Two entries with different marks or names but the same
        // Device are equal, and so are two entries built without a Device.
        return device == null ? that.device == null : device.equals(that.device);
    }

    @Override
    public int hashCode() {
        // Matches equals: the hash comes from the Device alone, or is 0 when there is none.
        return device == null ? 0 : device.hashCode();
    }

    @Override
    public String toString() {
        // Prefers the friendly name, falls back to the SSID name, and uses an empty string when
        // both are missing.
        String name;
        if (getDevice() == null) {
            name = "";
        } else {
            if (getDevice().getDetails() != null && getDevice().getDetails().getFriendlyName() != null) {
                name = getDevice().getDetails().getFriendlyName();
            } else {
                name = getDevice().getDetails().getSsidName();
            }
            if (name == null) {
                name = "";
            }
            // A name containing the fixed marker is rebuilt as a product label, an underscore and
            // the text after the first marker. For example, marker plus 1A2B becomes label_1A2B.
            if (name.indexOf("CrazyBoa_AP_") != -1) {
                name = "电蟒2Face" + "_" + name.split("CrazyBoa_AP_")[1];
            }
            // Display a little star while the device is being loaded
            if (!device.isFullyHydrated()) {
                name += " *";
            }
        }
        return name;
    }

    /**
     * Shallow copy from Object.clone, so the Device, the slave list and the cached strategy are
     * shared with the original. Null comes back only if cloning is refused, and implementing
     * Cloneable prevents that.
     */
    @Override
    public Object clone() {
        DeviceDisplay device = null;
        try {
            device = (DeviceDisplay) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return device;
    }

    @Override
    public String getDeviceName() {
        return getDeviceDisplayInterface().getDeviceName();
    }

    /**
     * Supplies the name for UPnP entries, built from the Device by the outer toString.
     */
    private class UpnpDeviceDisplay implements DeviceDisplayInterface {

        @Override
        public String getDeviceName() {
            return DeviceDisplay.this.toString();
        }
    }

    /**
     * Supplies the name for socket entries: the name field as stored by setName, which is null
     * until then.
     */
    private class SocketDeviceDisplay implements DeviceDisplayInterface {

        @Override
        public String getDeviceName() {
            return DeviceDisplay.this.getName();
        }
    }
}
