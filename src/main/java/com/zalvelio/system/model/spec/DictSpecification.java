/*
 * Filters Dict rows by substring matches on remark and on mainkey, taken from the wrapped Dict,
 * and joins the two conditions with AND.
 */
package com.zalvelio.system.model.spec;

import com.zalvelio.system.model.Dict;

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
 * 配置内容Spec 
 * 
 * @类名称: DictSpecification 
 * @包名:com.zalvelio.system.model.spec 
 */
public class DictSpecification  implements Specification<Dict> {
	Dict dict;
	
	public DictSpecification(){
		
	}
	
	public DictSpecification(Dict dict){
		this.dict = dict;
	}
	
	@Override
	public Predicate toPredicate(Root<Dict> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
		List<Predicate> queryList = new ArrayList<Predicate>();
		Path<String> remark = root.get("remark");
		Path<String> mainkey = root.get("mainkey");
		Predicate remarkLike = null;
		// Each condition is added only when the wrapped Dict is present and its value is neither
		// null nor "".
		if (null != this.dict && !StringUtils.isEmpty(this.dict.getRemark())) {
			remarkLike = cb.like(remark, "%" + this.dict.getRemark() + "%");
			queryList.add(remarkLike);
		}
		Predicate mainkeyLike = null;
		if (null != this.dict && !StringUtils.isEmpty(this.dict.getMainkey())) {
			mainkeyLike = cb.like(mainkey, "%"+this.dict.getMainkey()+"%");
			queryList.add(mainkeyLike);
		}
		// The predicates are ANDed: remark 'pay' and mainkey 'sys' give remark LIKE '%pay%' AND
		// mainkey LIKE '%sys%'. With neither set, the array is empty, which clears any earlier
		// restriction, so all rows match.
		query.where(queryList.toArray(new Predicate[queryList.size()]));
		
		// The filter is carried by the query itself; null is returned instead of a predicate.
		return null;
	}

}
