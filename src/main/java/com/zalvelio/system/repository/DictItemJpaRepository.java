/*
 * Spring Data repository for DictItem entities with Long ids, combining BaseRepository with the
 * paging and sorting finders of PagingAndSortingRepository.
 */
package com.zalvelio.system.repository;

import com.zalvelio.common.base.repository.BaseRepository;
import com.zalvelio.system.model.DictItem;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface DictItemJpaRepository extends BaseRepository<DictItem, Long>, PagingAndSortingRepository<DictItem, Long> {

}
