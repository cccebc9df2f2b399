/*
 * Spring Data repository for Menu entities with Long ids, combining BaseRepository with the paging
 * and sorting finders of PagingAndSortingRepository.
 */
package com.zalvelio.system.repository;

import com.zalvelio.common.base.repository.BaseRepository;
import com.zalvelio.system.model.Menu;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface MenuJpaRepository extends BaseRepository<Menu, Long>, PagingAndSortingRepository<Menu, Long> {
}
