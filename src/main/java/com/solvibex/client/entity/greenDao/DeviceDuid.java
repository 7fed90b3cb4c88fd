package com.solvibex.client.entity.greenDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 音箱 MAC 与服务器给的 duid。
 */
@Entity
public class DeviceDuid {
	@Id(autoincrement = true)
	private Long id;
	private String mac;
	private Integer duid;
	public DeviceDuid() {
	}
	public DeviceDuid(Long id, String mac, Integer duid) {
		this.id = id;
		this.mac = mac;
		this.duid = duid;
	}
	public Long getId() {
		return this.id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getMac() {
		return this.mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public Integer getDuid() {
		return this.duid;
	}
	public void setDuid(Integer duid) {
		this.duid = duid;
	}
}
