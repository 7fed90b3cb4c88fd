package com.bravevan.library.upnp;


import org.teleal.cling.model.meta.Device;

/**
 * AVTransport actions of a renderer; results arrive through the callback.
 */
public interface IWiimuAVTransport {

    void getCurrentTranportActions(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getDeviceCapabilities(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getInfoEx(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getMediaInfo(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getPlayType(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getPositionInfo(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getTransportInfo(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getTransportSettings(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void next(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void pause(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void play(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void previous(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void seek(int newpos, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void setAVTransportURI(String playUri, String metaData, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void stop(Device mediaRender, IWiimuActionCallback callback) throws Exception;
}
