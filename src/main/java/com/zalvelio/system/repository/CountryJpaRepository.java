/*
 * Spring Data repository for Country entities with Long ids, adding no methods beyond
 * BaseRepository.
 */
package com.zalvelio.system.repository;

import com.zalvelio.common.base.repository.BaseRepository;
import com.zalvelio.system.model.Country;

public interface CountryJpaRepository extends BaseRepository<Country, Long> {

}
