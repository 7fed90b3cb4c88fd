package com.solvibex.client.entity.greenDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 连接成功过的 Wi-Fi 与其密码。
 */
@Entity
public class WifiConnRecord {
	@Id(autoincrement = true)
	private Long id;
	private String ssid;
	private String password;
	public WifiConnRecord() {
	}
	public WifiConnRecord(Long id, String ssid, String password) {
		this.id = id;
		this.ssid = ssid;
		this.password = password;
	}
	public Long getId() {
		return this.id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getSsid() {
		return this.ssid;
	}
	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
	public String getPassword() {
		return this.password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
