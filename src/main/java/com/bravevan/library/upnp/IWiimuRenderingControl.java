package com.bravevan.library.upnp;

import com.bravevan.library.model.WiimuBoxChannel;

import org.teleal.cling.model.meta.Device;

/**
 * RenderingControl actions of a renderer; results arrive through the callback.
 */
public interface IWiimuRenderingControl {

    void getChannel(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getControlDeviceInfo(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getEqualizer(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getMute(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getVolume(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void listPresets(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void multiPlaySlaveMask(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void selectPreset(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void setChannel(WiimuBoxChannel channel, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void setEqualizer(String desiredEqualizer, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void setMute(boolean desiredMute, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void setVolume(int volume, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void setAlarmQueue(String alarmContext, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void deleteAlarmQueue(String alarmName, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getAlarmQueue(String alarmName, Device mediaRender, IWiimuActionCallback callback) throws Exception;
}
