/*
 * Sends play-queue actions to a UPnP media renderer and reports each result through an
 * IWiimuActionCallback. Each supported method follows the same path: find the renderer's
 * play-queue service with WiimuServiceScanner, build the matching cling action around the caller's
 * arguments, override its success and failure hooks, and hand it to WiimuUpnpActionCaller.execute.
 * On success the caller gets the action's output argument map. On failure the invocation, response
 * and message are wrapped into an exception by WiimuActionFailureException. Three methods have no
 * matching action and throw after the service lookup, and the class keeps no fields, so calls
 * share no state.
 */
package com.bravevan.library.upnp.impl;

import com.bravevan.library.model.WiimuQueueLoopMode;
import com.bravevan.library.upnp.IWiimuActionCallback;
import com.bravevan.library.upnp.IWiimuPlayQueue;

import java.util.HashMap;
import java.util.Map;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.playqueue.callback.AppendTracksInQueue;
import org.teleal.cling.support.playqueue.callback.BackUpQueue;
import org.teleal.cling.support.playqueue.callback.CreateQueue;
import org.teleal.cling.support.playqueue.callback.DeleteQueue;
import org.teleal.cling.support.playqueue.callback.GetQueueLoopMode;
import org.teleal.cling.support.playqueue.callback.GetQueueOnline;
import org.teleal.cling.support.playqueue.callback.PlayQueueWithIndex;
import org.teleal.cling.support.playqueue.callback.ReplaceQueue;
import org.teleal.cling.support.playqueue.callback.SearchQueueOnline;
import org.teleal.cling.support.playqueue.callback.SetQueueLoopMode;
import org.teleal.cling.support.playqueue.callback.SetQueueRecord;
import org.teleal.cling.support.playqueue.callback.SetSongsRecord;
import org.teleal.cling.support.playqueue.callback.UserRegister;
import org.teleal.cling.support.playqueue.callback.keymapping.GetKeyMapping;
import org.teleal.cling.support.playqueue.callback.keymapping.SetKeyMapping;
import org.teleal.cling.support.playqueue.callback.browsequeue.BrowseQueue;

/**
 * Every method that sends an action accepts a null callback: the action still runs, but its
 * outcome is not reported to anyone.
 */
public class WiimuPlayQueueImpl implements IWiimuPlayQueue {


    /**
     * Appends the tracks described by queueContext to a queue on the renderer. Unlike the other
     * actions in this class, both hooks here run the library's own success or failure handling
     * first and only then notify the caller, so whatever the superclass does on completion happens
     * before the caller sees the result.
     */
    @Override
    public void appendTracksInQueue(String queueContext, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        // The lookup comes before the callback is built because the returned service is a
        // constructor argument; it decides which renderer and service the action targets.
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);


        ActionCallback mActionCallback = new AppendTracksInQueue(service, queueContext) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                super.failure(invocation, operation, defaultMsg);
                // The callback parameter is final so the anonymous class can read it; when it is
                // null the failure is still passed to super but goes no further.
                if (callback != null) {
                    // The failure reaches the caller as an exception object passed to the
                    // callback, not as a throw, because this code runs inside the action's
                    // completion hook rather than in the caller's stack.
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                if (callback != null) {
                    // The output map holds the action's output arguments keyed by argument name,
                    // as returned by the renderer.
                    callback.success(invocation.getOutputMap());
                }
            }
        };
        // Nothing is returned from this method; the result arrives only through the hooks
        // overridden above.
        WiimuUpnpActionCaller.execute(mActionCallback);

    }


    /**
     * This overload with a direction argument has no matching action. The service lookup still
     * runs first, so any exception it raises takes precedence over the one thrown here, which
     * names the action and the unsupported argument.
     */
    @Override
    public void appendTracksInQueue(String queueContext, int direction, Device mediaRender, IWiimuActionCallback callback) throws Exception {
        WiimuServiceScanner.findPlayQueueService(mediaRender);

        throw WiimuActionFailureException.makeNoActionException("appendTracksInQueue", "direction");
    }

    /**
     * Backs up the queue described by queueContext. These hooks do not call super, so only the
     * caller's callback reacts to the outcome.
     */
    @Override
    public void backupQueue(String queueContext, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);


        ActionCallback mActionCallback = new BackUpQueue(service, queueContext) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);

    }


    /**
     * Browses a queue picked by name rather than by a context string; the queue contents come back
     * in the output map passed to success.
     */
    @Override
    public void browseQueue(String queueName, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);

        ActionCallback mActionCallback = new BrowseQueue(service, queueName) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            // The library calls this hook with a parsed result for the named queue. The empty body
            // discards it, so callers must read the queue data from the output map given to
            // success.
            @Override
            public void received(String QueueName, Object obj) {

            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);
    }

    /**
     * Creates a queue from the description in queueContext; the result is reported through the
     * same success and failure hooks as the other actions.
     */
    @Override
    public void createQueue(String queueContext, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);

        ActionCallback mActionCallback = new CreateQueue(service, queueContext) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);
    }

    /**
     * Deletes the queue named by queueName; the name is passed unchanged to the DeleteQueue
     * constructor.
     */
    @Override
    public void deleteQueue(String queueName, Device mediaRender, final IWiimuActionCallback callback) throws Exception {

        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);

        ActionCallback mActionCallback = new DeleteQueue(service, queueName) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);

    }

    /**
     * Reads the renderer's key mapping, which needs no queue argument. The callback parameter is
     * not declared final but is effectively final, which the anonymous class requires, so it must
     * not be reassigned in this method.
     */
    @Override
    public void getKeyMapping(Device mediaRender, IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);

        ActionCallback mActionCallback = new GetKeyMapping(service) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);

    }

    /**
     * Reads the renderer's loop mode. The caller gets the unconverted output map, so the LoopMode
     * entry reaches it as the action's argument value, not as a WiimuQueueLoopMode.
     */
    @Override
    public void getQueueLoopMode(Device mediaRender, IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);

        ActionCallback mActionCallback = new GetQueueLoopMode(service) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    // The map is read once here and the same reference is passed on below, whether
                    // or not the parsing step succeeds.
                    Map<String,ActionArgumentValue> datamap = invocation.getOutputMap();

                    // LoopMode is read as text and parsed as a decimal integer. A missing LoopMode
                    // argument or non-numeric text throws inside the try below and is ignored, so
                    // the caller's callback is still invoked.
                    try {
                        String loopModeStr = datamap.get("LoopMode").getValue().toString();

                        Integer loopmode = Integer.parseInt(loopModeStr);

                        Map<String,WiimuQueueLoopMode> modeMap = new HashMap<String, WiimuQueueLoopMode>();
                        // Numbers select enum constants by position. For example, the text "2"
                        // picks values()[2]. A number outside the range 0 to values().length-1
                        // throws ArrayIndexOutOfBoundsException, which the catch below also
                        // absorbs.
                        modeMap.put("LoopMode", WiimuQueueLoopMode.values()[loopmode]);
                    } catch (RuntimeException ignored) {
                    }
                    // This line sits outside the try, so the callback is notified with the same
                    // map in both cases, whether parsing succeeded or failed.
                    callback.success(datamap);
                }
            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);

    }

    /**
     * Starts playing the queue named queueName from position index.
     */
    @Override
    public void playQueueWithIndex(String queueName, int index, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);

        // The index is wrapped in cling's unsigned four-byte integer type, the UPnP ui4 form that
        // this action's argument uses.
        ActionCallback mActionCallback = new PlayQueueWithIndex(service, queueName, new UnsignedIntegerFourBytes(index)) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);


    }


    /**
     * No action exists for removing a range of tracks. As in the other unsupported methods, the
     * service lookup runs first, and the thrown exception lists the three arguments that have no
     * backing action.
     */
    @Override
    public void removeTracksInQueue(String queueName, int rangeStart, int rangeEnd, Device mediaRender, IWiimuActionCallback callback) throws Exception {

        WiimuServiceScanner.findPlayQueueService(mediaRender);

        throw WiimuActionFailureException.makeNoActionException("removeTracksInQueue", "queueName , rangeStart ,rangeEnd");
    }

    /**
     * Replaces the renderer's queue with the one described in queueContext; the success and
     * failure handling matches createQueue.
     */
    @Override
    public void replaceQueue(String queueContext, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);

        ActionCallback mActionCallback = new ReplaceQueue(service, queueContext) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);

    }

    /**
     * Sends queueContext as the new key mapping content; this is the write counterpart of
     * getKeyMapping.
     */
    @Override
    public void setKeyMapping(String queueContext, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);

        ActionCallback mActionCallback = new SetKeyMapping(service, queueContext) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);
    }

    /**
     * Sets the renderer's loop mode from an enum value.
     */
    @Override
    public void setQueueLoopMode(WiimuQueueLoopMode loopMode, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);
        // The enum's ordinal is the value sent, and getQueueLoopMode reads replies back through
        // values() by the same position. Reordering the enum constants therefore changes both the
        // numbers sent and how replies are read. A null loopMode throws NullPointerException at
        // this line, after the service lookup.
        int loop_mode = loopMode.ordinal();
        ActionCallback mActionCallback = new SetQueueLoopMode(service, loop_mode) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);

    }

    /**
     * Queue policy has no matching action, so the method always throws once the service lookup has
     * returned; the exception names the action and its queueName argument.
     */
    @Override
    public void setQueuePolicy(String queueName, Device mediaRender, IWiimuActionCallback callback) throws Exception {
        WiimuServiceScanner.findPlayQueueService(mediaRender);

        throw WiimuActionFailureException.makeNoActionException("setQueuePolicy", "queueName");
    }

    /**
     * Searches an online source for searchKey within the named queue, with queueLimit passed
     * through unchanged as the result limit argument.
     */
    @Override
    public void searchQueueOnline(String queueName, String searchKey, int queueLimit, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);

        ActionCallback mActionCallback = new SearchQueueOnline(service, queueName, searchKey, queueLimit) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }

            // As in browseQueue, the parsed per-queue result is discarded here, so search results
            // reach the caller only through the output map passed to success.
            @Override
            public void received(String QueueName, Object obj) {

            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);
    }

    /**
     * Records an action string against the queue identified by queueName and queueID; the three
     * strings go to the SetQueueRecord constructor in that order.
     */
    @Override
    public void setQueueRecord(String queueName, String queueID, String action, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);

        ActionCallback mActionCallback = new SetQueueRecord(service, queueName, queueID, action) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);

    }

    /**
     * Song-level counterpart of setQueueRecord: songID takes the place of the queue ID, and the
     * other arguments are handled the same way.
     */
    @Override
    public void setSongsRecord(String queueName, String songID, String action, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);

        ActionCallback mActionCallback = new SetSongsRecord(service, queueName, songID, action) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);

    }

    /**
     * Registers a user for the named queue. The user name and password are passed straight to the
     * UserRegister constructor, and nothing in this class stores them.
     */
    @Override
    public void userRegister(String queueName, String userName, String password, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);

        ActionCallback mActionCallback = new UserRegister(service, queueName, userName, password) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);

    }

    /**
     * Fetches an online queue. The name, ID, type, limit and auto-insert flag are forwarded in
     * that order to GetQueueOnline, and the fetched data comes back in the output map passed to
     * success.
     */
    @Override
    public void getQueueOnline(String queueName, String queueID, String queueType, int queueLimit, String queueAutoInsert, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findPlayQueueService(mediaRender);

        ActionCallback mActionCallback = new GetQueueOnline(service, queueName, queueID, queueType, queueLimit, queueAutoInsert) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                if (callback != null) {
                    callback.failure(WiimuActionFailureException.
                            makeActionException(invocation, operation, defaultMsg));
                }
            }
        };
        WiimuUpnpActionCaller.execute(mActionCallback);
    }
}
