/*
 * When the netty channel connects and the context is MonitorService, it sends five query commands
 * and then requests settings, so the app gets fresh device state right away.
 */
package com.solvibex.client.event;

import android.content.Context;

import com.solvibex.client.manager.ChatServiceManager;
import com.solvibex.client.service.MonitorService;
import com.solvibex.client.util.ChatServiceUtil;

/**
 * netty连接通知
 */
public class NettyConnectEvent extends BaseEvent {
    @Override
    public void performAction(Context context) {
       if (context instanceof MonitorService) {
            //连接成功,立即获取最新数据。
            ChatServiceManager.sendMessage("-getVersion");
            ChatServiceManager.sendMessage("-getWifiMusicVolume");
            ChatServiceManager.sendMessage("-getCurrTrack");
            ChatServiceManager.sendMessage("-getCurrMute");
            ChatServiceManager.sendMessage("-getCheckUid");
            ChatServiceUtil.getSettings();
       }
    }
}
