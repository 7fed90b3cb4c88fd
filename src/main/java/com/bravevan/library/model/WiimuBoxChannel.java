package com.bravevan.library.model;

/**
 * Output channel of the speaker; the ordinal is the value on the wire (SetChannel / GetChannel).
 */
public enum WiimuBoxChannel {
    wiimu_box_stereo,
    wiimu_box_left,
    wiimu_box_right
}
