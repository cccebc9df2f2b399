/*
 * Spring Data repository for Dict entities with Long ids; DictService queries it with a
 * DictSpecification and also saves dicts through it.
 */
package com.zalvelio.system.repository;

import com.zalvelio.common.base.repository.BaseRepository;
import com.zalvelio.system.model.Dict;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface DictJpaRepository extends BaseRepository<Dict, Long>, PagingAndSortingRepository<Dict, Long> {

}
