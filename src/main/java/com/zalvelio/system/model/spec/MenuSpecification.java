/*
 * Filters Menu rows to those whose name contains the wrapped Menu's name, writing the condition
 * straight into the query.
 */
package com.zalvelio.system.model.spec;

import com.zalvelio.system.model.Menu;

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
 * Specification<Menu>
 *
 * @类名称: MenuSpecification
 * @包名: com.zalvelio.system.model.spec
 */
public class MenuSpecification  implements Specification<Menu> {
	Menu menu;
	
	public MenuSpecification(){
		
	}
	
	public MenuSpecification(Menu menu){
		this.menu = menu;
	}

	@Override
	public Predicate toPredicate(Root<Menu> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
		List<Predicate> queryList = new ArrayList<Predicate>();
		
		Path<String> name = root.get("name");
		
		Predicate nameLike = null;
		// A null menu, or a name that is null or "", adds nothing; 'user' becomes '%user%' and
		// matches 'user list' as well as 'add user'.
		if (null != this.menu && !StringUtils.isEmpty(this.menu.getName())) {
			nameLike = cb.like(name, "%" + this.menu.getName() + "%");
			queryList.add(nameLike);
		}
		// where is called even when the list is empty, which removes any earlier restriction and
		// lets every menu match.
		query.where(queryList.toArray(new Predicate[queryList.size()]));
		
		// The restriction sits in the query's where clause; null is returned in place of a
		// predicate.
		return null;
	}
}
