/*
 * Carries one slice of results together with the Pageable that produced it and the total row
 * count, so list pages can work out the page count and their position.
 */
package com.zalvelio.common.base.model;

import java.util.List;

import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

/**
 * 分页结果，供列表页翻页
 */
public class CeimPage<T> extends PageImpl<T> {

	private static final long serialVersionUID = 1L;

	public CeimPage(List<T> content, Pageable pageable, long total) {
		super(content, pageable, total);
	}
}
