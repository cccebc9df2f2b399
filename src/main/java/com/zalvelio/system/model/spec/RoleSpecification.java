/*
 * Filters Role rows by substring matches on name and roleType, taken from the wrapped Role, with
 * the two conditions joined by AND.
 */
package com.zalvelio.system.model.spec;

import com.zalvelio.system.model.Role;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.jpa.domain.Specification;

/**
 * Specification<Role>
 *
 * @类名称: RoleSpecification 
 * @包名: com.zalvelio.system.model.spec
 */
public class RoleSpecification  implements Specification<Role> {
	Role role;
	
	public RoleSpecification(){
		
	}
	
	public RoleSpecification(Role role){
		this.role = role;
	}

	@Override
	public Predicate toPredicate(Root<Role> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
		List<Predicate> queryList = new ArrayList<Predicate>();
		
		Path<String> name = root.get("name");
		Path<String> roleType = root.get("roleType");
		Predicate nameLike = null;
		// Skipped when the role is null or its name is null or ""; 'adm' matches 'admin' and
		// 'sysadm'.
		if (null != this.role && !StringUtils.isEmpty(this.role.getName())) {
			nameLike = cb.like(name, "%" + this.role.getName() + "%");
			queryList.add(nameLike);
		}
		Predicate roleTypeLike = null;
		// roleType is matched as a substring too, so roleType '1' also matches stored values '10'
		// and '21'.
		if (null != this.role && !StringUtils.isEmpty(this.role.getRoleType())) {
			roleTypeLike = cb.like(roleType, "%" + this.role.getRoleType() + "%");
			queryList.add(roleTypeLike);
		}
		// An empty list clears any earlier restriction so all roles match; otherwise both
		// conditions must hold.
		query.where(queryList.toArray(new Predicate[queryList.size()]));
		
		// The filter lives in the query's where clause; null is returned instead of a predicate.
		return null;
	}
}
