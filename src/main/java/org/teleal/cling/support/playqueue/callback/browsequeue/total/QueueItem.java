package org.teleal.cling.support.playqueue.callback.browsequeue.total;

/**
 * One play list of the total queue: its name, source and list info.
 */
public class QueueItem {

    public String name;
    public String source;
    public String searchUrl;
    public String quality;
    public String updateTime;
    public String lastPlayIndex;
    public String trackNumber;

    @Override
    public String toString() {
        return "QueueItem [name=" + name + ", source=" + source + ", trackNumber=" + trackNumber + "]";
    }
}
