package com.solvibex.client.entity;

import java.io.Serializable;
import java.util.List;

public class LocalPlayList implements Serializable{

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 903247296;
	// Num
	// 本地歌曲总数；设备总的歌曲数量通过通知监听和Num区分
	private String num;
	// ordeName 指令名字
	// rtrnMsg	返回消息
	// curList
	// 当前列表中播放歌曲信息，监听通知时会返回
	// index	歌曲序列
	// trackid
	// pictype	http(虾米),liapp(酷狗),local（磐石）
	// picurl	封面图片地址
	// imgpath	图片存储路径
	// trkname
	// artid
	// aristname
	// albid	专辑ID,webui添加过来的，默认为－1
	// htpdwn	虾米下载图
	// htpbro	虾米浏览图
	// hashd	虾米高码
	// hasdra	杜比音频
	// hashq	高码标志
	// trkloc	原磐石
	// srcinfo	歌曲信息
	// list
	// 文件名等
	private List<Locallist> locallist;
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public List<Locallist> getLocallist() {
		return locallist;
	}
	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show up here.
	 */
	public void setLocallist(List<Locallist> locallist) {
		this.locallist = locallist;
	}
	public LocalPlayList() {
		super();
	}
	public LocalPlayList(String num, List<Locallist> locallist) {
		super();
		this.num = num;
		this.locallist = locallist;
	}
	
	
	@Override
	public String toString() {
		return "LocalPlayList [num = " + num + ", locallist = " + locallist
				+ "]";
	}
	
}
