/*
 * Generic CRUD service that passes each call to a BaseRepository autowired by its generic types,
 * so each concrete subclass uses its own entity's repository; paged results are rewrapped as
 * CeimPage.
 */
package com.zalvelio.common.base.service;

import com.zalvelio.common.base.model.CeimPage;
import com.zalvelio.common.base.repository.BaseRepository;

import java.io.Serializable;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;

/**
 * 通用服务实现，按实体类型注入对应的仓库
 */
public abstract class BaseService<T, ID extends Serializable> implements IBaseService<T, ID> {
	/**
	 * Spring resolves this by its generic type arguments, so exactly one BaseRepository<T, ID>
	 * bean must match each subclass.
	 */
	@Autowired
	private BaseRepository<T, ID> baseRepository;

	@Override
	public T findOne(String property, Object value) {
		// Builds an equality Specification on the named attribute; findOne returns null when no
		// row matches and throws when more than one row matches.
		return baseRepository.findOne((root, query, cb) -> cb.equal(root.get(property), value));
	}

	@Override
	public CeimPage<T> findAll(Specification<T> specification, Pageable pageable) {
		Page<T> page = baseRepository.findAll(specification, pageable);
		// Rebuilds the page from its content and total, keeping the caller's pageable.
		return new CeimPage<T>(page.getContent(), pageable, page.getTotalElements());
	}

	@Override
	public List<T> findAll() {
		return baseRepository.findAll();
	}

	@Override
	public List<T> findAll(Sort sort) {
		return baseRepository.findAll(sort);
	}

	@Override
	public T getOne(ID id) {
		// In this Spring Data API, findOne(id) returns null for a missing id instead of a proxy.
		return baseRepository.findOne(id);
	}

	@Override
	public T save(T entity) {
		return baseRepository.save(entity);
	}

	@Override
	public void delete(ID id) {
		baseRepository.delete(id);
	}
}
