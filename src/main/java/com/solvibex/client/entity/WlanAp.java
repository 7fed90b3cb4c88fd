package com.solvibex.client.entity;

import java.io.Serializable;
import java.util.List;

//从站扫描接入点的实体类
public class WlanAp implements Serializable{

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1320142020;
	// res
	// 返回内容
	private String res;
	// msg
	// 返回消息
	// aplist
	// 接入点列表
	// SSID
	//
	// Ap名字
	// MAC
	// Mac地址
	// Channel
	// 通道
	// Security
	// 安全校验
	// Authentication
	// 解码
	// RSSI
	// 信号强度
	// Encryption
	// 编码
	// Password
	// 密码
	// hidden
	// 隐藏
	private List<Aplist> aplist;
	public String getRes() {
		return res;
	}
	public void setRes(String res) {
		this.res = res;
	}
	public List<Aplist> getAplist() {
		return aplist;
	}
	public void setAplist(List<Aplist> aplist) {
		this.aplist = aplist;
	}
	public WlanAp() {
		super();
	}
	/**
	 * Stores res and the caller's list as given; the list is not copied.
	 */
	public WlanAp(String res, List<Aplist> aplist) {
		super();
		this.res = res;
		this.aplist = aplist;
	}
	@Override
	public String toString() {
		return "WlanAp [res = " + res + ", aplist = " + aplist + "]";
	}
	
	
}
