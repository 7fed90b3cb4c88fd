package com.solvibex.client.entity;

import com.solvibex.client.entity.gson.ChannelDetail;
import com.solvibex.client.entity.gson.ChannelList;
import com.solvibex.client.entity.gson.HotopContentList;
import java.io.Serializable;
import java.util.List;

/**
 * 推荐页的一行：type 1 标题，2 热门内容，3 排行。
 */
public class RecommendEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String title;
    private boolean haseArrow;
    private List<HotopContentList.HotopContent> hotopContents;
    private ChannelList.ChannelInfo channel;
    private ChannelDetail channelDetail;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHaseArrow() {
        return haseArrow;
    }

    public void setHaseArrow(boolean haseArrow) {
        this.haseArrow = haseArrow;
    }

    public List<HotopContentList.HotopContent> getHotopContents() {
        return hotopContents;
    }

    public void setHotopContents(List<HotopContentList.HotopContent> hotopContents) {
        this.hotopContents = hotopContents;
    }

    public ChannelList.ChannelInfo getChannel() {
        return channel;
    }

    public void setChannel(ChannelList.ChannelInfo channel) {
        this.channel = channel;
    }

    public ChannelDetail getChannelDetail() {
        return channelDetail;
    }

    public void setChannelDetail(ChannelDetail channelDetail) {
        this.channelDetail = channelDetail;
    }
}
