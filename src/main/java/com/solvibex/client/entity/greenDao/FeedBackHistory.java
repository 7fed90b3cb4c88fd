package com.solvibex.client.entity.greenDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 意见反馈的一条记录：role 区分用户与客服。
 */
@Entity
public class FeedBackHistory {
	@Id(autoincrement = true)
	private Long id;
	private Integer role;
	private String content;
	private java.util.Date date;
	public FeedBackHistory() {
	}
	public FeedBackHistory(Long id, Integer role, String content, java.util.Date date) {
		this.id = id;
		this.role = role;
		this.content = content;
		this.date = date;
	}
	public Long getId() {
		return this.id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Integer getRole() {
		return this.role;
	}
	public void setRole(Integer role) {
		this.role = role;
	}
	public String getContent() {
		return this.content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public java.util.Date getDate() {
		return this.date;
	}
	public void setDate(java.util.Date date) {
		this.date = date;
	}
}
