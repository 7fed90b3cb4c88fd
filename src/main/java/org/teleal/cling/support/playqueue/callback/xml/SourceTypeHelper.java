package org.teleal.cling.support.playqueue.callback.xml;

/**
 * Source types of queue tracks.
 */
public final class SourceTypeHelper {

    /**
     * True for tracks this phone serves itself (the local queue of this device).
     */
    public static boolean isLocalSource(String sourceType) {
        return sourceType != null && sourceType.endsWith(IPlayQueueType.ExtRemoteLocalSuffix);
    }

    /**
     * The source type a play URI implies: the local queue for a URI with the "##" server placeholder or a file
     * URI, else "" (online).
     */
    public static String checkSource(String uri) {
        if (uri != null && (uri.contains("##") || uri.startsWith("file:")))
            return IPlayQueueType.ExtLocalQueue;
        return "";
    }
}
