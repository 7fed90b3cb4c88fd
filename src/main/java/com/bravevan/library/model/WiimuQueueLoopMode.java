package com.bravevan.library.model;

/**
 * Loop mode of the play queue; the ordinal is the value on the wire (SetQueueLoopMode / GetQueueLoopMode).
 */
public enum WiimuQueueLoopMode {
    wiimu_queue_listrepeat,
    wiimu_queue_singlerepeat,
    wiimu_queue_shuffle
}
