/*
 * Holds a device status record as forty-two String fields, filled through plain setters or one
 * positional constructor. No value is parsed, converted or checked, so numeric-looking values such
 * as battery_percent, RSSI or usb_freesize stay text and may be null. Setters of fields whose
 * names start with a capital letter assign by bare name, because their parameters differ only in
 * case. The class is Serializable under a fixed version id, which a static accessor also exposes,
 * and toString prints every field.
 */
package com.solvibex.client.entity;

import java.io.Serializable;

public class DeviceMessage implements Serializable {

    /**
     * Fixed so that serialized instances stay loadable across rebuilds; renaming, retyping or
     * removing a field can still break reading older data.
     */
    private static final long serialVersionUID = 1689640608L;

    private String uart_pass_port;
    private String psk;
    private String usb_freesize;
    /**
     * Capitalized field: its accessors are getRelease and setRelease, and the setter assigns it by
     * bare name because the parameter is lowercase.
     */
    private String Release;
    private String temp_uuid;
    private String ra0;
    private String expired;
    private String eth2;
    private String ssid;
    private String build;
    private String hardware;
    private String language;
    private String battery;
    private String essid;
    private String streams;
    /**
     * WifiChannel, RxQuality, RSSI and AP_clients follow the same pattern as Release: each is a
     * capitalized field that its setter assigns by bare name.
     */
    private String WifiChannel;
    private String RxQuality;
    private String RSSI;
    private String AP_clients;
    private String battery_percent;
    private String usb_storagesize;
    /**
     * NewVer and TxQuality, like VersionUpdate and MAC below, are also capitalized fields whose
     * setters assign by bare name.
     */
    private String NewVer;
    private String TxQuality;
    private String part1_free;
    private String part2_storage;
    private String part1_storage;
    private String capability;
    private String firmware;
    private String deviceName;
    private String preset_key;
    private String VersionUpdate;
    private String internet;
    private String apcli0;
    private String part2_free;
    private String plm_support;
    private String MAC;
    private String netstat;
    private String securemode;
    private String external;
    private String uuid;
    /**
     * group and time are plain Strings like the rest; time is not turned into any date or number
     * type.
     */
    private String group;
    private String time;


    /**
     * Like every accessor in this class, the getter returns the stored reference as is, and the
     * setter accepts null.
     */
    public String getUart_pass_port() {
        return uart_pass_port;
    }


    public void setUart_pass_port(String uart_pass_port) {
        this.uart_pass_port = uart_pass_port;
    }


    public String getPsk() {
        return psk;
    }


    public void setPsk(String psk) {
        this.psk = psk;
    }


    public String getUsb_freesize() {
        return usb_freesize;
    }


    public void setUsb_freesize(String usb_freesize) {
        this.usb_freesize = usb_freesize;
    }


    public String getRelease() {
        return Release;
    }


    /**
     * No this. is needed because the parameter is release and the field is Release. Renaming the
     * parameter to Release would make this line assign the parameter to itself and leave the field
     * unchanged.
     */
    public void setRelease(String release) {
        Release = release;
    }


    public String getTemp_uuid() {
        return temp_uuid;
    }


    public void setTemp_uuid(String temp_uuid) {
        this.temp_uuid = temp_uuid;
    }


    public String getRa0() {
        return ra0;
    }


    public void setRa0(String ra0) {
        this.ra0 = ra0;
    }


    public String getExpired() {
        return expired;
    }


    public void setExpired(String expired) {
        this.expired = expired;
    }


    public String getEth2() {
        return eth2;
    }


    public void setEth2(String eth2) {
        this.eth2 = eth2;
    }


    public String getSsid() {
        return ssid;
    }


    public void setSsid(String ssid) {
        this.ssid = ssid;
    }


    public String getBuild() {
        return build;
    }


    public void setBuild(String build) {
        this.build = build;
    }


    public String getHardware() {
        return hardware;
    }


    public void setHardware(String hardware) {
        this.hardware = hardware;
    }


    public String getLanguage() {
        return language;
    }


    public void setLanguage(String language) {
        this.language = language;
    }


    public String getBattery() {
        return battery;
    }


    public void setBattery(String battery) {
        this.battery = battery;
    }


    public String getEssid() {
        return essid;
    }


    public void setEssid(String essid) {
        this.essid = essid;
    }


    public String getStreams() {
        return streams;
    }


    public void setStreams(String streams) {
        this.streams = streams;
    }


    public String getWifiChannel() {
        return WifiChannel;
    }


    public void setWifiChannel(String wifiChannel) {
        WifiChannel = wifiChannel;
    }


    public String getRxQuality() {
        return RxQuality;
    }


    public void setRxQuality(String rxQuality) {
        RxQuality = rxQuality;
    }


    public String getRSSI() {
        return RSSI;
    }


    /**
     * The parameter rSSI differs from the field RSSI only in case, and that difference is what
     * makes this assignment reach the field.
     */
    public void setRSSI(String rSSI) {
        RSSI = rSSI;
    }


    public String getAP_clients() {
        return AP_clients;
    }


    public void setAP_clients(String aP_clients) {
        AP_clients = aP_clients;
    }


    public String getBattery_percent() {
        return battery_percent;
    }


    public void setBattery_percent(String battery_percent) {
        this.battery_percent = battery_percent;
    }


    public String getUsb_storagesize() {
        return usb_storagesize;
    }


    public void setUsb_storagesize(String usb_storagesize) {
        this.usb_storagesize = usb_storagesize;
    }


    public String getNewVer() {
        return NewVer;
    }


    public void setNewVer(String newVer) {
        NewVer = newVer;
    }


    public String getTxQuality() {
        return TxQuality;
    }


    public void setTxQuality(String txQuality) {
        TxQuality = txQuality;
    }


    public String getPart1_free() {
        return part1_free;
    }


    public void setPart1_free(String part1_free) {
        this.part1_free = part1_free;
    }


    public String getPart2_storage() {
        return part2_storage;
    }


    public void setPart2_storage(String part2_storage) {
        this.part2_storage = part2_storage;
    }


    public String getPart1_storage() {
        return part1_storage;
    }


    public void setPart1_storage(String part1_storage) {
        this.part1_storage = part1_storage;
    }


    public String getCapability() {
        return capability;
    }


    public void setCapability(String capability) {
        this.capability = capability;
    }


    public String getFirmware() {
        return firmware;
    }


    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }


    /**
     * Returns the stored deviceName field as received; this class does not implement
     * DeviceDisplayInterface.
     */
    public String getDeviceName() {
        return deviceName;
    }


    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }


    public String getPreset_key() {
        return preset_key;
    }


    public void setPreset_key(String preset_key) {
        this.preset_key = preset_key;
    }


    public String getVersionUpdate() {
        return VersionUpdate;
    }


    public void setVersionUpdate(String versionUpdate) {
        VersionUpdate = versionUpdate;
    }


    public String getInternet() {
        return internet;
    }


    public void setInternet(String internet) {
        this.internet = internet;
    }


    public String getApcli0() {
        return apcli0;
    }


    public void setApcli0(String apcli0) {
        this.apcli0 = apcli0;
    }


    public String getPart2_free() {
        return part2_free;
    }


    public void setPart2_free(String part2_free) {
        this.part2_free = part2_free;
    }


    public String getPlm_support() {
        return plm_support;
    }


    public void setPlm_support(String plm_support) {
        this.plm_support = plm_support;
    }


    public String getMAC() {
        return MAC;
    }


    public void setMAC(String mAC) {
        MAC = mAC;
    }


    public String getNetstat() {
        return netstat;
    }


    public void setNetstat(String netstat) {
        this.netstat = netstat;
    }


    public String getSecuremode() {
        return securemode;
    }


    public void setSecuremode(String securemode) {
        this.securemode = securemode;
    }


    public String getExternal() {
        return external;
    }


    public void setExternal(String external) {
        this.external = external;
    }


    public String getUuid() {
        return uuid;
    }


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public String getGroup() {
        return group;
    }


    public void setGroup(String group) {
        this.group = group;
    }


    public String getTime() {
        return time;
    }


    public void setTime(String time) {
        this.time = time;
    }


    /**
     * Static, so it can be read without an instance; it returns the same constant that Java
     * serialization checks.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }


    /**
     * Leaves every field null until the setters fill them.
     */
    public DeviceMessage() {
        super();
    }


    /**
     * Takes all forty-two values by position, in field declaration order. Every parameter is a
     * String, so swapping two arguments still compiles and stores them in the wrong fields.
     */
    public DeviceMessage(String uart_pass_port, String psk, String usb_freesize, String release, String temp_uuid, String ra0, String expired, String eth2, String ssid, String build, String hardware, String language, String battery, String essid, String streams, String wifiChannel, String rxQuality, String rSSI, String aP_clients,
                         String battery_percent, String usb_storagesize, String newVer, String txQuality, String part1_free, String part2_storage, String part1_storage, String capability, String firmware, String deviceName, String preset_key, String versionUpdate, String internet, String apcli0, String part2_free, String plm_support, String mAC,
                         String netstat, String securemode, String external, String uuid, String group, String time) {
        super();
        this.uart_pass_port = uart_pass_port;
        this.psk = psk;
        this.usb_freesize = usb_freesize;
        Release = release;
        this.temp_uuid = temp_uuid;
        this.ra0 = ra0;
        this.expired = expired;
        this.eth2 = eth2;
        this.ssid = ssid;
        this.build = build;
        this.hardware = hardware;
        this.language = language;
        this.battery = battery;
        this.essid = essid;
        this.streams = streams;
        WifiChannel = wifiChannel;
        RxQuality = rxQuality;
        RSSI = rSSI;
        AP_clients = aP_clients;
        this.battery_percent = battery_percent;
        this.usb_storagesize = usb_storagesize;
        NewVer = newVer;
        TxQuality = txQuality;
        this.part1_free = part1_free;
        this.part2_storage = part2_storage;
        this.part1_storage = part1_storage;
        this.capability = capability;
        this.firmware = firmware;
        this.deviceName = deviceName;
        this.preset_key = preset_key;
        VersionUpdate = versionUpdate;
        this.internet = internet;
        this.apcli0 = apcli0;
        this.part2_free = part2_free;
        this.plm_support = plm_support;
        // Assigned without this. for the same case-difference reason as Release above.
        MAC = mAC;
        this.netstat = netstat;
        this.securemode = securemode;
        this.external = external;
        this.uuid = uuid;
        this.group = group;
        this.time = time;
    }


    @Override
    public String toString() {
        // Some labels use lower camel case instead of the declared spelling, such as release for
        // Release, rSSI for RSSI and mAC for MAC, so the log text does not match field names
        // exactly. Unset fields print as null.
        return "DeviceMessage [uart_pass_port = " + uart_pass_port + ", psk = " + psk + ", usb_freesize = " + usb_freesize + ", release = " + Release + ", temp_uuid = " + temp_uuid + ", ra0 = " + ra0 + ", expired = " + expired + ", eth2 = " + eth2 + ", ssid = " + ssid + ", build = " + build
                + ", hardware = " + hardware + ", language = " + language + ", battery = " + battery + ", essid = " + essid + ", streams = " + streams + ", wifiChannel = " + WifiChannel + ", rxQuality = " + RxQuality + ", rSSI = " + RSSI + ", aP_clients = " + AP_clients + ", battery_percent = "
                + battery_percent + ", usb_storagesize = " + usb_storagesize + ", newVer = " + NewVer + ", txQuality = " + TxQuality + ", part1_free = " + part1_free + ", part2_storage = " + part2_storage + ", part1_storage = " + part1_storage + ", capability = " + capability + ", firmware = " + firmware
                + ", deviceName = " + deviceName + ", preset_key = " + preset_key + ", versionUpdate = " + VersionUpdate + ", internet = " + internet + ", apcli0 = " + apcli0 + ", part2_free = " + part2_free + ", plm_support = " + plm_support + ", mAC = " + MAC + ", netstat = " + netstat
                + ", securemode = " + securemode + ", external = " + external + ", uuid = " + uuid + ", group = " + group + ", time = " + time + "]";
    }


}
