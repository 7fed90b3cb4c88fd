/*
 * Exposes every play-queue operation of IWiimuPlayQueue by forwarding each call, arguments
 * unchanged, to a replaceable helper. The helper starts as a WiimuPlayQueueImpl. Callers obtain
 * instances only through getInstance, since the constructor is private. Each method is a single
 * pass-through, so results, callbacks and exceptions all come from the helper, and this class adds
 * no state or checks of its own.
 */
package com.bravevan.library.upnp.impl;

import com.bravevan.library.model.WiimuQueueLoopMode;
import com.bravevan.library.upnp.IWiimuActionCallback;
import com.bravevan.library.upnp.IWiimuPlayQueue;

import org.teleal.cling.model.meta.Device;

public class WiimuUpnpPlayQueueActionCaller implements IWiimuPlayQueue {
    /**
     * The sole field, and the target of every delegated call. It can be swapped at any time
     * through setPlayQueueHelper, and later calls on this instance go to the new helper.
     */
    private IWiimuPlayQueue queueHelper = new WiimuPlayQueueImpl();
    
    /**
     * Private, so getInstance (through InstanceBinder) is the only way to create a caller.
     */
    private WiimuUpnpPlayQueueActionCaller() {
    }

    /**
     * Each call returns a freshly constructed caller, not a shared one. A helper installed with
     * setPlayQueueHelper on one returned instance therefore does not affect instances obtained by
     * other getInstance calls.
     */
    public static WiimuUpnpPlayQueueActionCaller getInstance() {
        return InstanceBinder.getCaller();
    }
    
    public IWiimuPlayQueue getPlayQueueHelper() {
        return queueHelper;
    }

    /**
     * Installing null makes every later delegated call on this instance throw
     * NullPointerException.
     */
    public void setPlayQueueHelper(IWiimuPlayQueue queueHelper) {
        this.queueHelper = queueHelper;
    }

    /**
     * Any exception the helper throws propagates to the caller unchanged. The callback is likewise
     * handed over as-is, so null-callback handling is up to the helper.
     */
    @Override
    public void browseQueue(String queueName, Device mediaRender, IWiimuActionCallback callback) throws Exception {
        queueHelper.browseQueue(queueName, mediaRender, callback);
        
    }

    @Override
    public void createQueue(String queueContext, Device mediaRender, IWiimuActionCallback callback) throws Exception {
        queueHelper.createQueue(queueContext, mediaRender, callback);        
    }

    @Override
    public void deleteQueue(String queueName, Device mediaRender, IWiimuActionCallback callback) throws Exception {
        queueHelper.deleteQueue(queueName, mediaRender, callback);
    }

    @Override
    public void playQueueWithIndex(String queueName, int index, Device mediaRender, IWiimuActionCallback callback)
            throws Exception {
        queueHelper.playQueueWithIndex(queueName, index, mediaRender, callback);
    }

    @Override
    public void replaceQueue(String queueContext, Device mediaRender, IWiimuActionCallback callback) throws Exception {
        queueHelper.replaceQueue(queueContext, mediaRender, callback);
        
    }

    @Override
    public void setQueueLoopMode(WiimuQueueLoopMode loopMode, Device mediaRender, IWiimuActionCallback callback)
            throws Exception {
        queueHelper.setQueueLoopMode(loopMode, mediaRender, callback);
    }

    @Override
    public void getQueueLoopMode(Device mediaRender, IWiimuActionCallback callback) throws Exception {
        queueHelper.getQueueLoopMode(mediaRender, callback);
    }

    @Override
    public void appendTracksInQueue(String queueContext, Device mediaRender, IWiimuActionCallback callback)
            throws Exception {
        queueHelper.appendTracksInQueue(queueContext, mediaRender, callback);
        
    }

    /**
     * rangeStart and rangeEnd are forwarded without validation or reordering. Their meaning and
     * bounds are whatever the helper applies.
     */
    @Override
    public void removeTracksInQueue(String queueName, int rangeStart, int rangeEnd, Device mediaRender,
            IWiimuActionCallback callback) throws Exception {
        queueHelper.removeTracksInQueue(queueName, rangeStart, rangeEnd, mediaRender, callback);
    }

    /**
     * The overload that adds direction. It is forwarded as an int and has no interpretation in
     * this class.
     */
    @Override
    public void appendTracksInQueue(String queueContext, int direction, Device mediaRender, IWiimuActionCallback callback)
            throws Exception {
        queueHelper.appendTracksInQueue(queueContext, direction, mediaRender, callback);
    }

    @Override
    public void backupQueue(String queueContext, Device mediaRender, IWiimuActionCallback callback) throws Exception {
        queueHelper.backupQueue(queueContext, mediaRender, callback);
    }

    @Override
    public void getKeyMapping(Device mediaRender, IWiimuActionCallback callback) throws Exception {
        queueHelper.getKeyMapping(mediaRender, callback);
    }

    @Override
    public void setKeyMapping(String queueContext, Device mediaRender, IWiimuActionCallback callback) throws Exception {
        queueHelper.setKeyMapping(queueContext, mediaRender, callback);
    }

    @Override
    public void setQueuePolicy(String queueName, Device mediaRender, IWiimuActionCallback callback) throws Exception {
        queueHelper.setQueuePolicy(queueName, mediaRender, callback);
    }

    @Override
    public void searchQueueOnline(String queueName, String searchKey, int queueLimit, Device mediaRender,
            IWiimuActionCallback callback) throws Exception {
        queueHelper.searchQueueOnline(queueName, searchKey, queueLimit, mediaRender, callback);
    }

    @Override
    public void setQueueRecord(String queueName, String queueID, String action, Device mediaRender,
            IWiimuActionCallback callback) throws Exception {
        queueHelper.setQueueRecord(queueName, queueID, action, mediaRender, callback);
    }

    @Override
    public void setSongsRecord(String queueName, String songID, String action, Device mediaRender,
            IWiimuActionCallback callback) throws Exception {
        queueHelper.setSongsRecord(queueName, songID, action, mediaRender, callback);
    }

    /**
     * userName and password pass through untouched to the helper. This class neither stores nor
     * inspects them.
     */
    @Override
    public void userRegister(String queueName, String userName, String password, Device mediaRender,
            IWiimuActionCallback callback) throws Exception {
        queueHelper.userRegister(queueName, userName, password, mediaRender, callback);
    }

    /**
     * All six query arguments, including the queueLimit count and the queueAutoInsert string, are
     * forwarded as given.
     */
    @Override
    public void getQueueOnline(String queueName, String queueID, String queueType, int queueLimit, String queueAutoInsert, Device mediaRender,
            IWiimuActionCallback callback) throws Exception {
        queueHelper.getQueueOnline(queueName, queueID, queueType, queueLimit, queueAutoInsert, mediaRender, callback); 
    }
    
    /**
     * Holds the only construction path used by getInstance. It creates a new caller on every call
     * instead of caching one.
     */
    private static class InstanceBinder {
        public static WiimuUpnpPlayQueueActionCaller getCaller() {
            return new WiimuUpnpPlayQueueActionCaller();
        }
    }
}
