/*
 * Department entity in CEIM_DEPT with a short name that bean validation requires to be non-empty.
 * Ids come from the database sequence seq_ceim_dept, registered under the generator name
 * "sequence" that BaseModel uses.
 */
package com.zalvelio.system.model;

import com.zalvelio.common.base.model.BaseModel;

import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 部门
 **/
@Entity
@Table(name = "CEIM_DEPT")
@SequenceGenerator(name = "sequence", sequenceName = "seq_ceim_dept")
public class Dept extends BaseModel<Long> {

	private static final long serialVersionUID = 1L;
	// 部门简称
	@NotEmpty(message = "部门简称不能为空")
	private String simplename;

	public String getSimplename() {
		return simplename;
	}

	public void setSimplename(String simplename) {
		this.simplename = simplename;
	}
}
