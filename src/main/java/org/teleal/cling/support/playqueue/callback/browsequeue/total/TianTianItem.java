package org.teleal.cling.support.playqueue.callback.browsequeue.total;

/**
 * A play list of the TianTian source.
 */
public class TianTianItem extends QueueItem {
}
