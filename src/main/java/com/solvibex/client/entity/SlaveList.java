package com.solvibex.client.entity;

import com.solvibex.client.entity.slave_list.Slave_list;

import java.io.Serializable;
import java.util.List;

//从机列表实体类
public class SlaveList implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 87373412;
	// slaves 
	// 从机数量
	private String slaves;
	// slave_list
	// 从机信息
	// -rtrnMsg
	// 返回内容
	// -group
	// 从机组
	// -rfCh
	// RF通道
	// -rfQty
	// 连接信号强度
	// -vol
	// 音量大小
	// -group0/group1
	// 组ID
	// -groupNum
	// 从机组成员数量
	// -groupMem0/groupMem1
	// 角色标示；0：从机；1：主机
	// -name
	// 设备名称
	// -mac
	// mac地址
	// -ver
	// 设备型号
	// -rep
    // 返回类型
	private List<Slave_list> slave_list;
	public String getSlaves() {
		return slaves;
	}
	/**
	 * The count in slaves is set separately and never checked against slave_list, so the two may
	 * disagree.
	 */
	public void setSlaves(String slaves) {
		this.slaves = slaves;
	}
	
	public List<Slave_list> getSlave_list() {
		return slave_list;
	}
	public void setSlave_list(List<Slave_list> slave_list) {
		this.slave_list = slave_list;
	}
	public SlaveList() {
		super();
	}
	/**
	 * Stores the caller's list itself, not a copy.
	 */
	public SlaveList(String slaves, List<com.solvibex.client.entity.slave_list.Slave_list> slave_list) {
		super();
		this.slaves = slaves;
		this.slave_list = slave_list;
	}
	@Override
	public String toString() {
		return "SlaveList [slaves = " + slaves + ", slave_list = " + slave_list+ "]";
	}	
}
