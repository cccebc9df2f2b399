/*
 * Filters User rows by substring matches on loginName and userName, taken from the wrapped User,
 * and always excludes users whose userType is "2"; all the conditions are ANDed and set on the
 * query.
 */
package com.zalvelio.system.model.spec;

import com.zalvelio.system.model.User;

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
 * 查询用户（不包括用户类型为2的用户）
 *
 * @类名称: UserSpecification
 * @包名: com.zalvelio.system.model.spec
 */
public class UserSpecification  implements Specification<User> {
	User user;
	
	public UserSpecification(){
		
	}
	
	public UserSpecification(User user){
		this.user = user;
	}

	@Override
	public Predicate toPredicate(Root<User> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
		List<Predicate> queryList = new ArrayList<Predicate>();
		
		Path<String> loginName = root.get("loginName");
		Path<String> userName = root.get("userName");
		Path<String> userType = root.get("userType");
		
		Predicate loginNameLike = null;
		// Skipped when the user is null or loginName is null or ""; 'adm' becomes '%adm%'.
		if (null != this.user && !StringUtils.isEmpty(this.user.getLoginName())) {
			loginNameLike = cb.like(loginName, "%" + this.user.getLoginName() + "%");
			queryList.add(loginNameLike);
		}
		Predicate userNameLike = null;
		if (null != this.user && !StringUtils.isEmpty(this.user.getUserName())) {
			userNameLike = cb.like(userName, "%" + this.user.getUserName() + "%");
			queryList.add(userNameLike);
		}
		// Added on every call, even with no search input, so the query never returns type "2"
		// users; rows with a null userType fail this comparison as well.
		queryList.add(cb.notEqual(userType, "2"));
		// Because the userType condition is always present, the array is never empty: loginName
		// 'a' alone gives loginName LIKE '%a%' AND userType <> '2'.
		query.where(queryList.toArray(new Predicate[queryList.size()]));
		
		return null;
	}
}
