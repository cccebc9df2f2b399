/*
 * Spring Data repository for Industry entities with Long ids, adding no methods beyond
 * BaseRepository.
 */
package com.zalvelio.system.repository;

import com.zalvelio.common.base.repository.BaseRepository;
import com.zalvelio.system.model.Industry;

public interface IndustryJpaRepository extends BaseRepository<Industry, Long> {
}
