/*
 * Wraps a DictItem for use as a JPA Specification; toPredicate leaves the query unchanged and
 * returns null, so every DictItem row matches.
 */
package com.zalvelio.system.model.spec;

import com.zalvelio.system.model.DictItem;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

/**
 * 配置内容Spec 
 * 
 * @类名称: DictItemSpecification 
 * @包名:com.zalvelio.system.model.spec 
 */
public class DictItemSpecification  implements Specification<DictItem> {
	DictItem dictItem;
	
	public DictItemSpecification(){
		
	}
	
	public DictItemSpecification(DictItem dictItem){
		this.dictItem = dictItem;
	}
	
	@Override
	public Predicate toPredicate(Root<DictItem> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
		return null;
	}

}
