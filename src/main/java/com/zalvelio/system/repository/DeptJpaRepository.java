/*
 * Spring Data repository for Dept entities with Long ids, combining BaseRepository with the paging
 * and sorting finders of PagingAndSortingRepository.
 */
package com.zalvelio.system.repository;

import com.zalvelio.common.base.repository.BaseRepository;
import com.zalvelio.system.model.Dept;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface DeptJpaRepository extends BaseRepository<Dept, Long>, PagingAndSortingRepository<Dept, Long> {

}
