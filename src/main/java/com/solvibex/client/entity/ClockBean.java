package com.solvibex.client.entity;

import java.io.Serializable;

/**
 * 音箱闹钟的回包（getAlarmClock）；调用方不读其中字段。
 */
public class ClockBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
