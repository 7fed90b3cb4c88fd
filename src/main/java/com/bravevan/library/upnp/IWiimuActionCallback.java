package com.bravevan.library.upnp;

import java.util.Map;

/**
 * Result of one UPnP action: the invocation's output map (in the action's declared output order), or the failure.
 */
public interface IWiimuActionCallback {

    void success(Map resultMap);

    void failure(Exception e);
}
