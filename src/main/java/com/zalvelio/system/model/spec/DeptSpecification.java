/*
 * Filters Dept rows to those whose simplename contains the wrapped Dept's simplename as a
 * substring.
 */
package com.zalvelio.system.model.spec;

import com.zalvelio.system.model.Dept;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.jpa.domain.Specification;

/**
 * 部门 Spec 
 * 
 * @类名称: DeptSpecification 
 * @包名:com.zalvelio.system.model.spec 
 */
public class DeptSpecification  implements Specification<Dept> {
	Dept dept;

	public DeptSpecification() {

	}

	public DeptSpecification(Dept dept) {
		this.dept = dept;
	}

	@Override
	public Predicate toPredicate(Root<Dept> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
		Path<String> simplename = root.get("simplename");
		Predicate simplenameLike = null;
		// A null dept, or a simplename that is null or "", adds no filter; 'fin' becomes the
		// pattern '%fin%'.
		if (null != this.dept && !StringUtils.isEmpty(this.dept.getSimplename())) {
			simplenameLike = cb.like(simplename, "%" + this.dept.getSimplename() + "%");
		}
		// where is called only when there is a filter, so without one the query keeps whatever
		// restriction it already had.
		if (null != simplenameLike) {
			query.where(simplenameLike);
		}
		// The filter lives only in the query's where clause; null is returned instead of a
		// predicate.
		return null;
	}
}
