/*
 * Generic service contract covering lookup by one property or by id, full, sorted and paged
 * listing, save, and delete by id.
 */
package com.zalvelio.common.base.service;

import com.zalvelio.common.base.model.CeimPage;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;

/**
 * 通用服务接口
 */
public interface IBaseService<T, ID extends Serializable> {
	/**
	 * 按属性值查找唯一一条，没有时返回 null
	 */
	public T findOne(String property, Object value);

	/**
	 * Returns the rows that match within the bounds of pageable, along with the total match count.
	 */
	public CeimPage<T> findAll(Specification<T> specification, Pageable pageable);

	public List<T> findAll();

	public List<T> findAll(Sort sort);

	/**
	 * In BaseService this returns null when no row has the id.
	 */
	public T getOne(ID id);

	public T save(T entity);

	public void delete(ID id);
}
