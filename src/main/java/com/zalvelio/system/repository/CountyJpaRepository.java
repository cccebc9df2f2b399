/*
 * Spring Data repository for County entities with Long ids, adding no methods beyond
 * BaseRepository.
 */
package com.zalvelio.system.repository;

import com.zalvelio.common.base.repository.BaseRepository;
import com.zalvelio.system.model.County;

public interface CountyJpaRepository extends BaseRepository<County, Long> {

}
