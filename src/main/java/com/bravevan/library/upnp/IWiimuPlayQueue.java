package com.bravevan.library.upnp;

import com.bravevan.library.model.WiimuQueueLoopMode;

import org.teleal.cling.model.meta.Device;

/**
 * Actions of the vendor PlayQueue service of a renderer; results arrive through the callback.
 */
public interface IWiimuPlayQueue {

    void browseQueue(String queueName, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void createQueue(String queueContext, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void deleteQueue(String queueName, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void playQueueWithIndex(String queueName, int index, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void replaceQueue(String queueContext, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void setQueueLoopMode(WiimuQueueLoopMode loopMode, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getQueueLoopMode(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void appendTracksInQueue(String queueContext, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void removeTracksInQueue(String queueName, int rangeStart, int rangeEnd, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void appendTracksInQueue(String queueContext, int direction, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void backupQueue(String queueContext, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getKeyMapping(Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void setKeyMapping(String queueContext, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void setQueuePolicy(String queueName, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void searchQueueOnline(String queueName, String searchKey, int queueLimit, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void setQueueRecord(String queueName, String queueID, String action, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void setSongsRecord(String queueName, String songID, String action, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void userRegister(String queueName, String userName, String password, Device mediaRender, IWiimuActionCallback callback) throws Exception;
    void getQueueOnline(String queueName, String queueID, String queueType, int queueLimit, String queueAutoInsert, Device mediaRender, IWiimuActionCallback callback) throws Exception;
}
