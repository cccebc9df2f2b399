/*
 * Mapped superclass giving the entities that extend it an id, creator and updater ids, a creator
 * name, and creation and update timestamps that Hibernate fills in. Jackson skips the Hibernate
 * proxy fields so lazily loaded proxies can be serialized.
 */
package com.zalvelio.common.base.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * 实体基类，主键由各实体声明的名为 sequence 的生成器生成
 */
@MappedSuperclass
@JsonIgnoreProperties({"hibernateLazyInitializer", "handler"})
public abstract class BaseModel<ID extends Serializable> implements Serializable {

	// The generator name "sequence" must match a generator declared on each concrete entity:
	// Country registers native generation and Dept a database sequence.
	@Id
	@GeneratedValue(generator = "sequence")
	private ID id;
	// updatable = false keeps the column out of UPDATE statements, so a merged object without it
	// leaves the stored value intact.
	@Column(updatable = false)
	private Long createUserId;
	private Long updateUserId;
	@Column(updatable = false)
	private String createUserName;
	// Set once on insert; DeptDictMenuTest checks that an edited dict item keeps its original
	// createTime.
	@CreationTimestamp
	@Column(updatable = false)
	private Date createTime;
	// Hibernate refreshes this on every insert and update.
	@UpdateTimestamp
	private Date updateTime;

	public ID getId() {
		return id;
	}

	public Long getCreateUserId() {
		return createUserId;
	}

	public Long getUpdateUserId() {
		return updateUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setId(ID id) {
		this.id = id;
	}

	public void setCreateUserId(Long createUserId) {
		this.createUserId = createUserId;
	}

	public void setUpdateUserId(Long updateUserId) {
		this.updateUserId = updateUserId;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
